/*
 * Runs the driver's lobby screen: an online/offline toggle, wallet balance, rating card,
 * incentives row, promotion banners and a map that shows the driver's car and zone polygons.
 * Lifecycle callbacks set things up in order: onAttach keeps the host activity, onCreate injects
 * dependencies, onCreateView binds views and draws the starting availability state, and
 * onViewCreated subscribes to EventBus and loads banners and the wallet. Location events create
 * the map lazily, and once it is ready they move or animate the car marker. Going online or
 * offline goes through AvailabilityManager and a shared callback, which posts status events that
 * this fragment receives again to repaint its UI. Several flags are shared across callbacks:
 * rideRequestHandled links the wallet buttons, onResume and delivery payloads, and
 * userMovingCamera links camera gestures, the marker animation and the recenter button.
 */
package me.com.mitario.ui.fragments;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.hsr.geohash.GeoHash;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import com.norvevik.XmsUtils;
import geo.maps.model.MapMarker;
import geo.maps.model.MapPathBuilder;
import geo.maps.model.MapPolygonOptions;
import geo.maps.model.RegistrationRepository;
import geo.maps.view.MapController;
import geo.maps.view.MapFactory;
import geo.maps.view.MapFragmentHolder;
import geo.maps.view.MapReadyCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.delivery.events.DeliveryRequestPayload;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.driver.BusyResult;
import me.com.mitario.endpoints.ride.RideEndpoint;
import me.com.mitario.endpoints.ride.RideResult;
import me.com.mitario.events.lobby.AddZoneEvent;
import me.com.mitario.events.lobby.ConnectivityChangeEvent;
import me.com.mitario.events.lobby.StopDriverServiceEvent;
import me.com.mitario.events.ride.RideAssignedEvent;
import me.com.mitario.events.ride.WaitingRideEvent;
import me.com.mitario.events.status.BusyStatusEvent;
import me.com.mitario.events.status.RideStatusEvent;
import me.com.mitario.events.driver.RideWalletUpdatedEvent;
import me.com.mitario.events.wallet.RideWalletBalanceUpdated;
import me.com.mitario.events.wallet.RideWalletBalanceUpdatedEvent;
import me.com.mitario.location.LocationHelper;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.location.LocationUpdateEvent;
import me.com.mitario.managers.AvailabilityManager;
import me.com.mitario.managers.DeliveryEventFactory;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.managers.EasyConnectivityManager;
import me.com.mitario.managers.RequestCallback;
import me.com.mitario.models.Area;
import me.com.mitario.models.Availability;
import me.com.mitario.models.Driver;
import me.com.mitario.models.Ride;
import me.com.mitario.models.RideStatus;
import me.com.mitario.models.banners.BannersData;
import me.com.mitario.models.banners.DriverBanner;
import me.com.mitario.orders.api.model.DeliveryOffer;
import me.com.mitario.orders.managers.DeliveryOffersManager;
import me.com.mitario.promotions.PromotionsActivity;
import me.com.mitario.promotions.PromotionsContract;
import me.com.mitario.promotions.PromotionsManager;
import me.com.mitario.provider.push.PushContract;
import me.com.mitario.rules.CurrencyFormatter;
import me.com.mitario.services.DriverService;
import me.com.mitario.services.PubNubService;
import me.com.mitario.sync.SyncManager;
import me.com.mitario.ui.activities.IncentivesActivity;
import me.com.mitario.ui.activities.LowStorageWarningActivity;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.ui.activities.ridewallet.RideWalletAddCreditsActivity;
import me.com.mitario.ui.activities.ridewallet.RideWalletTransactionHistoryActivity;
import me.com.mitario.ui.activities.ridewallet.walletv2.WalletActivityV2;
import me.com.mitario.ui.adapters.DriverBannerAdapter;
import me.com.mitario.ui.fragments.tutorial.TutorialFragment;
import me.com.mitario.ui.widgets.BannerItemDecoration;
import me.com.mitario.core.widgets.arcanimation.VelocimeterView;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.LocationUtils;
import me.com.mitario.utils.Logger;
import me.com.mitario.utils.ServiceLocator;
import me.com.mitario.utils.ZoneColors;
import me.com.mitario.zones.data.model.GeoZone;
import me.com.mitario.data.remote.trips.TripRepository;
import me.com.mitario.zones.data.model.ZoneSnapshot;

/**
 * The fragment is its own listener for connectivity, the push cursor loader, map readiness, camera
 * moves, promotions and banner clicks, so the callbacks below arrive from those sources rather
 * than from code in this class.
 */
