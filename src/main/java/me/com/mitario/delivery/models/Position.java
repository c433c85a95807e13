/*
 * Represents a geographic point with a timestamp, an optional geohash, accuracy, quality and a
 * cached distance. Distances come from android.location.Location. getGeohash returns the stored
 * hash or encodes one from the coordinates, and equals uses it to accept differing longitudes when
 * the two hashes contain one another. Gson maps the latitude, longitude and geohash fields by the
 * names in their SerializedName annotations.
 */
package me.com.mitario.delivery.models;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import me.com.mitario.utils.string.StringUtils;

public class Position implements Parcelable {

    /**
     * 2 minutes, which is 120000 ms.
     */
    private static final int STALE_THRESHOLD_MS = 1000 * 60 * 2;

    @SerializedName("latitude") private double latitude;
    @SerializedName("longitude") private double longitude;
    @SerializedName("geohash") private String geohash;
    /**
     * A cached value set only by the three-argument float constructor, by updateDistanceFrom or
     * from a Parcel. getDistance returns it without recomputing.
     */
    private float distanceMeters;
    /**
     * It stays 0 for the no-argument constructor, so isFresh then compares against the epoch and
     * returns false.
     */
    private long timestamp;
    private int accuracy;
    private int quality;

    public Position() {

    }

    public int getAccuracy()
    {
        return accuracy;
    }

    public float getDistance()
    {
        return distanceMeters;
    }

    /**
     * Gives the distance in metres between this point and dest and leaves the cached
     * distanceMeters unchanged. The provider strings are only labels.
     */
    public float distanceTo(Position dest) {
        Location locationA = new Location("origin_location");
        locationA.setLatitude(dest.getLatitude());
        locationA.setLongitude(dest.getLongitude());

        Location locationB = new Location("dest_location");
        locationB.setLatitude(latitude);
        locationB.setLongitude(longitude);

        return locationA.distanceTo(locationB);
    }

    public String formatDistanceTo(Position dest) {
        final float distance = this.distanceTo(dest);
        // The casts truncate rather than round: 850.7 gives "850 m", 4321 gives "4.3 km" and 12800
        // gives "12 km". Locale.US keeps the decimal point a dot.
        if (distance < 1000) {
            return ((int)distance) + " m";
        } else if (distance < 10000) {
            return String.format(Locale.US, "%.1f km", distance / 1000);
        } else {
            return ((int)(distance / 1000)) + " km";
        }
    }

    public String getGeohash() {
        // A stored non-empty geohash wins. Otherwise one is encoded on every call and never
        // stored.
        if (StringUtils.isNotEmpty(geohash)) {
            return geohash;
        }
        // Gives null whenever hasCoordinates is false, that is when either coordinate is exactly
        // 0.
        return hasCoordinates() ? com.github.davidmoten.geo.GeoHash.encodeHash(latitude, longitude) : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Position position = (Position) o;

        // Latitudes must match exactly under Double.compare.
        if (Double.compare(position.latitude, latitude) != 0) return false;
        String hash = getGeohash();
        String otherHash = position.getGeohash();
        // Longitudes may differ when both geohashes exist and one contains the other, for example
        // "u4pr" and "u4pruy". The test uses contains, so any substring counts, not only a prefix.
        if (Double.compare(position.longitude, longitude) != 0 &&
                (hash == null || otherHash == null ||
                (!hash.contains(otherHash) && !otherHash.contains(hash)))) return false;

        return true;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Built from the latitude bits only, because equals can match differing longitudes; longitude,
     * geohash, timestamp and the other fields are left out.
     */
    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(latitude);
        int result = (int) (temp ^ (temp >>> 32));
        return result;
    }

    public boolean hasQuality()
    {
        // Quality counts as present only when it is above zero, and it is 0 unless a constructor
        // that takes quality set it.
        return quality > 0;
    }

    public boolean isFresh()
    {
        // Freshness is measured against the current wall clock, so a timestamp in the future also
        // counts as fresh.
        return (System.currentTimeMillis() - timestamp) < STALE_THRESHOLD_MS;
    }

    public boolean hasCoordinates()
    {
        // Either coordinate being exactly 0 counts as missing, so a point on the equator or the
        // prime meridian reports no coordinates.
        return latitude != 0 && longitude != 0;
    }

    /**
     * Unlike distanceTo, this stores the metres from source in the cached distanceMeters field.
     */
    public void updateDistanceFrom(Position source)
    {
        Location locationA = new Location("origin_location");
        locationA.setLatitude(source.getLatitude());
        locationA.setLongitude(source.getLongitude());

        Location locationB = new Location("dest_location");
        locationB.setLatitude(latitude);
        locationB.setLongitude(longitude);

        distanceMeters = locationA.distanceTo(locationB);
    }

    @Override
    public String toString ()
    {
        // Six decimals with a dot separator, for example "-23.550520,-46.633308". Other fields are
        // not shown.
        return String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The Parcel constructor reads back in this same order.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeFloat(this.distanceMeters);
        dest.writeString(this.geohash);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.accuracy);
        dest.writeInt(this.quality);
    }

    /**
     * Only the timestamp is set, so the coordinates are 0 and hasCoordinates returns false.
     */
    public Position (long timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * This and the other constructors without a timestamp argument stamp the current time.
     */
    public Position (double latitude, double longitude, float distanceMeters)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.distanceMeters = distanceMeters;
        this.timestamp = System.currentTimeMillis();
    }

    public Position (double latitude, double longitude)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * This overload and the next differ only by long versus int as the third argument. An int
     * argument selects accuracy, a long selects timestamp, and a float selects the distance
     * constructor.
     */
    public Position (double latitude, double longitude, long timestamp)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }

    public Position (double latitude, double longitude, int accuracy)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.timestamp = System.currentTimeMillis();
    }

    public Position (double latitude, double longitude, int accuracy, int quality)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.quality = quality;
        this.timestamp = System.currentTimeMillis();
    }

    public Position (double latitude, double longitude, String geohash)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.geohash = geohash;
        this.timestamp = System.currentTimeMillis();
    }

    public Position (double latitude, double longitude, String geohash, long timestamp)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.geohash = geohash;
        this.timestamp = timestamp;
    }

    protected Position(Parcel in)
    {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.distanceMeters = in.readFloat();
        this.geohash = in.readString();
        this.timestamp = in.readLong();
        this.accuracy = in.readInt();
        this.quality = in.readInt();
    }

    public static final Parcelable.Creator<Position> CREATOR = new Parcelable.Creator<Position>()
    {
        @Override
        public Position createFromParcel (Parcel source)
        {
            return new Position(source);
        }

        @Override
        public Position[] newArray (int size)
        {
            return new Position[size];
        }
    };
}
