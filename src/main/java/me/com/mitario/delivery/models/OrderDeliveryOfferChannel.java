/*
 * Two offer channels, each holding a fixed name string that getName returns.
 */
package me.com.mitario.delivery.models;

public enum OrderDeliveryOfferChannel {
    TAXI_POSITION("TAXI-POSITION"),
    PUBNUB("PUBNUB");

    private String mName;

    OrderDeliveryOfferChannel(String name) {
        this.mName = name;
    }

    public String getName() { return mName; }
}
