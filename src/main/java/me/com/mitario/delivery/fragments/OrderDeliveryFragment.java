/*
 * Shows the driver's current delivery on a map, with an action fragment at the bottom and an info
 * panel at the top, and keeps both in step with delivery events from the EventBus. Location fixes
 * move the driver marker, accuracy circle and camera; assigned, started and waiting events swap
 * the action fragment, reset or redraw the map, and refresh the info panel. The map controller
 * arrives asynchronously, so a drawing method that finds map null asks mapProvider for it and runs
 * again from the callback. Route framing is split in two steps: drawing methods store bounds in
 * routeBuilder, and the fit or zoom callbacks read that field once the map reports it is loaded.
 * The map and every overlay reference are dropped in onDestroyView and fetched again in onResume,
 * while route state survives because the instance is retained.
 */
package me.com.mitario.delivery.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.AppConfig;
import me.com.mitario.events.ride.WaitingRideEvent;
import me.com.mitario.events.sync.DataSyncEvent;
import me.com.mitario.core.geo.GeoUtils;
import me.com.mitario.delivery.events.OrderDeliveryAssignedEvent;
import me.com.mitario.delivery.events.OrderDeliveryStartedEvent;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.delivery.models.OrderDeliveryStatus;
import me.com.mitario.delivery.models.RouteResult;
import me.com.mitario.delivery.presenters.DeliveryInfoPresenter;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.easylocus.EasyLocusDirectionResult;
import me.com.mitario.endpoints.easylocus.EasyLocusEndpoint;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.location.LocationUpdateEvent;
import me.com.mitario.managers.DeliveryEventFactory;
import me.com.mitario.managers.EasyConnectivityManager;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.ui.fragments.BaseFragment2;
import me.com.mitario.ui.fragments.WaitingFragment;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.Logger;
import me.com.mitario.utils.string.StringUtils;

import geo.maps.api.MapController;
import geo.maps.api.MapFactory;
import geo.maps.api.MapFragmentHolder;
import geo.maps.model.MapCircle;
import geo.maps.model.MapMarker;
import geo.maps.model.MapPathBuilder;
import geo.maps.model.MapPolyline;
import geo.maps.model.MapPolylineOptions;
import com.norvevik.XmsUtils;

public class OrderDeliveryFragment extends BaseFragment2 {

    /**
     * Line width passed to the polyline builder for both route drawing paths.
     */
    private static final float ROUTE_WIDTH = 10f;
    /**
     * Tag of the fragment in action_container; onCreateView looks it up to restore currentFragment
     * after recreation.
     */
    private static final String BOTTOM_TAG = "bottom";
    /**
     * Minimum zoom for following the driver: moveCameraToDriver takes the larger of this and the
     * current zoom, so 14 becomes 16 and 18 stays 18.
     */
    private static final float ZOOM_LEVEL = 16f;
    /**
     * In dp; fitRouteWithZoom and fitRouteToDriver convert it to pixels with DialogUtils.dpToPx
     * before framing bounds.
     */
    private static final int ROUTE_PADDING = 75;
    /**
     * Alpha 30 of 255 keeps the accuracy fill faint, so the map stays readable under it.
     */
    private static final int CIRCLE_COLOR = Color.argb(30, 0, 153, 255);
    /**
     * drawRoute frames routes whose pointCount is above this and only zooms for shorter ones, so
     * 50 points zooms and 51 points frames.
     */
    private static final Integer ROUTE_POINT_THRESHOLD = 50;

    DeviceIdProvider preferenceStore;
    DeliveryEventFactory deliveryNavigator;
    /**
     * Set by OrderDeliveryStartedEvent and cleared by the first framing that consumes it; while
     * true, updateDeliveryLocation acts even if the driver has not moved.
     */
    boolean orderStarted = false;
    /**
     * The ETA pin views serve as a template that showEtaPin draws into a bitmap marker and then
     * hides again.
     */
    @BindView(R.id.tv_eta_pin)
    TextView mEtaPinText;
    @BindView(R.id.tv_eta_pin_min_label)
    TextView mEtaPinMinLabelText;
    @BindView(R.id.ll_eta_pin)
    View mEtaPin;

