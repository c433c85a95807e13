/*
 * Passes a changed set of permissions, as a string array, to every registered listener, on the
 * shared Subscriber executor.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import java.util.LinkedList;

public class PermissionSubscriber extends Subscriber<PermissionSubscriber.Listener> {
	       
	// Constructors
	//--------------------------------------------------------------------------
	public PermissionSubscriber(){
		super();
	}
	//--------------------------------------------------------------------------
		
	// Notification
	//--------------------------------------------------------------------------
	public enum Message {READ_PHONE_STATE, LOCATION, WRITE_EXTERNAL_STORAGE}
	
	/**
	 * The array reference goes to the worker and to every listener as is, so all listeners share
	 * one array and see any change the caller or an earlier listener makes to it.
	 */
	public final synchronized void notifyListeners(final String[] permissions) {
        final LinkedList<Listener> listeners = new LinkedList<Listener>(this.listeners);
    	executor.execute(new Runnable(){
        	public final void run(){
		        try {
		            // A listener that throws stops the loop, so the rest of the snapshot is
		            // skipped for this change.
		            for (Listener listener : listeners) {
		            	listener.onPermissionsChanged(permissions);
		            }
		        } catch (Exception e) {}  
        	}
    	});
    }	
	//--------------------------------------------------------------------------
	
	// Listener interface
	//--------------------------------------------------------------------------
	public static interface Listener {
		public abstract void onPermissionsChanged(String[] permissions);
	}
	//--------------------------------------------------------------------------
}
