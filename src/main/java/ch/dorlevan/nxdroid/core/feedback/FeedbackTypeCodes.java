package ch.dorlevan.nxdroid.core.feedback;

import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user event as the core stores and sends it. Type codes 1 to 4 are voice events, 5 to 8 data
 * events; the category code follows from the type (1 voice, 2 data, 0 other).
 */
public class FeedbackTypeCodes {

    public interface FeedbackPriority {
        int NORMAL = 0;
        int HIGH = 1;
    }

    public final long baseTimestamp;
    public final int typeCode;
    public final int categoryCode;
    public final int priority;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    private Long timestamp;
    private Double latitude;
    private Double longitude;
    private Float accuracy;

    public FeedbackTypeCodes(long baseTimestamp, int typeCode, int priority) {
        this.baseTimestamp = baseTimestamp;
        this.typeCode = typeCode;
        this.priority = priority;
        this.categoryCode = typeCode >= 1 && typeCode <= 4 ? 1 : typeCode >= 5 && typeCode <= 8 ? 2 : 0;
    }

    public FeedbackTypeCodes(long baseTimestamp, int typeCode, int priority, Long timestamp, LatLng location,
            boolean isSent, String description) {
        this(baseTimestamp, typeCode, priority);
        this.timestamp = timestamp;
        if (location != null) {
            this.latitude = location.latitude;
            this.longitude = location.longitude;
        }
        params.put("SENT", String.valueOf(isSent));
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public long baseTimestamp() {
        return baseTimestamp;
    }

    public Long timestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Double latitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double longitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Float accuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }
}
