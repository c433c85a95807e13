/*
 * Notifies every registered listener that usage statistics changed for a given package name,
 * running the callbacks on the shared Subscriber executor.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import java.util.LinkedList;

public class UsageStatsSubscriber extends Subscriber<UsageStatsSubscriber.Listener> {
	       
	// Constructors
	//--------------------------------------------------------------------------
	public UsageStatsSubscriber(){
		super();
	}
	//--------------------------------------------------------------------------
	
	// Notification
	//--------------------------------------------------------------------------
	public enum Message {USAGE_STATS_CHANGE}

	public final synchronized void notifyListeners(final String packageName) {
        // Snapshot under the lock; a listener that throws stops the loop, so the rest of the
        // snapshot is not called for this package.
        final LinkedList<Listener> listeners = new LinkedList<Listener>(this.listeners);
    	executor.execute(new Runnable(){
        	public final void run(){
		        try {
		            for (Listener listener : listeners) {
		            	listener.onUsageStatsChanged(packageName);
		            }
		        } catch (Exception e) {}  
        	}
    	});
    }	
	//--------------------------------------------------------------------------
	
	// Listener interface
	//--------------------------------------------------------------------------
	public static interface Listener {
		public abstract void onUsageStatsChanged(String packageName);
	}
	//--------------------------------------------------------------------------
}
