package me.com.mitario.events.driver;

/**
 * Posted when the ride wallet's balance changed.
 */
public class RideWalletUpdatedEvent {
}