    private MainActivity activity;
    /**
     * Null until a getMapAsync callback stores it and again after onDestroyView, so each map call
     * site checks it or asks for the map first.
     */
    private MapController map;
    private MapFragmentHolder mapProvider;
    private MapPolyline routePolyline;
    private MapMarker driverMarker;
    private MapMarker pickupMarker;
    private MapCircle accuracyCircle;
    /**
     * Previous fix seen by shouldSkipCameraUpdate, which compares each new location against it.
     */
    private Location lastDriverLocation;
    /**
     * Cached pickup route; while it is non-null drawPickupRoute sends no new direction request.
     */
    private RouteResult routeResult;
    private MapMarker destinationMarker;
    /**
     * A one-shot listener from showEtaPin stays here until it fires; viewTreeObserver holds the
     * observer it was added to, so removal uses the same one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private ViewTreeObserver viewTreeObserver;
    /**
     * Action fragment last placed in action_container; replaceActionFragment uses its type to skip
     * replacing a fragment with another of the same kind.
     */
    private Fragment currentFragment;
    /**
     * True once a direction request has yielded a usable route; while false, onLocationUpdate
     * keeps the camera target on the driver.
     */
    private boolean routeReady;
    /**
     * Null means no fix has been handled yet; onLocationUpdate treats the next fix as the first
     * one and uses this as the previous position after pickup.
     */
    private LatLng lastLocation;
    private EasyLocusEndpoint directionEndpoint;
    private ArrayList<LatLng> routePoints;
    /**
     * Bounds read later by the deferred fit methods, so the value at run time wins over the value
     * at scheduling time.
     */
    private MapPathBuilder routeBuilder;

    /**
     * Callback from getMapAsync: once map is stored, drawPickupRoute takes the drawing path
     * instead of requesting the map again.
     */
    private void applyDeliveryWhenReady(OrderDelivery delivery, MapController map) {
        this.map = map;
        drawPickupRoute(delivery);
    }

    private void applyRouteWhenReady(RouteResult result, MapController map) {
        this.map = map;
        drawRoute(result);
    }

    private void applyRouteForDeliveryWhenReady(RouteResult result, OrderDelivery delivery, MapController map) {
        this.map = map;
        drawRouteForDelivery(result, delivery);
    }

    /**
     * runWhenLoaded defers the fit until map tiles are loaded, since framing bounds earlier can
     * use a wrong viewport size.
     */
    private void showRouteWhenReady(int padding) {
        map.runWhenLoaded(() -> fitRouteWithZoom(padding));
    }

    private void fitRouteToDriverWhenReady() {
        map.runWhenLoaded(() -> fitRouteToDriver());
    }

    private void zoomToDriverWhenReady() {
        map.runWhenLoaded(() -> zoomToDriver());
    }

    /**
     * Once the drop-off is shown the pickup marker is removed; an empty ETA gives a plain marker,
     * otherwise the ETA text is drawn into a bitmap pin.
     */
    private void updateDestinationPin(OrderDelivery delivery, String destinationEta) {
        LatLng destination = delivery.getDropoffLocation();

        if (map == null || destination == null) return;

        if (pickupMarker != null) {
            pickupMarker.remove();
        }

        if (StringUtils.isEmpty(destinationEta)) {
            destinationMarker = addMarker(destination, R.drawable.marker_passenger);
        } else {
            showEtaPin(destination, destinationEta);
        }
    }

    /**
     * Replaces the driver marker with a new one at position rather than moving it;
     * updateDriverPosition is the moving variant.
     */
    private void updateDriverMarker(LatLng position) {
        if (map == null || position == null) return;
        if (driverMarker != null) {
            driverMarker.remove();
        }
        driverMarker = addMarker(position, R.drawable.marker_driver);
    }

