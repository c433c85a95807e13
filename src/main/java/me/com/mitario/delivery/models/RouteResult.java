package me.com.mitario.delivery.models;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import me.com.mitario.models.Route;

/**
 * A directions answer as the delivery map draws it: the route's points, how many there are, and the
 * travel time text for the destination pin.
 */
public class RouteResult {

    public final List<LatLng> points;
    public final int pointCount;
    private final Route route;

    public RouteResult(Route route) {
        this.route = route;
        this.points = route.coordinates;
        this.pointCount = route.coordinates.size();
    }

    /** Whole minutes, at least 1. */
    public String getEtaText() {
        return route.formatTravelTime();
    }
}
