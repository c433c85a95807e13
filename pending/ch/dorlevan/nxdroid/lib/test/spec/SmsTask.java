package ch.dorlevan.nxdroid.lib.test.spec;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.SmsSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.SmsTaskSpec;
import ch.dorlevan.nxdroid.lib.Types;

/**
 * Represents a SMS sending job.
 */
public class SmsTask extends Task implements Parcelable
{
    /**
     * Initializes a new instance of the {@link SmsTask} class.
     * 
     * @param in
     *            The {@link Parcel} containing the packed data.
     */
    protected SmsTask(final Parcel in)
    {
        // Reads the three base values, then body text, destination and SMSC number, in that order.
        super(in);
        mTimeout = (Integer) in.readValue(Integer.class.getClassLoader());
        mTimeBetweenRepetitions = (Integer) in.readValue(Integer.class.getClassLoader());
        mTotalRepetition = (Integer) in.readValue(Integer.class.getClassLoader());

        bodyText = in.readString();
        destinationNumber = in.readString();
        smscNumber = in.readString();
    }

    /**
     * Initializes a new instance of the {@link SmsTask} class.
     * 
     * @param taskSpec
     *            The task specification the test spec is based on.
     * @param loopSpec
     *            The general specification of the loop the test is part of (containing general loop configuration
     *            like the number of repetitions and the time between these.
     */
    SmsTask(final RepetitionSpec taskSpec, final LoopSpec loopSpec)
    {
        super(loopSpec);
        // The spec is nested: taskSpec has to be an SmsTaskSpec whose loopSpec is a LoopSpec whose
        // spec is an SmsSpec. A wrong type at any level throws ClassCastException.
        final SmsTaskSpec smsSuite = (SmsTaskSpec) taskSpec;
        final LoopSpec smsSuiteLoop = (LoopSpec) smsSuite.loopSpec;
        final SmsSpec smsSpec = (SmsSpec) smsSuiteLoop.spec;

        // The timeout comes from the outer loop. The spacing and repetition count come from the
        // inner suite loop and replace the values Task copied from the outer loop.
        mTimeout = loopSpec.timeout;
        mTimeBetweenRepetitions = smsSuiteLoop.timeBetween;
        mTotalRepetition = smsSuiteLoop.totalRepetition;

        this.destinationNumber = smsSpec.destinationNumber;
        final String smscNumber = smsSpec.smscNumber;
        this.smscNumber = smscNumber == null ? null : smscNumber;
        this.bodyText = smsSpec.bodyText;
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
     * Gets the body text of the SMS.
     * 
     * @return The body text of the SMS.
     */
    public String getBodyText()
    {
        return bodyText;
    }

    /**
     * Gets the destination phone number.
     * 
     * @return The destination phone number.
     */
    public String getDestinationNumber()
    {
        return destinationNumber;
    }

    /**
     * Gets the SMSC number to use for this SMS.
     * 
     * @return The SMSC number to use for this SMS.
     */
    public String getSmscNumber()
    {
        return smscNumber;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.dorlevan.nxdroid.lib.test.spec.Task#getType()
     */
    @Override
    public Types.TaskType getType()
    {
        return Types.TaskType.SmsA;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Order: the three base values, then body, destination and SMSC number, each written as a
        // String.
        dest.writeValue(mTimeout);
        dest.writeValue(mTimeBetweenRepetitions);
        dest.writeValue(mTotalRepetition);

        dest.writeString(bodyText);
        dest.writeString(destinationNumber);
        dest.writeString(smscNumber);
    }

    /**
     * The body text of the SMS.
     */
    private String bodyText;

    /**
     * The destination phone number.
     */
    private String destinationNumber;

    /**
     * The SMSC number to use for this SMS.
     */
    private String smscNumber;
}
