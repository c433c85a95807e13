/*
 * Names the feed a ride offer arrived through; getName returns each constant's string label.
 */
package me.com.mitario.models;

public enum RideOfferChannel {
    TAXI_POSITION("TAXI-POSITION"),
    PUBNUB("PUBNUB");

    private String mName;

    RideOfferChannel(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
