/*
 * Announces the start and end of log writing to every registered listener, running the callbacks
 * on the shared Subscriber executor rather than on the caller's thread, so the call returns as
 * soon as the task is queued.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import java.util.LinkedList;

public class LogWriterAgentSubscriber extends Subscriber<LogWriterAgentSubscriber.Listener> {
       
    // Constructors
    //--------------------------------------------------------------------------
    public LogWriterAgentSubscriber(){
        super();
    }
    //--------------------------------------------------------------------------
    
    // Notification
    //--------------------------------------------------------------------------
    public enum Message {MSG_LOG_WRITER_STARTED, MSG_LOG_WRITER_ENDED}
    
    public final synchronized void notifyListeners(final Message message) {
        // Copied under the subscriber lock so the worker iterates a fixed snapshot; listeners
        // added or removed after this call do not change this delivery.
        final LinkedList<Listener> listeners = new LinkedList<Listener>(this.listeners);
        executor.execute(new Runnable(){
            public final void run(){
                try {
                    // The single try wraps the whole loop, so an exception from one listener is
                    // discarded and the listeners after it in the snapshot miss this message.
                    for (Listener listener : listeners) {
                        // A null message matches neither branch, so no callback runs.
                        if(message ==  Message.MSG_LOG_WRITER_STARTED){  
                            listener.onLogWriterStarted();
                        } else if(message ==  Message.MSG_LOG_WRITER_ENDED){  
                            listener.onLogWriterEnded();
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
    	public abstract void onLogWriterStarted();
    	public abstract void onLogWriterEnded();
    }
}
