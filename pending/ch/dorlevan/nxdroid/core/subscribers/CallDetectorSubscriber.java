/*
 * Turns call-detector messages into listener calls: processMessage casts the registered object to
 * Listener and calls onCallStarted for MSG_CALL_STARTED. MSG_CALL_ENDED and any other id lead to
 * no callback.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import messaging.edt.subscribers.DispatchMessage;
import messaging.edt.subscribers.MessageSubscriber;

public class CallDetectorSubscriber extends MessageSubscriber
{
	public CallDetectorSubscriber()
	{
		super(null);
	}
	
	// -----------------------------------------------------------------
	// LISTENER DEFINITIONS
	// -----------------------------------------------------------------
	
	public interface Listener
	{
		void onCallStarted();  
	}
	
	// -----------------------------------------------------------------
	// MESSAGE DEFINITIONS
	// -----------------------------------------------------------------
	
	public enum CallDetectorMessage {         
		MSG_CALL_STARTED,
		MSG_CALL_ENDED, 
	}
	
	// -----------------------------------------------------------------
	// Message processing function
	// -----------------------------------------------------------------
	
	@Override
	public final void processMessage(Object listener, DispatchMessage _msg)
	{
		// A registered object that does not implement Listener throws ClassCastException here,
		// even for a message that has no callback.
		Listener p = (Listener)listener;
		
		if(_msg.id == CallDetectorMessage.MSG_CALL_STARTED)
		{	
			p.onCallStarted();
		}
		else if(_msg.id == CallDetectorMessage.MSG_CALL_ENDED)
		{
			
		}
	}
}
