/*
 * Shows an incoming ride offer to a driver and lets them accept or refuse it. The activity binds
 * to RideOfferService, takes the offer and the driver location once connected, fills in the fare,
 * address and timer views, and then registers for the service's progress, tick, route and state
 * callbacks. Route results, map readiness and the map's first measured layout each call updateMap.
 * updateMap draws markers, polylines and the camera framing from the shared fields (rideOffer,
 * driverLocation, the routes and their ready flags, mapWidth and mapHeight). The accept and refuse
 * buttons hand off to the service, and state 0 or a service disconnect detaches the listeners and
 * finishes the screen.
 */
package me.com.mitario.ui.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.domain.model.dataclass.ETARanges;
import me.com.mitario.endpoints.session.data.OfferTier;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.models.EstimatedFare;
import me.com.mitario.models.Position;
import me.com.mitario.models.RideOffer;
import me.com.mitario.models.Route;
import me.com.mitario.models.RouteV2;
import me.com.mitario.rules.AddressRules;
import me.com.mitario.services.RideOfferService;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.MapUtils;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.string.StringUtils;

/**
 * The activity acts as all four RideOfferService listener types and as the map-ready callback, so
 * updates can come from the service and from the map in any order on the main thread.
 */
public class RideOfferActivity extends AppCompatActivity
        implements RideOfferService.ProgressListener, RideOfferService.TickListener,
        RideOfferService.RouteListener, RideOfferService.StateListener, OnMapReadyCallback {

    /**
     * Lets onCreate find a map fragment the fragment manager already holds, for example after
     * recreation, instead of adding a second one.
     */
    private static final String MAP_FRAGMENT_TAG = "map_fragment";
    /**
     * Zoom used both for the initial map camera and for the jump to the driver marker.
     */
    private static final float DEFAULT_ZOOM = 15;
    /**
     * Injected in onCreate; used here only to log the offer ETA and the refusal by ride id.
     */
    @Inject DeviceIdProvider offerRepository;
    @BindView(R.id.ride_offer_info_container) View mRideOfferInfoContainer;
    @BindView(R.id.eta) TextView mEtaView;
    private SupportMapFragment mapFragment;
    /**
     * Map size in pixels. It stays 0 until the layout listener measures it after the details are
     * bound, and route drawing in updateMap waits for both values to be positive.
     */
    private int mapWidth;
    private int mapHeight;
    @BindView(R.id.ride_offer_timeout) ProgressBar mRideOfferTimeoutProgress;
    @BindView(R.id.fare_estimate_lay_one) LinearLayout mLayEstimateOne;
    @BindView(R.id.pickup_address) TextView mPickupAddressView;
    @BindView(R.id.pickup_reference) TextView mPickupReferenceView;
    @BindView(R.id.destination_address) TextView mDestinationAddressView;
    @BindView(R.id.accepting_container) View mAcceptingContainer;
    @BindView(R.id.accepting_progress_value) TextView mAcceptingProgressValue;
    @BindView(R.id.accepting_progress_bar) ProgressBar mAcceptingProgressBar;
    @BindColor(R.color.defaultPurpleColor) int mPrimaryColor;
    @BindView(R.id.title) TextView mTitleView;
    @BindView(R.id.estimated_fare) TextView mEstimatedFare;
    @BindView(R.id.estimated_distance) TextView mEstimatedDistance;
    @BindView(R.id.estimated_title) TextView mEstimatedTitle;
    @BindView(R.id.txt_surge_multiplier) TextView txtSurgeMultiplier;
    @BindView(R.id.txt_service_type) TextView txtServiceType;
    private GoogleMap googleMap;
    private RideOffer rideOffer;
    private Marker driverMarker;
    private Marker passengerMarker;
    private Marker destinationMarker;
    private LatLng driverLocation;
    private Route pickupRoute;
    /**
     * Set once the service has delivered the pickup route, even when that route is null.
     */
    private boolean pickupRouteReady;
    private Route destinationRoute;
    private boolean destinationRouteReady;
    /**
     * Stays null until a line is drawn; drawRoute and drawRouteV2 only add a line while the handle
     * passed in is null, so each line is added at most once.
     */
    private Polyline pickupPolyline;
    private Polyline destinationPolyline;
    private RideOfferService rideOfferService;
    private ServiceConnection serviceConnection;
    /**
     * Set when bindService is called and cleared in unbindRideOfferService, so the connection is
     * unbound only once.
     */
    private boolean serviceBound;
    /**
     * Tracks which of the two panels is showing; onCreate starts it as true with the info panel
     * visible.
     */
    private boolean infoVisible;
    /**
     * Set at the end of bindOfferDetails; the layout listener waits for it so the map is measured
     * after the offer views have changed the layout.
     */
    private boolean detailsBound;

    /**
     * Uses isInteractive on API 20 and later, and the older isScreenOn below that.
     */
    private boolean isScreenActive() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive();
        } else {
            //noinspection deprecation
            return powerManager.isScreenOn();
        }
    }

    /**
     * Redraws from the current fields and can be called many times, because each marker and
     * polyline is added only while its handle is null.
     */
    private void updateMap() {
        // Service callbacks can arrive before the map exists, so nothing is drawn until onMapReady
        // stores it.
        if (this.googleMap == null) return;

        addDriverMarker();
        addPassengerMarker();

        // draw routes
        if (this.rideOffer != null) {
            if (rideOffer.useGoogleEstimates) {
                // Needs a measured map and the pickup result. The destination line in this branch
                // comes from the fare estimate's RouteV2, not from destinationRoute.
                if (mapWidth > 0 && mapHeight > 0 && pickupRouteReady) {
                    drawRoute(pickupRoute, pickupPolyline, true);
                    if (rideOffer.estimatedFare != null) {
                        drawRouteV2(rideOffer.estimatedFare.route, destinationPolyline, false);
                    }
                    fitBoundsToMarkers();
                    updateEtaFromRoute();
                }

                // If the fare estimate line was already drawn, destinationPolyline is set and
                // drawRoute skips this route, leaving only the camera refit.
                if (mapWidth > 0 && mapHeight > 0 && destinationRouteReady) {
                    drawRoute(destinationRoute, destinationPolyline, false);
                    fitBoundsToMarkers();
                }
            } else {
                // Without Google estimates no polylines are drawn, and the ETA text shows a
                // straight-line distance rounded to a tier radius.
                updateEtaToPickup();
            }
        }
    }

    /**
     * Called from onServiceConnected. Listeners are registered last, so the callbacks arrive only
     * after the views and map have been filled from this offer; with no offer the screen closes
     * without registering them.
     */
    private void onServiceReady(RideOfferService service) {
        rideOfferService = service;
        rideOffer = rideOfferService.getRideOffer();
        driverLocation = rideOfferService.getLocation();

        if (rideOffer == null) {
            releaseService();
            finish();
            return;
        }

        bindOfferDetails();
        updateMap();
        rideOfferService.setProgressListener(this);
        rideOfferService.setTickListener(this);
        rideOfferService.setRouteListener(this);
        rideOfferService.setStateListener(this);
    }

    /**
     * Used when the service disconnects. serviceBound is left as it is, so onDestroy still
     * unbinds.
     */
    private void closeOffer() {
        releaseService();
        finish();
    }

    /**
     * Only called when a non-pickup line is drawn; does nothing when the offer has no destination
     * location.
     */
    private void addDestinationMarker() {
        if (destinationMarker == null && rideOffer != null) {
            if (rideOffer.destinationLocation == null) return;

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(rideOffer.destinationLocation);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.destination_marker));
            destinationMarker = this.googleMap.addMarker(markerOptions);
        }
    }

    /**
     * Adds the driver marker once and moves the camera straight to the driver at DEFAULT_ZOOM;
     * later calls return early because driverMarker is set.
     */
    private void addDriverMarker() {
        if (driverMarker == null && driverLocation != null) {
            final MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(driverLocation);
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_driver));
            driverMarker = this.googleMap.addMarker(markerOptions);

            LatLng currentTarget = googleMap.getCameraPosition().target;
            LatLng driverPos = new LatLng(driverLocation.latitude, driverLocation.longitude);

            if (currentTarget != null && currentTarget != driverPos) {
                CameraPosition cameraPosition = new CameraPosition.Builder().target(driverPos).zoom(DEFAULT_ZOOM).build();
                this.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    /**
     * Adds the pickup marker once; this reads rideOffer.pickup without a null check.
     */
    private void addPassengerMarker() {
        if (passengerMarker == null && rideOffer != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(rideOffer.pickup.getLatLng());
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_passenger));
            passengerMarker = this.googleMap.addMarker(markerOptions);
        }
    }

    /**
     * Cross-fades between the offer info panel and the accepting panel. The early return keeps the
     * animations from replaying when the state has not changed, and hiding the info also hides the
     * surge label.
     */
    private void setInfoVisible(boolean visible) {
        if (infoVisible == visible) return;

        infoVisible = visible;

        if (visible) {
            mAcceptingContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
            mRideOfferInfoContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));

            // INVISIBLE keeps the hidden panel's space in the layout, so the visible one does not
            // shift.
            mAcceptingContainer.setVisibility(View.INVISIBLE);
            mRideOfferInfoContainer.setVisibility(View.VISIBLE);
        } else {
            mAcceptingContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
            mRideOfferInfoContainer.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));

            mAcceptingContainer.setVisibility(View.VISIBLE);
            mRideOfferInfoContainer.setVisibility(View.INVISIBLE);
            txtSurgeMultiplier.setVisibility(View.GONE);
        }
    }

    /**
     * True when the stop is not caused by a configuration change and the screen is interactive;
     * onStop uses it to decide whether to update the service notification.
     */
    private boolean isInBackground() {
        return !isChangingConfigurations() && isScreenActive();
    }

    /**
     * Only asks the service to accept; the panel switch happens when the service reports state 2.
     */
    @OnClick(R.id.accept)
    void onAcceptButtonClick() {
        if (rideOfferService != null) {
            rideOfferService.acceptCurrentOffer();
        }
    }

    /**
     * Measures the straight-line distance in meters with Location.distanceTo and rounds it to a
     * tier radius. For example, 640 m with tiers 500, 1000 and 2000 becomes 1000, which is shown
     * as "1.0" km.
     */
    private void updateEtaToPickup() {
        if (driverLocation != null && rideOffer != null && rideOffer.pickup != null) {
            Location driverLocationObj = new Location("driverLocation");
            driverLocationObj.setLatitude(driverLocation.latitude);
            driverLocationObj.setLongitude(driverLocation.longitude);
            Location passengerLocation = new Location("pickupLocation");
            passengerLocation.setLatitude(rideOffer.pickup.latitude);
            passengerLocation.setLongitude(rideOffer.pickup.longitude);
            float distance = driverLocationObj.distanceTo(passengerLocation);
            int distanceCeil = findPickupRadius((int)distance);

            String distanceVal;
            // Values under 1000 are shown in meters; from 1000 up they are shown in kilometers
            // with one decimal, so 1500 becomes "1.5".
            if (distanceCeil < 1000) {
                distanceVal = "" + distanceCeil;
                mEtaView.setText(String.format(getString(R.string.estimated_distance_m),distanceVal)+"\n" +
                        getString(R.string.to_reach_your_customer));
            }
            else {
                // No locale is passed, so the decimal separator follows the device's default
                // locale.
                distanceVal = String.format("%.1f", distanceCeil / 1000f);
                mEtaView.setText(String.format(getString(R.string.estimated_distance_km),distanceVal)+"\n" +
                        getString(R.string.to_reach_your_customer));
            }
            mEtaView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the ETA when the pickup result was null; otherwise shows the route's formatted
     * distance and its travel time in minutes.
     */
    private void updateEtaFromRoute() {
        if (pickupRoute == null) {
            mEtaView.setVisibility(View.GONE);
            return;
        }

        String value = pickupRoute.formatDistance();

        // toMinutes truncates, so 179 s gives 2, and anything under 60 s gives 0, which the next
        // line raises to 1.
        long minutes = TimeUnit.SECONDS.toMinutes(pickupRoute.travelTime);
        minutes = (minutes < 1) ? 1 : minutes;
        String unit = String.format(getString(R.string.time_eta), minutes);
        mEtaView.setText(String.format("%s (%s)", value, unit)+"\n" +
                getString(R.string.to_reach_your_customer));
        mEtaView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before injection and before the service binding, because onServiceReady
        // writes into them.
        setContentView(R.layout.activity_ride_offer);
        ButterKnife.bind(this);
        ((EasyApp) getApplication()).getAppComponent().inject(this);

        // The service connection and the map callback can complete in either order, which is why
        // updateMap checks for both the offer and the map.
        bindRideOfferService();
        // Lets the offer show over the lock screen, wakes the screen and keeps it on while this
        // window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mRideOfferInfoContainer.setVisibility(View.VISIBLE);
        infoVisible = true;
        // Tints the indeterminate spinner of the accepting panel with the bound primary color.
        mAcceptingProgressBar.getIndeterminateDrawable().setColorFilter(mPrimaryColor, PorterDuff.Mode.SRC_IN);

        FragmentManager fm = getSupportFragmentManager();
        // A fragment restored under the tag is reused; otherwise a new one is created with an
        // initial camera and added to the container.
        mapFragment = (SupportMapFragment) fm.findFragmentByTag(MAP_FRAGMENT_TAG);

        if (mapFragment == null) {
            mapFragment = createMapFragment();

            FragmentTransaction tx = fm.beginTransaction();
            tx.add(R.id.map_container, mapFragment, MAP_FRAGMENT_TAG);
            tx.commit();
        }
        // onMapReady is called once the map is available, whether the fragment is new or reused.
        mapFragment.getMapAsync(this);
    }

    /**
     * Clears serviceBound before releasing, so a second call does nothing.
     */
    private void unbindRideOfferService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
            releaseService();
        }
    }

    @Override
    protected void onDestroy() {
        unbindRideOfferService();
        super.onDestroy();
    }

    @Override
    public void onProgress(long millisLeft) {
        // The bar's max was set to the offer timeout in bindOfferDetails, so passing millisLeft
        // drains it toward zero; the long is cast to int.
        mRideOfferTimeoutProgress.setProgress((int) millisLeft);
    }

    @Override
    public void onTick(long millisLeft) {
        // toSeconds truncates: 4500 ms shows "4", and anything under 1000 ms gives 0, which hides
        // the label.
        long second = TimeUnit.MILLISECONDS.toSeconds(millisLeft);
        mAcceptingProgressValue.setVisibility(second > 0 ? View.VISIBLE : View.GONE);
        mAcceptingProgressValue.setText(String.valueOf(second));
    }

    @Override
    public void onRouteReady(Route route, boolean isDestination) {
        // For a pickup route with a positive travel time, each configured range whose min and max
        // minutes, converted to seconds, contain the time cuts it by that range's value in
        // minutes. Ranges are checked in order against the value as already reduced. For example,
        // with a 5 to 10 minute range of value 2, 420 s becomes 300 s.
        if(!isDestination && route!=null && route.travelTime>0){
            for(ETARanges etaRanges:AppConfig.getInstance().getSubscriberConfig().etaRanges){
                if(route.travelTime<=(etaRanges.getMax()*60) && route.travelTime>=(etaRanges
                        .getMin
                        ()*60)){
                    // The route object is changed in place, so the logged value and the ETA text
                    // both use the reduced time.
                    route.travelTime = reduceTime(route.travelTime,etaRanges.getValue());
                }
            }
        }
        if (route != null) {
            // Logs against rideOffer.rideId, so it relies on onServiceReady having stored the
            // offer before routes arrive.
            offerRepository.logOfferEta(rideOffer.rideId, String.valueOf(route.travelTime));
        }
        // The ready flag is set even for a null route; drawRoute then skips the line, and
        // updateEtaFromRoute hides the ETA.
        if (isDestination) {
            destinationRoute = route;
            destinationRouteReady = true;
        } else {
            pickupRoute = route;
            pickupRouteReady = true;
        }

        updateMap();

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map returned by MapUtils is the one stored and used for every marker, polyline and
        // camera move.
        this.googleMap = MapUtils.INSTANCE.applyMapSettings(googleMap);

        final View mapView = mapFragment.getView();

        // The listener can fire many times before the details are bound, and it removes itself
        // only on the first pass after that, so the size is captured once.
        if (mapView != null && mapView.getViewTreeObserver().isAlive()) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // wait until the offer details are bound before measuring the map
                    if (!detailsBound) return;

                    // Before Jelly Bean the removal method has its older deprecated name.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        //noinspection deprecation
                        mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    // These sizes are passed to newLatLngBounds in fitBoundsToMarkers.
                    mapWidth = mapView.getWidth();
                    mapHeight = mapView.getHeight();

                    updateMap();
                }
            });
        }

        // Runs right away so markers appear before the map is measured; routes wait for the layout
        // listener.
        updateMap();
    }

    @Override
    public void onStateChanged(int state) {
        // 0 detaches and closes, 1 changes nothing, and 2 switches to the accepting panel; any
        // other code throws.
        switch (state) {
            case 0:
                releaseService();
                finish();
                break;
            case 1:
                break;
            case 2:
                setInfoVisible(false);
                break;
            default:
                throw new IllegalStateException("Invalid RideOfferService state: " + state);
        }
    }

    /**
     * Pickup lines are purple and 20 px wide, other lines gray and 10 px. previousPolyline is only
     * checked for null; the new handle is stored in the field chosen by the pickup flag, and
     * drawing a non-pickup line also adds the destination marker.
     */
    private void drawRoute(Route route, Polyline previousPolyline, boolean pickup) {
        if (previousPolyline == null && route != null) {
            int color = pickup ? R.color.defaultPurpleColor : R.color.gray_5;
            int width = pickup ? 20 : 10;

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(route.coordinates);
            polylineOptions.color(ContextCompat.getColor(this, color));
            polylineOptions.width(width);
            polylineOptions.geodesic(true);

            if (pickup) {
                pickupPolyline = this.googleMap.addPolyline(polylineOptions);
            } else {
                addDestinationMarker();
                destinationPolyline = this.googleMap.addPolyline(polylineOptions);
            }
        }
    }

    /**
     * Same drawing rules as drawRoute, but converts the RouteV2 Position list to LatLng first and
     * also skips a route with no coordinates.
     */
    private void drawRouteV2(RouteV2 route, Polyline previousPolyline, boolean pickup) {
        if (previousPolyline == null && route != null && route.coordinates != null) {
            int color = pickup ? R.color.defaultPurpleColor : R.color.gray_5;
            int width = pickup ? 20 : 10;

            List<LatLng> latLngs = new ArrayList<>();

            for (Position position : route.coordinates)
                latLngs.add(new LatLng(position.getLatitude(), position.getLongitude()));

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(latLngs);
            polylineOptions.color(ContextCompat.getColor(this, color));
            polylineOptions.width(width);
            polylineOptions.geodesic(true);

            if (pickup) {
                pickupPolyline = this.googleMap.addPolyline(polylineOptions);
            } else {
                addDestinationMarker();
                destinationPolyline = this.googleMap.addPolyline(polylineOptions);
            }
        }
    }

    private int reduceTime(int time, int value){
        // time is in seconds and value in minutes, clamped at 0: 420 s with value 2 gives 300,
        // while 60 s with value 2 gives -60 and then 0.
        time = (time - (value*60));
        return time<0?0:time;
    }

    private void fitBoundsToMarkers() {
        // Validate inputs
        if (driverLocation == null || rideOffer == null) return;

        // The bounds cover the driver, every pickup route point and the pickup, plus the fare
        // estimate route and the destination when both are present.
        List<LatLng> points = new ArrayList<>();
        points.add(driverLocation);

        if (this.pickupRoute != null)
            points.addAll(this.pickupRoute.coordinates);

        points.add(rideOffer.pickup.getLatLng());

        if (rideOffer.estimatedFare != null && rideOffer.estimatedFare.route != null && rideOffer.destinationLocation != null) {
            points.addAll(rideOffer.estimatedFare.route.toLatLngs());
            points.add(rideOffer.destinationLocation);
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points)
            builder.include(point);

        LatLngBounds bounds = builder.build();

        // 60 dp is converted to pixels so the markers are not flush against the map edges.
        int padding = DialogUtils.dpToPx(this, 60);
        try {
            // Uses the measured width and height, so it runs only after updateMap has seen both as
            // positive.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapWidth, mapHeight, padding));
        } catch (Exception e) {
            ErrorReporter.report(e)
                    .with("Map Width", mapWidth)
                    .with("bounds_northeast", bounds.northeast)
                    .with("bounds_southEast", bounds.southwest)
                    .with("Map Height", mapHeight)
                    .with("Padding", padding)
                    .send();
            // On failure the error is reported with the sizes and bounds, and the two-argument
            // form is tried, which takes the size from the map view itself and uses no padding.
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
        }
    }

    private void bindRideOfferService() {
        // Defines callbacks for service binding, passed to bindService()
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className,
                                           IBinder service) {
                // The binder is cast to RideOfferService's own binder type to reach the service
                // instance.
                RideOfferService.RideOfferBinder binder = (RideOfferService.RideOfferBinder) service;
                onServiceReady(binder.getService());
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                // A lost connection ends the offer screen.
                closeOffer();
            }
        };

        Intent bindIntent = new Intent(this, RideOfferService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    /**
     * Clears all four listeners so the service stops calling into this activity, then drops the
     * reference; later calls do nothing.
     */
    private void releaseService() {
        if (rideOfferService != null) {
            rideOfferService.setProgressListener(null);
            rideOfferService.setTickListener(null);
            rideOfferService.setRouteListener(null);
            rideOfferService.setStateListener(null);
            rideOfferService = null;
        }
    }

    /**
     * The initial camera is the tracked location first, then the service location, then the offer
     * pickup; with none of them the map opens at its default camera. Zoom controls are off in
     * every case.
     */
    private SupportMapFragment createMapFragment() {
        CameraPosition initialCoordinates = null;
        if(LocationTrackingService.getLatLng() != null) {

            initialCoordinates = new CameraPosition.Builder()
                    .target(LocationTrackingService.getLatLng())
                    .zoom(DEFAULT_ZOOM)
                    .build();
        } else if (rideOfferService != null && rideOfferService.getLocation() != null) {
            initialCoordinates = new CameraPosition.Builder()
                    .target(new LatLng(rideOfferService.getLocation().latitude, rideOfferService.getLocation().longitude))
                    .zoom(DEFAULT_ZOOM)
                    .build();
        } else if (rideOffer != null && rideOffer.pickup != null) {
            initialCoordinates = new CameraPosition.Builder()
                    .target(new LatLng(rideOffer.pickup.latitude, rideOffer.pickup.longitude))
                    .zoom(DEFAULT_ZOOM)
                    .build();
        }

        GoogleMapOptions mapOptions = null;
        if(initialCoordinates != null) {
            mapOptions = new GoogleMapOptions();
            mapOptions.zoomControlsEnabled(false);
            mapOptions.camera(initialCoordinates);
        } else {
            mapOptions = new GoogleMapOptions();
            mapOptions.zoomControlsEnabled(false);
        }
        return SupportMapFragment.newInstance(mapOptions);

    }

    /**
     * Fills every offer view from rideOffer, which onServiceReady has already checked for null,
     * and finally marks the details as bound.
     */
    private void bindOfferDetails() {
        if (rideOffer.estimatedFare != null) {
            mLayEstimateOne.setVisibility(View.VISIBLE);
            mEstimatedDistance.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.GONE);
            mEstimatedTitle.setText(getString(R.string.ride_payment_type));
            String fare = ServiceLocator.getInstance().getPriceFormatter().format(rideOffer.estimatedFare.fare, true);
            String distance = "";
            int distanceInt = rideOffer.estimatedFare.distance;
            // Only distances above 1000 m are shown in kilometers, so exactly 1000 is shown as
            // "1000" meters here, while updateEtaToPickup switches to kilometers at 1000.
            if(distanceInt>1000){
                String distanceVal = String.format(Locale.getDefault(),"%.1f",distanceInt/1000f);
                distance = String.format(getString(R.string.distance_km),distanceVal);
            }else{
                String distanceVal = String.format(Locale.getDefault(),"%d",distanceInt);
                distance = String.format(getString(R.string.distance_m),distanceVal);
            }

            // The spacing around the labels changes when the layout_direction string resource is
            // "RTL".
            if((getString(R.string.layout_direction)).equalsIgnoreCase("RTL")){
                mEstimatedFare.setText(getString(R.string.estimated_fare) +":     " +fare);
                mEstimatedDistance.setText(getString(R.string.trip_distance) +":   ~ "+distance);
            }else{
                mEstimatedFare.setText(getString(R.string.estimated_fare) +":   " +fare);
                mEstimatedDistance.setText(getString(R.string.trip_distance) +":      ~ "+ distance);
            }
        } else {
            mTitleView.setText(getString(R.string.ride_payment_type));
        }

        // Show surge pricing in ride offer
        if (rideOffer.surgeMultiplier > 1) {
            txtSurgeMultiplier.setText("X " + ServiceLocator.getInstance().getCurrencyFormatter().format(rideOffer.surgeMultiplier, false));
            txtSurgeMultiplier.setVisibility(View.VISIBLE);
        } else {
            txtSurgeMultiplier.setVisibility(View.GONE);
        }


        // The reference and destination views are hidden when their text is empty, but their text
        // is still set.
        mPickupAddressView.setText(AddressRules.SHORT.format(rideOffer.pickup));

        mPickupReferenceView.setVisibility(StringUtils.isNotEmpty(rideOffer.pickup.reference) ? View.VISIBLE : View.GONE);
        mPickupReferenceView.setText(rideOffer.pickup.reference);

        mDestinationAddressView.setVisibility(StringUtils.isNotEmpty(rideOffer.destinationStreet) ? View.VISIBLE : View.GONE);
        mDestinationAddressView.setText(rideOffer.destinationStreet);

        // Setting both max and progress to the timeout starts the bar full, and onProgress then
        // lowers it.
        mRideOfferTimeoutProgress.setMax((int) rideOffer.timeoutMillis);
        mRideOfferTimeoutProgress.setProgress((int) rideOffer.timeoutMillis);

        if (StringUtils.isNotEmpty(rideOffer.color)) {
            // The offer's color string is parsed with Color.parseColor and used to tint the
            // timeout bar.
            int color = Color.parseColor(rideOffer.color);
            mRideOfferTimeoutProgress.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        // With an empty service type the view keeps whatever visibility the layout gives it.
        if (StringUtils.isNotEmpty(rideOffer.serviceType)) {
            txtServiceType.setText(rideOffer.serviceType);
            txtServiceType.setVisibility(View.VISIBLE);
        }

        detailsBound = true;
    }

    // Returns the first tier radius above the distance, or the last tier radius if none is above it
    private int findPickupRadius(int distanceDriverPassanger) {
        // Starts from the distance, so an empty tier list returns it unchanged. With tiers 500,
        // 1000 and 2000, 640 gives 1000 and 2500 gives 2000.
        int radiousPos = distanceDriverPassanger;
        for(OfferTier offerTier:AppConfig.getInstance().getSubscriberConfig().driverOfferTiers){
            radiousPos = offerTier.radius;
            if(radiousPos>distanceDriverPassanger){
                break;
            }
        }
        return radiousPos;
    }

    @Override
    protected void onStop() {
        // When the activity stops but the screen is still on and this is not a configuration
        // change, the service refreshes its foreground notification.
        if (rideOfferService != null && isInBackground()) {
            rideOfferService.updateForegroundNotification();
        }
        super.onStop();
    }

    @OnClick(R.id.refuse)
    void onRefuseButtonClick() {
        // Logs the refusal before asking the service to refuse, and each step is skipped if its
        // object is not yet set.
        if (rideOffer != null) {
            offerRepository.logOfferRefused(rideOffer.rideId);
        }
        if (rideOfferService != null) {
            rideOfferService.refuseOffer();
        }
    }
}
