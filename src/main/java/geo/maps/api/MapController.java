package geo.maps.api;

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

import geo.maps.model.MapCircle;
import geo.maps.model.MapMarker;
import geo.maps.model.MapPathBuilder;
import geo.maps.model.MapPolyline;
import geo.maps.model.MapPolylineOptions;
import me.com.mitario.utils.BitmapUtils2;
import me.com.mitario.utils.MapUtils;

/**
 * The delivery map's operations, on the Play services map.
 */
public class MapController {

    private final GoogleMap map;

    public MapController(GoogleMap map) {
        this.map = map;
    }

    public MarkerBuilder markerOptions() {
        return new MarkerBuilder();
    }

    public MapPathBuilder newBoundsBuilder() {
        return new MapPathBuilder();
    }

    public MapPolylineOptions newPolylineOptions() {
        return new MapPolylineOptions();
    }

    public PolylineBuilder newPolylineBuilder() {
        return new PolylineBuilder();
    }

    public CircleBuilder newCircleBuilder() {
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

    public void setCameraTarget(LatLng target) {
        map.moveCamera(CameraUpdateFactory.newLatLng(target));
    }

    public void moveCamera(LatLng target, float zoom) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    public void animateCamera(LatLng target, float zoom) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    public void animateCameraWithBearing(LatLng target, float zoom, float bearing) {
        map.animateCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder().target(target).zoom(zoom).bearing(bearing).build()));
    }

    public void moveCameraToBounds(MapPathBuilder builder, int padding) {
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    public void animateCameraToBounds(MapPathBuilder builder, int padding) {
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    public void zoomTo(float zoom) {
        map.animateCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    public void setPadding(int left, int top, int right, int bottom) {
        map.setPadding(left, top, right, bottom);
    }

    public void applyDefaultSettings() {
        MapUtils.INSTANCE.applyMapSettings(map);
    }

    public void setGesturesEnabled(boolean enabled) {
        map.getUiSettings().setAllGesturesEnabled(enabled);
    }

    public void setTiltEnabled(boolean enabled) {
        map.getUiSettings().setTiltGesturesEnabled(enabled);
    }

    public void setCompassEnabled(boolean enabled) {
        map.getUiSettings().setCompassEnabled(enabled);
    }

    public void setMapToolbarEnabled(boolean enabled) {
        map.getUiSettings().setMapToolbarEnabled(enabled);
    }

    public void setZoomControlsEnabled(boolean enabled) {
        map.getUiSettings().setZoomControlsEnabled(enabled);
    }

    public void setIndoorEnabled(boolean enabled) {
        map.setIndoorEnabled(enabled);
    }

    public void clear() {
        map.clear();
    }

    /** How a delivery marker is drawn. */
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

    /** How the route line is drawn; its points come from a MapPolylineOptions. */
    public static class PolylineBuilder {

        private final PolylineOptions options = new PolylineOptions();

        public PolylineBuilder width(float width) {
            options.width(width);
            return this;
        }

        public PolylineBuilder path(MapPolylineOptions points) {
            options.addAll(points.getPoints());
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
