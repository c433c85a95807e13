/*
 * Queues delivery of a text message to each listener in a snapshot of the current list; an
 * exception from any listener is dropped and ends delivery to the rest.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import java.util.LinkedList;

public class ContentProviderSubscriber extends Subscriber<ContentProviderSubscriber.Listener>
{
	public interface Listener
	{
		void onMessage(String message);
	}		
	
	public final synchronized void publishMessage(final String message)
	{
		final LinkedList<Listener> list = new LinkedList<Listener>(listeners);
		
		executor.execute(new Runnable()
		{
			public void run()
			{
				try
				{				
					for(Listener l : list)
					{		
						l.onMessage(message);
					}
				}
				catch(Exception ex)
				{								
				}
			}
		});		
	}
}
