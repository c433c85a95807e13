/*
 * Delivers update lifecycle events (available, download progress, ready, failed) to registered
 * listeners on the shared Subscriber executor. The three Object arguments form an untyped payload
 * whose meaning depends on the message, and they are cast to the callback parameter types inside
 * the task.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import java.util.LinkedList;

public class UpdateAvailableSubscriber extends Subscriber<UpdateAvailableSubscriber.Listener> {
    
    // Constructors
    //--------------------------------------------------------------------------
    public UpdateAvailableSubscriber(){
        super();
    }
    //--------------------------------------------------------------------------
    
    // Notification
    //--------------------------------------------------------------------------
    public enum Message {MSG_UPDATE_AVAILABLE, MSG_UPDATE_READY, MSG_UPDATE_DOWNLOAD_PROGRESS, MSG_UPDATE_FAIL}
     
    public final synchronized void notifyListeners(final Message message, final Object first, final Object second, final Object third) {
        final LinkedList<Listener> listeners = new LinkedList<Listener>(this.listeners);
        executor.execute(new Runnable(){
            public final void run(){
                try {
                    for (Listener listener : listeners) {
                    	// A null message makes this switch throw NullPointerException, which the
                    	// outer catch discards.
                    	switch(message) {
						case MSG_UPDATE_AVAILABLE:
							// Expects first and second as String and third as Integer; a wrong
							// type throws ClassCastException in the worker, and the empty catch
							// skips this and all later listeners.
							listener.onUpdateAvailable((String) first, (String) second, (Integer) third);  
							break;
						case MSG_UPDATE_READY:
							listener.onUpdateReady((String) first, (String) second);
							break;
						case MSG_UPDATE_DOWNLOAD_PROGRESS:
							// Here second is the received count and third the total, both Integer.
							listener.onUpdateDownloadProgress((String) first, (Integer) second, (Integer) third);
							break;
						case MSG_UPDATE_FAIL:
							// Only first is read; second and third may hold anything.
							listener.onUpdateFailed((String) first);
							break; 
						default : 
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
        abstract public void onUpdateAvailable(String remoteTag, String description, Integer fileSize);
        abstract public void onUpdateDownloadProgress(String remoteTag, Integer received, Integer total);
        abstract public void onUpdateReady(String remoteTag, String path);
        abstract public void onUpdateFailed(String remoteTag);
    }
    //--------------------------------------------------------------------------
}
