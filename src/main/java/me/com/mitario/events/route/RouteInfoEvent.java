package me.com.mitario.events.route;

/**
 * Carries the offer route's travel time in minutes and length in kilometres.
 */
public class RouteInfoEvent {

    public final float travelMinutes;
    public final float travelKilometres;

    public RouteInfoEvent(float travelMinutes, float travelKilometres) {
        this.travelMinutes = travelMinutes;
        this.travelKilometres = travelKilometres;
    }
}
