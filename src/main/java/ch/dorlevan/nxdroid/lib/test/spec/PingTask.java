package ch.dorlevan.nxdroid.lib.test.spec;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.lib.Types;

/**
 * Represents a ping job.
 */
public class PingTask extends Task implements Parcelable
{
    /**
     * Reads the values in the order writeToParcel writes them.
     * 
     * @param source
     *            The {@link Parcel} containing the packed data.
     */
    private PingTask(final Parcel source)
    {
        super(source);
        mTimeout = (Integer) source.readValue(Integer.class.getClassLoader());
        mTimeBetweenRepetitions = (Integer) source.readValue(Integer.class.getClassLoader());
        mTotalRepetition = (Integer) source.readValue(Integer.class.getClassLoader());

        hostName = (String) source.readValue(String.class.getClassLoader());
        packetSize = (Integer) source.readValue(Integer.class.getClassLoader());
        hsGetUrl = (String) source.readValue(String.class.getClassLoader());
    }

    /**
     * Initializes a new instance of the PingTask class.
     * 
     * @param taskSpec
     *            The task specification the test spec is based on.
     * @param loopSpec
     *            The general specification of the loop the test is part of (containing general loop configuration
     *            like the number of repetitions and the time between these.
     */
    PingTask(final RepetitionSpec taskSpec, final LoopSpec loopSpec)
    {
        super(loopSpec);
        // Fully qualified because this class is also named PingTask. taskSpec has to be the core
        // ping spec.
        final ch.dorlevan.nxdroid.core.jobs.specs.PingTask pingSpec = (ch.dorlevan.nxdroid.core.jobs.specs.PingTask) taskSpec;

        mTimeout = pingSpec.timeout;
        this.hostName = pingSpec.hostName;
        this.packetSize = pingSpec.packetSize;
        this.hsGetUrl = pingSpec.hsGetUrl;
    }

    public static final Creator<PingTask> CREATOR = new Creator<PingTask>()
    {
        @Override
        public PingTask createFromParcel(final Parcel source)
        {
            return new PingTask(source);
        }

        @Override
        public PingTask[] newArray(final int size)
        {
            return new PingTask[size];
        }
    };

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
     * Gets the HS get URL.
     * 
     * @return The HS get URL.
     */
    public String getHSGetUrl()
    {
        return hsGetUrl;
    }

    /**
     * Gets the host name to ping.
     * 
     * @return The host name to ping.
     */
    public String getHostName()
    {
        return hostName;
    }

    /**
     * Gets the packet size.
     * 
     * @return The packet size.
     */
    public Integer getPacketSize()
    {
        return packetSize;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.dorlevan.nxdroid.lib.test.spec.Task#getType()
     */
    @Override
    public Types.TaskType getType()
    {
        return Types.TaskType.Ping;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Order: the three base values, host name, packet size, HS get URL. A reader has to use
        // the same sequence.
        dest.writeValue(mTimeout);
        dest.writeValue(mTimeBetweenRepetitions);
        dest.writeValue(mTotalRepetition);

        dest.writeValue(hostName);
        dest.writeValue(packetSize);
        dest.writeValue(hsGetUrl);
    }

    /**
     * The host name to ping.
     */
    private String hostName;

    /**
     * The packet size.
     */
    private Integer packetSize;

    /**
     * The HS get URL.
     */
    private String hsGetUrl;
}
