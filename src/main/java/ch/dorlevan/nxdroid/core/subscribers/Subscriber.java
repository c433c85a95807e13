/*
 * Base for the notification classes: it keeps a per-instance list of listeners guarded by the
 * instance lock and supplies one thread pool, shared by every subclass, for running callbacks off
 * the caller's thread.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import ch.dorlevan.nxdroid.core.NxCore;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The executor is static, so all subscribers queue on one pool; with an unbounded
 * LinkedBlockingQueue it stays at six core threads, and queued tasks can run in parallel, so two
 * notifications may reach listeners in either order.
 */
public abstract class Subscriber<L> {
	
	// Members
	//--------------------------------------------------------------------------
	protected static Executor executor = new ThreadPoolExecutor(6, 12, 600L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	/**
	 * Fetched once for each subscriber as it is constructed.
	 */
	protected NxCore core = NxCore.getInstance();
	protected LinkedList<L> listeners = new LinkedList<L>();
	//--------------------------------------------------------------------------
	
	// Public methods
	//--------------------------------------------------------------------------
	public final synchronized void addListener(L listener){
		// Duplicates are kept, so a listener added twice is called twice per message.
		listeners.add(listener);
	}
	//--------------------------------------------------------------------------
	
	public final synchronized void clearListeners(){
		listeners.clear();
	}
	//--------------------------------------------------------------------------
	
	public final synchronized void removeListener(L listener){
		// Removes only the first entry equal to the given listener.
		listeners.remove(listener);
	}
	//--------------------------------------------------------------------------
	
}
