package ch.dorlevan.nxdroid.lib;

/**
 * A position: latitude and longitude in degrees, accuracy in metres; each may be null.
 */
public class Location {

    private final Double latitude;
    private final Double longitude;
    private final Float accuracy;

    public Location(Double latitude, Double longitude, Float accuracy) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Float getAccuracy() {
        return accuracy;
    }
}
