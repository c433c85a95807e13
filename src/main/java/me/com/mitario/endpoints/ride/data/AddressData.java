/*
 * Holds an address that Gson decodes from JSON, with each string field bound to the key in its
 * SerializedName; it uses the same keys as RideData.Address.
 */
package me.com.mitario.endpoints.ride.data;

import com.google.gson.annotations.SerializedName;

public class AddressData {
    @SerializedName("street")
    public String street;

    @SerializedName("number")
    public String number;

    @SerializedName("reference")
    public String reference;

    @SerializedName("neighborhood")
    public String neighborhood;

    @SerializedName("city")
    public String city;

    @SerializedName("state")
    public String state;

    @SerializedName("geohash")
    public String geohash;
}
