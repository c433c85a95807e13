package mapping.core.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import mapping.core.model.MapCircle;
import mapping.core.model.MapMarker;
import mapping.core.model.MapPathBuilder;
import mapping.core.model.MapPolyline;
import me.com.mitario.utils.BitmapUtils2;

/**
 * The ride map's operations, on the Play services map.
 */
public class MapController {

    private final GoogleMap map;

    public MapController(GoogleMap map) {
        this.map = map;
    }

    public MarkerBuilder markerOptions() {
        return new MarkerBuilder();
    }

    public MapPathBuilder boundsBuilder() {
        return new MapPathBuilder();
    }

    public PolylineBuilder polylineOptions() {
        return new PolylineBuilder();
    }

    public PointList pointList() {
        return new PointList();
    }

    public CircleBuilder circleOptions() {
        return new CircleBuilder();
    }

    public MapMarker addMarker(MarkerBuilder options) {
        return new MapMarker(map.addMarker(options.options));
    }

    public MapPolyline addPolyline(PolylineBuilder options) {
        return new MapPolyline(map.addPolyline(options.options));
    }

    public MapCircle addCircle(CircleBuilder options) {
        return new MapCircle(map.addCircle(options.options));
    }

    /** Runs the action once the map has loaded; refresh drops an action not yet run. */
    public void runWhenLoaded(Runnable action) {
        map.setOnMapLoadedCallback(action::run);
    }

    public void refresh() {
        map.setOnMapLoadedCallback(null);
    }

    public float getZoom() {
        return map.getCameraPosition().zoom;
    }

    public void centerOn(LatLng target) {
        map.moveCamera(CameraUpdateFactory.newLatLng(target));
    }

    public void moveCamera(LatLng target, float zoom) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    public void animateCamera(LatLng target, float zoom) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    public void rotateCamera(LatLng target, float zoom, float bearing) {
        map.animateCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder().target(target).zoom(zoom).bearing(bearing).build()));
    }

    public void moveToBounds(MapPathBuilder builder, int padding) {
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    public void animateToBounds(MapPathBuilder builder, int padding) {
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    public void zoomTo(float zoom) {
        map.animateCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    public void setPadding(int left, int top, int right, int bottom) {
        map.setPadding(left, top, right, bottom);
    }

    /** Back to the default map style. */
    public void resetStyle() {
        map.setMapStyle(null);
    }

    public void setTrafficEnabled(boolean enabled) {
        map.setTrafficEnabled(enabled);
    }

    public void setCompassEnabled(boolean enabled) {
        map.getUiSettings().setCompassEnabled(enabled);
    }

    public void setZoomControlsEnabled(boolean enabled) {
        map.getUiSettings().setZoomControlsEnabled(enabled);
    }

    public void setMapToolbarEnabled(boolean enabled) {
        map.getUiSettings().setMapToolbarEnabled(enabled);
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        map.getUiSettings().setRotateGesturesEnabled(enabled);
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        map.getUiSettings().setTiltGesturesEnabled(enabled);
    }

    public void clear() {
        map.clear();
    }

    /** How a ride marker is drawn. */
    public static class MarkerBuilder {

        private final MarkerOptions options = new MarkerOptions();

        public MarkerBuilder position(LatLng position) {
            options.position(position);
            return this;
        }

        public MarkerBuilder iconBitmap(Bitmap icon) {
            options.icon(BitmapDescriptorFactory.fromBitmap(icon));
            return this;
        }

        /** The drawable is drawn into a bitmap, so vector and shape drawables work too. */
        public MarkerBuilder iconResource(int resId, Context context) {
            return iconBitmap(BitmapUtils2.INSTANCE.drawableToBitmap(context, resId));
        }
    }

    /** The points of the route line. */
    public static class PointList {

        private final List<LatLng> points = new ArrayList<>();

        public PointList addAll(List<LatLng> newPoints) {
            points.addAll(newPoints);
            return this;
        }
    }

    /** How the route line is drawn. */
    public static class PolylineBuilder {

        private final PolylineOptions options = new PolylineOptions();

        public PolylineBuilder width(float width) {
            options.width(width);
            return this;
        }

        public PolylineBuilder points(PointList points) {
            options.addAll(points.points);
            return this;
        }

        public PolylineBuilder color(int color) {
            options.color(color);
            return this;
        }

        public PolylineBuilder geodesic(boolean geodesic) {
            options.geodesic(geodesic);
            return this;
        }
    }

    /** How the accuracy circle is drawn. */
    public static class CircleBuilder {

        private final CircleOptions options = new CircleOptions();

        public CircleBuilder center(LatLng center) {
            options.center(center);
            return this;
        }

        public CircleBuilder radius(double radius) {
            options.radius(radius);
            return this;
        }

        public CircleBuilder fillColor(int color) {
            options.fillColor(color);
            return this;
        }

        public CircleBuilder strokeWidth(float width) {
            options.strokeWidth(width);
            return this;
        }
    }
}
