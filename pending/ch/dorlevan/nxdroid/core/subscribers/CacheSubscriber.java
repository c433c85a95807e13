/*
 * Queues a notifier holding the cache's current entry; when it runs, it passes the entry to each
 * listener under the subscriber's monitor, then releases the entry to the cache.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import ch.dorlevan.nxdroid.core.cache.Cache.CacheEntry;

public class CacheSubscriber extends Subscriber<CacheSubscriber.Listener>
{
	public interface Listener
	{
		void onEntry(CacheEntry e);
	}
	
	private Object lock = new Object();

	private final class EntryNotifier implements Runnable
	{
		private CacheEntry entry;
		
		public EntryNotifier(CacheEntry e)
		{
			this.entry = e;
		}
		
		public final void run()
		{
			synchronized(CacheSubscriber.this)
			{
				try
				{					
					for(Listener l : listeners)
					{
						l.onEntry(entry);
					}
				}
				finally
				{
					// In finally, so the entry is released even when a listener throws.
					core.cache.release(entry);
				}
			}
		}
	}
	
	public final void notifyListeners()
	{
		synchronized(lock)
		{
			// core.cache.current is read when this is called, not when the notifier runs.
			executor.execute(new EntryNotifier(core.cache.current));
		}
	}
}
