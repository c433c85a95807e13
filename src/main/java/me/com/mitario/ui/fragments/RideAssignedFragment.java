/*
 * Shows the driver the assigned passenger and the ride's destination, and runs the steps up to
 * boarding or cancellation. The current ride is read from and written to AppConfig throughout, and
 * mainActivity comes from onAttach, which must run before onCreateView. BoardingStatusEvents
 * arrive over EventBus while the view exists. They enable the start-trip and cancel buttons and
 * record the no-show settings. Start trip sends a shuttle with several passengers to
 * PassengersBoardingActivity, whose result starts the trip through passengersBoarded. Any other
 * ride gets a board-question fragment, whose confirm or no-show callbacks reach the server through
 * sendBoardInfo. refreshRide then reloads the ride and restarts MainActivity when the passenger or
 * the status has changed.
 */
package me.com.mitario.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoint.EndpointResult;
import me.com.mitario.endpoints.ride.RideEndpoint;
import me.com.mitario.endpoints.ride.RideResult;
import me.com.mitario.endpoints.ride.StartTripResult;
import me.com.mitario.endpoints.ride.data.PassengersBoardData;
import me.com.mitario.events.ride.CustomerCanceledEvent;
import me.com.mitario.events.ride.RideStartedEvent;
import me.com.mitario.events.ride.WaitingRideEvent;
import me.com.mitario.events.ride.BoardingStatusEvent;
import me.com.mitario.managers.AvailabilityManager;
import me.com.mitario.managers.ChatManager;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.managers.TaximeterManager;
import me.com.mitario.models.Address;
import me.com.mitario.models.Availability;
import me.com.mitario.models.Driver;
import me.com.mitario.models.FareCalculator;
import me.com.mitario.models.Passenger;
import me.com.mitario.models.Ride;
import me.com.mitario.models.RideStatus;
import me.com.mitario.rules.AddressRules;
import me.com.mitario.services.PubNubService;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.ui.activities.PassengersBoardingActivity;
import me.com.mitario.ui.activities.chat.ChatActivity;
import me.com.mitario.ui.dialogs.BoardProximityDialogFragment;
import me.com.mitario.ui.dialogs.BoardQuestionDialogFragment;
import me.com.mitario.ui.dialogs.ConfirmNoShowDialogFragment;
import me.com.mitario.ui.dialogs.EasyShareInfoDialogFragment;
import me.com.mitario.ui.factories.AlertInfo;
import me.com.mitario.ui.factories.AlertType;
import me.com.mitario.utils.AppNavigator;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.Logger;
import me.com.mitario.utils.NavigationUtils;
import me.com.mitario.utils.string.StringUtils;

/**
 * Fragment displayed to the driver with a given customer assigned.
 */

public class RideAssignedFragment extends BaseFragment implements BoardQuestionDialogFragment.BoardQuestionListener, ConfirmNoShowDialogFragment.ConfirmNoShowListener {

    /**
     * The request code that onActivityResult matches to recognise a result from
     * PassengersBoardingActivity.
     */
    private static final int REQUEST_PASSENGERS_BOARDING = 101;

    /**
     * Filled by ButterKnife.bind in onCreateView; these views are null before that call.
     */
    @BindView(R.id.tv_passenger_name) TextView tv_passenger_name;
    @BindView(R.id.tv_complete_address) TextView mTvCompleteAddress;
    @BindView(R.id.lay_dialog) RelativeLayout mLayDialog;
    @BindView(R.id.btn_start_trip) Button mButtonStartTrip;
    @BindView(R.id.btn_cancel) Button mCancelButton;
    @BindView(R.id.bt_send_message) TextView bt_send_message;
    @BindView(R.id.bt_call) TextView bt_call;
    @BindView(R.id.tv_reference_point) TextView mTvReferencePoint;
    @BindView(R.id.view_disabled) View mDisabledView;

    private RideEndpoint rideEndpoint = new RideEndpoint();
    private MainActivity mainActivity;
    private Passenger passenger;
    /**
     * Overwritten by each BoardingStatusEvent and read only when startBoarding builds the
     * board-question fragment. Before the first event they are false and zero, so no-show starts
     * disabled.
     */
    private boolean enableNoShow;
    private boolean enableNoShowCountdown;
    private long secondsToEnableNoShow;

