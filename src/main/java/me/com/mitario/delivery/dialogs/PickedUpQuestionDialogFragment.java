/*
 * Shows a question asking whether the passenger was picked up, with optional no-show controls and
 * a timer. newInstance stores the name, the no-show flags and timeEnableNoShow in seconds as
 * arguments. onCreate reads them, sets the shared NoShowTimer duration and registers with the
 * shared CountdownManager. When the view is created, a positive value starts the NoShowTimer; zero
 * or negative is shown as seconds late and starts a waiting count. A NoShowTimer reset restarts
 * that count from zero. Button clicks go to the listener found in onAttach, and timer callbacks
 * are posted to the UI thread.
 */
package me.com.mitario.delivery.dialogs;

import android.content.Context;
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
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.utils.CallbackDefaults;
import me.com.mitario.utils.ContactCallHelper;
import me.com.mitario.utils.CountdownManager;
import me.com.mitario.utils.NoShowTimer;
import me.com.mitario.utils.NoticeDispatcher;

public class PickedUpQuestionDialogFragment extends Fragment
        implements CountdownManager.CountdownListener, NoShowTimer.NoShowListener{

    public static final String ARG_NAME = "name";
    public static final String ARG_NO_SHOW_ENABLED = "no_show_enabled";
    public static final String ARG_NO_SHOW_COUNTDOWN_ENABLED = "no_show_countdown_enabled";
    public static final String ARG_TIME_ENABLE_NO_SHOW = "time_enable_no_show";
    public static final String ARG_PICKUP_ADDRESS = "pickupAddress";

    private String passengerName;
    private boolean noShowEnabled;
    private OnPickUpQuestionListener listener;
    private boolean noShowCountdownEnabled;
    private long timeEnableNoShow;

    @BindView(R.id.btn_not_pickedup)
    Button mButtonNotPickedUp;
    @BindView(R.id.text_time_counter)
    TextView mTimerView;
    @BindView(R.id.text_time_info)
    TextView mTimerInfo;
    @BindView(R.id.label_waiting_time)
    TextView mWaitingTimeText;
    @BindView(R.id.layout_time_counter)
    RelativeLayout mRlTimerCounter;

    /**
     * CountdownManager text is posted through runOnUiThread so the TextView is changed on the main
     * thread, and it is dropped once getActivity() returns null.
     */
    @Override
    public void onCountdownText(String text) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                updateCountdownText(text);
            });
        }
    }

    private void removeSelf() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commit();
    }

    /**
     * Switches the counter area to the purple waiting style, then passes lateTime seconds to
     * CountdownManager.start as milliseconds, so 90 becomes 90000.
     */
    private void startWaitingTimer(long lateTime) {
        mTimerView.setTextColor(ContextCompat.getColor(getContext(), R.color.defaultPurpleColor));
        mWaitingTimeText.setTextColor(ContextCompat.getColor(getContext(), R.color.defaultPurpleColor));
        mWaitingTimeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_purple, 0, 0, 0);
        mWaitingTimeText.setText(R.string.waiting_time);
        CountdownManager.getInstance().start(lateTime * 1000);
    }

    private void showNoShowControls() {
        mButtonNotPickedUp.setVisibility(View.VISIBLE);
        mTimerInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when the NoShowTimer reports a reset: it cancels that timer, shows 00:00 and restarts
     * the waiting count from zero seconds.
     */
    private void resetCountdown() {
        NoShowTimer.getInstance().cancel();
        mTimerView.setText(DateUtils.formatElapsedTime(0));
        startWaitingTimer(0L);
    }

    private void updateCountdownText(String text) {
        mTimerView.setText(text);
    }

    private void setTimerText(String text) {
        mTimerView.setText(text);
    }

    /**
     * A positive timeEnableNoShow becomes the NoShowTimer duration; zero or negative is negated in
     * onViewCreated into seconds already elapsed.
     */
    public static PickedUpQuestionDialogFragment newInstance(String name, boolean noShowEnabled, boolean noShowCountdownEnabled, long timeEnableNoShow) {
        PickedUpQuestionDialogFragment fragment = new PickedUpQuestionDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        args.putBoolean(ARG_NO_SHOW_ENABLED, noShowEnabled);
        args.putBoolean(ARG_NO_SHOW_COUNTDOWN_ENABLED, noShowCountdownEnabled);
        args.putLong(ARG_TIME_ENABLE_NO_SHOW, timeEnableNoShow);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.fab_call_contact_pick_up)
    public void OnClickListenerContactCall() {
        ContactCallHelper.Dialer.call(getActivity());
    }

    /**
     * A parent fragment, when there is one, takes precedence over the host context as the
     * listener. Whichever is chosen must implement OnPickUpQuestionListener, or attaching fails
     * with a ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            try {
                listener = (OnPickUpQuestionListener) parentFragment;
            } catch (ClassCastException e) {
                throw new ClassCastException("Parent fragment must implement OnPickUpQuestionListener");
            }
        } else {
            try {
                listener = (OnPickUpQuestionListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException("Activity must implement OnPickUpQuestionListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read without a null check, so the fragment has to be created through
        // newInstance.
        Bundle args = getArguments();
        passengerName = args.getString(ARG_NAME);
        noShowEnabled = args.getBoolean(ARG_NO_SHOW_ENABLED);
        noShowCountdownEnabled = args.getBoolean(ARG_NO_SHOW_COUNTDOWN_ENABLED);
        timeEnableNoShow = args.getLong(ARG_TIME_ENABLE_NO_SHOW);

        // The duration is set here even when it is negative, but onViewCreated starts the timer
        // only for positive values.
        NoShowTimer.getInstance().setDuration(timeEnableNoShow * 1000).setListener(this);

        // This registration is paired with the release call in onDestroyView.
        CountdownManager.getInstance().addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pickup_question, container, false);
        // Binding must happen before mButtonNotPickedUp and the timer views are used below and in
        // onViewCreated.
        ButterKnife.bind(this, view);
        ((TextView) view.findViewById(R.id.name)).setText(passengerName);

        Button confirmPickedUpButton = view.findViewById(R.id.btn_confirm_pickup);
        confirmPickedUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pickup is tracked before the listener is told, so the event is recorded even
                // if the listener removes this fragment.
                AnalyticsTracker.getTracker().trackConfirmPickup();
                listener.onPickedUpConfirmed(PickedUpQuestionDialogFragment.this);
            }
        });

        mButtonNotPickedUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNotPickedUp(PickedUpQuestionDialogFragment.this);
            }
        });

        // Without no-show, the not-picked-up button and its info text keep the visibility set in
        // the layout.
        if (noShowEnabled) {
            showNoShowControls();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Both shared timers are stopped before the views are torn down.
        NoShowTimer.getInstance().cancel();
        CountdownManager.getInstance().release();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // For example, timeEnableNoShow -75 gives lateTimeSecond 75: the counter shows 01:15 and
        // the waiting count starts at 75000 ms. A value of 120 instead runs the NoShowTimer for
        // its 120000 ms duration.
        if (noShowCountdownEnabled) {
            mRlTimerCounter.setVisibility(View.VISIBLE);
            if (timeEnableNoShow > 0) {
                NoShowTimer.getInstance().start();
            } else {
                long lateTimeSecond = -1 * timeEnableNoShow;
                mTimerView.setText(DateUtils.formatElapsedTime(lateTimeSecond));
                startWaitingTimer(lateTimeSecond);
            }
        }
    }

    @Override
    public void onTimerText(String text) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                setTimerText(text);
            });
        }
    }

    @Override
    public void onTimerReset() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                resetCountdown();
            });
        }
    }

    @Override
    public void onNoticeText(String text) {
        CallbackDefaults.onNotice(this, text);
    }

    @Override
    public void onDurationChanged(int hours, int minutes, int seconds) {
        CallbackDefaults.onDuration(this, hours, minutes, seconds);
    }

    @Override
    public void onTimeChanged(long millisUntilFinished) {
        CallbackDefaults.onTime(this, millisUntilFinished);
    }

    @Override
    public void onMessageReceived(String messageType) {
        NoticeDispatcher.dispatchMessage(this, messageType);
    }

    /**
     * Implemented by the parent fragment or the host activity; each callback receives this
     * fragment instance.
     */
    public interface OnPickUpQuestionListener {
        void onPickedUpConfirmed(PickedUpQuestionDialogFragment dialog);
        void onNotPickedUp(PickedUpQuestionDialogFragment dialog);
    }
}
