/*
 * Reports a change of foreground process name to every registered listener, asynchronously on the
 * shared Subscriber executor.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import java.util.LinkedList;

public class ProcessSubscriber extends Subscriber<ProcessSubscriber.Listener> {
	       
	// Constructors
	//--------------------------------------------------------------------------
	public ProcessSubscriber(){
		super();
	}
	//--------------------------------------------------------------------------
	
	// Notification
	//--------------------------------------------------------------------------
	public enum Message {FOREGROUND_PROCESS_CHANGED}

	public final synchronized void notifyListeners(final Message message, final String processName) {
        // Snapshot taken while holding the lock that addListener and removeListener also take.
        final LinkedList<Listener> listeners = new LinkedList<Listener>(this.listeners);
        executor.execute(new Runnable(){
        	public final void run(){
		        try {
		            for (Listener listener : listeners) {
		            	// FOREGROUND_PROCESS_CHANGED is the only message; null delivers nothing,
		            	// and an exception from a listener is discarded and stops the remaining
		            	// calls.
		            	if(message ==  Message.FOREGROUND_PROCESS_CHANGED){  
		            		listener.onForegroundProcessChanged(processName);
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
		public abstract void onForegroundProcessChanged(String processName);
	}
	//--------------------------------------------------------------------------
}
