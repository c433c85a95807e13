/*
 * Carries order tuning values copied from OrderConfigsData and hands them out through getters.
 * Most getters replace unset or non-positive values with built-in fallbacks. The fields keep the
 * raw values as received, and the defaults are applied only on read. A Parcel round trip therefore
 * keeps zeros as zeros, and the getters apply the same fallbacks afterwards.
 */
package me.com.mitario.delivery.models;

import android.os.Parcel;
import android.os.Parcelable;

import me.com.mitario.delivery.endpoint.data.OrderConfigsData;

public class OrderConfigs implements Parcelable {

    /**
     * Fallbacks used only by the getters; they are never stored in the fields or written to the
     * Parcel.
     */
    private final int DEFAULT_INTERVAL_MS = 1000;
    private final int DEFAULT_MAX_BIDS = 5;
    private final int DEFAULT_RADIUS_M = 500;
    private final int DEFAULT_DISTANCE_M = 500;
    private final int DEFAULT_DRIVER_RADIUS_M = 300;
    private final int DEFAULT_SEARCH_RADIUS_M = 300;
    private final int DEFAULT_MIN_ACCURACY = 20;
    private final int DEFAULT_ALLOCATION_TIMEOUT_S = 60;
    private final int DEFAULT_ACCEPT_TIMEOUT_S = 120;


    private int allocationTimeout;

    private int acceptTimeout;

    private int maxRetries;

    private int surcharge;

    private int pollIntervalMs;

    private int maxBids;

    private int updateDistance;

    private int acceptRadius;

    private int locationInterval;

    private int nearbyRadius;

    private int minAccuracy;

    /**
     * Any value below 1 counts as unset: an acceptTimeout of 0 or -5 gives 120, and 45 gives 45;
     * the other defaulting getters follow the same pattern with their own fallback.
     */
    public int getAcceptTimeout() {
        return acceptTimeout < 1 ? DEFAULT_ACCEPT_TIMEOUT_S : acceptTimeout;
    }

    public int getAllocationTimeout() {
        return allocationTimeout < 1 ? DEFAULT_ALLOCATION_TIMEOUT_S : allocationTimeout;
    }

    /**
     * Returned unchanged, so 0 and negative values pass through; this is the one getter without a
     * fallback.
     */
    public int getMaxRetries() {
        return maxRetries;
    }

    public int getNearbyRadius() {
        return nearbyRadius < 1 ? DEFAULT_SEARCH_RADIUS_M : nearbyRadius;
    }

    public int getMinAccuracy() {
        return minAccuracy < 1 ? DEFAULT_MIN_ACCURACY : minAccuracy;
    }

    public int getAcceptRadius() {
        return acceptRadius < 1 ? DEFAULT_RADIUS_M : acceptRadius;
    }

    public int getUpdateDistance() {
        return updateDistance < 1 ? DEFAULT_DISTANCE_M : updateDistance;
    }

    public int getLocationInterval() {
        return locationInterval < 1 ? DEFAULT_DRIVER_RADIUS_M : locationInterval;
    }

    public int getPollIntervalMs() {
        return pollIntervalMs < 1 ? DEFAULT_INTERVAL_MS : pollIntervalMs;
    }

    /**
     * Floors the surcharge at 0 instead of substituting a default: a stored -3 gives 0, and 15
     * gives 15.
     */
    public int getSurcharge() {
        return surcharge < 1 ? 0 : surcharge;
    }

    public int getMaxBids() {
        return maxBids < 1 ? DEFAULT_MAX_BIDS : maxBids;
    }

    /**
     * With null data the constructor returns early, leaving every field 0, so each getter returns
     * its fallback and getMaxRetries and getSurcharge return 0.
     */
    public OrderConfigs(OrderConfigsData configs) {
        if (configs == null)
            return;

        allocationTimeout = configs.allocationTimeout;
        acceptTimeout = configs.acceptTimeout;
        maxRetries = configs.maxRetries;
        surcharge = configs.surcharge;
        pollIntervalMs = configs.pollIntervalMs;
        maxBids = configs.maxBids;
        updateDistance = configs.updateDistance;
        acceptRadius = configs.acceptRadius;
        locationInterval = configs.locationInterval;
        nearbyRadius = configs.nearbyRadius;
        minAccuracy = configs.minAccuracy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.allocationTimeout);
        dest.writeInt(this.acceptTimeout);
        dest.writeInt(this.maxRetries);
        dest.writeInt(this.surcharge);
        dest.writeInt(this.pollIntervalMs);
        dest.writeInt(this.maxBids);
        dest.writeInt(this.updateDistance);
        dest.writeInt(this.acceptRadius);
        dest.writeInt(this.locationInterval);
        dest.writeInt(this.nearbyRadius);
        dest.writeInt(this.minAccuracy);
    }

    /**
     * Leaves all values 0, so the getters return their fallbacks until the object is filled by
     * other means.
     */
    public OrderConfigs() {
    }

    protected OrderConfigs(Parcel in) {
        this.allocationTimeout = in.readInt();
        this.acceptTimeout = in.readInt();
        this.maxRetries = in.readInt();
        this.surcharge = in.readInt();
        this.pollIntervalMs = in.readInt();
        this.maxBids = in.readInt();
        this.updateDistance = in.readInt();
        this.acceptRadius = in.readInt();
        this.locationInterval = in.readInt();
        this.nearbyRadius = in.readInt();
        this.minAccuracy = in.readInt();
    }

    public static final Parcelable.Creator<OrderConfigs> CREATOR = new Parcelable.Creator<OrderConfigs>() {
        @Override
        public OrderConfigs createFromParcel(Parcel source) {
            return new OrderConfigs(source);
        }

        @Override
        public OrderConfigs[] newArray(int size) {
            return new OrderConfigs[size];
        }
    };
}
