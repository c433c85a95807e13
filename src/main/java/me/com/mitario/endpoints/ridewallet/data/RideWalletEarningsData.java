/*
 * Gson-mapped earnings response: a balance plus its transaction list, which starts empty rather
 * than null.
 */
package me.com.mitario.endpoints.ridewallet.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RideWalletEarningsData {

    @SerializedName("balance")
    public double balance;

    @SerializedName("transactions")
    public List<RideWalletTransactionData> transactions = new ArrayList<>();
}
