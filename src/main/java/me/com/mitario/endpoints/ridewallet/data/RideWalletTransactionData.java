/*
 * Gson-mapped wallet transaction: id, creation time, type and description, the signed value, and
 * the linked ride's id, value and fee.
 */
package me.com.mitario.endpoints.ridewallet.data;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RideWalletTransactionData {

    @SerializedName("id")
    public int id;

    @SerializedName("created_at")
    public Date createdAt;

    @SerializedName("value")
    public float value;

    @SerializedName("type")
    public String type;

    @SerializedName("description")
    public String description;

    @SerializedName("ride_id")
    public String rideId;

    @SerializedName("ride_value")
    public float rideValue;

    @SerializedName("fee")
    public float fee;
}
