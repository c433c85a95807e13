/*
 * Queues a task that tells each listener, from a snapshot taken at publish time, whether
 * background monitoring was enabled or disabled; a null message notifies no one.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import java.util.LinkedList;

public class BackgroundMonitoringSubscriber extends Subscriber<BackgroundMonitoringSubscriber.Listener>
{
	public interface Listener
	{
		void onMonitoringEnabled();
		
		void onMonitoringDisabled();
	}
	
	public enum Message {
		MSG_BACKGROUND_MONITORING_ENABLED,
		MSG_BACKGROUND_MONITORIN_DISABLED, 
		
	}
	
	public final synchronized void publishState(final Message message)
	{
		final LinkedList<Listener> list = new LinkedList<Listener>(listeners);
		
		executor.execute(new Runnable()
		{
			public void run()
			{
				try
				{				
					// An exception from one listener is dropped silently and skips the listeners
					// after it.
					for(Listener l : list)
					{	
						if(message == Message.MSG_BACKGROUND_MONITORING_ENABLED)
						{
							l.onMonitoringEnabled();
						}
						else if(message == Message.MSG_BACKGROUND_MONITORIN_DISABLED)
						{
							l.onMonitoringDisabled();
						}
					}
				}
				catch(Exception ex)
				{								
				}
			}
		});		
	}
}
