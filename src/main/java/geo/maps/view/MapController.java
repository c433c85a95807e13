package geo.maps.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import geo.maps.model.MapMarker;
import geo.maps.model.MapPathBuilder;
import geo.maps.model.MapPolygonOptions;
import me.com.mitario.utils.BitmapUtils2;

/**
 * The lobby map's operations, on the Play services map.
 */
public class MapController {

    private final GoogleMap map;

    public MapController(GoogleMap map) {
        this.map = map;
    }

    public MarkerBuilder newMarkerOptions() {
        return new MarkerBuilder();
    }

    public MapPathBuilder newBoundsBuilder() {
        return new MapPathBuilder();
    }

    public MapPolygonOptions newPolygonOptions() {
        return new MapPolygonOptions();
    }

    public MapMarker addMarker(MarkerBuilder options) {
        return new MapMarker(map.addMarker(options.options));
    }

    public void addPolygon(MapPolygonOptions options) {
        map.addPolygon(options.getOptions());
    }

    /** The centre of the bounds of every point the builder holds. */
    public LatLng getCenter(MapPathBuilder builder) {
        return builder.build().getCenter();
    }

    public void moveCamera(LatLng target, float zoom) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    public void animateCamera(LatLng target, float zoom) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
    }

    public void setMaxZoomPreference(float zoom) {
        map.setMaxZoomPreference(zoom);
    }

    public void setMinZoomPreference(float zoom) {
        map.setMinZoomPreference(zoom);
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        map.getUiSettings().setMyLocationButtonEnabled(enabled);
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        map.setOnCameraIdleListener(listener::onCameraIdle);
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        map.setOnCameraMoveStartedListener(listener::onCameraMoveStarted);
    }

    public void clear() {
        map.clear();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    /** How a lobby marker is drawn. */
    public static class MarkerBuilder {

        private final MarkerOptions options = new MarkerOptions();

        public MarkerBuilder position(LatLng position) {
            options.position(position);
            return this;
        }

        public MarkerBuilder bitmapIcon(Bitmap icon) {
            options.icon(BitmapDescriptorFactory.fromBitmap(icon));
            return this;
        }

        /** The drawable is drawn into a bitmap, so vector and shape drawables work too. */
        public MarkerBuilder resourceIcon(int resId, Context context) {
            return bitmapIcon(BitmapUtils2.INSTANCE.drawableToBitmap(context, resId));
        }
    }
}
