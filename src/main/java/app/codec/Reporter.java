/*
 * Receives status lines with a level, titled messages and typed events.
 */
package app.codec;

public interface Reporter {
    public abstract void onStatus(int level, String msg);
    public abstract void onMessage(String msg, String title);
    public abstract void onEvent(String t, String m, int type);
}
