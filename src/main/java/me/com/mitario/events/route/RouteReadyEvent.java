package me.com.mitario.events.route;

/**
 * Posted when the offer's route is ready.
 */
public class RouteReadyEvent {
}
