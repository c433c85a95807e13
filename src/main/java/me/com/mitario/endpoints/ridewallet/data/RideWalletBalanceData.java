/*
 * Gson-mapped wallet balance response: the driver wallet and billing balances, last ride and bank
 * details as text, and suggested withdrawal amounts.
 */
package me.com.mitario.endpoints.ridewallet.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RideWalletBalanceData {
    @SerializedName("last_ride_details")
    public String lastRideDetails;

    @SerializedName("balance_driver_wallet")
    public double balanceDriverWallet;
    @SerializedName("balance_billing")
    public float balanceBilling;

    @SerializedName("suggested_withdraw_steps")
    public List<Double> suggestedWithdrawList;

    @SerializedName("bank_details")
    public String bankDetails;
}
