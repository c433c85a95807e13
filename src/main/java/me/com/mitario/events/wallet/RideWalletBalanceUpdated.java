package me.com.mitario.events.wallet;

/**
 * Carries the ride wallet's new balance.
 */
public class RideWalletBalanceUpdated {

    public final double balance;

    public RideWalletBalanceUpdated(double balance) {
        this.balance = balance;
    }
}