    /**
     * Per-instance latches so each analytics event is sent once, however many status events repeat
     * the same state.
     */
    private boolean boardingEnabledSent = false;
    private boolean cancelEnabledSent = false;

    private Callback callback;

    /**
     * Tag under which the board-question fragment is placed into main_content by the child
     * fragment manager.
     */
    private static final String BOARD_QUESTION_TAG = "me.com.mitario.ui.fragments.BoardQuestionDialogFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads chat history only when the shared message list is empty, so existing messages are
        // not loaded again.
        ChatManager chatManager = ChatManager.getInstance();
        if (chatManager.getMessages().size() == 0) {
            chatManager.loadMessages();
        }

        // Only on a fresh creation, so the easy-share info dialog is not shown again after the
        // fragment is recreated. It also needs an auto-accepted ride that has not started.
        if (savedInstanceState == null) {
            Ride ride = AppConfig.getInstance().getCurrentRide();
            if (ride != null && ride.autoAccepted && !ride.isOngoing()) {
                showEasyShareInfo();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so events are handled only while the bound
        // views exist.
        EventBus.getDefault().register(this);

        View view = inflater.inflate(R.layout.fragment_ride_assigned, container, false);
        rootView = view;
        ButterKnife.bind(this, view);
        // The included sheet's arrive and cancel buttons are the newer ride screen's; this screen has its own.
        view.findViewById(R.id.btnArrived).setVisibility(View.GONE);
        view.findViewById(R.id.btnCancel).setVisibility(View.GONE);

        // Unlock menu drawer.
        mainActivity.setDrawerLocked(false);

        // The passenger field is what the call button uses. With no ride, the name keeps its
        // layout default and calls do nothing.
        Ride ride = AppConfig.getInstance().getCurrentRide();
        if (ride != null) {
            passenger = ride.passenger;
            tv_passenger_name.setText(passenger.name);
        }
        mainActivity.setHeaderVisible(false);
        showRideAddress();
        // A ride that was already canceled when the view was built shows the cancel alert right
        // away.
        if (ride != null && ride.status == RideStatus.CANCELED) {
            showPassengerCancelled();
        }

        return rootView;
    }

    private void showRideAddress() {

        Ride ride = AppConfig.getInstance().getCurrentRide();
        // A missing ride is reported with the driver id, and the address fields keep their layout
        // defaults.
        if(ride == null)
        {
            ErrorReporter.create("Ride is null").put("DriverId", DriverManager.getInstance().getDriver().id).send();
            return;
        }
        Address address = ride.destination;
        if (address != null) {

            final String formattedDestination = AddressRules.LONG.format(address);
            mTvCompleteAddress.setText(formattedDestination);

            final String destinationReference = ride.destination.referencePoint;
            mTvReferencePoint.setText(destinationReference);
            // The reference point is hidden when it is null or empty, so no blank line is shown.
            mTvReferencePoint.setVisibility(StringUtils.isNotEmpty(destinationReference) ? View.VISIBLE : View.GONE);

        }

    }

    /**
     * Ids are compared ignoring case; both rides must have a passenger with a non-null id.
     */
    private boolean isPassengerChanged(Ride currentRide, Ride newRide) {
        return !currentRide.passenger.id.equalsIgnoreCase(newRide.passenger.id);
    }

    private boolean isStatusChanged(Ride currentRide, Ride newRide) {
        return newRide.status != currentRide.status;
    }

    private boolean isPickupPending(Ride ride) {
        return ride.status == RideStatus.PICKUP_PASSENGER;
    }

    private void onStartTripResult(StartTripResult startTripResult) {
        if (startTripResult.isSuccess()) {
            hideLoading();
            // The PubNubService is stopped only when the start succeeds; on failure it keeps
            // running and only an error is shown.
            mainActivity.stopService(new Intent(mainActivity, PubNubService.class));
            Ride mRide = startTripResult.ride;
            Logger.debug("[%s] sendPassengersBoardAlert Ride: [%s]", RideAssignedFragment.class.getSimpleName(), mRide);
            EventBus.getDefault().post(new RideStartedEvent(mRide));
        } else {
            showError();
        }
    }

    private void refreshRide() {
        Ride ride = AppConfig.getInstance().getCurrentRide();
        if (ride == null) {
            hideLoading();
            openMainActivity(false);
        } else {
            // Reloads the ride by name from the server; every branch below either leaves the
            // screen as it is or restarts MainActivity.
            rideEndpoint.getRide(ride.name, new EndpointCallback<RideResult>() {
                @Override
                public void onResult(RideResult getRideResponse) {
                    hideLoading();
                    if (getRideResponse.isSuccess()) {
                        // Read before saveRide replaces the stored ride; reading it afterwards
                        // would compare the new ride with itself, and no change would ever be
                        // seen.
                        Ride prevRide = AppConfig.getInstance().getCurrentRide();
                        Ride newRide = getRideResponse.ride;
                        if (newRide != null) {
                            saveRide(newRide);
                            if (newRide.isOngoing()) {
                                EventBus.getDefault().post(new RideStartedEvent(newRide));
                            }
                        }

                        if (prevRide != null && newRide != null) {
                            boolean isPassengerChanged = isPassengerChanged(prevRide, newRide);
                            boolean isStatusChanged = isStatusChanged(prevRide, newRide);
                            boolean isPickupPending = isPickupPending(newRide);

                            // Example: the stored ride has passenger A, and the reloaded one has
                            // passenger B in PICKUP_PASSENGER, so MainActivity restarts with true.
                            // The same passenger with a new status restarts it with false. No
                            // change at all keeps this screen.
                            boolean pickupNewPassenger = isPassengerChanged && isPickupPending;

                            if (isPassengerChanged || isStatusChanged) {
                                openMainActivity(pickupNewPassenger);
                            }
                        } else {
                            // A missing ride on either side, or a failed request below, always
                            // falls back to a plain MainActivity restart.
                            openMainActivity(false);
                        }
                    } else {
                        openMainActivity(false);
                    }
                }
            });
        }
    }

    /**
     * Assumes a current ride exists; the boarding data comes from PassengersBoardingActivity
     * through onActivityResult.
     */
    private void sendPassengersBoarded(PassengersBoardData data) {
        showLoading();
        Ride ride = AppConfig.getInstance().getCurrentRide();
        rideEndpoint.passengersBoarded(
                ride.name,
                data,
                startTripResult -> onStartTripResult(startTripResult));
    }

    private void saveRide(Ride ride) {
        AppConfig.getInstance().setCurrentRide(ride);
    }

    private void showEasyShareInfo() {
        EasyShareInfoDialogFragment dialogFragment = new EasyShareInfoDialogFragment();
        dialogFragment.show(getFragmentManager(), "EasyShareInfoDialogFragment");
    }

    /**
     * Does nothing when the fragment is detached. CLEAR_TOP with NEW_TASK brings MainActivity to
     * the front and closes any activities above it, and the extra tells it whether a new pickup is
     * waiting.
     */
    private void openMainActivity(boolean pickupNewPassenger) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("me.com.mitario.extra.PICKUP_NEW_PASSENGER", pickupNewPassenger);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void startBoarding() {
        Ride ride = AppConfig.getInstance().getCurrentRide();
        Driver driver = DriverManager.getInstance().getDriver();
        // Example: a shuttle driver whose ride has three passengers gets the boarding activity. A
        // single passenger, or a driver who is not a shuttle, gets the yes/no board question.
        boolean showPassengersBoarding = ride.hasMultiplePassengers() && driver.isShuttle();
        if (showPassengersBoarding) {
            Intent intent = new Intent(mainActivity, PassengersBoardingActivity.class);
            // The passengers are copied from the ride's map values into a list, because the intent
            // extra needs an ArrayList.
            intent.putParcelableArrayListExtra("me.com.mitario.extra.PASSENGERS", new ArrayList<>(ride.passengers.values()));
            startActivityForResult(intent, REQUEST_PASSENGERS_BOARDING);
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            Passenger ridePassenger = ride.passenger;
            transaction.replace(R.id.main_content, BoardQuestionDialogFragment.newInstance(ridePassenger.name, ridePassenger.phone, enableNoShow, enableNoShowCountdown, secondsToEnableNoShow), BOARD_QUESTION_TAG);
            // commitAllowingStateLoss lets the swap go through even after the activity's state has
            // been saved, at the cost of losing it if that state is later restored.
            transaction.commitAllowingStateLoss();
            // Hides this screen's dialog layout while the board question occupies main_content.
            mLayDialog.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onClickTouchAreaCancel() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.trackCancelClicked();

        // An optional alert; only its positive button cancels the ride, through
        // cancelRideListener.
        AlertInfo alertInfo = new AlertInfo(mainActivity, mainActivity.getString(R.string.title_cancel_ride), AlertType.OPTIONAL, cancelRideListener);
        mainActivity.showAlert(alertInfo);
        tracker.trackCancelDialogShown();
    }

    @OnClick(R.id.bt_call)
    public void onClickCall() {
        if (getActivity() != null && passenger != null) {
            AppUtils.callPhone(getActivity(), passenger.phone);
        }
        AnalyticsTracker.getInstance().trackCallClicked();
    }

    @OnClick(R.id.bt_send_message)
    public void onClickMessage() {
        Ride ride = AppConfig.getInstance().getCurrentRide();
        if (ride != null && getActivity() != null) {
            ((MainActivity) getActivity()).isVisible = false;
            startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("EXTRA_RIDE_ID", ride.name));
        }
    }

    @OnClick(R.id.btn_start_trip)
    public void onClickBtnStartTrip() {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.trackStartTripClicked();

        AppConfig config = AppConfig.getInstance();
        Ride ride = config.getCurrentRide();
        String driverId = config.getDriverId();
        tracker.trackStartTrip(ride, driverId);

        startBoarding();
    }

    /**
     * Directions first go through AppNavigator. Only when it does not handle the ride is the
     * destination opened in a navigation app, or a plain navigation app when the ride has no
     * destination. If neither can start, an alert is shown.
     */
    @OnClick(2131362065)
    public void onClickTouchAreaDirections() {

        MainActivity activity = mainActivity;

        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        tracker.trackDirectionsClicked();

        AppConfig config = AppConfig.getInstance();
        Ride ride = config.getCurrentRide();

        if (!AppNavigator.handleNavigation(getActivity(), ride)) {
            boolean navigation = ride.destination != null ?
                    NavigationUtils.navigateTo(activity, ride.destination.getLatLng(), AddressRules.LONG.format(ride.destination)) :
                    NavigationUtils.openNavigationApp(activity);

            if (!navigation) {
                AlertInfo alertInfo = new AlertInfo(mainActivity, mainActivity.getString(R.string.error_no_navigation_app), AlertType.OPTIONAL, null);
                mainActivity.showAlert(alertInfo);
            }

            tracker.trackNavigation(ride, config.getDriverId());
        }
    }

    /**
     * EventBus delivers this on the main thread, so it can update the bound views directly. Each
     * event fully resets the start-trip enabled state, the disabled overlay, cancel visibility and
     * the no-show settings.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(BoardingStatusEvent event) {
        mButtonStartTrip.setEnabled(event.positionData.allowBoarding);
        mDisabledView.setVisibility(event.positionData.allowBoarding ? View.GONE : View.VISIBLE);
        if (event.positionData.allowBoarding) {
            if (!boardingEnabledSent) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                tracker.trackBoardingEnabled();
                boardingEnabledSent = true;
            }
        }

        mCancelButton.setVisibility(event.positionData.enableCancelRide ? View.VISIBLE : View.GONE);
        if (event.positionData.enableCancelRide && !cancelEnabledSent) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            tracker.trackCancelEnabled();
            cancelEnabledSent = true;
        }

        this.enableNoShow = event.positionData.enableNoShow;
        this.enableNoShowCountdown = event.positionData.enableNoShowCountdown;
        this.secondsToEnableNoShow = event.positionData.secondsToEnableNoShow;
    }

    @OnClick(R.id.view_disabled)
    public void onClickDisabledView() {
        AnalyticsTracker.getInstance().trackDisabledBoardingClicked();
        new BoardProximityDialogFragment().show(getFragmentManager(), "BoardProximityDialogFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops status events once the views are gone, so the handler never touches released
        // views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called from the board-question fragment; a no-show needs a second confirmation before
     * anything is sent.
     */
    @Override
    public void onNoShowClicked() {
        AnalyticsTracker.getInstance().trackNoShowClicked();
        new ConfirmNoShowDialogFragment().show(getChildFragmentManager(), "NoShowDialog");
    }

    @Override
    public void onNoShowConfirmed() {
        AnalyticsTracker.getInstance().trackNoShowConfirmed();

        AppConfig config = AppConfig.getInstance();
        Ride ride = config.getCurrentRide();
        String driverId = config.getDriverId();
        AnalyticsTracker.getInstance().trackNoShow(ride, driverId);

        sendBoardInfo(false);
    }

    /**
     * Clears the current ride through MainActivity and posts CustomerCanceledEvent, after
     * recording analytics for the ride that is being cleared.
     */
    public void showPassengerCancelled() {
        AppConfig config = AppConfig.getInstance();
        Ride ride = config.getCurrentRide();
        String driverId = config.getDriverId();
        AnalyticsTracker.getInstance().trackPassengerCanceled(ride, driverId);

        AnalyticsTracker.getInstance().trackPassengerCanceledAlert();

        String title = mainActivity.getString(R.string.title_canceled_by_passenger);
        String message = mainActivity.getString(R.string.message_canceled_by_passenger);
        AlertInfo alertInfo = new AlertInfo(mainActivity, title, message, AlertType.DRAWABLE, R.drawable.img_passenger_cancel);
        mainActivity.showAlert(alertInfo);
        mainActivity.setCurrentRide(null);
        EventBus.getDefault().post(new CustomerCanceledEvent());
    }

    @Override
    public void onConfirmBoardingClicked() {
        AnalyticsTracker.getInstance().trackBoardingConfirmed();
        sendBoardInfo(true);
    }

    public void sendBoardInfo(boolean boarded) {

        showLoading();
        AppConfig config = AppConfig.getInstance();
        Ride ride = config.getCurrentRide();
        final String passengerId = ride.passenger.id;

        rideEndpoint.sendPassengerBoardInfo(ride.name, passengerId, boarded, new EndpointCallback() {
            @Override
            public void onResult(EndpointResult endpointResponse) {
                if (endpointResponse.isSuccess()) {
                    // On success the fare calculator is updated with the taximeter's total
                    // distance and the ride re-read from AppConfig, and the passenger is
                    // registered. refreshRide then decides which screen follows.
                    FareCalculator fareCalculator = config.getFareCalculator();
                    Ride updatedRide = config.getCurrentRide();
                    fareCalculator.update(TaximeterManager.getTotalDistance(), updatedRide);
                    fareCalculator.registerPassenger(passengerId);
                    if (boarded) {
                        AnalyticsTracker.getInstance().trackPassengerBoarded();
                    } else {
                        String driverId = AppConfig.getInstance().getDriverId();
                        AnalyticsTracker.getInstance().trackRideCanceled(updatedRide, driverId);
                    }

                    refreshRide();

                } else if (endpointResponse.getStatusCode() == 403) {
                    mainActivity.logout();
                } else {
                    showError();
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PASSENGERS_BOARDING) {
            sendPassengersBoarded(data.<PassengersBoardData>getParcelableExtra("me.com.mitario.extra.PASSENGERS_BOARD_DATA"));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mainActivity = (MainActivity) activity;
    }

    /**
     * Handles the cancel-ride alert. The ride is read when the positive button is pressed and
     * passed through, so the analytics still get that ride after the current ride has been
     * cleared.
     */
    private AlertInfo.AlertListener cancelRideListener = new AlertInfo.AlertListener() {
        @Override public void onPositiveClick() {
            showLoading();
            cancelRideOnServer(AppConfig.getInstance().getCurrentRide());
        }

        private void cancelRideOnServer(Ride ride) {
            rideEndpoint.cancelRide(ride.name, cancelRideResult -> onCancelRideResult(ride, cancelRideResult));
        }

        private void onCancelRideResult(Ride ride, EndpointResult endpointResult) {
            if (endpointResult.isSuccess()) {
                // On success the current ride is cleared, the driver is set FREE, and
                // WaitingRideEvent is posted; on failure the ride is left as it was and an error
                // is shown.
                mainActivity.setCurrentRide(null);
                hideLoading();
                AvailabilityManager.getInstance().setAvailability(Availability.FREE);
                EventBus.getDefault().post(new WaitingRideEvent());
                String driverId = AppConfig.getInstance().getDriverId();
                AnalyticsTracker.getInstance().trackRideCanceled(ride, driverId);
                AnalyticsTracker.getInstance().trackCancelRideSuccess();
            } else {
                showError();
            }
        }

        // Declining or dismissing the alert leaves the ride and the screen unchanged.
        @Override public void onNegativeClick() { }
        @Override public void onDismiss() { }
    };

    /**
     * The single-method contract for setCallback; the instance is only stored in the callback
     * field.
     */
    public interface Callback {
        void onDone();
    }

}
