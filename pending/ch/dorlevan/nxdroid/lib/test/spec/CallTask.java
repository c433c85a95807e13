package ch.dorlevan.nxdroid.lib.test.spec;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;

/**
 * Represents a base class for MO and MT call jobs.
 */
abstract class CallTask extends Task implements Parcelable
{
    /**
     * Initializes a new instance of the CallTask class.
     * 
     * @param in
     *            The {@link Parcel} containing the packed data.
     */
    protected CallTask(final Parcel in)
    {
        // Reads in this order: timeout, time between repetitions, total repetitions, call time,
        // accessibility timeout. Each readValue takes the next value, so the order has to match
        // the writer exactly.
        super(in);
        mTimeout = (Integer) in.readValue(Integer.class.getClassLoader());
        mTimeBetweenRepetitions = (Integer) in.readValue(Integer.class.getClassLoader());
        mTotalRepetition = (Integer) in.readValue(Integer.class.getClassLoader());

        callTimeSeconds = (Integer) in.readValue(Integer.class.getClassLoader());
        maxAccessibilityTimeout = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Initializes a new instance of the CallTask class.
     * 
     * @param taskSpec
     *            The task specification the test spec is based on.
     * @param loopSpec
     *            The general specification of the loop the test is part of (containing general loop configuration
     *            like the number of repetitions and the time between these.
     */
    CallTask(final RepetitionSpec taskSpec, final LoopSpec loopSpec)
    {
        // The repetition settings come from loopSpec through Task. The timeout and both call
        // values come from the core call spec.
        super(loopSpec);
        // The fully qualified name is needed because the core spec class has the same simple name
        // as this class. taskSpec has to be that type, otherwise the cast throws.
        final ch.dorlevan.nxdroid.core.jobs.specs.CallTask callSpec = (ch.dorlevan.nxdroid.core.jobs.specs.CallTask) taskSpec;
        mTimeout = callSpec.timeout;
        this.callTimeSeconds = callSpec.callTimeSeconds;
        this.maxAccessibilityTimeout = callSpec.maxAccessibilityTimeout;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public abstract int describeContents();

    /**
     * Gets the call duration in seconds.
     * 
     * @return Returns the call duration in seconds.
     */
    public Integer getCallTimeSeconds()
    {
        return callTimeSeconds;
    }

    /**
     * Gets the maximum accessibility timeout.
     * 
     * @return Returns the maximum accessibility timeout.
     */
    public Integer getMaxAccessibilityTimeout()
    {
        return maxAccessibilityTimeout;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public abstract void writeToParcel(final Parcel dest, final int flags);

    /**
     * The call duration in seconds.
     */
    private Integer callTimeSeconds;

    /**
     * The maximum accessibility timeout.
     */
    private Integer maxAccessibilityTimeout;
}
