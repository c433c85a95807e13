package ch.dorlevan.nxdroid.lib.test.spec;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.lib.Types;

/**
 * Represents a MO call task.
 */
public class MOCallTask extends CallTask implements Parcelable
{
    /**
     * Initializes a new instance of the {@link MOCallTask} class.
     * 
     * @param taskSpec
     *            The task specification the test spec is based on.
     * @param loopSpec
     *            The general specification of the loop the test is part of (containing general loop configuration
     *            like the number of repetitions and the time between these.
     */
    MOCallTask(final RepetitionSpec taskSpec, final LoopSpec loopSpec)
    {
        // CallTask has already copied the timeout, call time and accessibility timeout; the
        // timeout is assigned again from the same spec.
        super(taskSpec, loopSpec);
        final ch.dorlevan.nxdroid.core.jobs.specs.CallTask callSpec = (ch.dorlevan.nxdroid.core.jobs.specs.CallTask) taskSpec;
        mTimeout = callSpec.timeout;

        // Only the first number is used. A null or empty list leaves phoneNumber null.
        if (callSpec.phoneNumbers != null && callSpec.phoneNumbers.size() > 0)
        {
            phoneNumber = callSpec.phoneNumbers.get(0);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Gets the destination phone number.
     * 
     * @return The destination phone number.
     */
    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.dorlevan.nxdroid.lib.test.spec.Task#getType()
     */
    @Override
    public Types.TaskType getType()
    {
        return Types.TaskType.MocCall;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Writes the three base values, then the phone number.
        dest.writeValue(mTimeout);
        dest.writeValue(mTimeBetweenRepetitions);
        dest.writeValue(mTotalRepetition);

        dest.writeValue(phoneNumber);
    }

    /**
     * The destination phone number.
     */
    private String phoneNumber;
}
