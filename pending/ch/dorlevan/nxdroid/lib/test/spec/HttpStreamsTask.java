package ch.dorlevan.nxdroid.lib.test.spec;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.core.network.LinkDirection;
import ch.dorlevan.nxdroid.lib.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a multistream HTTP upload/download job.
 */
public class HttpStreamsTask extends HttpTask implements Parcelable
{
    /**
     * Initializes a new instance of the HttpStreamsTask class.
     * 
     * @param taskSpec
     *            The task specification the test spec is based on.
     * @param loopSpec
     *            The general specification of the loop the test is part of (containing general loop configuration
     *            like the number of repetitions and the time between these.
     */
    HttpStreamsTask(final RepetitionSpec taskSpec, final LoopSpec loopSpec)
    {
        // HttpTask's constructor runs first and reads urls[0]. The spec therefore needs a
        // non-null, non-empty urls array even for streams, or construction throws.
        super(taskSpec, loopSpec);
        final ch.dorlevan.nxdroid.core.jobs.specs.HttpTask httpSpec = (ch.dorlevan.nxdroid.core.jobs.specs.HttpTask) taskSpec;

        mTimeout = httpSpec.timeout;
        final Long fileSize = httpSpec.fileSize;
        if (fileSize != null)
        {
            // A null file size leaves fileSize2 null.
            this.fileSize2 = fileSize;
        }
        this.windowSize2 = httpSpec.windowSize;
        // The time limit is copied as is. HttpTask keeps only positive limits, so a limit of 0 is
        // 0 here but null in the parent's field.
        this.timeLimit2 = httpSpec.timeLimit;
        this.minimumConnections = httpSpec.minimumConnections;
        streamUrls = new ArrayList<String>();
        // URLs are copied only when the streams flag is set. Otherwise the list stays empty, but
        // it is never null.
        if (httpSpec.streams && httpSpec.urls != null && httpSpec.urls.length > 0)
        {
            for (int index = 0; index < httpSpec.urls.length; ++index)
            {
                streamUrls.add(httpSpec.urls[index]);
            }
        }
        // Any direction other than Down maps to Upload.
        this.netDirection2 = httpSpec.netDirection == LinkDirection.Down ? Types.NetDirection.Download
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
    @Override
    public Long getFileSize()
    {
        // The getters overridden here return this class's own fields, not the values HttpTask
        // stored in its private fields.
        return fileSize2;
    }

    /**
     * Gets the minimum number of connections of this job.
     * 
     * @return The minimum number of connections of this job.
     */
    public Integer getMinimumConnections()
    {
        return minimumConnections;
    }

    /**
     * Gets a value indicating whether the JOB requires a download (HTTP get) or an upload (HTTP put).
     * 
     * @return A value indicating whether the JOB requires a download (HTTP get) or an upload (HTTP put).
     */
    @Override
    public Types.NetDirection getNetDirection()
    {
        return netDirection2;
    }

    /**
     * Gets the stream urls that need to be used for this job.
     * 
     * @return The stream urls that need to be used for this job.
     */
    public List<String> getStreamUrls()
    {
        return streamUrls;
    }

    /**
     * Gets the time limit of the data transfer.
     * 
     * @return The time limit of the data transfer.
     */
    @Override
    public Integer getTimeLimit()
    {
        return timeLimit2;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.dorlevan.nxdroid.lib.test.spec.Task#getType()
     */
    @Override
    public Types.TaskType getType()
    {
        return Types.TaskType.HttpStreams;
    }

    /**
     * Gets the TCP window size.
     * 
     * @return The TCP window size.
     */
    @Override
    public Integer getWindowSize()
    {
        return windowSize2;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Order: the three base values, window size, file size, direction ordinal, time limit,
        // minimum connections, then the URL list as one value.
        dest.writeValue(mTimeout);
        dest.writeValue(mTimeBetweenRepetitions);
        dest.writeValue(mTotalRepetition);

        dest.writeValue(windowSize2);
        dest.writeValue(fileSize2);
        // The ordinal ties the stored value to the order of the NetDirection constants.
        dest.writeValue(netDirection2.ordinal());
        dest.writeValue(timeLimit2);
        dest.writeValue(minimumConnections);
        dest.writeValue(streamUrls);
    }

    /**
     * The file size.
     */
    private Long fileSize2;

    /**
     * The minimum number of connections of this job.
     */
    private Integer minimumConnections;

    /**
     * The direction of the network traffic of this job.
     */
    private Types.NetDirection netDirection2;

    /**
     * The stream urls that need to be used for this job.
     */
    private List<String> streamUrls;

    /**
     * The time limit of the data transfer.
     */
    private Integer timeLimit2;

    /**
     * The TCP window size.
     */
    private Integer windowSize2;
}
