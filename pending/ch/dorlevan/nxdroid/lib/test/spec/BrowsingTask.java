package ch.dorlevan.nxdroid.lib.test.spec;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.WebTask;
import ch.dorlevan.nxdroid.lib.Types;

/**
 * Represents a web browsing job.
 */
public final class BrowsingTask extends Task implements Parcelable
{
    /**
     * Initializes a new instance of the BrowsingTask class.
     * 
     * @param taskSpec
     *            The task specification the test spec is based on.
     * @param loopSpec
     *            The general specification of the loop the test is part of (containing general loop configuration
     *            like the number of repetitions and the time between these.
     */
    BrowsingTask(final RepetitionSpec taskSpec, final LoopSpec loopSpec)
    {
        // The base constructor copies the repetition settings from loopSpec. The cast needs
        // taskSpec to be a WebTask, otherwise a ClassCastException is thrown.
        super(loopSpec);
        final WebTask webSpec = (WebTask) taskSpec;
        mTimeout = webSpec.timeout;
        this.url = webSpec.url;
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
     * {@inheritDoc}
     * 
     * @see ch.dorlevan.nxdroid.lib.test.spec.Task#getType()
     */
    @Override
    public Types.TaskType getType()
    {
        return Types.TaskType.Browsing;
    }

    /**
     * Gets the page URL to browse.
     * 
     * @return The page URL to browse.
     */
    public String getUrl()
    {
        return url;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Parcel order is the three base values and then the url; a reader has to take them back
        // in the same order.
        dest.writeValue(mTimeout);
        dest.writeValue(mTimeBetweenRepetitions);
        dest.writeValue(mTotalRepetition);

        dest.writeValue(url);
    }

    /**
     * The page URL to browse.
     */
    private String url;
}
