package ch.dorlevan.nxdroid.lib.test.spec;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.lib.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a MT call task.
 */
public class MTCallTask extends CallTask implements Parcelable
{
    /**
     * Initializes a new instance of the {@link MTCallTask} class.
     * 
     * @param in
     *            The {@link Parcel} containing the packed data.
     */
    protected MTCallTask(final Parcel in)
    {
        // super(in) takes CallTask's five values first; this constructor then reads three more and
        // the number list.
        super(in);
        mTimeout = (Integer) in.readValue(Integer.class.getClassLoader());
        mTimeBetweenRepetitions = (Integer) in.readValue(Integer.class.getClassLoader());
        mTotalRepetition = (Integer) in.readValue(Integer.class.getClassLoader());

        // readList adds to an existing list, so the list has to be created before the call.
        incomingPhoneNumbers = new ArrayList<String>();
        in.readList(incomingPhoneNumbers, String.class.getClassLoader());
    }

    /**
     * Initializes a new instance of the {@link MTCallTask} class.
     * 
     * @param taskSpec
     *            The task specification the test spec is based on.
     * @param loopSpec
     *            The general specification of the loop the test is part of (containing general loop configuration
     *            like the number of repetitions and the time between these.
     */
    MTCallTask(final RepetitionSpec taskSpec, final LoopSpec loopSpec)
    {
        super(taskSpec, loopSpec);
        final ch.dorlevan.nxdroid.core.jobs.specs.CallTask callSpec = (ch.dorlevan.nxdroid.core.jobs.specs.CallTask) taskSpec;
        mTimeout = callSpec.timeout;
        if (callSpec.phoneNumbers != null)
        {
            // The spec's list object is stored by reference, so later changes to it show up in
            // this task.
            incomingPhoneNumbers = callSpec.phoneNumbers;
        }
        else
        {
            // A null list becomes an empty one; getIncomingPhoneNumbers never returns null after
            // this constructor.
            incomingPhoneNumbers = new ArrayList<String>();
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
     * Gets the source phone numbers.
     * 
     * @return The source phone numbers.
     */
    public List<String> getIncomingPhoneNumbers()
    {
        return incomingPhoneNumbers;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.dorlevan.nxdroid.lib.test.spec.Task#getType()
     */
    @Override
    public Types.TaskType getType()
    {
        return Types.TaskType.MtcCall;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeValue(mTimeout);
        dest.writeValue(mTimeBetweenRepetitions);
        dest.writeValue(mTotalRepetition);

        // Pairs with the readList call in the Parcel constructor.
        dest.writeList(incomingPhoneNumbers);
    }

    /**
     * The source phone numbers.
     */
    private List<String> incomingPhoneNumbers;
}
