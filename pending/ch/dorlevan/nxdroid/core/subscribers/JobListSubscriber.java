/*
 * publishJobsChanged queues a task that loads every job from storage, tells each listener the list
 * was refreshed, then schedules each loaded job.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import ch.dorlevan.nxdroid.core.persistence.entities.Job;

import java.util.LinkedList;
import java.util.List;

public class JobListSubscriber extends Subscriber<JobListSubscriber.Listener>
{
	public interface Listener
	{
		void onJobsRefreshed();
	}		
	
	public final synchronized void publishJobsChanged()
	{
		// A copy, so listeners added or removed after this call do not change who is notified.
		final LinkedList<Listener> list = new LinkedList<Listener>(listeners);
		
		executor.execute(new Runnable()
		{
			public void run()
			{
				try
				{
					// Loaded before any listener is told; if this throws, the outer catch prints
					// it and nothing is notified or scheduled.
					List<Job> jobs = core.storage.jobTable.getAll();
					
					for(Listener l : list)
					{		
						try
						{
							l.onJobsRefreshed();
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
					
					for(Job j : jobs)
					{
						// Scheduling runs after all listeners; a throwing listener is reported
						// and does not prevent it.
						core.jobManager.scheduler.schedule(j);
					}
				}
				catch(Exception ex)
				{								
					ex.printStackTrace();
				}
			}
		});		
	}
}
