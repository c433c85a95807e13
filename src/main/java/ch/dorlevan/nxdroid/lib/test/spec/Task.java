package ch.dorlevan.nxdroid.lib.test.spec;

import android.os.Parcel;

import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.lib.Types;

/**
 * The base class for sub task types.
 */
public abstract class Task
{
    /**
     * Initializes a new instance of the {@link Task} class.
     * 
     * @param source
     *            The {@link Parcel} containing the packed data.
     */
    protected Task(final Parcel source)
    {
    }

    /**
     * Initializes a new instance of the {@link Task} class.
     * 
     * @param loopSpec
     *            The general specification of the loop the test is part of (containing general loop configuration
     *            like the number of repetitions and the time between these.
     */
    Task(final LoopSpec loopSpec)
    {
        // loopSpec must not be null. The timeout is not set here; each subclass sets mTimeout
        // itself.
        mTimeBetweenRepetitions = loopSpec.timeBetween;
        mTotalRepetition = loopSpec.totalRepetition;
    }

    /**
     * Gets the number of repetitions a task should be repeated.
     * 
     * @return The number of repetitions a task should be repeated.
     */
    public Integer getNumberOfRepetitions()
    {
        return mTotalRepetition;
    }

    /**
     * Gets the time between consecutive repetitions of a task.
     * 
     * @return The time between consecutive repetitions of a task.
     */
    public Integer getTimeBetweenRepetitions()
    {
        return mTimeBetweenRepetitions;
    }

    /**
     * Gets the timeout of a task.
     * 
     * @return The timeout of a task.
     */
    public Integer getTimeout()
    {
        return mTimeout;
    }

    /**
     * Gets the type of the task.
     * 
     * @return The type of the task.
     */
    public abstract Types.TaskType getType();

    /**
     * The timeout of a task.
     */
    protected Integer mTimeout;

    /**
     * The time between consecutive repetitions of a task.
     */
    protected Integer mTimeBetweenRepetitions;

    /**
     * The number of repetitions a task should be repeated.
     */
    protected Integer mTotalRepetition;
}