public class LobbyFragment extends BaseFragment2 implements AvailabilityManager.ConnectionListener,
        LoaderManager.LoaderCallbacks<Cursor>, MapReadyCallback, MapController.OnCameraIdleListener,
        MapController.OnCameraMoveStartedListener,
        PromotionsContract.PromotionsListener, DriverBannerAdapter.OnBannerClickListener {

    /**
     * Set by StopDriverServiceEvent, which each wallet button posts, and cleared in onResume;
     * while it is true, DeliveryRequestPayload events are dropped.
     */
    private boolean rideRequestHandled;
    /**
     * Stays null until onMapReady runs; updateDriverMarker and drawAreaZones return early while it
     * is null.
     */
    private MapController map;
    private DriverBannerAdapter bannerAdapter;

    /**
     * Created by placeDriverMarker; once it exists, later locations animate it rather than adding
     * another marker.
     */
    private MapMarker driverMarker;

    private MapFragmentHolder mapFragment;
    /**
     * Set to true on the first initMap call and never reset here, so map setup runs at most once
     * per fragment instance; it also serves as the lock object in initMap.
     */
    private final AtomicBoolean mapInitializing = new AtomicBoolean(false);

    private Handler handler;

    /**
     * Map zoom levels: placeDriverMarker moves the camera to the default and then limits user zoom
     * to the range from minZoom to maxZoom.
     */
    private final float defaultZoom = 12f;
    private final float maxZoom = 15f;
    private final float minZoom = 10f;

    /**
     * Values passed to BannerItemDecoration; creditMarginTop is given in dp and turned into pixels
     * by setTopMargin.
     */
    private final int bannerSpacing = 10;
    private final int bannerPadding = 18;
    private final int bannerMarginBottom = 10;
    private final int bannerMarginTop = 30;
    private final int creditMarginTop = 30;
    /**
     * Intent extra key under which a clicked banner's url is passed to PromotionsActivity.
     */
    private final String TYPE_EXTRA_KEY = "TYPE";

    private MainActivity mainActivity;
    private boolean hasLocation = false;
    private boolean transferEnabled;

    /**
     * Created in onCreate, replaced in playGoOnlineSound when it is still playing, and released
     * and nulled in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private RideEndpoint rideEndpoint = new RideEndpoint();
    private VelocimeterView velocimeter;
    /**
     * Becomes true when the user drags the map and stops the marker animation from moving the
     * camera; onRecenterClicked sets it back to false.
     */
    private boolean userMovingCamera = false;

    private List<RegistrationRepository> driverList = new ArrayList<>();
    private List<MapMarker> areaOverlays = new ArrayList<>();
    /**
     * Replaced as a whole by onBannersLoaded and handed to a new adapter in setupBanners.
     */
    private List<DriverBanner> promotions = new ArrayList<>();

    /**
     * ButterKnife fills these fields in onCreateView, so they are null before the view is created.
     */
    @BindView(R.id.currentStatus) AppCompatTextView mCurrentStatus;
    @BindView(R.id.tv_cash_lobby_fragment) TextView mTvWalletEarningsValue;
    @BindView(R.id.btn_go_lobby_fragment) AppCompatTextView mAppCompatTextView;
    @BindView(R.id.tv_currency_lobby_fragment) TextView mTvWalletCurrencyValue;

    @BindView(R.id.average_rating) TextView mAverageRatingText;
    @BindView(R.id.allowed_average) TextView mAllowedAverage;
    @BindView(R.id.cv_governance) CardView mCvGovernance;
    @BindView(R.id.btn_map_movement) ImageButton btnMapMovement;

    @BindView(R.id.currentStatusTextLayout) RelativeLayout mRelative_bottom;
    @BindView(R.id.rl_incentives) RelativeLayout mRlIncentives;
    @BindView(R.id.low_memory_warning) CardView mLowMemoryWarning;
    @BindView(R.id.sv_lobby) ScrollView mSvLobby;

    @BindView(R.id.clDriverBanner) ConstraintLayout clDriverBanner;
    @BindView(R.id.rvDriverBanner) RecyclerView rvDriverBanner;
    @BindView(R.id.linerlayout_creditView) ConstraintLayout linerlayoutCreditView;
    @BindView(R.id.cl_creditView) ConstraintLayout constraintLayoutCreditView;
    @BindView(R.id.imageViewTopUp) ImageView imageViewToUp;
    /**
     * Injected in onCreate; it turns a Ride into the event to post and opens ride screens.
     */
    @Inject
    DeliveryEventFactory rideNavigator;
    /**
     * Holds the lobby's stored state: the zone snapshot and its changed flag, pending state, the
     * low storage flag and named booleans.
     */
    @Inject
    DeviceIdProvider lobbyStateStore;
    @Inject
    TripRepository tripRepository;
    @Inject
    PromotionsManager promotionsManager;

    /**
     * onAttach runs before onCreate, so mainActivity is already set when the MediaPlayer is
     * created with it as context. Injection happens here, before any view code reads the injected
     * fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationHelper.register(this);
        EasyApp.getInstance().getAppComponent().inject(this);
        handler = new Handler();
        mediaPlayer = MediaPlayer.create(mainActivity, R.raw.go_online_sound);
    }

    /**
     * True only when there is no current ride or that ride is not IN_RIDE, and the area exists
     * with its ride wallet enabled. For example, a null ride with the wallet enabled gives true,
     * while an IN_RIDE ride gives false whatever the area holds.
     */
    private boolean canShowWallet(Area area) {
        Ride ride = AppConfig.getInstance().getCurrentRide();
        return (ride == null || ride.status != RideStatus.IN_RIDE)
                && (area != null && area.rideWallet.enabled);
    }

    /**
     * Does nothing when the driver has no rating, so the governance card keeps its current
     * visibility. For example, an average of 4.2 against a minimum of 4.5 turns the text red; this
     * method never sets any other color.
     */
    @SuppressLint("StringFormatMatches")
    private void updateDriverRating() {
        Driver driver = DriverManager.getInstance().getDriver();

        if (driver.hasRating()) {
            if (driver.ratingAverage < driver.minimumAllowedRating) {
                mAverageRatingText.setTextColor(getResources().getColor(R.color.red_label_profile));
            }

            mAverageRatingText.setText(driver.getFormattedRating());

            String allowedAverage = getString(R.string.allowed_average,
                    driver.minimumAllowedRating);
            mAllowedAverage.setText(allowedAverage);
            mCvGovernance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Zero and negative balances are shown in gray and positive ones in pink; for example, -3.5
     * and 0 are gray and 0.01 is pink.
     */
    private void updateWalletBalance(double amount) {
        CurrencyFormatter currencyFormatter = ServiceLocator.getInstance().getCurrencyFormatter();
        mTvWalletEarningsValue.setText(currencyFormatter.format(amount, false));
        mTvWalletCurrencyValue.setText(currencyFormatter.getCurrencySymbol());
        if (amount <= 0) {
            mTvWalletEarningsValue.setTextColor(getResources().getColor(R.color.gray_zero_wallet));
        } else {
            mTvWalletEarningsValue.setTextColor(getResources().getColor(R.color.app_pink));
        }
    }

    /**
     * The first refresh runs 15 seconds after onStart, and after that refreshRunnable posts itself
     * again every 60 seconds until stopRefreshing removes it in onStop.
     */
    private void startRefreshing() {
        handler.postDelayed(refreshRunnable, 15000);
    }

    private void stopRefreshing() {
        handler.removeCallbacks(refreshRunnable);
    }

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The next run is posted in finally, so it is scheduled even when the refresh call or
            // requireActivity throws; the exception still reaches the handler.
            try {
                ((MainActivity) requireActivity()).refreshDriverStatus(true);
            } finally {
                handler.postDelayed(refreshRunnable, 60000);
            }
        }
    };

    /**
     * Shared by the go button and onConnectionRestored, so both online and offline answers end up
     * in onResult.
     */
    private EndpointCallback<BusyResult> availabilityCallback = new EndpointCallback<BusyResult>() {
        // Posts a WaitingRideEvent when the fetched result has no ride, otherwise posts the event
        // rideNavigator picks for that ride; failed fetches post nothing.
        private void onRideResult(RideResult result) {
            if (result.isSuccess()) {
                Object event = new WaitingRideEvent();
                Ride ride = result.ride;
                if (ride != null) {
                    event = rideNavigator.eventFor(ride);
                }
                EventBus.getDefault().post(event);
            }
        }

        // Hides the loading indicator first on every path. On success, FREE posts RideStatusEvent,
        // which leads to the online UI, and BUSY syncs and posts BusyStatusEvent, which leads to
        // the offline UI, before the new availability is stored.
        @Override
        public void onResult(BusyResult result) {
            mainActivity.hideLoading();
            if (result.isSuccess()) {
                if (!EasyApp.getInstance().trackingEnabled) {
                    AvailabilityManager.getInstance().setTrackingEnabled(true);
                }

                if (result.status == Availability.FREE) {
                    EventBus.getDefault().post(new RideStatusEvent());
                } else if (result.status == Availability.BUSY) {
                    SyncManager.requestSync();
                    EventBus.getDefault().post(new BusyStatusEvent());
                }

                AvailabilityManager.getInstance().setAvailability(result.status);
            } else {
                // Each failure code has its own path: 406 fetches the ride named in result.rideId,
                // 401 and 403 go to the activity's unauthorized handling, 415 forces an app
                // update, and 0 only turns tracking off.
                int code = result.getStatusCode();
                if (code == 406) {
                    rideEndpoint.getRide(result.rideId, result1 -> onRideResult(result1));
                } else if (code == 403 || code == 401) {
                    mainActivity.onUnauthorized();
                } else if (code == 415) {
                    AppUtils.forceAppUpdate();
                } else if (code == 0) {
                    AvailabilityManager.getInstance().setTrackingEnabled(false);
                } else {
                    // Any other failure marks the driver BUSY, tracks and toasts the error, then
                    // calls goOffline, whose success alone comes back through this method.
                    AvailabilityManager.getInstance().setAvailability(Availability.BUSY);

                    AnalyticsTracker.getInstance().trackGoOnlineError();
                    Toast.makeText(mainActivity, R.string.error_conection, Toast.LENGTH_SHORT).show();

                    // Retry
                    AvailabilityManager.getInstance().goOffline(result1 -> {
                        if (result1.isSuccess()) {
                            onResult(result1);
                        }
                    });
                }
            }
        }
    };

    /**
     * Draws the text into a bitmap and adds it to the map as a marker icon at center. The bitmap
     * is the text bounds plus margin on each side; for example, bounds of 40 by 14 with margin 0
     * give a 40 by 14 bitmap. Null inputs or a size of zero or less draw nothing.
     */
    private void drawLabel(Context context, MapController map, LatLng center,
            String text, int margin, int textSize) {
        if (context == null || map == null || center == null ||
                text == null || textSize <= 0) {
            return;
        }

        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextSize(textSize);

        Paint textPaint = tv.getPaint();
        Rect bounds = new Rect();

        // If measuring the text fails, the error is reported and no label is drawn.
        try {
            textPaint.getTextBounds(text, 0, text.length(), bounds);
        } catch (IndexOutOfBoundsException e) {
            ErrorReporter.forThrowable(e).send();
            return;
        }

        textPaint.setTextAlign(Paint.Align.CENTER);

        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(bounds.width() + margin * 2,
                bounds.height() + margin * 2, conf);
        Canvas canvas = new Canvas(bmp);
        textPaint.setColor(Color.WHITE);

        // The x position is the bitmap's middle because the paint is center aligned. The baseline
        // is raised by bounds.bottom so descenders stay inside the bitmap.
        canvas.drawText(text,
                canvas.getWidth() / 2,
                canvas.getHeight() - margin - bounds.bottom,
                textPaint);

        map.addMarker(this.map.newMarkerOptions()
                .position(center)
                .bitmapIcon(bmp));
    }

    /**
     * A linear animator runs from 0 to 1 over 3000 ms, and each frame moves the marker through
     * onMarkerAnimationUpdate. The end position is passed before the start position to match that
     * method's parameter order.
     */
    private void animateDriverMarker(final LatLng startPosition, final LatLng endPosition) {
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(3000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(animation -> onMarkerAnimationUpdate(valueAnimator, endPosition, startPosition, animation));
        valueAnimator.start();
    }

    /**
     * Restarts the PubNub service only for a ride that maps to RideAssignedEvent and is not
     * canceled, then calls openRide whether or not a ride exists.
     */
    private void checkActiveRide() {
        Ride ride = AppConfig.getInstance().getCurrentRide();
        if (ride != null && rideNavigator.eventFor(ride) instanceof RideAssignedEvent) {
            if (ride.status != RideStatus.CANCELED)
                restartPubNubService();
        }

        rideNavigator.openRide(getActivity(), ride);
    }

    private void clearPendingState() {
        lobbyStateStore.resetPendingState();
    }

    /**
     * Always adds a new marker and replaces the driverMarker reference. A camera move is skipped
     * when shouldUpdateCamera is false, so a zone redraw does not pull the view away from where
     * the user left it.
     */
    private void placeDriverMarker(Location location, boolean shouldUpdateCamera) {
        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        driverMarker = map.addMarker(map.newMarkerOptions()
                .position(latLng)
                .resourceIcon(R.drawable.ic_car_driver, requireContext()));

        if (!shouldUpdateCamera) {
            return;
        }

        map.moveCamera(latLng, defaultZoom);
        map.setMaxZoomPreference(maxZoom);
        map.setMinZoomPreference(minZoom);
    }

    /**
     * The first location places the marker and centers the camera. After that, the marker animates
     * only when the new fix is more than 5 units away in LocationUtils.distanceBetween; a distance
     * of 3 leaves it where it is.
     */
    private void updateDriverMarker(Location location) {
        if (map == null) {
            return;
        }

        if (driverMarker == null) {
            placeDriverMarker(location, true);
        } else {
            LatLng markerLatLng = driverMarker.getPosition();
            float distance = LocationUtils.distanceBetween(markerLatLng.latitude, driverMarker.getPosition().longitude,
                    location.getLatitude(), location.getLongitude());
            if (distance > 5) {
                animateDriverMarker(driverMarker.getPosition(),
                        new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }
    }

    /**
     * A failure only shows a toast. A success shows the next offer, but only when the manager
     * reports it has offers.
     */
    private RequestCallback<DeliveryOffer> deliveryOfferCB = new RequestCallback<DeliveryOffer>() {
        @Override
        public void onFailure(int statusCode, DeliveryOffer error) {
            Toast.makeText(mainActivity, "Failed to fetch order delivery offers", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onSuccess(int statusCode, DeliveryOffer result) {
            if (DeliveryOffersManager.getInstance().hasOffers()) {
                DeliveryOffersManager.getInstance().showNextOffer();
            }
        }
    };

    private void observeDeliveryOffers() {
        DeliveryOffersManager.getInstance().fetchOffers(deliveryOfferCB);
    }

    /**
     * Each wallet button sets DriverService.isRunning to false, stops the service and posts
     * StopDriverServiceEvent, which sets rideRequestHandled, before opening its screen; onResume
     * undoes both when the lobby comes back.
     */
    @OnClick(R.id.linerlayout_creditView)
    void onButtonAddCreditClicked() {
        DriverService.isRunning = false;
        requireActivity().stopService(new Intent(getActivity(), DriverService.class));
        EventBus.getDefault().post(new StopDriverServiceEvent());
        startActivity(new Intent(getActivity(), RideWalletTransactionHistoryActivity.class));
    }

    @OnClick(R.id.cl_creditView)
    void creditViewClick() {
        DriverService.isRunning = false;
        getActivity().stopService(new Intent(getActivity(), DriverService.class));
        EventBus.getDefault().post(new StopDriverServiceEvent());
        startActivity(new Intent(getActivity(), WalletActivityV2.class));
    }

    /**
     * Same sequence as the other wallet buttons, with a top-up analytics event first.
     */
    @OnClick(2131362554)
    void onTopUpClick() {
        AnalyticsTracker.getInstance().trackTopUpClicked();
        DriverService.isRunning = false;
        getActivity().stopService(new Intent(getActivity(), DriverService.class));
        EventBus.getDefault().post(new StopDriverServiceEvent());
        startActivity(new Intent(getActivity(), RideWalletAddCreditsActivity.class));
    }

    /**
     * Returns the center of the points' bounding box, not their average. For latitudes 0, 0 and 10
     * this gives 5, while the average would be about 3.33.
     */
    private LatLng computeCentroid(ArrayList<LatLng> coordinates) {
        MapPathBuilder pb = map.newBoundsBuilder();
        for (int i = 0; i < coordinates.size(); i++) {
            pb.include(coordinates.get(i));
        }
        return map.getCenter(pb);
    }

    /**
     * 0.1 is the offline reading and 100 the online one; onCreateView uses the same pair for the
     * starting state.
     */
    private void resetVelocimeter() {
        velocimeter.updateValue(0.1f, true);
    }

    private void setVelocimeterOnline() {
        velocimeter.updateValue(100, true);
    }

    /**
     * Clears the zones-changed flag before reading the snapshot, so AddZoneEvent will not redraw
     * again until the store marks a change. After map.clear() the driver marker is placed again at
     * the last location without moving the camera; requireNonNull throws if there is no last
     * location.
     */
    private void drawAreaZones() {
        if (map == null) {
            return;
        }
        lobbyStateStore.setZonesChanged(false);
        ZoneSnapshot zones = lobbyStateStore.getZoneSnapshot();
        if (zones == null) {
            return;
        }
        map.clear();

        placeDriverMarker(Objects.requireNonNull(LocationTrackingService.getLastLocation()), false);

        if (zones.getZones() == null) {
            return;
        }
        // Each geohash in a zone becomes one filled rectangle. Its box center is collected so a
        // label can go at the center of all the zone's cells.
        for (int zoneCount = 0; zoneCount < zones.getZones().size(); zoneCount++) { // represents each blob
            ArrayList<LatLng> centers = new ArrayList<>();
            GeoZone zone = zones.getZones().get(zoneCount);
            for (int hashCount = 0; hashCount < zone.getGeohashes().size(); hashCount++) {
                try {
                    // The geohash's bounding box gives the four corners, added south-west,
                    // north-west, north-east and south-east.
                    GeoHash hash = GeoHash.fromGeohashString(
                            String.valueOf(zone.getGeohashes().get(hashCount)));
                    MapPolygonOptions square = map.newPolygonOptions()
                            .geodesic(true)
                            .add(new LatLng(hash.getBoundingBox().getSouthLatitude(), hash.getBoundingBox().getWestLongitude()))
                            .add(new LatLng(hash.getBoundingBox().getNorthLatitude(), hash.getBoundingBox().getWestLongitude()))
                            .add(new LatLng(hash.getBoundingBox().getNorthLatitude(), hash.getBoundingBox().getEastLongitude()))
                            .add(new LatLng(hash.getBoundingBox().getSouthLatitude(), hash.getBoundingBox().getEastLongitude()));
                    square.strokeWidth(0);
                    // A zone with no color string gets a palette color chosen by its index;
                    // otherwise its color is normalized and parsed.
                    if (zone.getColor() == null || zone.getColor().isEmpty()) {
                        square.fillColor(
                                ZoneColors.Companion.colorForIndex(zoneCount, mainActivity));
                    } else {
                        square.fillColor(Color.parseColor(
                                ZoneColors.Companion.normalizeColor(zone.getColor())));
                    }

                    // Rectangles are drawn only for multipliers above 1, but centers are collected
                    // for every cell.
                    if (zone.getMultiplier() > 1) {
                        map.addPolygon(square);
                    }

                    centers.add(new LatLng(hash.getBoundingBoxCenter().getLatitude(), hash.getBoundingBoxCenter().getLongitude()));
                } catch (NullPointerException e) {
                    ErrorReporter.forThrowable(new Throwable(
                            "Geohash " + zone.getGeohashes().get(hashCount),
                            e)).send();
                }
            }
            // time to add label
            LatLng center = computeCentroid(centers);
            // A label such as "X 2" goes at the zone's center only when labels are enabled and the
            // multiplier is above 1.
            if (zones.isLabelEnabled()) {
                if (zone.getMultiplier() > 1) {
                    drawLabel(mainActivity, map, center,
                            "X " + zone.getMultiplier(),
                            0, 16);
                }
            }
        }
    }

    /**
     * Synchronizing on the flag keeps two calls from both building a map. An existing child
     * fragment in the container is reused; otherwise a new one is created, centered on the
     * location at the default zoom, and committed. The map is requested asynchronously only while
     * map is null, and the answer comes to onMapReady.
     */
    private void initMap(LatLng location) {

        synchronized (mapInitializing) {
            if (mapInitializing.get()) {
                return;
            }
            mapInitializing.set(true);

            XmsUtils.initializeMaps(requireContext());

            FragmentManager fm = getChildFragmentManager();

            mapFragment = MapFactory.fromFragment(
                    fm.findFragmentById(R.id.map_container_lobby_fragment));
            if (this.mapFragment == null) {
                this.mapFragment = MapFactory.newMapFragment(
                        requireContext(),
                        location,
                        defaultZoom,
                        true);

                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.map_container_lobby_fragment, mapFragment.getFragment());
                ft.commit();
            }

            if (this.map == null) {
                this.mapFragment.getMapAsync(this);
            }

        }
    }

    /**
     * Every location event calls initMap, which returns at once after the first call, then updates
     * the marker, which does nothing until the map is ready.
     */
    private void onLocationReceived(Location location) {
        initMap(new LatLng(
                location.getLatitude(),
                location.getLongitude()));
        updateDriverMarker(location);
        if (!hasLocation) {
            hasLocation = true;
        }
    }

    /**
     * Interpolates linearly: position = v * end + (1 - v) * start. For example, v = 0.25 from
     * latitude 10 to 14 gives 11. The marker is rotated to the start-to-end bearing, and the
     * camera follows only when the user has not moved it.
     */
    private void onMarkerAnimationUpdate(ValueAnimator positionUpdate,
                                         LatLng finalPosition,
                                         LatLng startPosition,
                                         ValueAnimator animation) {
        float v = positionUpdate.getAnimatedFraction();
        double lng = v * finalPosition.longitude + (1 - v)
                * startPosition.longitude;
        double lat = v * finalPosition.latitude + (1 - v)
                * startPosition.latitude;
        LatLng newPos = new LatLng(lat, lng);
        driverMarker.setPosition(newPos);
        driverMarker.setAnchor(0.5f, 0.5f);
        driverMarker.setRotation(LocationUtils.bearingBetween(startPosition, finalPosition));
        if (!userMovingCamera) {
            map.animateCamera(newPos, defaultZoom);
        }
    }

    /**
     * Turns camera following back on and hides the button until the user next moves the map.
     */
    private void onRecenterClicked(View view) {
        userMovingCamera = false;
        btnMapMovement.setVisibility(View.GONE);
        map.animateCamera(LocationTrackingService.getLatLng(), defaultZoom);
    }

    /**
     * Sends goOffline and ignores its result, then switches to the offline UI at once on the UI
     * thread without waiting for the answer.
     */
    private void showOfflineStatus() {
        AvailabilityManager.getInstance().goOffline(result -> { });
        mainActivity.runOnUiThread(() -> showOfflineState());
    }

    /**
     * Also refreshes the rating card, which the online UI hides. Any exception while styling the
     * views is reported rather than thrown.
     */
    private void showOfflineState() {
        try {
            updateDriverRating();
            mAppCompatTextView.setBackgroundResource(R.drawable.circle_go_select);
            mAppCompatTextView.setText(mainActivity.getResources().getText(R.string.go_online));
            mCurrentStatus.setText(mainActivity.getResources().getText(R.string.current_offline_status));
            mRelative_bottom.setBackgroundColor(getResources().getColor(R.color.offline_bottom));
            mAppCompatTextView.setTextColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
            ErrorReporter.forThrowable(e).send();
        }
    }

    /**
     * A player that is still playing is stopped, released and rebuilt before starting, because a
     * stopped MediaPlayer cannot start again without being prepared. Errors are only printed.
     */
    private void playGoOnlineSound() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(mainActivity, R.raw.go_online_sound);
            }
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The choice follows the current isOnline value. The velocimeter changes before the server
     * answers, and both branches hide the loading indicator through availabilityCallback.
     */
    @OnClick(R.id.btn_go_lobby_fragment)
    void onBtnGo() {
        mainActivity.showLoading();
        if (AvailabilityManager.getInstance().isOnline()) {
            AvailabilityManager.getInstance().goOffline(availabilityCallback);
            resetVelocimeter();
            AnalyticsTracker.getInstance().trackGoOffline();
            AnalyticsTracker.getInstance().trackGoOfflineClicked();
        } else {
            playGoOnlineSound();
            setVelocimeterOnline();
            AvailabilityManager.getInstance().goOnline(availabilityCallback);
            AnalyticsTracker.getInstance().trackGoOnline();
            AnalyticsTracker.getInstance().trackGoOnlineClicked();
        }
    }

    /**
     * Uses the parent fragment manager and the "bottom" tag. commitAllowingStateLoss keeps the
     * transaction from throwing when state has already been saved.
     */
    private void showBottomFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
        ft.replace(R.id.action_container, fragment, "bottom");
        ft.commitAllowingStateLoss();
    }

    /**
     * Location updates are ignored; for other events, the driver and wallet are refreshed only
     * when canShowWallet allows it.
     */
    private void handleWaitingRide(Object event) {

        if (event instanceof LocationUpdateEvent) {
            return;
        }

        Area area = AppConfig.getInstance().getCurrentArea();
        if (canShowWallet(area)) {

            DriverManager.getInstance().refreshDriver();

            refreshWallet(area);
        }
    }

    /**
     * Stops the PubNub service and then starts it again, so it comes back up fresh.
     */
    private void restartPubNubService() {
        mainActivity.stopService(new Intent(mainActivity, PubNubService.class));
        mainActivity.startService(new Intent(mainActivity, PubNubService.class));
    }

    /**
     * Turns the dp value into pixels with the screen density and keeps the other margins; for
     * example, 30 dp at density 2 becomes 60 px.
     */
    private void setTopMargin(View view, int topMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                topMargin, metrics);
        params.setMargins(
                params.leftMargin,
                marginPx,
                params.rightMargin,
                params.bottomMargin);
    }

    /**
     * Creates a new adapter on the current promotions list with horizontal paging snap. An empty
     * list hides the banner area and gives the credit view its own top margin.
     * IllegalStateException, which requireContext throws when the fragment is detached, is logged.
     */
    private void setupBanners() {
        try {
            final SnapHelper snapHelper = new PagerSnapHelper();
            bannerAdapter = new DriverBannerAdapter(requireContext(), promotions, this::onBannerClicked);
            rvDriverBanner.setLayoutManager(
                    new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
            rvDriverBanner.addItemDecoration(new BannerItemDecoration(
                    bannerSpacing, bannerPadding, bannerMarginBottom,
                    ContextCompat.getColor(requireContext(), R.color.defaultPurpleColorLight),
                    ContextCompat.getColor(requireContext(), R.color.defaultPurpleColor), bannerMarginTop));
            snapHelper.attachToRecyclerView(rvDriverBanner);
            rvDriverBanner.setAdapter(bannerAdapter);

            if (promotions.size() > 0) {
                rvDriverBanner.setVisibility(View.VISIBLE);
                clDriverBanner.setVisibility(View.VISIBLE);
            } else {
                rvDriverBanner.setVisibility(View.GONE);
                clDriverBanner.setVisibility(View.GONE);
                setTopMargin(constraintLayoutCreditView, creditMarginTop);
            }
        } catch (IllegalStateException e) {
            Logger.log("[Lobby Fragment] setBannerData" + e.getMessage());
        }
    }

    private void refreshWallet(Area area) { }

    /**
     * The response is not inspected: whenever goOnline answers, the online look is applied on the
     * UI thread, with the governance card hidden and the button offering to go busy.
     */
    private void showOnlineState() {
        AvailabilityManager.getInstance().goOnline(new EndpointCallback<BusyResult>() {

            @Override
            public void onResult(BusyResult response) {
                mainActivity.runOnUiThread(() -> updateOnlineUi());
            }

            private void updateOnlineUi() {
                try {
                    mCvGovernance.setVisibility(View.GONE);
                    mAppCompatTextView.setBackgroundResource(R.drawable.bg_end_shadow_shape);
                    mAppCompatTextView.setText(mainActivity.getResources().getText(R.string.go_busy));
                    mCurrentStatus.setText(mainActivity.getResources().getText(R.string.current_online_status));
                    mRelative_bottom.setBackgroundColor(getResources().getColor(R.color.online_bottom));
                    mAppCompatTextView.setTextColor(getResources().getColor(R.color.indigo));
                } catch (Exception e) {
                    ErrorReporter.forThrowable(e).send();
                }
            }
        });
    }

    private void showTutorial() {
        FragmentTransaction transaction = mainActivity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.drawer_layout, new TutorialFragment(), "tutorialFragment");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The incentives row is shown only when the driver's incentives flag is set.
     */
    private void updateIncentivesVisibility() {
        Driver driver = DriverManager.getInstance().getDriver();
        mRlIncentives.setVisibility(driver.isIncentivesEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Low storage shows the warning card; otherwise the card is hidden and a sync is requested.
     */
    private void updateLowMemoryWarning() {
        if (lobbyStateStore.isLowStorage()) {
            mLowMemoryWarning.setVisibility(View.VISIBLE);
        } else {
            mLowMemoryWarning.setVisibility(View.GONE);
            SyncManager.requestSync();
        }
    }

    /**
     * Binds the views, then registers the connectivity listener and runs an immediate check.
     * setRetainInstance keeps this instance across configuration changes. The loader uses
     * NOTIFICATION_TYPE as its id, and the starting button and velocimeter state come from the
     * current isOnline value.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lobby, container, false);
        rootView = view;
        ButterKnife.bind(this, rootView);

        EasyConnectivityManager connectivityManager = EasyConnectivityManager.getInstance();
        connectivityManager.register(mainActivity);
        connectivityManager.setListener(this);
        connectivityManager.checkConnectivity();

        setRetainInstance(true);

        mainActivity.getSupportLoaderManager().initLoader(PushNotificationColumns.NOTIFICATION_TYPE, null, this);
        mSvLobby.setFocusableInTouchMode(true);
        // FOCUS_BEFORE_DESCENDANTS lets the scroll view take focus before any of its children.
        mSvLobby.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        updateIncentivesVisibility();

        velocimeter = rootView.findViewById(R.id.velocimeter);
        if (AvailabilityManager.getInstance().isOnline()) {
            velocimeter.updateValue(100, true);
            showOnlineState();
        } else {
            velocimeter.updateValue(0.1f, true);
            showOfflineStatus();
        }

        btnMapMovement.setOnClickListener(view1 -> onRecenterClicked(view1));
        return rootView;
    }

    /**
     * Unregisters from EventBus to match the registration in onViewCreated, so events stop once
     * the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by availabilityCallback when the server reports BUSY.
     */
    public void onEventMainThread(BusyStatusEvent event) {
        showOfflineStatus();
    }

    @OnClick(R.id.rl_incentives)
    void onIncentivesClicked() {
        Intent intent = new Intent(getActivity(), IncentivesActivity.class);
        requireActivity().startActivity(intent);
    }

    /**
     * Stops the driver service like the wallet buttons, but posts no StopDriverServiceEvent, so
     * delivery payloads are still handled.
     */
    @OnClick(R.id.low_memory_warning)
    void onLowMemoryWarningClick() {
        DriverService.isRunning = false;
        getActivity().stopService(new Intent(getActivity(), DriverService.class));
        startActivity(new Intent(getActivity(), LowStorageWarningActivity.class));
    }

    /**
     * Loads the stored push rows with the columns in PushNotificationColumns, newest timestamp
     * first.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        return new CursorLoader(mainActivity,
                PushContract.PushEntry.CONTENT_URI,
                PushNotificationColumns.PROJECTION,
                null,
                null,
                "push_timestamp DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // A loader reset also re-checks the storage warning, which may request a sync.
        updateLowMemoryWarning();
    }

    /**
     * Clearing rideRequestHandled here lets delivery payloads through again after returning from
     * the wallet screens, and the driver service that those screens stopped runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
        rideRequestHandled = false;
        DriverService.isRunning = true;
        DriverService.resetNotification();
        ((MainActivity) getActivity()).setLobbyActive(true);
        // Updates the lobby flag on the host and re-checks storage. The balance is refreshed from
        // the current area each time the screen comes back, and nothing is shown when the area is
        // null.
        updateLowMemoryWarning();

        AnalyticsTracker.getInstance().trackLobbyScreen();
        Area area = AppConfig.getInstance().getCurrentArea();
        if (area != null) {
            updateWalletBalance(area.rideWallet.balance);
        }
    }

    /**
     * The status refresh cycle runs only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        startRefreshing();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshing();
    }

    /**
     * Releases the player and drops the reference so it is not used after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Going online is retried only when the driver had asked to be online, and the answer goes
     * through the shared callback.
     */
    @Override
    public void onConnectionRestored() {
        AvailabilityManager availabilityManager = AvailabilityManager.getInstance();
        if (availabilityManager.isOnlineRequested()) {
            availabilityManager.goOnline(availabilityCallback);
        }
    }

    /**
     * Runs once the host activity exists, because checkActiveRide passes getActivity to openRide.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        checkActiveRide();
    }

    /**
     * Posted by availabilityCallback when the server reports FREE.
     */
    public void onEventMainThread(RideStatusEvent event) {
        showOnlineState();
    }

    /**
     * The host must be a MainActivity; any other host makes this cast throw ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    /**
     * This event and RideWalletBalanceUpdatedEvent go through the same canShowWallet check before
     * refreshing.
     */
    public void onEventMainThread(RideWalletUpdatedEvent event) {
        Logger.log("[LobbyFragment] onEventMainThread(RideWalletUpdateEvent)");

        Area area = AppConfig.getInstance().getCurrentArea();
        if (canShowWallet(area)) {
            refreshWallet(area);
        }
    }

    public void onEventMainThread(RideWalletBalanceUpdatedEvent event) {
        Logger.log("[LobbyFragment] onEventMainThread(RideWalletBalanceUpdatedEvent)");

        Area area = AppConfig.getInstance().getCurrentArea();
        if (canShowWallet(area)) {
            refreshWallet(area);
        }
    }

    /**
     * Unlike the two events above, this one carries the balance and displays it directly, with no
     * wallet check.
     */
    public void onEventMainThread(RideWalletBalanceUpdated event) {
        Logger.log("[LobbyFragment] onEventMainThread(RideWalletBalanceUpdatedEvent)");
        updateWalletBalance(event.balance);
    }

    /**
     * Dropped when the fragment is not added. Otherwise it shows WaitingFragment, clears the
     * current ride and delivery, and stops PubNub before refreshing the wallet.
     */
    public void onEventMainThread(WaitingRideEvent event) {
        Logger.log("[LobbyFragment] onEventMainThread(WaitingRideEvent)");
        if (!isAdded()) {
            return;
        }
        showBottomFragment(new WaitingFragment());
        mainActivity.setCurrentRide(null);
        mainActivity.setCurrentDelivery(null);
        mainActivity.stopService(new Intent(mainActivity, PubNubService.class));
        handleWaitingRide(event);
    }

    /**
     * A connectivity change re-checks storage, which on enough space also requests a sync.
     */
    public void onEventMainThread(ConnectivityChangeEvent event) {
        updateLowMemoryWarning();
    }

    /**
     * Ignored while a wallet screen has stopped the driver service. Offers are fetched only when
     * the facial recognition flag in the store is false, which is also its default.
     */
    public void onEventMainThread(DeliveryRequestPayload job) {
        if (rideRequestHandled) {
            return;
        }
        boolean isDriverFacialRecognitionInProgress = lobbyStateStore.getBoolean("driver_facial_recognition_inprogress", false);
        if (!isDriverFacialRecognitionInProgress) {
            observeDeliveryOffers();
        }
    }

    /**
     * Redraws only when the store reports changed zones, and drawAreaZones clears that flag.
     */
    public void onEventMainThread(AddZoneEvent event) {
        if (lobbyStateStore.hasZonesChanged()) {
            drawAreaZones();
        }
    }

    /**
     * Blocks delivery payloads until onResume clears the flag.
     */
    public void onEventMainThread(StopDriverServiceEvent event) {
        rideRequestHandled = true;
    }

    /**
     * Every location fix goes to onLocationReceived, which sets up the map and moves the marker.
     */
    public void onEventMainThread(LocationUpdateEvent event) {
        onLocationReceived(event.getLocation());
    }

    /**
     * Only a move the user starts by a gesture stops the camera following the marker and shows the
     * recenter button; the fragment's own camera moves report another reason.
     */
    @Override
    public void onCameraMoveStarted(int reason) {
        if (reason != GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            return;
        }
        userMovingCamera = true;
        btnMapMovement.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCameraIdle() {
        // no-op
    }

    /**
     * Subscribes to EventBus here, matching the unsubscribe in onDestroyView. A missing area is
     * reported with the driver id instead of stopping the screen; the wallet steps then do nothing
     * because both need an area.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        clearPendingState();

        promotionsManager.setListener(this);
        promotionsManager.loadBanners();

        Area area = AppConfig.getInstance().getCurrentArea();
        if (area != null) {
            transferEnabled = area.rideWallet.transferEnabled;
        } else {
            Driver driver = DriverManager.getInstance().getDriver();
            ErrorReporter.forMessage("Area is null ")
                    .with("DriverId", driver.id)
                    .send();
        }

        if (canShowWallet(area)) {
            refreshWallet(area);
        }

        if (area != null) {
            updateWalletBalance(area.rideWallet.balance);
        }
    }

    /**
     * Null data or a null banner list leaves the current banners in place. setupBanners builds a
     * new adapter on the list, and the list is then set on it again and redrawn.
     */
    @Override
    public void onBannersLoaded(BannersData data) {
        if (data == null || (data.getBanners() == null)) {
            return;
        }
        promotions = data.getBanners();
        setupBanners();

        if(bannerAdapter != null) {
            bannerAdapter.setBanners(promotions);
            bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The banner url travels under TYPE_EXTRA_KEY. The flags start a new task and clear any
     * PromotionsActivity above it.
     */
    @Override
    public void onBannerClicked(int promID, String url) {
        Intent i = new Intent(getContext(), PromotionsActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra(TYPE_EXTRA_KEY, url);
        startActivity(i);
    }

    /**
     * Stores the controller, hooks up the camera listeners and hides the built-in location button.
     * It then places the marker at the last known location, which also moves the camera because no
     * marker exists yet.
     */
    @Override
    public void onMapReady(MapController controller) {
        map = controller;
        controller.setOnCameraMoveStartedListener(this);
        map.setOnCameraIdleListener(this);
        map.setMyLocationButtonEnabled(false);
        updateDriverMarker(LocationTrackingService.getLastLocation());
    }

    /**
     * NOTIFICATION_TYPE is used as the loader id, and PROJECTION lists the push columns that
     * onCreateLoader reads.
     */
    private interface PushNotificationColumns {
        int DEFAULT_VERSION = 1;
        int NO_FLAGS = 0;
        int NOTIFICATION_TYPE = 1;
        String[] PROJECTION = {
                "_id",
                "push_text",
                "push_url",
                "push_timestamp",
                "push_campaign_id"};
    }

}
