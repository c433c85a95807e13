/*
 * Shows the driver a boarding question for the current ride, with buttons to confirm boarding or
 * report a no-show, call and message shortcuts, and a waiting-time timer. newInstance packs the
 * arguments. onCreate reads them, sets the no-show timer delay and registers this fragment with
 * that timer. onCreateView wires the buttons to the listener found in onAttach, and onViewCreated
 * registers with the event bus and the countdown manager and starts one of the two timers.
 * onDestroyView undoes the bus and countdown registration and stops the no-show timer. Timer
 * callbacks are posted to the UI thread before they touch views.
 */
package me.com.mitario.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;


import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.events.ride.BoardingStatusEvent;
import me.com.mitario.models.Ride;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.ui.activities.chat.ChatActivity;
import me.com.mitario.ui.fragments.RideAssignedFragment;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.CallbackDefaults;
import me.com.mitario.utils.CountdownManager;
import me.com.mitario.utils.NoShowTimer;
import me.com.mitario.utils.NoticeDispatcher;

public class BoardQuestionDialogFragment extends Fragment
        implements NoShowTimer.NoShowListener, CountdownManager.CountdownListener {

    /**
     * Implemented by the parent fragment, or by the host activity when there is no parent.
     * onAttach resolves it, and the confirm and no-show buttons call it.
     */
    public interface BoardQuestionListener {
        void onNoShowClicked();
        void onConfirmBoardingClicked();
    }

    public static final String NAME_ARG = "name";
    public static final String NO_SHOW_ENABLED_ARG = "no_show_enabled";
    public static final String NO_SHOW_COUNTDOWN_ENABLED_ARG = "no_show_countdown_enabled";
    /**
     * The value is in seconds; it is multiplied by 1000 before it reaches either timer.
     */
    public static final String TIME_ENABLE_NO_SHOW_ARG = "time_enable_no_show";
    public static final String MESSAGE_LISTENER_ARG = "message_listener";
    public static final String CALL_PASSENGER_ARG = "call_passenger";
    public static final String PICKUP_ADDRESS_ARG = "pickupAddress";

    /**
     * These fields are filled by ButterKnife.bind in onCreateView, so they can be used only from
     * that point on.
     */
    @BindView(R.id.text_time_info)
    TextView mTimerInfo;
    @BindView(R.id.text_time_counter)
    TextView mTimerView;
    @BindView(R.id.btn_no_show)
    Button mButtonNoShow;
    @BindView(R.id.label_waiting_time)
    TextView mWaitingTimeText;
    @BindView(R.id.layout_time_counter)
    RelativeLayout mRlTimerCounter;

    private BoardQuestionListener listener;
    private String name;
    private boolean noShowEnabled;
    private boolean noShowCountdownEnabled;
    private long timeEnableNoShow;
    private Ride ride;
    private String passengerPhone;
    RideAssignedFragment.Callback messageListener;
    private Runnable waitingCallbacks;
    private Runnable countdownCallbacks;

    private void removeSelf() {
        androidx.fragment.app.FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.remove(BoardQuestionDialogFragment.this);
        transaction.commit();
    }

    /**
     * Only shows the no-show button and hint; nothing in this class hides them again.
     */
    private  void showNoShowControls(){
        mButtonNoShow.setVisibility(View.VISIBLE);
        mTimerInfo.setVisibility(View.VISIBLE);
    }


    /**
     * Reached on the UI thread through onTimerReset. It stops the no-show timer, shows zero
     * elapsed time and starts the waiting countdown from zero.
     */
    private void resetTimer() {
        NoShowTimer.getInstance().stop();
        mTimerView.setText(DateUtils.formatElapsedTime(0));
        startCountdown(0);
    }

    private void setTimerText(String timerText) {
        mTimerView.setText(timerText);
    }

    private void updateTimerText(String timerText) {
        mTimerView.setText(timerText);
    }

    /**
     * Only the name, the call-passenger string and the three no-show settings go into the bundle.
     * timeEnableNoShow is in seconds.
     */
    public static BoardQuestionDialogFragment newInstance(String name,
                                                          String callPassenger,
                                                          boolean noShowEnabled,
                                                          boolean noShowCountdownEnabled,
                                                          long timeEnableNoShow) {
        BoardQuestionDialogFragment fragment = new BoardQuestionDialogFragment();
        Bundle args = new Bundle();
        args.putString(NAME_ARG, name);
        args.putBoolean(NO_SHOW_ENABLED_ARG, noShowEnabled);
        args.putBoolean(NO_SHOW_COUNTDOWN_ENABLED_ARG, noShowCountdownEnabled);
        args.putLong(TIME_ENABLE_NO_SHOW_ARG, timeEnableNoShow);
        args.putString(CALL_PASSENGER_ARG, callPassenger);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * time is in seconds and is converted to milliseconds for CountdownManager. The purple text
     * and clock icon switch the counter to its waiting-time style.
     */
    private void startCountdown(long time) {
        mTimerView.setTextColor(ContextCompat.getColor(getContext(), R.color.defaultPurpleColor));
        mWaitingTimeText.setTextColor(ContextCompat.getColor(getContext(), R.color.defaultPurpleColor));
        mWaitingTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_purple, 0, 0, 0);
        mWaitingTimeText.setText(R.string.waiting_time);
        CountdownManager.getInstance().start(time * 1000);
    }

    @Override
    public void onTimerTick(final String time) {
        // The update is skipped once the fragment is detached, since getActivity is then null;
        // otherwise the text change is posted to the UI thread.
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> setTimerText(time));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each failed cast is rethrown as a ClassCastException that names the missing interface.
        // The problem therefore surfaces when the fragment attaches, not at the first button
        // click.
        Fragment targetFragment = getParentFragment();
        if (targetFragment != null) {
            try {
                listener = (BoardQuestionListener) targetFragment;
            } catch (ClassCastException e) {
                throw new ClassCastException("Parent fragment must implement OnBoardQuestionListener");
            }
        } else {
            try {
                listener = (BoardQuestionListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException("Activity must implement OnBoardQuestionListener");
            }
        }
    }

    @OnClick(R.id.bt_call)
    public void onClickCall() {
        // Uses the phone number of the current ride's passenger. Does nothing when the ride or the
        // passenger is missing.
        if (getActivity() != null && ride != null && ride.passenger != null) {
            AppUtils.callPhone(getActivity(), ride.passenger.phone);
        }
    }

    @OnClick(R.id.bt_send_message)
    public void onClickMessage(){
        // The host is cast to MainActivity, so it must be one. Its isVisible flag is cleared
        // before the chat screen opens, and the ride's name is sent as EXTRA_RIDE_ID.
        if(ride != null && getActivity() != null){
            ((MainActivity)getActivity()).isVisible = false;
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            intent.putExtra("EXTRA_RIDE_ID", ride.name);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must be non-null, so the fragment has to be created through newInstance or
        // given an equivalent bundle.
        Bundle args = getArguments();
        name = args.getString(NAME_ARG);
        noShowEnabled = args.getBoolean(NO_SHOW_ENABLED_ARG);
        noShowCountdownEnabled = args.getBoolean(NO_SHOW_COUNTDOWN_ENABLED_ARG);
        timeEnableNoShow = args.getLong(TIME_ENABLE_NO_SHOW_ARG);
        messageListener = (RideAssignedFragment.Callback)args.getSerializable(MESSAGE_LISTENER_ARG);
        passengerPhone = args.getString(CALL_PASSENGER_ARG);

        // Seconds are converted to milliseconds here; for example, 120 becomes 120000.
        NoShowTimer.getInstance().setDelay(timeEnableNoShow * 1000).addListener(this);

        // Read once here; the call and message buttons use this reference.
        ride = AppConfig.getRideManager().getCurrentRide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLayout = inflater.inflate(R.layout.dialog_board_question, container, false);
        ButterKnife.bind(this, fragmentLayout);
        AnalyticsTracker.getInstance().trackBoardQuestionShown();

        TextView nameTextView = (TextView) fragmentLayout.findViewById(R.id.name);
        nameTextView.setText(String.format("%s %s", name, getString(R.string.boarded_question_suffix)));

        Button confirmButton = (Button) fragmentLayout.findViewById(R.id.btn_confirm_boarding);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirmBoardingClicked();
            }
        });

        mButtonNoShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNoShowClicked();
            }
        });

        // The initial state comes from the arguments. onEventMainThread can show the controls
        // later, when a boarding status event enables no-show.
        if(noShowEnabled) {
            showNoShowControls();
            AnalyticsTracker.getInstance().trackNoShowEnabled();
        }

        return fragmentLayout;
    }

    @Override
    public void onDestroyView() {

        // These registrations pair with those in onViewCreated, so a recreated view registers
        // again after this cleanup.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        NoShowTimer.getInstance().stop();
        CountdownManager.getInstance().unregister();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Delivered by greenrobot EventBus on the main thread, as the method name asks. A false
     * enableNoShow only updates the flag and leaves controls that are already shown visible.
     */
    public void onEventMainThread(BoardingStatusEvent boardingEvent) {
        noShowEnabled = boardingEvent.rideStatus.enableNoShow;
        if (noShowEnabled) {
            showNoShowControls();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registered here rather than in onCreate so that bus and countdown callbacks touch views
        // only while the views exist; onDestroyView removes both registrations.
        de.greenrobot.event.EventBus.getDefault().register(this);
        CountdownManager.getInstance().register(this);

        if (noShowCountdownEnabled) {
            mRlTimerCounter.setVisibility(View.VISIBLE);
            long time = timeEnableNoShow;
            if (time > 0) {
                // A positive value lets NoShowTimer run first, using the delay set in onCreate.
                NoShowTimer.getInstance().start();
            } else {
                // A non-positive delay holds the waiting time already elapsed.
                time *= -1;
                // For example, timeEnableNoShow -90 becomes 90, is shown as 01:30, and the
                // countdown starts at 90000 ms.
                mTimerView.setText(DateUtils.formatElapsedTime(time));
                startCountdown(time);
            }
        }
    }

    @Override
    public void onTimerText(final String timerText) {
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> updateTimerText(timerText));
        }
    }

    @Override
    public void onTimerReset() {
        if(getActivity() != null){
            // Performs resetTimer on the UI thread, but only while the fragment is attached.
            getActivity().runOnUiThread(() -> resetTimer());
        }
    }

    /**
     * These callbacks hand this fragment to shared helpers, which show the message, dialog, delay
     * or notice.
     */
    @Override
    public void onMessage(String msg) {
        CallbackDefaults.showMessage(this, msg);
    }

    @Override
    public void onDialog(int resCode, int confirm, int cancel) {
        CallbackDefaults.showDialog(this, resCode, confirm, cancel);
    }

    @Override
    public void onTimeout(long duration) {
        CallbackDefaults.showDelay(this, duration);
    }

    @Override
    public void onNotice(String text) {
        NoticeDispatcher.handleNotice(this, text);
    }
}
