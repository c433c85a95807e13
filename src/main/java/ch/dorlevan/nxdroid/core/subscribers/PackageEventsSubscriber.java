/*
 * Relays package added, removed and updated events, each with the package name, to every
 * registered listener. Delivery runs as a task on the shared Subscriber executor, so the caller
 * returns once the task is queued.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import java.util.LinkedList;

public class PackageEventsSubscriber extends Subscriber<PackageEventsSubscriber.Listener> {
	       
	// Constructors
	//--------------------------------------------------------------------------
	public PackageEventsSubscriber(){
		super();
	}
	//--------------------------------------------------------------------------
	
	// Notification
	//--------------------------------------------------------------------------
	public enum Message {ADDED, REMOVED, UPDATED}
	
	public final synchronized void notifyListeners(final Message message, final String packageName) {
        // Snapshot taken under the same lock that addListener and removeListener use, so the
        // worker never sees the list change mid-loop.
        final LinkedList<Listener> listeners = new LinkedList<Listener>(this.listeners);
    	executor.execute(new Runnable(){
        	public final void run(){
		        try {
		            // A listener that throws ends the loop through the empty catch, and the
		            // listeners after it in the snapshot are not called.
		            for (Listener listener : listeners) {
		            	// The same packageName reaches whichever callback matches; a null message
		            	// calls none.
		            	if(message ==  Message.ADDED){  
		            		listener.onPackageAdded(packageName);
		            	} else if(message ==  Message.REMOVED){  
		            		listener.onPackageRemoved(packageName);
		            	} else if(message ==  Message.UPDATED){  
		            		listener.onPackageUpdated(packageName);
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
		public abstract void onPackageAdded(String packageName);
		public abstract void onPackageRemoved(String packageName);
		public abstract void onPackageUpdated(String packageName);
	}
	//--------------------------------------------------------------------------
}
