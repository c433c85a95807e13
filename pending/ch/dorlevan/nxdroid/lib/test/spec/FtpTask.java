package ch.dorlevan.nxdroid.lib.test.spec;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.core.network.LinkDirection;
import ch.dorlevan.nxdroid.lib.Types;

/**
 * Represents a FTP job.
 */
public class FtpTask extends Task implements Parcelable
{
    /**
     * Initializes a new instance of the FtpTask class.
     * 
     * @param taskSpec
     *            The task specification the test spec is based on.
     * @param loopSpec
     *            The general specification of the loop the test is part of (containing general loop configuration
     *            like the number of repetitions and the time between these.
     */
    FtpTask(final RepetitionSpec taskSpec, final LoopSpec loopSpec)
    {
        super(loopSpec);
        // Fully qualified because this class is also named FtpTask. taskSpec has to be the core
        // FTP spec.
        final ch.dorlevan.nxdroid.core.jobs.specs.FtpTask ftpSpec = (ch.dorlevan.nxdroid.core.jobs.specs.FtpTask) taskSpec;

        mTimeout = ftpSpec.timeout;
        this.filePath = ftpSpec.filePath;
        this.fileSize = ftpSpec.fileSize;
        this.fileName = ftpSpec.fileName;
        this.loginName = ftpSpec.loginName;
        this.passive = ftpSpec.passive;
        this.hostName = ftpSpec.hostName;
        // Only LinkDirection.Down maps to Download. Every other value, null included, becomes
        // Upload, so netDirection is never null.
        this.netDirection = ftpSpec.netDirection == LinkDirection.Down ? Types.NetDirection.Download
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
     * Gets the FTP file name.
     * 
     * @return The FTP file name.
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * Gets the FTP file path.
     * 
     * @return The FTP file path.
     */
    public String getFilePath()
    {
        return filePath;
    }

    /**
     * Gets the FTP file size.
     * 
     * @return The FTP file size.
     */
    public Long getFileSize()
    {
        return fileSize;
    }

    /**
     * Gets the FTP host name.
     * 
     * @return The FTP host name.
     */
    public String getHostName()
    {
        return hostName;
    }

    /**
     * Gets the FTP login name.
     * 
     * @return The FTP login name.
     */
    public String getLoginName()
    {
        return loginName;
    }

    /**
     * Gets a value indicating whether the JOB requires a download (FTP get) or an upoad (FTP put).
     * 
     * @return A value indicating whether the JOB requires a download (FTP get) or an upoad (FTP put).
     */
    public Types.NetDirection getNetDirection()
    {
        return netDirection;
    }

    /**
     * Gets a value indicating whether a passive connection should be used.
     * 
     * @return Indicates whether a passive connection should be used.
     */
    public boolean isPassive()
    {
        return passive;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ch.dorlevan.nxdroid.lib.test.spec.Task#getType()
     */
    @Override
    public Types.TaskType getType()
    {
        return Types.TaskType.Ftp;
    }

    /**
     * {@inheritDoc}
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Order: the three base values, fileSize, passive, loginName, fileName, filePath, the
        // direction ordinal, hostName. A reader has to use exactly this sequence.
        dest.writeValue(mTimeout);
        dest.writeValue(mTimeBetweenRepetitions);
        dest.writeValue(mTotalRepetition);

        dest.writeValue(fileSize);
        // The boolean is stored as a Byte, 1 for true and 0 for false.
        dest.writeValue((byte) (passive ? 1 : 0));
        dest.writeValue(loginName);
        dest.writeValue(fileName);
        dest.writeValue(filePath);
        // Stored as an ordinal, so reordering NetDirection constants changes what the stored
        // number decodes to.
        dest.writeValue(netDirection.ordinal());
        dest.writeValue(hostName);
    }

    /**
     * The file path.
     */
    private String filePath;

    /**
     * The file size.
     */
    private Long fileSize;

    /**
     * The file name.
     */
    private String fileName;

    /**
     * The login name.
     */
    private String loginName;

    /**
     * A value indicating whether a passive connection should be used.
     */
    private boolean passive;

    /**
     * The host name.
     */
    private String hostName;

    /**
     * A value indicating whether the JOB requires a download (FTP get) or an upoad (FTP put).
     */
    private Types.NetDirection netDirection;
}
