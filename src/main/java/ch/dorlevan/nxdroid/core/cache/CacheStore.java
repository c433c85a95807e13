package ch.dorlevan.nxdroid.core.cache;

import ch.dorlevan.nxdroid.core.enums.DataTechnologyMask;
import ch.dorlevan.nxdroid.core.model.RadioAccessType;

/**
 * The latest reading of the device's network, radio and resources. The collectors of the
 * background service write it; it stays null until they do.
 */
public class CacheStore {

    public static final class Network {
        public RadioAccessType rat;
        public DataTechnologyMask dataTechnology;
        public String operatorName;
        public Integer mcc;
        public Integer mnc;
        public Integer lac;
        public Integer cellId;
        public Integer psc;
        public String simOperatorName;
        public Integer simMcc;
        public Integer simMnc;
    }

    public static final class Position {
        public Double latitude;
        public Double longitude;
        public Float accuracy;
    }

    public static final class CacheEntry {
        public final Network network = new Network();
        public Position location;
        public Integer signalStrength2g;
        public Integer signalStrength3g;
        public Integer signalStrength4g;
        public String imsi;
        public Integer cpuLoad;
        public Integer ramUsage;
        public long secsDelta;
        public Integer runningProcesses;
        public Long mobileTrafficDown;
        public Long mobileTrafficUp;
        public Long wifiTrafficDown;
        public Long wifiTrafficUp;
        public long totalThroughputDown;
        public long totalThroughputUp;
        public Long freeStorageSpace;
        public Long totalStorageSpace;
    }

    public volatile CacheEntry latest;
}
