/*
 * Queues a settings-change notification that calls one Listener method on each listener in a
 * snapshot of the list. The message picks the method and decides which of time and value must be
 * non-null.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import java.util.LinkedList;

public class AppSettingsSubscriber extends Subscriber<AppSettingsSubscriber.Listener>
{
	public interface Listener
	{				
		public void onMonthlyPlanUpdated(long bytesInPeriod, int daysLeft);
		
		public void onStartDateConfigured();
		
		public void onMonthlyPlanConfigured();
	}
	
	public enum Message {
		MSG_MONTHLY_PLAN_START_DATE_CONFIGURED,
		MSG_MONTHLY_PLAN_CONFIGURED, 
		
	}
	
	public final synchronized void publishSettingsChange(final Message message, final Long time, final Integer value)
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
						if(message == Message.MSG_MONTHLY_PLAN_START_DATE_CONFIGURED)
						{
							// unboxing stops the notification when the value is missing
							value.intValue();
							l.onStartDateConfigured();
						}
						else if(message == Message.MSG_MONTHLY_PLAN_CONFIGURED)
						{
							time.longValue();
							l.onMonthlyPlanConfigured();
						}
						else
						{
							// Neither enum value reaches this branch, so it runs only for a null
							// message, and it needs both time and value.
							l.onMonthlyPlanUpdated(time.longValue(), value.intValue());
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
