package me.com.mitario.events.wallet;

/**
 * Posted when the ride wallet must be read again.
 */
public class RideWalletBalanceUpdatedEvent {
}
