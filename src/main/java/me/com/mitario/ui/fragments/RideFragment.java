/*
 * Drives the driver's ride map screen, switching the bottom action panel and redrawing the map as
 * EventBus ride events arrive. Waiting, assigned and started events each swap the panel (tag
 * "bottom"), reset route state and clear the map before redrawing the driver marker, the passenger
 * marker, route polylines fetched from EasyLocusEndpoint, an ETA pin and an accuracy circle.
 * Location updates flow through updateLocation, which branches on whether the current ride is
 * IN_RIDE. The map controller arrives asynchronously and stays null until then, so most drawing
 * methods either return early or defer through getMapAsync callbacks that store the controller
 * first. Camera fits read the shared activePathBuilder, so each caller sets it before posting a
 * fit.
 */
package me.com.mitario.ui.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import com.norvevik.XmsUtils;
import mapping.core.api.MapController;
import mapping.core.api.MapFactory;
import mapping.core.api.MapFragmentHolder;
import mapping.core.model.MapCircle;
import mapping.core.model.MapMarker;
import mapping.core.model.MapPathBuilder;
import mapping.core.model.MapPolyline;

import java.util.ArrayList;

import javax.inject.Inject;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.easylocus.EasyLocusDirectionResult;
import me.com.mitario.endpoints.easylocus.EasyLocusEndpoint;
import me.com.mitario.events.message.DismissDialogEvent;
import me.com.mitario.events.message.HideMessageBarEvent;
import me.com.mitario.events.message.MessageStatusEvent;
import me.com.mitario.events.message.ShowMessageBarEvent;
import me.com.mitario.events.carpool.CarpoolersEvent;
import me.com.mitario.events.ride.RideAssignedEvent;
import me.com.mitario.events.ride.RideLocationEvent;
import me.com.mitario.events.ride.RideStartedEvent;
import me.com.mitario.events.ride.WaitingRideEvent;
import me.com.mitario.events.sync.DataSyncEvent;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.location.LocationUpdateEvent;
import me.com.mitario.managers.DeliveryEventFactory;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.managers.EasyConnectivityManager;
import me.com.mitario.models.Address;
import me.com.mitario.models.Driver;
import me.com.mitario.models.Message;
import me.com.mitario.models.Passenger;
import me.com.mitario.models.Ride;
import me.com.mitario.models.RideStatus;
import me.com.mitario.models.Route;
import me.com.mitario.services.PubNubService;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.ui.activities.chat.ChatActivity;
import me.com.mitario.ui.adapters.CarpoolersAdapter;
import me.com.mitario.ui.factories.AlertDialogFactory;
import me.com.mitario.ui.factories.AlertInfo;
import me.com.mitario.ui.factories.AlertType;
import me.com.mitario.ui.factories.RideHeaderFactory;
import me.com.mitario.ui.factories.RideHeaderInfo;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.LocationUtils;
import me.com.mitario.utils.Logger;
import me.com.mitario.utils.string.StringUtils;

public class RideFragment extends BaseFragment2 {

    /**
     * Argument key. When true, onCreateView detaches any existing bottom panel instead of adopting
     * it as currentFragment.
     */
    public static final String CANCELED_IN_BACKGROUND_ARG = "isCanceledInBackground";
    /**
     * The same tag is used to look up the bottom panel in onCreateView and to replace it in
     * switchBottomFragment, so both must agree.
     */
    private static final String BOTTOM_FRAGMENT_TAG = "bottom";
    /**
     * Also used as a floor: resetMapState, updateLocation and centerOnDriver raise any smaller
     * current zoom to 16 before moving the camera.
     */
    private static final float DEFAULT_ZOOM = 16;
    /**
     * Translucent fill used for the accuracy circle. Route polylines take their color from
     * R.color.blue_2 instead.
     */
    private static final int ROUTE_COLOR = Color.argb(30, 0, 153, 255);
    private static final float ROUTE_WIDTH = 10;
    /**
     * Value in dp, converted to pixels with DialogUtils.dpToPx before each camera fit.
     */
    private static final int ROUTE_PADDING = 75;
    /**
     * Compared with route.travelLength. A route of 50 or less only zooms to the default in
     * drawRoute and skips the camera fit in drawRouteAndCamera.
     */
    private static final Integer MIN_ROUTE_DISTANCE = 50;
    /**
     * Set by RideStartedEvent. It lets updateInRideRoute bypass its refresh throttle and makes
     * drawRouteAndCamera fit the camera once, after which it is cleared.
     */
    boolean shouldFocusRoute = false;
    private MapFragmentHolder mapFragmentHolder;
    /**
     * Null until a getMapAsync callback stores it. Every drawing path checks it or defers.
     */
    private MapController mapController;
    private MainActivity mainActivity;
    private Fragment currentFragment;
    /**
     * Read and written only by handleLocationForWaitTimer, to compare consecutive fixes.
     */
    private Location previousLocation;
    /**
     * A non-null value means a wait countdown is running.
     */
    private CountDownTimer waitTimer;
    /**
     * While null, drawRouteToPassenger requests a fresh route. resetRoute clears it so the next
     * call fetches again.
     */
    private Route currentRoute;
    /**
     * Start point of the pre-ride route request. Its being null is what marks the first pass
     * through updateLocation.
     */
    private LatLng lastLatLng;
    /**
     * Previous fix, kept only for hasLocationChanged.
     */
    private Location lastDriverLocation;
    private ArrayList<LatLng> routePoints;
    /**
     * Position of the ETA bitmap marker. RideLocationEvent sets it, and during a ride it falls
     * back to ride.origin.
     */
    private LatLng destinationLatLng;
    private LatLng clientLatLng;
    private EasyLocusEndpoint easyLocusEndpoint;
    /**
     * Set by any successful direction response and cleared by resetRoute. While false outside a
     * ride, updateLocation fits the camera to straight driver-to-destination bounds.
     */
    private boolean routeFound;
    /**
     * Set when updateInRideRoute sends a request. Cleared by a successful response or by
     * markRouteUpdated, and while set it suppresses further throttled requests.
     */
    private boolean routeRequestPending;
    private MapPolyline routePolyline;
    /**
     * Bounds consumed by the fit methods when the map finishes loading. Whatever was assigned last
     * before the map loads is what gets framed.
     */
    private MapPathBuilder activePathBuilder;
    private MapMarker passengerMarker;
    /**
     * Dismissed in onPause and on DismissDialogEvent.
     */
    private RideDialog currentDialog;
    private MapMarker driverMarker;
    /**
     * Removed and re-added each time the ETA pin is rendered, so at most one is kept in this
     * field.
     */
    private MapMarker etaPinMarker;
    private MapCircle accuracyCircle;
    @Inject
    DeliveryEventFactory rideStatusManager;
    @Inject
    DeviceIdProvider preferences;
    @BindView(R.id.ll_eta_pin)
    View mEtaPin;
    @BindView(R.id.tv_eta_pin)
    TextView mEtaPinText;
    @BindView(R.id.tv_eta_pin_min_label)
    TextView mEtaPinMinLabelText;

