package ch.dorlevan.nxdroid.core.subscribers;

import java.util.LinkedList;

public class UploadLogsSubscriber extends Subscriber<UploadLogsSubscriber.Listener> {
    
    // Notification
    //--------------------------------------------------------------------------
    public enum Message {MSG_UPLOAD_STARTED, MSG_UPLOAD_ENDED, MSG_SERVER_UPLOAD_STARTED, MSG_SERVER_BYTES_SENDED, 
        MSG_SERVER_UPLOAD_ENDED, MSG_SERVER_PROCESS_LOG_ENDED}

    /**
     * Only second carries a payload; first is never read. second must be an Integer for the
     * started, server started and bytes sent messages, holding the log count, the total bytes or
     * the bytes sent.
     */
    public final synchronized void notifyListeners(final Message message, final Object first, final Object second) {
        final LinkedList<Listener> listeners = new LinkedList<Listener>(this.listeners);
        executor.execute(new Runnable(){
            public final void run(){
                try {
                    for (Listener listener : listeners) {
                        if (message == Message.MSG_UPLOAD_STARTED) {
                            // Unboxing a null second throws inside the try. The exception is
                            // dropped and the remaining listeners are skipped.
                            listener.onUploadStarted((Integer)second);
                        } else if (message == Message.MSG_UPLOAD_ENDED) {
                            listener.onUploadEnded();
                        } else if (message == Message.MSG_SERVER_UPLOAD_STARTED) {
                            listener.onServerUploadStarted((Integer)second);
                        } else if (message == Message.MSG_SERVER_BYTES_SENDED) {
                            listener.onServerBytesSent(((Integer) second).intValue());
                        } else if (message == Message.MSG_SERVER_UPLOAD_ENDED) {
                            listener.onServerUploadEnded();
                        } else if (message == Message.MSG_SERVER_PROCESS_LOG_ENDED) {
                            listener.onServerProcessLogEnded();
                        }
                    }
                } catch (Exception e) {}
            }
        });
    }
    //--------------------------------------------------------------------------

	
	// Listener interface
	//--------------------------------------------------------------------------
	public static interface Listener {
		/**
		 * States for the beginning of all uploads.
		 * @param logCount how many logs have been found for upload.
		 */
		public abstract void onUploadStarted(int logCount);

        /**
         * States for the beginning of only one upload.
         * @param bytesCount the total number of bytes to be sent
         */
        public abstract void onServerUploadStarted(int bytesCount);

        /**
		 * States for the end of all uploads.
		 */
		public abstract void onUploadEnded();

        public abstract void onServerBytesSent(int nbrBytesSent);

        /**
         * States for the end of only one upload.
         */
        public abstract void onServerUploadEnded();

        /**
         * States for the end of the log analysing.
         */
        public abstract void onServerProcessLogEnded();
	}
	//--------------------------------------------------------------------------
}
