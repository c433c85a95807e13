package app.codec;

/**
 * A sink for reported events and counter updates.
 **/
public interface LogSink
{
    /** Log an event */
    public void logEvent(int priority, String msg);
        
    /** Update a counter */
    public void updateCounter(long value, int counter);
        
}
