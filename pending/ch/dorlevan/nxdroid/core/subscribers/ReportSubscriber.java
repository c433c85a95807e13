/*
 * Routes report messages from the messaging bus to a ReportSubscriber.Listener, choosing the
 * callback by the message type. The bus base class is given a Connection at construction, and each
 * receiver and message then arrive through the deliver override. List messages carry no payload,
 * while event and task reports carry an entity read from the message under a fixed key. A failure
 * inside a callback is logged instead of being passed back to the bus.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import ch.dorlevan.nxdroid.core.persistence.entities.ReportEvent;
import ch.dorlevan.nxdroid.core.persistence.entities.ReportTask;

import messaging.bus.core.Connection;
import messaging.bus.subscribe.BaseSubscriber;
import messaging.bus.subscribe.BusMessage;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ReportSubscriber extends BaseSubscriber {
    
    // Constructors
    //--------------------------------------------------------------------------
    public ReportSubscriber(Connection par_connection) {
        super(par_connection);
    }
    //--------------------------------------------------------------------------
    
    // Notification
    //--------------------------------------------------------------------------
    public enum ReportMessage {MSG_NEW_JOB_LIST, MSG_NEW_CALL_LIST, MSG_NEW_FEEDBACK_LIST, MSG_NEW_EVENT_REPORT, MSG_NEW_TASK_REPORT} 
    
    @Override public final void deliver(Object par_receiver, BusMessage par_message) {
        // The cast sits outside the try, so a receiver that is not a Listener throws
        // ClassCastException out of deliver instead of being logged.
        Listener listener = (Listener)par_receiver;
        try {
            // Types are compared by identity against the ReportMessage constants; null or a
            // constant of any other enum matches no branch, and the message is dropped without a
            // log entry.
            Enum<?> message = par_message.type;
            if(message ==  ReportMessage.MSG_NEW_JOB_LIST){
                listener.onNewJobList();
            } else if(message ==  ReportMessage.MSG_NEW_CALL_LIST){
                listener.onNewCallList();
            } else if(message ==  ReportMessage.MSG_NEW_FEEDBACK_LIST){
                listener.onNewFeedbackList();
            } else if(message ==  ReportMessage.MSG_NEW_EVENT_REPORT){
                // The key must match the one the sender stores. A value of another type raises
                // ClassCastException, which the catch below logs without calling the listener.
                ReportEvent obj = (ReportEvent) par_message.get("event_report");
                listener.onEventReport(obj);
            } else if(message ==  ReportMessage.MSG_NEW_TASK_REPORT){
                // Read under the key task_report; a missing or mistyped value behaves as described
                // for the event report above.
                ReportTask obj = (ReportTask) par_message.get("task_report");
                listener.onTaskReport(obj);
            }
        } catch (Exception e) {
            // Every exception from a payload cast or from a listener callback lands here and is
            // logged at WARNING with its stack trace; deliver itself then returns normally.
            Logger.getLogger(ReportSubscriber.class.getName()).log(Level.WARNING, "Report delivery failed", e);
        }
    }  
    //--------------------------------------------------------------------------

    // Listener interface
    //--------------------------------------------------------------------------
    public static interface Listener {
        public abstract void onNewJobList();
        public abstract void onNewCallList();
        public abstract void onNewFeedbackList();
        public abstract void onEventReport(ReportEvent par_event_report);
        public abstract void onTaskReport(ReportTask par_task_report);
    }
    //--------------------------------------------------------------------------
}
