/*
 * Holds the settings of a UDP test task (timeout, host, port, packet count, size, timeout and
 * interval) and carries them across Android Parcels. An instance is built either from a core UDP
 * repetition spec plus a loop spec, or rebuilt from a Parcel through CREATOR. The Parcel
 * constructor reads the values back in the order writeToParcel writes them. The getters expose the
 * values, and getType tags the task as UDP.
 */
package ch.dorlevan.nxdroid.lib.test.spec;

import android.os.Parcel;
import android.os.Parcelable;

import ch.dorlevan.nxdroid.core.jobs.tasks.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.tasks.RepetitionSpec;
import ch.dorlevan.nxdroid.lib.Types;

public class UdpTask extends Task implements Parcelable {
    private Integer numPackets;
    private Integer packetSize;
    private Integer packetTimeout;
    private Integer packetInterval;

    private String hostName;
    private Integer port;

    /**
     * Reads nine values with readValue in exactly the order writeToParcel writes them: the timeout
     * and repetition values first, then host, port and the packet settings; reordering either side
     * shifts every later field.
     */
    private UdpTask(Parcel parcel) {
        super(parcel);
        mTimeout = (Integer) parcel.readValue(Integer.class.getClassLoader());
        mTimeBetweenRepetitions = (Integer) parcel.readValue(Integer.class.getClassLoader());
        mTotalRepetition = (Integer) parcel.readValue(Integer.class.getClassLoader());
        hostName = (String) parcel.readValue(String.class.getClassLoader());
        port = (Integer) parcel.readValue(Short.class.getClassLoader());
        numPackets = (Integer) parcel.readValue(Integer.class.getClassLoader());
        packetSize = (Integer) parcel.readValue(Integer.class.getClassLoader());
        packetTimeout = (Integer) parcel.readValue(Integer.class.getClassLoader());
        packetInterval = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }

    /**
     * The RepetitionSpec must be the core UdpTask, or the cast throws ClassCastException. Only the
     * timeout, host, port and packet fields are copied from it here.
     */
    UdpTask(RepetitionSpec repetitionSpec, LoopSpec loopSpec) {
        super(loopSpec);
        ch.dorlevan.nxdroid.core.jobs.tasks.UdpTask udpTask = (ch.dorlevan.nxdroid.core.jobs.tasks.UdpTask) repetitionSpec;

        mTimeout = udpTask.timeout;
        hostName = udpTask.hostName;
        port = udpTask.port;
        numPackets = udpTask.numPackets;
        packetSize = udpTask.packetSize;
        packetTimeout = udpTask.packetTimeout;
        packetInterval = udpTask.packetInterval;
    }

    /**
     * Parcelable factory that Android uses to rebuild instances; it hands each Parcel to the
     * private Parcel constructor.
     */
    public static final Creator<UdpTask> CREATOR = new Creator<UdpTask>() {
        @Override
        public UdpTask createFromParcel(Parcel parcel) {
            return new UdpTask(parcel);
        }

        @Override
        public UdpTask[] newArray(int i) {
            return new UdpTask[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getHostName() {
        return hostName;
    }

    public Integer getPacketInterval() {
        return packetInterval;
    }

    public Integer getPacketSize() {
        return packetSize;
    }

    public Integer getPacketTimeout() {
        return packetTimeout;
    }

    public Integer getPort() {
        return port;
    }

    @Override
    public Types.TaskType getType() {
        return Types.TaskType.Udp;
    }

    public Integer getmNumPackets() {
        return numPackets;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mTimeout);
        parcel.writeValue(mTimeBetweenRepetitions);
        parcel.writeValue(mTotalRepetition);
        parcel.writeValue(hostName);
        parcel.writeValue(port);
        parcel.writeValue(numPackets);
        parcel.writeValue(packetSize);
        parcel.writeValue(packetTimeout);
        parcel.writeValue(packetInterval);
    }
}
