/*
 * Delivers connectivity-test progress to listeners. Each publish method fills the arguments its
 * message needs and passes null, 0 or an empty Bundle for the rest. It then hands everything to
 * dispatch, whose queued task maps the message to one listener callback. The message, not the
 * publish method, decides the callback, so callers must pair them:
 * publishEventWithValue(MSG_TASK_START, 2) leads to onTaskStart(2) on each listener, while
 * publishEvent(MSG_TASK_START) would pass 0.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import android.os.Bundle;
import android.util.Log;

import ch.dorlevan.nxdroid.core.connectivity.TaskFailure;
import ch.dorlevan.nxdroid.core.connectivity.TaskWarning;
import ch.dorlevan.nxdroid.core.model.NetworkCondition;

import java.util.LinkedList;
import java.util.List;

public class ConnectivityTestSubscriber extends Subscriber<ConnectivityTestSubscriber.Listener>
{
	public interface Listener
	{
		void onStart(NetworkCondition networkType);
		
		void onTaskStart(int nextTaskIndex);
		
		void onTaskEnd(int nextTaskIndex, List<TaskWarning> warnings, List<TaskFailure> failures, Bundle extras);
		
		void onNetworkConditionChanged(NetworkCondition kind);
		
		void onEnd();		
	}
	
	public enum Message
	{
		MSG_START,
		MSG_TASK_START,
		MSG_TASK_END,	 
		MSG_ON_NETWORK_CONDITION_STATUS_CHANGED,   
		MSG_END, 
	}
		
	public final synchronized void publishEvent(Message m) 
	{
		dispatch(m, null, null, 0, null, new Bundle());
	}
	
	public final synchronized void publishEventWithValue(Message m, int value) 
	{
		dispatch(m, null, null, value, null, new Bundle());
	}
	
	public final synchronized void publishTaskEnd(Message m, int taskValue, List<TaskWarning> warnings, List<TaskFailure> failures, Bundle extras) 
	{
		dispatch(m, warnings, failures, taskValue, null, extras);
	}
	
	public final synchronized void publishNetworkCondition(Message m, NetworkCondition networkType) 
	{
		dispatch(m, null, null, 0, networkType, new Bundle());
	}
	
	/**
	 * Holds the object's monitor, as the publish methods do, so tasks reach the executor in the
	 * order the publish calls were made.
	 */
	private synchronized void dispatch(final Message message, final List<TaskWarning> warnings, final List<TaskFailure> failures, final int task, final NetworkCondition networkType, final Bundle extras)
	{	
		final LinkedList<Listener> list = listeners;
		
		executor.execute(new Runnable()
		{
			public void run()
			{
				try
				{				
					for(Listener l : list)
					{	
						if(message == Message.MSG_START)
						{
							l.onStart(networkType);
						} 
						else if(message == Message.MSG_TASK_START)
						{
							l.onTaskStart(task);
						}  
						else if(message == Message.MSG_TASK_END)
						{
							l.onTaskEnd(task, warnings, failures, extras);
						}
						else if(message == Message.MSG_ON_NETWORK_CONDITION_STATUS_CHANGED)
						{
							l.onNetworkConditionChanged(networkType);
						}
						else if(message == Message.MSG_END)
						{
							l.onEnd();
						} 
					}
				}
				catch(Exception ex)
				{								
					// An exception from any listener is logged with the message name and ends
					// delivery of this message to the listeners after it.
					Log.e("ConnectivityTestSubscriber", "Listener delivery failed for " + message, ex);
				}
			}
		});		
	}
}