    /**
     * Draws the view at its current laid-out size, so both width and height must be above zero,
     * since Bitmap.createBitmap rejects zero sizes. A white fill stands in when there is no
     * background, so transparent areas come out opaque.
     */
    public static Bitmap captureViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();

        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);

        return bitmap;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registration here is balanced by the unregister in onDestroyView. Because the instance
        // is retained, mapFragmentHolder survives re-creation and the map fragment is created only
        // once.
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        ((MainActivity) getActivity()).setRideScreenActive(true);
        FragmentManager fm = getChildFragmentManager();

        if (mapFragmentHolder == null) {
            mapFragmentHolder = MapFactory.create(requireContext(), null, DEFAULT_ZOOM, true);
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.map_container, mapFragmentHolder.getFragment());
            ft.commit();
        }

        // Runs after registration so the state it dispatches reaches this fragment's handlers.
        refreshRideState();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivity; any other activity makes this cast throw.
        this.mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationHelper.register(this);
        easyLocusEndpoint = new EasyLocusEndpoint();
        // Injection happens after the endpoint is built and before any ride state is read.
        EasyApp.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ride, container, false);
        ButterKnife.bind(this, rootView);

        if (getFragmentManager() != null) {
            // Requires an arguments bundle; a fragment created without one fails here.
            if (getArguments().getBoolean(CANCELED_IN_BACKGROUND_ARG, false)) {
                Fragment currentFragment = getFragmentManager().findFragmentByTag(BOTTOM_FRAGMENT_TAG);

                if (currentFragment != null) {
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.detach(currentFragment);
                    // Allows the detach even after the host has saved its state, and clears
                    // currentFragment so the next switch is never skipped as a duplicate.
                    ft.commitAllowingStateLoss();
                    this.currentFragment = null;
                }
            } else {
                // Adopts the panel that is already shown, so switchBottomFragment's same-type
                // check sees it after re-creation.
                this.currentFragment = getFragmentManager().findFragmentByTag(BOTTOM_FRAGMENT_TAG);
            }
        }

        final EasyConnectivityManager easyConnectivityManager = EasyConnectivityManager.getInstance();
        easyConnectivityManager.register(mainActivity);
        easyConnectivityManager.checkConnectivity();
        // Keeps fields such as mapFragmentHolder, mapController and currentFragment across
        // configuration changes.
        setRetainInstance(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onActivityCreated, so a retained instance is not
        // registered twice.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void onEventMainThread(LocationUpdateEvent event) {
        onLocationEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any open ride dialog is closed when the screen leaves the foreground.
        DialogUtils.dismiss(currentDialog);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A controller obtained earlier is reused; otherwise onMapReady stores the new one and
        // applies the base settings.
        if (mapController == null)
            mapFragmentHolder.getMapAsync(this::onMapReady);
    }

    private void onPassengerUpdate(Ride ride, Passenger passenger) {
    }

    private void onMapReady(MapController mapController) {
        this.mapController = mapController;
        resetMapSettings();
    }

    /**
     * Builds a chat-message alert. A positive click opens ChatActivity for the current ride, first
     * setting MainActivity.isVisible to false; nothing happens if there is no ride.
     */
    public AlertInfo buildMessageAlert(Message message) {
        final String dialogTittle = getString(R.string.client_sent);
        final String dialogMessage = AppUtils.formatText(message.text);
        return new AlertInfo(mainActivity, dialogTittle, dialogMessage, AlertType.MESSAGE, new AlertInfo.AlertListener() {
            @Override
            public void onPositiveClick() {
                Ride currentRide = AppConfig.getInstance().getCurrentRide();

                if (currentRide != null) {
                    if (RideFragment.this.getActivity() != null) {
                        ((MainActivity) RideFragment.this.getActivity()).isVisible = false;
                    }

                    Intent i = new Intent(RideFragment.this.getActivity(), ChatActivity.class)
                            .putExtra("EXTRA_RIDE_ID", currentRide.name);
                    RideFragment.this.startActivity(i);
                }
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Both points are stored even when incomplete, but only a distinct pair triggers a redraw. The
     * redraw passes updateBounds as true, so updateInRideRoute skips its throttle and
     * drawRouteAndCamera fits the camera.
     */
    public void onEventMainThread(RideLocationEvent rideLocationEvent) {
        clientLatLng = rideLocationEvent.getClientLatLng();
        destinationLatLng = rideLocationEvent.getDestinationLatLng();

        if (this.clientLatLng != null
                && this.destinationLatLng != null
                && !this.clientLatLng.equals(this.destinationLatLng)) {
            updateLocation(LocationTrackingService.getLastLocation(), true);
        }
    }

    public void onEventMainThread(DataSyncEvent event) {
        // Header or panel sizes may have changed after a sync, so the map padding is recomputed.
        updateMapPadding();
    }

    public void onEventMainThread(MessageStatusEvent event) {
        onMessageStatusEvent(event);
    }

    public void onEventMainThread(RideStartedEvent event) {
        Logger.debug("[RideFragment] onEventMainThread(RideStartedEvent)");

        // Events can arrive while the fragment is detached; the fragment transaction and resources
        // below need it attached.
        if (!isAdded()) {
            return;
        }

        shouldFocusRoute = true;

        Location lastLocation = LocationTrackingService.getLastLocation();
        // Posts the last known fix so subscribers, this fragment included, process a fresh
        // location for the in-ride state.
        EventBus.getDefault().post(new LocationUpdateEvent(lastLocation));

        RideFragment.this.switchBottomFragment(new InRideFragment());

        if (mapController != null) {
            // The ETA pin and origin/destination framing need the map, so they are skipped until
            // it exists.
            showInRideMarkers();
        }

        // The service is stopped here rather than restarted, as happens on assignment.
        // finishRideTransition then clears the header and map and re-adds the driver marker.
        mainActivity.stopService(new Intent(mainActivity, PubNubService.class));
        finishRideTransition(event);
    }

    public void onEventMainThread(RideAssignedEvent event) {
        Logger.debug("[RideFragment] onEventMainThread(RideAssignedEvent)");

        // Records the route time even before the isAdded check, though markRouteUpdated itself
        // does nothing while detached.
        markRouteUpdated();

        if (!isAdded()) {
            return;
        }

        // The panel is switched first so isAssignedFragmentShown is true when the route response
        // arrives; otherwise drawRouteToPassenger would discard the route.
        RideFragment.this.switchBottomFragment(new RideAssignedFragment());
        restartPubNubService();

        Ride currentRide = AppConfig.getInstance().getCurrentRide();
        // Clearing currentRoute here is what makes drawRouteToPassenger issue a new direction
        // request for this ride.
        resetRoute();
        resetMapState();
        drawRouteToPassenger(currentRide);
        onPassengerUpdate(currentRide, currentRide.passenger);
        // Traffic on and compass on, overriding the traffic-off setting that resetMapState
        // applied.
        setMapSettings(true, true);
    }

    public void onEventMainThread(CarpoolersEvent event) {
        Logger.debug("[RideFragment] onEventMainThread(PassengersReceivedEvent)");

        // Assumes a current ride exists whenever carpoolers arrive.
        final Ride ride = AppConfig.getInstance().getCurrentRide();
        onPassengerUpdate(ride, ride.passenger);
    }

    public void onEventMainThread(WaitingRideEvent event) {
        Logger.debug("[RideFragment] onEventMainThread(WaitingRideEvent)");

        if (!isAdded()) {
            return;
        }

        RideFragment.this.switchBottomFragment(new WaitingFragment());

        // Clears the ride on the activity before the map is reset, so later location updates take
        // the no-ride path.
        mainActivity.setCurrentRide(null);
        mainActivity.stopService(new Intent(mainActivity, PubNubService.class));
        finishRideTransition(event);
    }

    private void openChat(View view) {
        Ride ride = AppConfig.getInstance().getCurrentRide();

        if (ride != null) {
            if (this.getActivity() != null) {
                ((MainActivity) this.getActivity()).isVisible = false;
            }

            Intent i = new Intent(this.getActivity(), ChatActivity.class)
                    .putExtra("EXTRA_RIDE_ID", ride.name);
            startActivity(i);
        }
    }

    /**
     * Animates to activePathBuilder's bounds with bottomPadding dp of padding, so the builder must
     * be set before this runs.
     */
    private void fitCameraToRoute(int bottomPadding) {
        mapController.animateToBounds(activePathBuilder, DialogUtils.dpToPx(mainActivity, bottomPadding));
        mapController.refresh();
    }

    /**
     * Same framing as fitCameraToRoute, but jumps without animation and always uses ROUTE_PADDING.
     */
    private void fitCameraToRouteDefault() {
        mapController.moveToBounds(activePathBuilder, DialogUtils.dpToPx(mainActivity, ROUTE_PADDING));
        mapController.refresh();
    }

    private void zoomToDefault() {
        mapController.zoomTo(DEFAULT_ZOOM);
        mapController.refresh();
    }

    /**
     * Deferred continuation: stores the controller, then resumes the drawing that found the map
     * missing.
     */
    private void onMapReadyForRide(Ride ride, MapController mapController) {
        this.mapController = mapController;
        drawRouteToPassenger(ride);
    }

    private void onMapReadyForRoute(Route route, MapController mapController) {
        this.mapController = mapController;
        drawRoute(route);
    }

    private void onMapReadyForRouteAndRide(Route route, Ride ride, boolean forceCameraUpdate, MapController mapController) {
        this.mapController = mapController;
        drawRouteAndCamera(route, ride, forceCameraUpdate);
    }

    /**
     * Defers the camera change until the map reports it has loaded. The builder is read when the
     * task runs, not when it is posted.
     */
    private void postFitCameraToRoute(final int bottomPadding) {
        mapController.runWhenLoaded(() -> fitCameraToRoute(bottomPadding));
    }

    private void postFitCameraToRouteDefault() {
        mapController.runWhenLoaded(this::fitCameraToRouteDefault);
    }

    private void postZoomToDefault() {
        mapController.runWhenLoaded(this::zoomToDefault);
    }

    /**
     * Anchors the ETA pin's fallback marker at ride.origin. Nothing is drawn if the map or the
     * origin is missing.
     */
    private void updateEtaForRide(Ride ride, String eta) {
        if (!isAdded()) {
            return;
        }

        final Address origin = ride.origin;
        final LatLng lastLatLng = origin != null ? origin.getLatLng() : null;

        if (mapController == null || lastLatLng == null) {
            return;
        }

        showEtaPin(lastLatLng, eta);
    }

    /**
     * Replaces the marker with a new one at latLng. Null positions or a missing map leave the old
     * marker in place.
     */
    private void setDriverMarker(LatLng latLng) {
        if (mapController != null && latLng != null) {
            if (driverMarker != null) {
                driverMarker.remove();
            }

            driverMarker = addMarker(latLng, R.drawable.marker_driver);
        }
    }

    /**
     * Slides the header up by its own height, for example to translationY -120 for a 120 px
     * header. The listener receives the end of the animation.
     */
    private void animateInfoContainerOut(Animator.AnimatorListener animatorListener) {
        final View root = rootView.findViewById(R.id.info_container);
        final ObjectAnimator anim = ObjectAnimator.ofFloat(
                root, "translationY", -rootView.findViewById(R.id.info_container).getHeight());
        anim.addListener(animatorListener);
        anim.start();
    }

    /**
     * Does nothing when the new panel has the same type as the current one, so a repeated
     * RideAssignedEvent keeps the shown RideAssignedFragment. Other types replace it with a slide
     * animation.
     */
    private void switchBottomFragment(Fragment newFragment) {
        boolean waiting = newFragment instanceof WaitingFragment && currentFragment instanceof WaitingFragment;
        boolean rideAssigned = newFragment instanceof RideAssignedFragment && currentFragment instanceof RideAssignedFragment;
        boolean inRide = newFragment instanceof InRideFragment && currentFragment instanceof InRideFragment;

        if (waiting || rideAssigned || inRide) {
            return;
        }

        currentFragment = newFragment;

        if (newFragment instanceof WaitingFragment) {
            // A waiting panel clears the header at once rather than waiting for the slide-out in
            // finishRideTransition.
            RideFragment.this.clearInfoContainer();
        }

        // Uses the parent's FragmentManager, the same one onCreateView searched for the tag.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
        ft.replace(R.id.action_container, newFragment, BOTTOM_FRAGMENT_TAG);
        ft.commitAllowingStateLoss();
    }

    /**
     * Resets the slide-out offset so the next header appears in place.
     */
    private void clearInfoContainer() {
        final FrameLayout container = (FrameLayout) rootView.findViewById(R.id.info_container);
        container.removeAllViews();
        container.setTranslationY(0);
    }

    private void resetMapState() {
        if (mapController == null) {
            return;
        }

        // clear() removes every map object, so the references below are nulled and later code
        // re-adds objects instead of updating removed ones.
        mapController.clear();
        accuracyCircle = null;
        routePoints = null;
        passengerMarker = null;
        driverMarker = null;
        routePolyline = null;

        // Traffic off, compass on.
        setMapSettings(false, true);
        final LatLng lastLatLong = LocationTrackingService.getLatLng();

        if (lastLatLong != null) {
            // Keeps the user's zoom if it is closer than the default. For example, 12 becomes 16,
            // while 18 stays 18.
            float currentZoom = mapController.getZoom();

            if (currentZoom < DEFAULT_ZOOM) {
                currentZoom = DEFAULT_ZOOM;
            }

            mapController.moveCamera(lastLatLong, currentZoom);
        }
    }

    /**
     * Location events never trigger the transition. Callers pass RideStartedEvent or
     * WaitingRideEvent.
     */
    private void finishRideTransition(final Object event) {
        if (event instanceof LocationUpdateEvent) {
            return;
        }

        animateInfoContainerOut(new Animator.AnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                RideFragment.this.clearInfoContainer();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        resetRoute();
        resetMapState();

        // The marker removed by resetMapState is re-added at the driver's latest position.
        setDriverMarker(LocationTrackingService.getLatLng());
    }

    /**
     * Requires a non-null mapController and an attached fragment for requireContext.
     */
    private MapMarker addMarker(LatLng latLng, int resId) {
        return mapController.addMarker(mapController.markerOptions()
                .position(latLng)
                .iconResource(resId, requireContext()));
    }

    private void resetRoute() {
        routeFound = false;
        currentRoute = null;
    }

    /**
     * Without a map it defers to onMapReadyWithSettings, which also runs resetMapSettings before
     * applying the flags.
     */
    private void setMapSettings(boolean trafficEnabled, boolean compassEnabled) {
        if (mapController == null) {
            mapFragmentHolder.getMapAsync(mapController -> onMapReadyWithSettings(trafficEnabled, compassEnabled, mapController));

            return;
        }

        // When XmsUtils.isPlayServicesAvailable holds on API 22 (LOLLIPOP_MR1) or lower, traffic and compass
        // are left as they are.
        if (XmsUtils.isPlayServicesAvailable(getContext()) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }

        mapController.setTrafficEnabled(trafficEnabled);
        mapController.setCompassEnabled(compassEnabled);
    }

    /**
     * Show/hide events toggle the passenger name and chat button; DismissDialogEvent closes the
     * current dialog.
     */
    private void onMessageStatusEvent(Object event) {
        if (event instanceof ShowMessageBarEvent) {
            setPassengerViewsVisibility(View.VISIBLE);
        } else if (event instanceof HideMessageBarEvent) {
            setPassengerViewsVisibility(View.INVISIBLE);
        } else if (event instanceof DismissDialogEvent) {
            dismissDialog();
        }
    }

    private void showInfoPanel(RideHeaderInfo rideHeaderInfo) {
        final View view = RideHeaderFactory.create(rideHeaderInfo, mainActivity);
        final FrameLayout infoContainer = (FrameLayout) rootView.findViewById(R.id.info_container);

        if (view != null) {
            if (view.getMeasuredHeight() == 0) {
                // Measures with unspecified specs so the header has a height before
                // updateMapPadding reads container sizes.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }

            final Passenger passenger = rideHeaderInfo.getPassenger();

            // The chat button and carpooler list are wired only for headers that carry a
            // passenger.
            if (passenger != null) {
                bindChatButton(rideHeaderInfo, view);
                setupCarpoolers(view);
            }

            infoContainer.removeAllViews();
            infoContainer.startAnimation(AnimationUtils.loadAnimation(mainActivity, android.R.anim.fade_in));
            updateMapPadding();
        }
    }

    private void onLocationEvent(final LocationUpdateEvent event) {
        updateLocation(event.getLocation(), false);
    }

    private void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    /**
     * Stopping before starting restarts the service for the newly assigned ride.
     */
    private void restartPubNubService() {
        mainActivity.stopService(new Intent(mainActivity, PubNubService.class));
        mainActivity.startService(new Intent(mainActivity, PubNubService.class));
    }

    /**
     * Returns true when the fix reports a speed of exactly 0 or LocationUtils.isSamePosition
     * matches the previous fix. On the first call the fix is compared with itself, and the
     * previous fix is always replaced.
     */
    private boolean hasLocationChanged(Location location) {
        if (lastDriverLocation == null) {
            lastDriverLocation = location;
        }

        boolean hasStopped = location.hasSpeed() && location.getSpeed() == 0;
        boolean hasMovedThreshold = LocationUtils.isSamePosition(location, lastDriverLocation);
        boolean canRotateMap = hasStopped || hasMovedThreshold;

        lastDriverLocation = location;

        return canRotateMap;
    }

    /**
     * Rotates only when hasLocationChanged returns false, that is, when the driver is moving.
     * driverMarker must already exist.
     */
    private void updateCameraBearing(Location location) {
        if (hasLocationChanged(location)) {
            return;
        }

        mapController.rotateCamera(driverMarker.getPosition(), mapController.getZoom(), location.getBearing());
    }

    /**
     * INVISIBLE keeps the views' layout space, so the header height and map padding do not change.
     */
    private void setPassengerViewsVisibility(final int visibility) {
        final FrameLayout infoContainer = (FrameLayout) rootView.findViewById(R.id.info_container);
        final ImageButton sendMessageBt = (ImageButton) rootView.findViewById(R.id.bt_send_message);
        final TextView passengerTextView = (TextView) infoContainer.findViewById(R.id.tv_passenger_name);

        if (passengerTextView != null) {
            passengerTextView.setVisibility(visibility);
        }

        if (sendMessageBt != null) {
            sendMessageBt.setVisibility(visibility);
        }
    }

    private void rotateCameraToBearing(Location nextLocation) {
        mapController.rotateCamera(driverMarker.getPosition(), mapController.getZoom(), nextLocation.getBearing());
    }

    /**
     * The first call creates the circle at any radius; later calls update it.
     */
    private void updateAccuracyCircle(LatLng coordinates, float radius) {
        if (accuracyCircle == null) {
            accuracyCircle = mapController.addCircle(mapController.circleOptions()
                    .center(coordinates)
                    .radius(radius)
                    .fillColor(ROUTE_COLOR)
                    .strokeWidth(0f));
        } else if (radius == 1) {
            // A radius of exactly 1 removes the circle
            accuracyCircle.remove();
        } else {
            accuracyCircle.setRadius(radius);
            accuracyCircle.setCenter(coordinates);
        }
    }

    /**
     * The stored text is handed to PubNubService and then deleted, so a later refresh does not
     * send it again.
     */
    private void sendPendingMessage(String rideId) {
        String pendingMessage = preferences.getPendingMessage(rideId);

        if (StringUtils.isNotEmpty(pendingMessage)) {
            Intent intent = new Intent(mainActivity, PubNubService.class);
            intent.putExtra("me.com.mitario.extra.MESSAGE_TEXT", pendingMessage);
            mainActivity.startService(intent);
            preferences.removePendingMessage(rideId);
        }
    }

    /**
     * Moves an existing marker instead of recreating it, which keeps the same object across
     * frequent location updates.
     */
    private void updateDriverMarker(final LatLng latLng) {
        if (driverMarker == null) {
            setDriverMarker(latLng);
        } else {
            driverMarker.setPosition(latLng);
        }
    }

    /**
     * Refreshes only when the text changes or the pin view is not shown. The view is made visible,
     * captured into a bitmap on the next layout pass, and hidden again.
     */
    private void showEtaPin(final LatLng latLng, final String eta) {
        if (!isAdded()) {
            return;
        }

        // With a null eta the pin is refreshed only if its view is not currently visible.
        if ((eta != null && !mEtaPinText.getText().equals(eta)) || mEtaPin.getVisibility() != View.VISIBLE) {
            mEtaPin.setVisibility(View.VISIBLE);
            mEtaPin.setBackgroundResource(R.drawable.pin_destination);
            mEtaPinMinLabelText.setTextColor(getActivity().getResources().getColor(R.color.white));
            mEtaPinText.setTextColor(getActivity().getResources().getColor(R.color.white));
            mEtaPinText.setText(eta);
            mEtaPinText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            rootView.setDrawingCacheEnabled(true);

                            // Render the laid-out ETA pin into a bitmap marker, or fall back to the plain pin
                            if (mEtaPin.getWidth() > 0 && mEtaPin.getHeight() > 0 && StringUtils.isNotEmpty(eta)) {
                                final Bitmap bitmap = captureViewBitmap(mEtaPin);
                                if (etaPinMarker != null) {
                                    etaPinMarker.remove();
                                }

                                // The bitmap marker is placed at destinationLatLng, not at the
                                // latLng argument.
                                etaPinMarker = mapController.addMarker(mapController.markerOptions()
                                        .iconBitmap(bitmap)
                                        .position(destinationLatLng));
                            } else {
                                if (etaPinMarker != null) {
                                    etaPinMarker.remove();
                                }

                                etaPinMarker = addMarker(latLng, R.drawable.pin_destination);
                            }

                            rootView.setDrawingCacheEnabled(false);
                            // The listener removes itself, so each refresh adds a marker only
                            // once.
                            mEtaPinText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // The view exists only as a bitmap source; the map marker is what
                            // stays visible.
                            mEtaPin.setVisibility(View.GONE);
                        }
                    }
            );
        }
    }

    /**
     * Restarts messaging and draws the pickup route only for an assigned ride that is not
     * canceled. Any pending message for the ride is then sent.
     */
    private void refreshRideState() {
        Ride currentRide = AppConfig.getInstance().getCurrentRide();

        if (currentRide != null) {
            Object rideState = rideStatusManager.getRideEvent(currentRide);

            if (rideState instanceof RideAssignedEvent
                    && currentRide.status != RideStatus.CANCELED) {
                RideFragment.this.restartPubNubService();
                drawRouteToPassenger(currentRide);
            }

            this.sendPendingMessage(currentRide.name);
        }

        // Dispatch runs even when there is no current ride.
        rideStatusManager.dispatchRideState(getActivity(), currentRide);
    }

    private void setupCarpoolers(View v) {
        final Ride ride = AppConfig.getInstance().getCurrentRide();
        final Driver driver = DriverManager.getInstance().getDriver();
        // Assumes DriverManager has a driver. The list appears only for carpool rides driven by a
        // shuttle driver.
        if (ride != null && ride.isCarpool() && driver.isShuttle()) {
            final TextView passengerNameView = v.findViewById(R.id.tv_passenger_name);
            // Captured before the text is replaced below, so toggling can restore the passenger's
            // name.
            final String passengerName = passengerNameView.getText().toString();

            final ListView carpoolersList = v.findViewById(R.id.carpoolers_list);
            carpoolersList.setAdapter(new CarpoolersAdapter(getActivity(), ride.passengers));

            passengerNameView.setOnClickListener(view -> {
                final boolean isShowing = carpoolersList.getVisibility() == View.VISIBLE;
                carpoolersList.setVisibility(isShowing ? View.GONE : View.VISIBLE);
                // Tapping the name flips the list. With the list visible the name reads the
                // passengers label, and when hidden it shows the passenger's name.
                passengerNameView.setText(isShowing ? passengerName : getString(R.string.passengers));
            });

            // Starts expanded, with the header reading the passengers label.
            carpoolersList.setVisibility(View.VISIBLE);
            passengerNameView.setText(R.string.passengers);
        }
    }

    private void bindChatButton(RideHeaderInfo rideHeaderInfo, View view) {
        // Chat opens only for an existing current ride.
        view.findViewById(R.id.bt_send_message).setOnClickListener(v -> openChat(v));
    }

    /**
     * Without a map it registers a deferred call and falls through, where the null check below
     * skips drawing. Rides already IN_RIDE are skipped. The camera first frames the straight
     * driver-to-destination bounds, and a direction request follows only when no route is cached.
     */
    private void drawRouteToPassenger(Ride ride) {
        if (mapController == null) {
            mapFragmentHolder.getMapAsync(v -> onMapReadyForRide(ride, v));
        }

        if (mapController != null && ride != null && ride.destination != null
                && ride.status != RideStatus.IN_RIDE) {
            setMapSettings(true, false);

            MapPathBuilder pathBuilder = mapController.boundsBuilder();
            final LatLng endLatLng = ride.destination.getLatLng();

            if (endLatLng == null) {
                return;
            }

            // Refreshes the route start from the tracking service, and drawing stops if no
            // position is known yet.
            lastLatLng = LocationTrackingService.getLatLng();

            if (lastLatLng == null) {
                return;
            }

            pathBuilder.include(lastLatLng);
            pathBuilder.include(endLatLng);

            if (passengerMarker == null) {
                passengerMarker = addMarker(endLatLng, R.drawable.marker_passenger);
            } else {
                passengerMarker.setPosition(endLatLng);
            }

            // Set before posting so the fit frames these bounds.
            activePathBuilder = null;
            activePathBuilder = pathBuilder;
            postFitCameraToRouteDefault();

            if (lastLatLng != null
                    && currentRoute == null) {
                easyLocusEndpoint.getDirection(this.lastLatLng, endLatLng, new EndpointCallback<EasyLocusDirectionResult>() {
                    @Override
                    public void onResult(EasyLocusDirectionResult directionResult) {
                        // Failed responses leave routeFound and currentRoute unchanged.
                        if (!directionResult.isSuccess()) {
                            return;
                        }

                        final Route route = directionResult.route;
                        routeFound = true;

                        // A route arriving after the panel left the assigned state, or an empty
                        // route, is discarded and the route state reset.
                        if (route.coordinates.size() > 0 && isAssignedFragmentShown()) {
                            currentRoute = route;
                            drawRoute(currentRoute);
                        } else {
                            resetRoute();
                        }
                    }
                });
            }
        }
    }

    private boolean isAssignedFragmentShown() {
        return currentFragment instanceof RideAssignedFragment;
    }

    /**
     * Copies the coordinates and reuses the existing polyline when one is present. Routes longer
     * than 50 frame all points plus the driver and passenger markers; shorter ones just zoom to
     * 16.
     */
    private void drawRoute(final Route route) {
        if (mapController == null) {
            mapFragmentHolder.getMapAsync(v -> onMapReadyForRoute(route, v));
            return;
        }

        routePoints = new ArrayList<>(route.coordinates);

        if (routePolyline == null) {
            routePolyline = mapController.addPolyline(mapController.polylineOptions()
                    .width(ROUTE_WIDTH)
                    .points(mapController.pointList()
                            .addAll(routePoints))
                    .color(ContextCompat.getColor(mainActivity, R.color.blue_2))
                    .geodesic(true));
        } else {
            routePolyline.setPoints(route.coordinates);
        }

        MapPathBuilder pathBuilder = mapController.boundsBuilder();

        if (route.travelLength > MIN_ROUTE_DISTANCE) {
            for (LatLng latLng : routePoints) {
                pathBuilder.include(latLng);
            }

            if (driverMarker != null) {
                pathBuilder.include(driverMarker.getPosition());
            } else {
                // Without a driver marker, one is created from the tracking position so its point
                // can join the bounds.
                LatLng latLng = LocationTrackingService.getLatLng();

                if (latLng != null) {
                    updateDriverMarker(latLng);
                    pathBuilder.include(driverMarker.getPosition());
                }
            }

            if (passengerMarker != null) {
                pathBuilder.include(passengerMarker.getPosition());
            }

            activePathBuilder = pathBuilder;
            postFitCameraToRoute(ROUTE_PADDING);
        } else {
            postZoomToDefault();
        }
    }

    /**
     * Bails out without a map, a ride, a destination or an IN_RIDE status. It also returns when a
     * refresh is not due or a request is pending, unless shouldFocusRoute or updateBounds forces
     * it. For example, with a 60 s interval and an update 30 s ago, a plain location tick does
     * nothing.
     */
    private void updateInRideRoute(final Ride ride, final LatLng center,
                                   final float accuracy, final boolean updateBounds) {
        if (mapController == null || ride == null || ride.destination == null
                || ride.status != RideStatus.IN_RIDE
                || (!shouldRefreshRoute() || routeRequestPending) && !shouldFocusRoute && !updateBounds) {
            return;
        }
        // Blocks further throttled requests until a response or markRouteUpdated clears the flag.
        routeRequestPending = true;
        setMapSettings(true, true);

        MapPathBuilder pathBuilder = mapController.boundsBuilder();
        final LatLng endLatLng = ride.destination.getLatLng();

        if (endLatLng == null) {
            return;
        }
        updateDriverMarker(center);
        updateAccuracyCircle(center, accuracy);
        // Centers on the fix before the route is known; drawRouteAndCamera may reframe later.
        mapController.centerOn(center);
        pathBuilder.include(center);

        if (ride.origin != null) {
            pathBuilder.include(ride.origin.getLatLng());
            activePathBuilder = null;
            activePathBuilder = pathBuilder;

            // During a ride the route runs from the current position to ride.origin.
            easyLocusEndpoint.getDirection(center, ride.origin.getLatLng(), new EndpointCallback<EasyLocusDirectionResult>() {
                @Override
                public void onResult(EasyLocusDirectionResult directionResult) {
                    if (!directionResult.isSuccess()) {
                        return;
                    }

                    final Route route = directionResult.route;
                    routeFound = true;
                    routeRequestPending = false;

                    if (route.coordinates.size() > 0) {
                        currentRoute = route;
                        drawRouteAndCamera(currentRoute, ride, updateBounds);
                    } else {
                        resetRoute();
                    }
                }
            });
        } else {
            activePathBuilder = null;
            activePathBuilder = pathBuilder;
        }
    }

    /**
     * Stamps the route time, updates the ETA pin from the route's travel time and redraws the
     * polyline. It fits the camera only for routes longer than 50 when a focus or bounds update
     * was requested.
     */
    private void drawRouteAndCamera(final Route route, final Ride ride, boolean updateBounds) {
        if (!isAdded()) {
            return;
        }

        if (mapController == null) {
            mapFragmentHolder.getMapAsync(mapController -> onMapReadyForRouteAndRide(route, ride, updateBounds, mapController));

            return;
        }

        markRouteUpdated();

        updateEtaForRide(ride, route.formatTravelTime());
        routePoints = new ArrayList<>(route.coordinates);

        if (routePolyline == null) {
            routePolyline = mapController.addPolyline(mapController.polylineOptions()
                    .width(ROUTE_WIDTH)
                    .points(mapController.pointList()
                            .addAll(routePoints))
                    .color(ContextCompat.getColor(mainActivity, R.color.blue_2))
                    .geodesic(true));
        } else {
            routePolyline.setPoints(routePoints);
        }

        MapPathBuilder pathBuilder = mapController.boundsBuilder();

        if (route.travelLength > MIN_ROUTE_DISTANCE) {
            for (LatLng latLng : routePoints) {
                pathBuilder.include(latLng);
            }

            if (driverMarker != null) {
                pathBuilder.include(driverMarker.getPosition());
            } else {
                LatLng latLng = LocationTrackingService.getLatLng();

                if (latLng != null) {
                    updateDriverMarker(latLng);
                    pathBuilder.include(driverMarker.getPosition());
                }
            }

            if (shouldFocusRoute || updateBounds) {
                postFitCameraToRouteDefault();
                // Cleared only after a fit, so a short route leaves the focus request pending for
                // the next route.
                shouldFocusRoute = false;
            }
        }
    }

    private boolean hasRoute() {
        return routeFound;
    }

    /**
     * Returns true when more than the configured interval has passed since the last stamp. A
     * configured value of 0 or less means 60 s, and the value is scaled by 1000 to milliseconds.
     * For example, a 60 s interval and a stamp 90 000 ms old gives true.
     */
    private boolean shouldRefreshRoute() {
        final double locationUpdateTreshold = AppConfig.getInstance().getLocationUpdateInterval() <= 0
                ? 60 : AppConfig.getInstance().getLocationUpdateInterval();
        final DeviceIdProvider preferences = new DeviceIdProvider(EasyApp.getInstance());
        // The absolute difference also treats a stamp in the future as elapsed time.
        final long timeDiff = Math.abs(preferences.getLastRouteUpdateTime() - System.currentTimeMillis());
        return timeDiff > (locationUpdateTreshold * 1000D);
    }

    /**
     * Stores the current time as the last route update and clears the pending flag. While detached
     * it does nothing.
     */
    private void markRouteUpdated() {
        if (!isAdded()) {
            return;
        }

        routeRequestPending = false;
        final DeviceIdProvider preferences = new DeviceIdProvider(getActivity());
        preferences.setLastRouteUpdateTime(System.currentTimeMillis());
    }

    private void updateMapPadding() {
        if (mapController == null) {
            return;
        }
        // Padding is zeroed before measuring, and is restored below from the header and action
        // panel heights.
        mapController.setPadding(0, 0, 0, 0);

        final View infoContainer = rootView.findViewById(R.id.info_container);
        final View actionContainer = rootView.findViewById(R.id.action_container);

        int topPadding = infoContainer.getMeasuredHeight();
        int bottomPadding = actionContainer.getMeasuredHeight();

        // A container that has not been laid out reports 0, so it is measured with unspecified
        // specs to get a usable height.
        if (topPadding == 0) {
            infoContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            topPadding = infoContainer.getMeasuredHeight();
        }

        if (bottomPadding == 0) {
            actionContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            bottomPadding = actionContainer.getMeasuredHeight();
        }

        mapController.setPadding(0, topPadding, 0, bottomPadding);
        // Recenters the camera under the new padding.
        centerOnDriver();
    }

    /**
     * Returns until both the map and a fix exist. The first fix sets lastLatLng, forces zoom 16
     * and draws the pickup route. The flag below is false on that pass and true afterwards, which
     * picks between animating the camera and bearing rotation.
     */
    private void updateLocation(Location nextLocation, boolean updateBounds) {
        if (mapController == null || nextLocation == null) {
            return;
        }

        float currentZoom = mapController.getZoom();
        LatLng nextLatLng = new LatLng(nextLocation.getLatitude(), nextLocation.getLongitude());
        final Ride ride = AppConfig.getInstance().getCurrentRide();
        boolean firstLocation = true;

        if (lastLatLng == null) {
            firstLocation = false;
            lastLatLng = nextLatLng;
            currentZoom = DEFAULT_ZOOM;

            if (ride != null) {
                drawRouteToPassenger(ride);
                setMapSettings(true, true);
            }
        }

        // During a ride the ETA pin falls back to the ride's origin when no RideLocationEvent
        // supplied one.
        if (ride != null && ride.status == RideStatus.IN_RIDE) {
            if (destinationLatLng == null && ride.origin != null) {
                destinationLatLng = ride.origin.getLatLng();
            }

            // With an origin, the camera frames driver and origin directly. Without one it defers
            // to updateInRideRoute.
            if (AppConfig.getInstance().getCurrentRide() != null && AppConfig.getInstance().getCurrentRide().origin != null) {
                setMapSettings(true, true);
                final MapPathBuilder pathBuilder = mapController.boundsBuilder();
                pathBuilder.include(nextLatLng);
                pathBuilder.include(AppConfig.getInstance().getCurrentRide().origin.getLatLng());
                activePathBuilder = pathBuilder;
                postFitCameraToRoute(ROUTE_PADDING);
                updateDriverMarker(nextLatLng);
            } else {
                updateInRideRoute(ride, nextLatLng, nextLocation.getAccuracy(), updateBounds);
            }
        } else {
            // Until a routed path arrives, the camera frames the straight line from the driver to
            // the destination.
            if (!hasRoute() && AppConfig.getInstance().getCurrentRide() != null
                    && AppConfig.getInstance().getCurrentRide().destination != null) {
                final MapPathBuilder pathBuilder = mapController.boundsBuilder();
                pathBuilder.include(nextLatLng);
                pathBuilder.include(AppConfig.getInstance().getCurrentRide().destination.getLatLng());
                activePathBuilder = pathBuilder;
                postFitCameraToRoute(ROUTE_PADDING);
            }

            updateDriverMarker(nextLatLng);
            updateAccuracyCircle(nextLatLng, nextLocation.getAccuracy());

            if (currentZoom < DEFAULT_ZOOM) {
                currentZoom = DEFAULT_ZOOM;
            }

            // Later fixes go to updateCameraBearing; the first fix animates to the position at the
            // clamped zoom.
            if (firstLocation) {
                updateCameraBearing(nextLocation);
            } else {
                mapController.animateCamera(nextLatLng, currentZoom);
            }
        }
    }

    /**
     * Starts a countdown when the fix stays at the same position and none is running, and cancels
     * it once the driver moves. A dialog appears on finish if the fragment is still attached. The
     * current ride must exist once a previous fix is stored.
     */
    private void handleLocationForWaitTimer(LocationUpdateEvent event) {
        Ride ride = AppConfig.getInstance().getCurrentRide();
        Location nextLocation = event.getLocation();

        if (mapController != null && nextLocation != null) {
            if (previousLocation != null && ride.rideId > 0) {
                final boolean locationHasNotChanged = LocationUtils.isSamePosition(nextLocation, previousLocation);
                final boolean timerHasNotStarted = waitTimer != null;

                if (locationHasNotChanged && !timerHasNotStarted) {
                    waitTimer = new CountDownTimer(ride.rideId, ride.rideId) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            if (RideFragment.this.getActivity() == null || !RideFragment.this.isAdded()) {
                                return;
                            }

                            final Dialog androidAlertDialog = AlertDialogFactory.create(
                                    new AlertInfo(mainActivity,
                                            getString(R.string.dont_be_stopped),
                                            AlertType.DRAWABLE,
                                            null));

                            if (androidAlertDialog != null) {
                                androidAlertDialog.show();
                            }
                        }
                    }.start();
                } else if (timerHasNotStarted && !locationHasNotChanged) {
                    waitTimer.cancel();
                    waitTimer = null;
                }
            }
        }
        // Always replaced, so each fix is compared with the one just before it.
        previousLocation = nextLocation;
    }

    /**
     * Requires a current ride and a map. Origin becomes the ETA pin position, and the ETA text
     * comes from the fare's duration only when it is positive; otherwise "" makes showEtaPin use
     * the plain pin. The camera then frames origin and destination.
     */
    private void showInRideMarkers() {
        if (AppConfig.getInstance().getCurrentRide().destination != null
                && AppConfig.getInstance().getCurrentRide().origin != null) {
            destinationLatLng = AppConfig.getInstance().getCurrentRide().origin.getLatLng();
            String eta = "";
            if (AppConfig.getInstance().getCurrentRide().estimatedFare != null) {
                if (AppConfig.getInstance().getCurrentRide().estimatedFare.duration > 0) {
                    eta = Route.formatMinutes((AppConfig.getInstance().getCurrentRide().estimatedFare.duration));
                }
            }

            updateEtaForRide(AppConfig.getInstance().getCurrentRide(), eta);
            activePathBuilder = mapController.boundsBuilder();
            activePathBuilder.include(AppConfig.getInstance().getCurrentRide().destination.getLatLng());
            activePathBuilder.include(AppConfig.getInstance().getCurrentRide().origin.getLatLng());
            postFitCameraToRouteDefault();
        }
    }

    /**
     * Needs both a position and a full fix, because the fix supplies the accuracy radius. The
     * camera animates to the driver at a zoom of at least 16.
     */
    private void centerOnDriver() {
        LatLng currentLatLng = LocationTrackingService.getLatLng();
        Location location = LocationTrackingService.getLastLocation();

        if (currentLatLng == null || location == null) {
            return;
        }

        updateDriverMarker(currentLatLng);
        updateAccuracyCircle(currentLatLng, location.getAccuracy());
        float currentZoom = mapController.getZoom();

        if (currentZoom < DEFAULT_ZOOM) {
            currentZoom = DEFAULT_ZOOM;
        }

        mapController.animateCamera(currentLatLng, currentZoom);
    }

    /**
     * Base map state: restyled, with controls, traffic, rotation and tilt turned off, then
     * centered on the driver. An in-ride panel also gets its markers redrawn.
     */
    private void resetMapSettings() {
        if (mapController == null) {
            return;
        }
        mapController.resetStyle();
        mapController.setZoomControlsEnabled(false);
        mapController.setMapToolbarEnabled(false);
        mapController.setTrafficEnabled(false);
        mapController.setRotateGesturesEnabled(false);
        mapController.setTiltGesturesEnabled(false);
        centerOnDriver();

        if (currentFragment instanceof InRideFragment) {
            showInRideMarkers();
        }
    }

    /**
     * Stores the controller, applies the base settings, then applies the deferred traffic and
     * compass flags under the same API-level condition as setMapSettings.
     */
    private void onMapReadyWithSettings(boolean trafficEnabled, boolean compassEnabled, MapController mapController) {
        this.mapController = mapController;
        resetMapSettings();

        if (XmsUtils.isPlayServicesAvailable(getContext()) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }

        this.mapController.setTrafficEnabled(trafficEnabled);
        this.mapController.setCompassEnabled(compassEnabled);
    }
}
