package me.com.mitario.events.ride;

/**
 * Posted when the customer canceled the ride or order.
 */
public class CustomerCanceledEvent {
}
