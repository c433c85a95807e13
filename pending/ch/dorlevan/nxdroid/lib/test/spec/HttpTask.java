package ch.dorlevan.nxdroid.lib.test.spec;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.core.network.LinkDirection;
import ch.dorlevan.nxdroid.lib.Types;

/**
 * Represents a HTTP upload/download job with a single url to connect to.
 */
public class HttpTask extends Task implements Parcelable
{
    /**
     * Initializes a new instance of the HttpTask class.
     * 
     * @param in
     *            The {@link Parcel} containing the packed data.
     */
    protected HttpTask(final Parcel in)
    {
        // Reads in the order writeToParcel writes: the three base values, time limit, direction
        // ordinal, file size, window size, url.
        super(in);
        mTimeout = (Integer) in.readValue(Integer.class.getClassLoader());
        mTimeBetweenRepetitions = (Integer) in.readValue(Integer.class.getClassLoader());
        mTotalRepetition = (Integer) in.readValue(Integer.class.getClassLoader());

        timeLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        // Unboxed without a null check, so the stored value has to be present and a valid index
        // into NetDirection.values().
        netDirection = Types.NetDirection.values()[((Integer) in.readValue(Integer.class.getClassLoader())).intValue()];
        fileSize = (Long) in.readValue(Long.class.getClassLoader());
        windowSize = (Integer) in.readValue(Integer.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Initializes a new instance of the HttpTask class.
     * 
     * @param taskSpec
     *            The task specification the test spec is based on.
     * @param loopSpec
     *            The general specification of the loop the test is part of (containing general loop configuration
     *            like the number of repetitions and the time between these.
     */
    HttpTask(final RepetitionSpec taskSpec, final LoopSpec loopSpec)
    {
        super(loopSpec);
        // taskSpec has to be the core HTTP spec, otherwise the cast throws.
        final ch.dorlevan.nxdroid.core.jobs.specs.HttpTask httpSpec = (ch.dorlevan.nxdroid.core.jobs.specs.HttpTask) taskSpec;

        mTimeout = httpSpec.timeout;
        // Only the first URL is used. A null or empty urls array throws here.
        url = httpSpec.urls[0];
        final Long fileSize = httpSpec.fileSize;
        if (fileSize != null)
        {
            this.fileSize = fileSize;
        }
        windowSize = httpSpec.windowSize;
        // Only a positive limit is kept; for 0 or a negative limit timeLimit stays null.
        if (httpSpec.timeLimit > 0)
        {
            this.timeLimit = httpSpec.timeLimit;
        }
        // Any direction other than Down, null included, maps to Upload.
        netDirection = httpSpec.netDirection == LinkDirection.Down ? Types.NetDirection.Download
                                                                  : Types.NetDirection.Upload;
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
     * Gets the HTTP file size.
     * 
     * @return The HTTP file size.
     */
    public Long getFileSize()
    {
        return fileSize;
    }

    /**
     * Gets a value indicating whether the JOB requires a download (HTTP get) or an upload (HTTP put).
     * 
     * @return A value indicating whether the JOB requires a download (HTTP get) or an upload (HTTP put).
     */
    public Types.NetDirection getNetDirection()
    {
        return netDirection;
    }

    /**
     * Gets the time limit of the data transfer.
     * 
     * @return The time limit of the data transfer.
     */
    public Integer getTimeLimit()
    {
        return timeLimit;
    }

    @Override
    public Types.TaskType getType()
    {
        return Types.TaskType.Http;
    }

    /**
     * Gets the stream URL that needs to be used for this job.
     * 
     * @return The stream URL that needs to be used for this job.
     */
    public String getUrl()
    {
        return url;
    }

    /**
     * Gets the TCP window size.
     * 
     * @return The TCP window size.
     */
    public Integer getWindowSize()
    {
        return windowSize;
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

        // The order has to match the Parcel constructor above field for field.
        dest.writeValue(timeLimit);
        // An ordinal, so it depends on the order of the NetDirection constants.
        dest.writeValue(netDirection.ordinal());
        dest.writeValue(fileSize);
        dest.writeValue(windowSize);
        dest.writeValue(url);
    }

    /**
     * The file size.
     */
    private Long fileSize;

    /**
     * The direction of the network traffic of this job.
     */
    private Types.NetDirection netDirection;

    /**
     * The time limit of the data transfer.
     */
    private Integer timeLimit;

    /**
     * The stream url.
     */
    private String url;

    /**
     * The TCP window size.
     */
    private Integer windowSize;
}
