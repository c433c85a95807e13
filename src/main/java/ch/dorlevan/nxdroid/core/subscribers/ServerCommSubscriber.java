/*
 * Tells registered listeners when server communication starts and ends, and when the user profile
 * or the server agent license changes. Each notification is queued on the shared Subscriber
 * executor from a snapshot of the listeners. The profile and license messages carry a Client and
 * two file integers, passed through unchanged; notifyListeners is the shorthand that sends no
 * payload.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import ch.dorlevan.nxdroid.core.persistence.entities.Client;

import java.util.LinkedList;

public class ServerCommSubscriber extends Subscriber<ServerCommSubscriber.Listener> {
       
    // Constructors
    //--------------------------------------------------------------------------
    public ServerCommSubscriber(){
        super();
    }
    //--------------------------------------------------------------------------
    
    // Notification
    //--------------------------------------------------------------------------
    public enum Message {MSG_SERVER_COMM_STARTED, MSG_SERVER_COMM_ENDED, 
        /**
         * The trailing comma after the last constant is legal Java and adds no constant.
         */
        MSG_USER_PROFILE_CHANGED, MSG_SERVER_AGENT_LICENSE_CHANGED, }
    
    public final synchronized void notifyListeners(Message message) {
        // Sends all three payload values as null, which the start and end callbacks ignore, but
        // the profile and license callbacks then receive null client, fileId and fileSize. Taking
        // the same lock again here is allowed because Java monitors are reentrant.
        notifyClientListeners(message, null, null, null);
    }
    
    public final synchronized void notifyClientListeners(final Message  message, final Client client, final Integer fileId, final Integer fileSize) {
        // Snapshot under the lock so the worker iterates a list that no longer changes.
        final LinkedList<Listener> listeners = new LinkedList<Listener>(this.listeners);
        executor.execute(new Runnable(){
            public final void run(){
                try {
                    // One try around the loop: a throwing listener ends delivery for the rest, and
                    // the exception is discarded.
                    for (Listener listener : listeners) {
                        if(message ==  Message.MSG_SERVER_COMM_STARTED){
                            listener.onServerCommStarted();
                        } else if(message ==  Message.MSG_SERVER_COMM_ENDED){
                            listener.onServerCommEnded();
                        } else if(message ==  Message.MSG_USER_PROFILE_CHANGED){
                            // Listeners must accept null arguments when the sender used
                            // notifyListeners instead of notifyClientListeners.
                            listener.onUserProfileChanged(client, fileId, fileSize);
                        } else if(message ==  Message.MSG_SERVER_AGENT_LICENSE_CHANGED){
                            listener.onServerAgentLicenseChanged(client, fileId, fileSize);
                        } 
                    }
                } catch (Exception e) {}
            }
        });
    }
    //--------------------------------------------------------------------------
    
    // Listener interface
    //--------------------------------------------------------------------------
    public static interface Listener {
        abstract public void onUserProfileChanged(Client client, Integer fileId, Integer fileSize);
        abstract public void onServerAgentLicenseChanged(Client client, Integer fileId, Integer fileSize);
        abstract public void onServerCommStarted();
        abstract public void onServerCommEnded();
    }
    //--------------------------------------------------------------------------


}
