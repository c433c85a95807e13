package me.com.mitario.mapper;

import me.com.mitario.endpoints.ridewallet.data.RideWalletBalanceData;
import me.com.mitario.models.Balance;

/**
 * Turns the ride wallet's balance answer into the Balance the wallet screens show.
 */
public class BalanceMapper {

    /** Null in, null out. */
    public Balance map(RideWalletBalanceData data) {
        if (data == null) {
            return null;
        }
        Balance balance = new Balance();
        balance.balanceBilling = data.balanceBilling;
        balance.lastRideDetails = data.lastRideDetails;
        balance.balanceDriverWallet = data.balanceDriverWallet;
        balance.bankDetails = data.bankDetails;
        balance.suggestedWithdrawList = data.suggestedWithdrawList;
        return balance;
    }
}
