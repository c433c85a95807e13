/*
 * Maps session log messages onto a LogAgentListener. MSG_SESSION_START calls onSessionStart with
 * the trigger and success flag, MSG_SESSION_END calls onSessionEnd with the trigger, and any other
 * id is ignored. The constructor passes its MessageLoop to MessageSubscriber.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import ch.dorlevan.nxdroid.core.model.SessionTrigger;

import messaging.edt.core.MessageLoop;
import messaging.edt.subscribers.DispatchMessage;
import messaging.edt.subscribers.MessageSubscriber;

public class LogAgentSubscriber extends MessageSubscriber
{
	
	public LogAgentSubscriber(MessageLoop target)
	{
		super(target);
		
	}

	public interface LogAgentListener
	{					
		// listener methods
		
		void onSessionStart(SessionTrigger t, boolean success);

		void onSessionEnd(SessionTrigger t);
	}
	
	// -----------------------------------------------------------------
	// MESSAGE DEFINITIONS
	// -----------------------------------------------------------------
	
	public enum LogAgentMessage 
	{		
		MSG_SESSION_START,    
		MSG_SESSION_END,	 
	}
	
	// -----------------------------------------------------------------
	// Message processing function
	// -----------------------------------------------------------------
	
	@Override
	public final void processMessage(Object listener, DispatchMessage _msg)
	{
		LogAgentListener p = (LogAgentListener)listener;
		
		if(_msg.id == LogAgentMessage.MSG_SESSION_START)
		{						
			// Both messages read the trigger under the key "param_cyle_report", spelled as here,
			// so senders must store it under that same key.
			SessionTrigger t = (SessionTrigger)_msg.getParam("param_cyle_report");
			Boolean success = (Boolean)_msg.getParam("param_success");
			
			// success is unboxed for the boolean parameter, so a null success entry throws
			// NullPointerException.
			p.onSessionStart(t, success);
		}
		else if(_msg.id == LogAgentMessage.MSG_SESSION_END)
		{						
			SessionTrigger t = (SessionTrigger)_msg.getParam("param_cyle_report");
			
			p.onSessionEnd(t);
		} 	
	}
}
