/*
 * Carries a video streaming task's id, length and timeout, filled either from a core repetition
 * spec or from a Parcel, and written back to a Parcel as five values in a fixed order. The Parcel
 * constructor and writeToParcel must handle the same fields in the same sequence, since readValue
 * returns values by position alone.
 */
package ch.dorlevan.nxdroid.lib.test.spec;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.jobs.tasks.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.tasks.RepetitionSpec;
import ch.dorlevan.nxdroid.core.jobs.tasks.VideoTask;
import ch.dorlevan.nxdroid.lib.Types;

/**
 * Video streaming spec built from a core VideoTask. The constructor throws ClassCastException for
 * any other RepetitionSpec.
 */
public final class VideoStreamingTask extends Task implements Parcelable {
    private String videoId;
    /**
     * Boxed, so a missing length passes through writeValue and readValue as null.
     */
    private Integer length;

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    private VideoStreamingTask(Parcel parcel) {
        super(parcel);
        // Timeout, gap and repetition count come first, matching the first three writes; a new
        // field must go at the same position in both methods.
        mTimeout = (Integer) parcel.readValue(Integer.class.getClassLoader());
        mTimeBetweenRepetitions = (Integer) parcel.readValue(Integer.class.getClassLoader());
        mTotalRepetition = (Integer) parcel.readValue(Integer.class.getClassLoader());
        videoId = (String) parcel.readValue(String.class.getClassLoader());
        length = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }

    VideoStreamingTask(RepetitionSpec repetitionSpec, LoopSpec loopSpec) {
        super(loopSpec);
        VideoTask videoTask = (VideoTask) repetitionSpec;

        // Only timeout, id and length are assigned here; the two repetition fields are not set in
        // this constructor.
        mTimeout = videoTask.timeout;
        videoId = videoTask.videoId;
        length = videoTask.length;
    }

    public static final Creator<VideoStreamingTask> CREATOR = new Creator<VideoStreamingTask>() {
        @Override
        public VideoStreamingTask createFromParcel(Parcel parcel) {
            return new VideoStreamingTask(parcel);
        }

        @Override
        public VideoStreamingTask[] newArray(int i) {
            return new VideoStreamingTask[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getLength() {
        return length;
    }

    @Override
    public Types.TaskType getType() {
        return Types.TaskType.VideoStreaming;
    }

    public String getVideoID() {
        return videoId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags each value with its type, so each field may be null.
        parcel.writeValue(mTimeout);
        parcel.writeValue(mTimeBetweenRepetitions);
        parcel.writeValue(mTotalRepetition);
        parcel.writeValue(videoId);
        parcel.writeValue(length);
    }
}
