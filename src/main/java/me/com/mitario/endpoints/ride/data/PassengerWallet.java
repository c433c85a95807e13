/*
 * Gson-bound holder for one numeric wallet amount, read from the value key.
 */
package me.com.mitario.endpoints.ride.data;

import com.google.gson.annotations.SerializedName;

public class PassengerWallet {

    @SerializedName("value")
    public double value;
}