    private void removeLayoutListener() {
        if (layoutListener != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
    }

    /**
     * Slides the info panel up by its own height so it leaves through the top edge; the listener
     * decides what happens after.
     */
    private void animateInfoContainerOut(Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(
            rootView.findViewById(R.id.info_container),
            "translationY",
            -rootView.findViewById(R.id.info_container).getHeight()
        );
        animator.addListener(listener);
        animator.start();
    }

    /**
     * Repeated events would otherwise restart the slide animation for a fragment of the same type
     * that is already shown.
     */
    private void replaceActionFragment(Fragment fragment) {
        if ((fragment instanceof WaitingFragment && currentFragment instanceof WaitingFragment) ||
                (fragment instanceof OrderDeliveryAssignedFragment && currentFragment instanceof OrderDeliveryAssignedFragment) ||
                (fragment instanceof InOrderDeliveryFragment && currentFragment instanceof InOrderDeliveryFragment)) {
            return;
        }

        currentFragment = fragment;

        // Going back to waiting empties the info panel, since there is no delivery left to
        // describe.
        if (fragment instanceof WaitingFragment) {
            clearInfoContainer();
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
        transaction.replace(R.id.action_container, fragment, BOTTOM_TAG);
        // Allows the swap even after the activity has saved its state, accepting that the change
        // may not be restored.
        transaction.commitAllowingStateLoss();
    }

    private void clearInfoContainer() {
        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.info_container);
        container.removeAllViews();
        // Undoes the slide-out translation so the next content appears in place.
        container.setTranslationY(0);
    }

    /**
     * map.clear removes every overlay, so the matching references are nulled to make later calls
     * create new ones instead of touching removed objects.
     */
    private void resetMapState() {
        if (map != null) {
            map.clear();
            routePoints = null;
            pickupMarker = null;
            driverMarker = null;
            routePolyline = null;
            accuracyCircle = null;
            // Gestures off and tilt on while idle; the flags only reach the map under the
            // conditions in setMapGestures.
            setMapGestures(false, true);

            LatLng driverPosition = LocationTrackingService.getLatLng();
            if (driverPosition != null) {
                map.moveCamera(driverPosition, ZOOM_LEVEL);
            }
        }
    }

    /**
     * Called with the waiting event; the panel slides out while the route and map are reset at
     * once without waiting for the animation.
     */
    private void handleWaitingRide(Object event) {
        if (event instanceof LocationUpdateEvent) return;

        animateInfoContainerOut(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                clearInfoContainer();
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });

        resetRouteState();
        resetMapState();
        // The driver marker is put back right after map.clear removed it.
        updateDriverMarker(LocationTrackingService.getLatLng());
    }

    private void resetRouteState() {
        routeReady = false;
        routeResult = null;
    }

    /**
     * Reads driverMarker, which onLocationUpdate moves before calling this, and rotates the camera
     * to the fix's bearing.
     */
    private void moveCameraToDriver(Location location) {
        if (shouldSkipCameraUpdate(location)) return;
        map.animateCameraWithBearing(driverMarker.getPosition(), Math.max(map.getZoom(), ZOOM_LEVEL), location.getBearing());
    }

