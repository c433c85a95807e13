/*
 * Turns load start and end messages into listener calls, keeping a pending load count in loadDepth
 * under the subscriber lock. A listener never gets two onLoadStarted calls without an onLoadEnded
 * between them. Callbacks run on the shared Subscriber executor, from a snapshot of the listeners.
 */
package ch.dorlevan.nxdroid.core.subscribers;

import java.util.LinkedList;

public class ServerHeatMapsSubscriber extends Subscriber<ServerHeatMapsSubscriber.Listener> {
    
    /**
     * Read and written only inside the synchronized notifyListeners; after each call it is zero or
     * one, because START sets it to one and END lowers and clamps it at zero.
     */
    private int loadDepth;

    // Notification
    //--------------------------------------------------------------------------
    public enum Message {MSG_LOAD_START, MSG_LOAD_END}
    
    public final synchronized void notifyListeners(final Message message) {
        final LinkedList<Listener> listeners = new LinkedList<Listener>(this.listeners);
        if(message == Message.MSG_LOAD_START){
            // onLoadStarted fires only when no load is pending; a START while one is pending is
            // absorbed.
            if( this.loadDepth <= 0){
                executor.execute(new Runnable(){
                    public final void run(){
                        try {
                            for (Listener listener : listeners) {
                                // The inner test repeats the outer one, so this task only ever
                                // calls onLoadStarted.
                                if(message ==  Message.MSG_LOAD_START){
                                    listener.onLoadStarted();
                                } else if(message ==  Message.MSG_LOAD_END){
                                    listener.onLoadEnded();
                                } 
                            }
                        } catch (Exception e) {}
                    }
                });
            }
            // Raise the pending load count to at least one; a positive count stays unchanged
            while(this.loadDepth <= 0) this.loadDepth++;
            return;
        } else if(message == Message.MSG_LOAD_END){
            // Example: START, START, END gives depths 1, 1, then 0, so onLoadEnded fires on the
            // first END. An END at depth 0 goes to -1, is clamped back to 0 and fires onLoadEnded
            // again.
            if(--this.loadDepth <= 0)
                this.loadDepth = 0;
            if(this.loadDepth == 0){
                executor.execute(new Runnable(){
                    public final void run(){
                        try {
                            for (Listener listener : listeners) {
                                // Reached only for END, so this task only ever calls onLoadEnded.
                                if(message ==  Message.MSG_LOAD_START){
                                    listener.onLoadStarted();
                                } else if(message ==  Message.MSG_LOAD_END){
                                    listener.onLoadEnded();
                                } 
                            }
                        } catch (Exception e) {}
                    }
                });
            }
        }
    }
    //--------------------------------------------------------------------------

    // Listener interface
    //--------------------------------------------------------------------------
    public static interface Listener {
        public abstract void onLoadStarted();
        public abstract void onLoadEnded();
    }
    //--------------------------------------------------------------------------
    
}