    private void showEtaPin(LatLng destination, String destinationEta) {
        // Because the last || binds loosest, a hidden pin alone triggers a redraw; after each
        // capture the pin is GONE, so the same ETA text is drawn again on the next call.
        boolean shouldDraw = (getActivity() != null && isAdded() &&
                destinationEta != null && !mEtaPinText.getText().equals(destinationEta)) ||
                mEtaPin.getVisibility() != View.VISIBLE;

        if (!shouldDraw) return;

        // The observer is kept so removeLayoutListener removes the listener from the same observer
        // it was added to.
        viewTreeObserver = mEtaPinText.getViewTreeObserver();
        mEtaPin.setVisibility(View.VISIBLE);
        mEtaPin.setBackgroundResource(R.drawable.pin_destination_delivery);
        mEtaPinMinLabelText.setTextColor(getResources().getColor(R.color.white));
        mEtaPinText.setTextColor(getResources().getColor(R.color.white));
        mEtaPinText.setText(destinationEta);

        // The pin view is rendered into a bitmap marker once it has been laid out
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.setDrawingCacheEnabled(true);
                // A zero-sized view cannot become a bitmap, since Bitmap.createBitmap rejects a
                // zero width or height, so the plain pin drawable is used instead.
                if (mEtaPin.getWidth() > 0 && mEtaPin.getHeight() > 0) {
                    Bitmap pin = captureViewBitmap(mEtaPin);
                    if (destinationMarker != null) {
                        destinationMarker.remove();
                    }
                    destinationMarker = map.addMarker(
                            map.markerOptions().iconBitmap(pin).position(destination)
                    );
                } else {
                    if (destinationMarker != null) {
                        destinationMarker.remove();
                    }
                    destinationMarker = addMarker(destination, R.drawable.pin_destination_delivery);
                }
                rootView.setDrawingCacheEnabled(false);
                // Removing the listener and hiding the template makes the capture run once per
                // call instead of on every later layout pass.
                removeLayoutListener();
                mEtaPin.setVisibility(View.GONE);
            }
        };

        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Without a map the request is queued and the null check below returns; the callback calls
     * this again with map set.
     */
    private void drawPickupRoute(OrderDelivery delivery) {
        if (map == null) {
            mapProvider.getMapAsync((mapController) -> applyDeliveryWhenReady(delivery, mapController));
        }
        if (map == null || delivery == null || delivery.getPickupLocation() == null) return;
        // After pickup the route goes to the drop-off, so the pickup route is not drawn.
        if (delivery.status == OrderDeliveryStatus.PICKEDUP ||
                delivery.status == OrderDeliveryStatus.ARRIVEDDESTINATION) return;

        setMapGestures(true, false);

        MapPathBuilder builder = map.newBoundsBuilder();
        LatLng pickup = delivery.getPickupLocation();
        if (pickup == null) return;
        // Bounds need the driver; with no tracked position nothing is drawn, not even the pickup
        // marker.
        lastLocation = LocationTrackingService.getLatLng();

        if (lastLocation == null) return;

        builder.include(lastLocation);
        builder.include(pickup);

        if (pickupMarker == null) {
            pickupMarker = addMarker(pickup, R.drawable.marker_pickup);
        } else {
            pickupMarker.setPosition(pickup);
        }

        // The first framing covers only driver and pickup; a later drawRoute may replace it with
        // bounds from the full route.
        routeBuilder = builder;
        fitRouteToDriverWhenReady();

        if (lastLocation != null && routeResult == null) {
            // Only a successful response changes state; a failed one leaves routeResult null, so
            // the next call requests the route again.
            directionEndpoint.getDirection(lastLocation, pickup, new EndpointCallback<EasyLocusDirectionResult>() {
                @Override
                public void onResult(EasyLocusDirectionResult response) {
                    if (response.isSuccess()) {
                        RouteResult newRoute = new RouteResult(response.route);
                        routeReady = true;
                        // A route that comes back empty, or after the assigned fragment was
                        // replaced, is discarded and resetRouteState undoes routeReady.
                        if (newRoute.points.size() > 0 && isAssignedFragmentShown()) {
                            routeResult = newRoute;
                            drawRoute(routeResult);
                        } else {
                            resetRouteState();
                        }
                    }
                }
            });
        }

    }

    private boolean isAssignedFragmentShown() {
        return currentFragment instanceof OrderDeliveryAssignedFragment;
    }

    /**
     * The presenter builds the panel view from the delivery; destination is passed through to it,
     * and a null view leaves the panel unchanged.
     */
    private void showDeliveryInfo(OrderDelivery delivery, boolean destination) {
        if (delivery == null) return;

        DeliveryInfoPresenter presenter = new DeliveryInfoPresenter(
                delivery,
                R.layout.info_client_order_delivery,
                activity,
                OrderDeliveryFragment.this,
                destination
        );

        View view = presenter.createView();
        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.info_container);

        if (view != null) {
            // Measuring with UNSPECIFIED specs gives the view its natural size before it is laid
            // out in the container.
            if (view.getMeasuredHeight() == 0) {
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                );
            }

            container.removeAllViews();
            container.addView(view);
            container.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
            // Padding is recomputed because the panel height changed, which keeps the map content
            // clear of it.
            updateMapPadding();
        }
    }

    private void showDeliveryInfoAnimated(OrderDelivery delivery) {
        animateInfoContainerOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                clearInfoContainer();
                showDeliveryInfo(delivery, true);
            }
        });
    }

    /**
     * Shared by the pickup flow and the map callback; points are copied so later changes to
     * routeResult.points do not reach routePoints.
     */
    private void drawRoute(RouteResult routeResult) {
        if (map == null) {
            mapProvider.getMapAsync((mapController) -> applyRouteWhenReady(routeResult, mapController));
        } else {
            routePoints = new ArrayList<>(routeResult.points);
            MapPathBuilder builder = map.newBoundsBuilder();

            // The polyline is created once and then only given new points, which avoids stacking
            // copies on the map.
            if (routePolyline == null) {
                MapPolylineOptions options = map.newPolylineOptions();
                options.addAll(routePoints);
                routePolyline = map.addPolyline(
                        map.newPolylineBuilder()
                        .width(ROUTE_WIDTH)
                        .path(options)
                        .color(ContextCompat.getColor(activity, R.color.blue_2))
                        .geodesic(true)
                );
            } else {
                routePolyline.setPoints(routePoints);
            }

            // pointCount decides, not routePoints.size(); long routes are framed with all points,
            // the driver and the pickup, while short ones only zoom.
            if (routeResult.pointCount > ROUTE_POINT_THRESHOLD) {
                for (LatLng point : routePoints) {
                    builder.include(point);
                }

                if (driverMarker != null) {
                    builder.include(driverMarker.getPosition());
                } else {
                    // With no marker yet, one is made from the tracked position so the driver is
                    // inside the bounds.
                    LatLng driverPosition = LocationTrackingService.getLatLng();
                    if (driverPosition != null) {
                        updateDriverPosition(driverPosition);
                        builder.include(driverMarker.getPosition());
                    }
                }

                if (pickupMarker != null) {
                    builder.include(pickupMarker.getPosition());
                }
                routeBuilder = builder;
                showRouteWhenReady(ROUTE_PADDING);
            } else {
                zoomToDriverWhenReady();
            }
        }
    }

    /**
     * The pin is updated before the map check; with map null updateDestinationPin returns early
     * and the map callback runs both steps again.
     */
    private void drawRouteForDelivery(RouteResult routeResult, OrderDelivery delivery) {
        updateDestinationPin(delivery, routeResult.getEtaText());
        if (map == null) {
            mapProvider.getMapAsync((mapController) -> applyRouteForDeliveryWhenReady(routeResult, delivery, mapController));
        } else {
            routePoints = new ArrayList<>(routeResult.points);
            MapPathBuilder builder = map.newBoundsBuilder();

            if (routePolyline == null) {
                MapPolylineOptions options = map.newPolylineOptions();
                options.addAll(routePoints);
                routePolyline = map.addPolyline(
                        map.newPolylineBuilder()
                        .width(ROUTE_WIDTH)
                        .path(options)
                        .color(ContextCompat.getColor(activity, R.color.blue_2))
                        .geodesic(true)
                );
            } else {
                routePolyline.setPoints(routePoints);
            }

            if (routeResult.pointCount > ROUTE_POINT_THRESHOLD) {
                for (LatLng point : routePoints) {
                    builder.include(point);
                }

                if (driverMarker != null) {
                    builder.include(driverMarker.getPosition());
                } else {
                    LatLng driverPosition = LocationTrackingService.getLatLng();
                    if (driverPosition != null) {
                        updateDriverPosition(driverPosition);
                        builder.include(driverMarker.getPosition());
                    }
                }

                // Frames once right after an order starts and clears the flag, so later redraws
                // leave the camera where the driver follows.
                if (orderStarted) {
                    fitRouteToDriverWhenReady();
                    orderStarted = false;
                }
            }
        }
    }

    /**
     * Needs a non-null map; every caller checks map first or only runs after it is set.
     */
    private MapMarker addMarker(LatLng latLng, int resource) {
        return map.addMarker(
                map.markerOptions()
                .position(latLng)
                .iconResource(resource, requireContext())
        );
    }

    /**
     * Without a map the flags wait for initMap; they only reach the map when Play Services is
     * missing or the API level is above 22.
     */
    private void setMapGestures(boolean gesturesEnabled, boolean tiltEnabled) {
            if (map == null) {
                mapProvider.getMapAsync((mapController) -> initMap(gesturesEnabled, tiltEnabled, mapController));
            } else {
                if (!XmsUtils.isPlayServicesAvailable(getContext()) || Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    map.setGesturesEnabled(gesturesEnabled);
                    map.setTiltEnabled(tiltEnabled);
                }
            }
        }

    // Skips the camera update while the driver stands still or has barely moved
    private boolean shouldSkipCameraUpdate(Location location) {
        // On the first call the fix is stored first, so it compares with itself and is skipped as
        // near.
        if (lastDriverLocation == null) {
            lastDriverLocation = location;
        }
        // Only a reported speed of exactly 0 counts; a fix without speed data falls through to the
        // distance check.
        boolean binaryRide = location.hasSpeed() && location.getSpeed() == 0;
        boolean closeLocation = GeoUtils.isNear(location, lastDriverLocation);

        boolean shouldSkipCameraUpdate = binaryRide || closeLocation;
        // Stored on every call, so the check always compares two consecutive fixes rather than the
        // last fix that moved the camera.
        lastDriverLocation = location;
        return shouldSkipCameraUpdate;
    }

    /**
     * A missing circle is always created, even for accuracy 1; an existing one follows the fix,
     * e.g. accuracy 12 resizes it, and exactly 1 removes it until the next fix.
     */
    private void updateAccuracyCircle(LatLng position, float accuracy) {
        if (accuracyCircle == null) {
            accuracyCircle = map.addCircle(
                map.newCircleBuilder()
                .center(position)
                .radius(accuracy)
                .fillColor(CIRCLE_COLOR)
                .strokeWidth(0f)
            );
        } else {
            if (accuracy != 1) {
                accuracyCircle.setRadius(accuracy);
                accuracyCircle.setCenter(position);
            } else {
                accuracyCircle.remove();
                accuracyCircle = null;
            }
        }
    }

    private void updateDriverPosition(LatLng position) {
        if (driverMarker == null) {
            updateDriverMarker(position);
        } else {
            driverMarker.setPosition(position);
        }
    }

    /**
     * Only an assigned, not cancelled delivery gets its pickup route drawn here; deliveryNavigator
     * receives the delivery in every case, null included.
     */
    private void loadCurrentDelivery() {
        OrderDelivery delivery = AppConfig.getInstance().getCurrentDelivery();

        if (delivery != null && DeliveryEventFactory.eventFor(delivery) instanceof OrderDeliveryAssignedEvent &&
                delivery.status != OrderDeliveryStatus.CANCELLED) {
            drawPickupRoute(delivery);
        }

        deliveryNavigator.handle(getActivity(), delivery);
    }

    /**
     * lastLocation is set here only on the first fix, so after pickup updateDeliveryLocation
     * measures distance from that earlier position.
     */
    private void onLocationUpdate(LocationUpdateEvent event) {
        if (map == null || event.getLocation() == null) return;

        float zoomLevel = map.getZoom();
        LatLng position = new LatLng(event.getLocation().getLatitude(), event.getLocation().getLongitude());
        OrderDelivery delivery = AppConfig.getInstance().getCurrentDelivery();

        boolean firstLocation = false;
        if (lastLocation == null) {
            lastLocation = position;

            // The first fix is what lets drawPickupRoute build bounds, since it needs a driver
            // position.
            if (delivery != null) {
                drawPickupRoute(delivery);
                setMapGestures(true, true);
            }

            zoomLevel = ZOOM_LEVEL;
            firstLocation = true;
        }

        // After pickup the delivery path handles marker, circle and framing, and the pickup-stage
        // camera logic is skipped.
        if (delivery != null && (delivery.status == OrderDeliveryStatus.PICKEDUP ||
                delivery.status == OrderDeliveryStatus.ARRIVEDDESTINATION)) {
            updateDeliveryLocation(delivery, position, lastLocation, event.getLocation().getAccuracy());
            return;
        }

        if (!isRouteReady()) {
            map.setCameraTarget(position);
        }

        updateDriverPosition(position);
        updateAccuracyCircle(position, event.getLocation().getAccuracy());

        if (zoomLevel < ZOOM_LEVEL) {
            zoomLevel = ZOOM_LEVEL;
        }

        // Later fixes follow the driver with bearing; the first fix just animates to the position
        // at ZOOM_LEVEL.
        if (!firstLocation) {
            moveCameraToDriver(event.getLocation());
        }
        else {
            map.animateCamera(position, zoomLevel);
        }
    }

    /**
     * Acts only when the move from prevPosition exceeds 5 or an order just started, e.g. 3 with
     * orderStarted false leaves marker and circle where they were.
     */
    private void updateDeliveryLocation(OrderDelivery delivery, LatLng newPosition, LatLng prevPosition, float accuracy) {
        if (map == null) {
            return;
        }

        if (delivery == null || delivery.getDropoffLocation() == null) return;

        if ((delivery.status == OrderDeliveryStatus.PICKEDUP ||
                delivery.status == OrderDeliveryStatus.ARRIVEDDESTINATION)
        ) {
            double distance = GeoUtils.distance(prevPosition.latitude, prevPosition.longitude,
                    newPosition.latitude, newPosition.longitude);

            if (distance > 5 || orderStarted) {
                setMapGestures(true, true);
                MapPathBuilder builder = map.newBoundsBuilder();

                if (delivery.getDropoffLocation() == null) return;

                updateDriverPosition(newPosition);
                updateAccuracyCircle(newPosition, accuracy);
                builder.include(newPosition);

                if (delivery.getDropoffLocation() != null) {
                    builder.include(delivery.getDropoffLocation());
                    routeBuilder = builder;
                    // new Handler() binds to the calling thread's looper, which is the main thread
                    // since this runs from onEventMainThread.
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The map is dropped in onDestroyView; the next fix frames the route.
                            if (orderStarted && map != null) {
                                updateDestinationPin(delivery, "");
                                fitRouteToDriverWhenReady();
                                orderStarted = false;
                            }
                        }
                    };
                    handler.postDelayed(runnable, 1000);
                } else {
                    routeBuilder = builder;
                }
            }
        }
    }

    /**
     * Padding is zeroed, then set to the measured heights of the info panel on top and the action
     * area below, so the map centres in the gap between them.
     */
    private void updateMapPadding() {
        if (map != null) {
            map.setPadding(0, 0, 0, 0);

            View infoView = rootView.findViewById(R.id.info_container);
            View actionView = rootView.findViewById(R.id.action_container);
            int top = infoView.getMeasuredHeight();
            int bottom = actionView.getMeasuredHeight();

            if (top == 0) {
                infoView.measure(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }

            if (bottom == 0) {
                actionView.measure(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            }

            map.setPadding(0, top, 0, bottom);
            // Recentres because the visible area moved with the new padding.
            centerOnDriver();
        }
    }

    /**
     * The view needs a positive size, as createBitmap throws otherwise; a missing background is
     * replaced by white before the view itself draws.
     */
    public static Bitmap captureViewBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888
                );
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Both the position and the full fix are required, since the circle needs the fix's accuracy;
     * otherwise nothing changes.
     */
    private void centerOnDriver() {
        LatLng driverPosition = LocationTrackingService.getLatLng();
        Location location = LocationTrackingService.getLastLocation();

        if (driverPosition != null && location != null) {
            updateDriverPosition(driverPosition);
            updateAccuracyCircle(driverPosition, location.getAccuracy());
            map.animateCamera(driverPosition, ZOOM_LEVEL);
        }
    }

    /**
     * Gestures end up disabled here; setMapGestures and initMap enable them again when asked.
     */
    private void resetMapSettings() {
        if (map == null) {
            return;
        }
        map.applyDefaultSettings();
        map.setCompassEnabled(false);
        map.setMapToolbarEnabled(false);
        map.setGesturesEnabled(false);
        map.setZoomControlsEnabled(false);
        map.setIndoorEnabled(false);
        centerOnDriver();
    }

    private boolean isRouteReady() {
        return routeReady;
    }

    /**
     * Settings are reset before the flags are applied, because resetMapSettings turns gestures
     * off.
     */
    private void initMap(boolean gesturesEnabled, boolean tiltEnabled, MapController mapController) {
        this.map = mapController;
        resetMapSettings();
        if (!XmsUtils.isPlayServicesAvailable(getContext()) || Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            map.setGesturesEnabled(gesturesEnabled);
            map.setTiltEnabled(tiltEnabled);
        }
    }

    /**
     * Moves without animation, unlike fitRouteToDriver, which animates to the same kind of bounds.
     */
    private void fitRouteWithZoom(int padding) {
        map.moveCameraToBounds(routeBuilder, DialogUtils.dpToPx(activity, padding));
        map.refresh();
    }

    private void fitRouteToDriver() {
        map.animateCameraToBounds(routeBuilder, DialogUtils.dpToPx(activity, ROUTE_PADDING));
        map.refresh();
    }

    private void zoomToDriver() {
        map.zoomTo(ZOOM_LEVEL);
        map.refresh();
    }

    private void onMapReady(MapController mapController) {
        this.map = mapController;
        resetMapSettings();
    }

    /**
     * mapProvider must be set before loadCurrentDelivery, since drawPickupRoute asks it for the
     * map while map is still null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        MainActivity parent = (MainActivity) getActivity();
        parent.setDeliveryMode(true);
        FragmentManager fm = this.getChildFragmentManager();
        // A map fragment kept by the child manager across recreation is reused; a new one is added
        // only when none is found.
        Fragment mapFragment = fm.findFragmentById(R.id.map_container);
        mapProvider = MapFactory.fromFragment(mapFragment);

        if (mapProvider == null) {
            mapProvider = MapFactory.create(requireContext(), null, ZOOM_LEVEL, true);
            FragmentTransaction mapTransaction = fm.beginTransaction();
            mapTransaction.replace(R.id.map_container, mapProvider.getFragment());
            mapTransaction.commit();
        }

        loadCurrentDelivery();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity, or this cast throws.
        this.activity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationHelper.register(this);
        directionEndpoint = new EasyLocusEndpoint();
        EasyApp easyApp = EasyApp.getInstance();
        easyApp.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_order_delivery, container, false);
        ButterKnife.bind(this, rootView);
        // Restores the tracked action fragment so the same-type check in replaceActionFragment
        // also holds after recreation.
        currentFragment = getFragmentManager().findFragmentByTag(BOTTOM_TAG);
        EasyConnectivityManager.getInstance().register(activity);
        EasyConnectivityManager.getInstance().checkConnectivity();
        // Retained instances keep their fields, including route state, across configuration
        // changes. The map and its overlays are dropped in onDestroyView and fetched again.
        setRetainInstance(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // EventBus is registered again in onActivityCreated, so events are only delivered while a
        // view exists.
        EventBus.getDefault().unregister(this);
        EasyConnectivityManager.getInstance().unregister(activity);
        // Overlay references belong to the destroyed map, so they are cleared; routeResult and
        // routeReady are kept.
        map = null;
        driverMarker = null;
        pickupMarker = null;
        destinationMarker = null;
        routePolyline = null;
        accuracyCircle = null;
        super.onDestroyView();
    }

    public void onEventMainThread(LocationUpdateEvent event) {
        // Events can arrive while the fragment is detached, when views and context are
        // unavailable.
        if (!isAdded()) return;
        onLocationUpdate(event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onDestroyView or on first start the map is fetched again, and onMapReady reapplies
        // the default settings.
        if (map == null) {
            mapProvider.getMapAsync((mapController) -> onMapReady(mapController));
        }
    }

    /**
     * A sync may change panel content and so its height, hence the padding is recomputed.
     */
    public void onEventMainThread(DataSyncEvent event) {
        updateMapPadding();
    }

    public void onEventMainThread(OrderDeliveryStartedEvent event) {
        Logger.debug("[OrderDeliveryFragment] onEventMainThread(OrderDeliveryStartedEvent)");
        if (!isAdded()) return;

        orderStarted = true;
        // Reposting the last fix runs onLocationUpdate right away; a null fix is ignored there.
        EventBus.getDefault().post(new LocationUpdateEvent(LocationTrackingService.getLastLocation()));
        replaceActionFragment(new InOrderDeliveryFragment());
        animateInfoContainerOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                clearInfoContainer();
                // The panel reloads the current delivery once the slide-out ends, so its view is
                // replaced only after it has left the screen.
                showDeliveryInfo(AppConfig.getInstance().getCurrentDelivery(), true);
            }
        });
    }

    public void onEventMainThread(OrderDeliveryAssignedEvent event) {
        Logger.debug("[OrderDeliveryFragment] onEventMainThread(OrderDeliveryAssignedEvent)");
        if (!isAdded()) return;

        replaceActionFragment(new OrderDeliveryAssignedFragment());
        OrderDelivery delivery = AppConfig.getInstance().getCurrentDelivery();
        // Route and map are reset before drawing, so the new pickup route is requested fresh
        // instead of reusing an old routeResult.
        resetRouteState();
        resetMapState();
        drawPickupRoute(delivery);
        showDeliveryInfoAnimated(delivery);
        // Runs after drawPickupRoute, which sets tilt off, so tilt ends up enabled.
        setMapGestures(true, true);
    }

    public void onEventMainThread(WaitingRideEvent event) {
        Logger.debug("[OrderDeliveryFragment] onEventMainThread(WaitingRideEvent)");
        if (!isAdded()) return;

        replaceActionFragment(new WaitingFragment());
        // The current delivery is cleared on the activity before the map is reset to the idle
        // state.
        activity.setCurrentDelivery(null);
        handleWaitingRide(event);
    }
}
