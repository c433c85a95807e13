/*
 * Shows a how-to screen for granting usage access: a guide text naming the app and an animated
 * demo in usage_access_container that alternates every 4000 ms between a list-item fragment and a
 * switch fragment. Tapping the container or the settings button opens the system usage-access
 * settings for a result. The app name is resolved once in onCreateView and reaches both child
 * fragments through a "name" argument. Each child plays one animation after a delay, using a Timer
 * whose task posts to a main-looper Handler, because TimerTask runs on the timer's own thread and
 * views must be changed on the UI thread.
 */
package ch.dorlevan.nxdroid.lib.widget;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ch.dorlevan.nxdroid.lib.R;

import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class UsageAccessHowToFragment extends Fragment {
    /**
     * Passed to startActivityForResult on the host activity, so the activity's onActivityResult
     * can recognise the return from settings.
     */
    public final static short USAGE_SETTINGS_REQUEST_CODE = 9999;
    private UsageAccessListFragment listFragment;
    /**
     * Drives FragmentSwitchTask; it is cancelled in both onDestroyView and onDestroy, and the
     * second cancel has no effect.
     */
    private Timer timer;
    private UsageAccessSwitchFragment switchFragment;

    public static UsageAccessHowToFragment newInstance() {
        return new UsageAccessHowToFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_usage_access_how_to, container, false);

        // set click listener to go to system settings
        rootView.findViewById(R.id.usage_access_container).setOnClickListener(new SettingsClickListener());
        ((Button) rootView.findViewById(R.id.usage_access_settings_button)).setOnClickListener(new SettingsClickListener());

        String appName;
        // Looks up a string named app_name in the context's package at run time; getIdentifier
        // returns 0 when there is none, and the package manager label is used instead.
        int stringId = getResources().getIdentifier("app_name",
                "string", getContext().getPackageName());

        if (stringId != 0) {
            try {
                appName = getResources().getString(stringId);
            } catch (Exception e) {
                e.printStackTrace();
                appName = "";
            }
        } else {
            appName = getAppLabel(getContext());
        }

        // getAppLabel returns null on any failure, so the guide then shows Unknown; a failed
        // resource read gives an empty name instead.
        if (appName == null) {
            appName = "Unknown";
        }

        String guideText = String.format(getResources().getString(R.string.usage_access_guide), appName);
        ((TextView) rootView.findViewById(R.id.usage_access_guide_text)).setText(guideText);

        Bundle args = new Bundle();
        // Both child fragments read this "name" key in onCreateView, so the key must match on both
        // sides.
        args.putString("name", appName);

        switchFragment = new UsageAccessSwitchFragment();
        listFragment = new UsageAccessListFragment();

        switchFragment.setArguments(args);
        listFragment.setArguments(args);

        this.timer = new Timer();
        // The first run has no delay. Trace: at 0 ms no fragment has the list tag, so the list is
        // shown; at 4000 ms the list is found and replaced by the switch; at 8000 ms the tag is
        // gone again, so the list returns.
        timer.schedule(new FragmentSwitchTask(), 0, 4000);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops further swaps once the view is gone, because each swap targets a container inside
        // this view.
        timer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();

        switchFragment = null;
        listFragment = null;
    }

    /**
     * Returns null if the package lookup throws or the label is null; the caller then falls back
     * to Unknown.
     */
    private static String getAppLabel(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            CharSequence applicationLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 0));
            if (applicationLabel != null) {
                return applicationLabel.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null on any failure; both child fragments then leave the icon view as it was
     * inflated.
     */
    private static Drawable getAppIcon(Context context) {
        try {
            return context.getPackageManager().getApplicationIcon(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private final class FragmentSwitchTask extends TimerTask {
        @Override
        public void run() {
            // The timer keeps firing after the fragment is detached until cancel runs, so a
            // missing activity skips the tick.
            if (getActivity() == null) return;

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // Only the list fragment's tag is checked: if it is present the switch comes next, and
            // if it is absent the list comes next.
            Fragment fragment = fragmentManager.findFragmentByTag("usageAccessListTag");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // set the other one
            if (fragment != null) {
                fragmentTransaction.replace(R.id.usage_access_container, switchFragment, "usageAccessTag");
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state, which a timer tick can hit after the screen leaves the foreground.
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                fragmentTransaction.replace(R.id.usage_access_container, listFragment, "usageAccessListTag");
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Demo of the usage-access list row: shows the app name and icon, then flashes the row's
     * pressed state once, 3500 ms after its view is created.
     */
    public final static class UsageAccessListFragment extends Fragment {
        private Timer timer;
        private Handler handler;
        private LinearLayout container;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_usage_access_list, container, false);
            Bundle args = getArguments();

            ((TextView) rootView.findViewById(R.id.usage_access_list_app_name)).setText(args.getString("name"));

            Drawable icon = getAppIcon(getContext());
            if (icon != null) {
                ((ImageView) rootView.findViewById(R.id.usage_access_app_icon)).setImageDrawable(icon);
            }

            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            View rootView = getView();
            if (rootView == null) return;

            timer = new Timer();

            // Bound to the main looper so that ListPressTask, which runs on the Timer thread,
            // changes the row's pressed state on the UI thread.
            handler = new Handler(getContext().getMainLooper());
            container = (LinearLayout) rootView.findViewById(R.id.usage_access_list_item);

            // Runs once; 3500 ms falls inside the 4000 ms that the parent keeps each demo on
            // screen.
            timer.schedule(new ListPressTask(), 3500);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (timer != null) timer.cancel();
        }

        private final class ListPressTask extends TimerTask {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        container.setPressed(true);
                        container.setPressed(false);
                    }
                });
            }
        }
    }

    /**
     * Demo of the usage-access switch: shows the app name and icon, then 2000 ms after its view is
     * created plays a ripple and turns the switch on.
     */
    public final static class UsageAccessSwitchFragment extends Fragment {
        private Switch switchView;
        private LinearLayout container;
        private Timer timer;
        private Handler handler;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_usage_access_switch, container, false);
            Bundle args = getArguments();

            ((TextView) rootView.findViewById(R.id.usage_access_switch_app_name)).setText(args.getString("name"));

            Drawable icon = getAppIcon(getContext());
            if (icon != null) {
                ((ImageView) rootView.findViewById(R.id.usage_access_app_icon)).setImageDrawable(icon);
            }

            return rootView;
        }

        /**
         * switchView is set in onViewCreated, which runs before onResume, so it is not null here
         * unless onViewCreated returned early.
         */
        @Override
        public void onResume() {
            super.onResume();

            // make sure that the switch view is unchecked
            // if it was clicked and the user comes back
            switchView.setChecked(false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            View rootView = getView();
            if (rootView == null) return;

            this.timer = new Timer();
            this.handler = new Handler(getContext().getMainLooper());

            this.switchView = (Switch) rootView.findViewById(R.id.usage_access_switch);
            this.container = (LinearLayout) rootView.findViewById(R.id.usage_access_switch_item);

            timer.schedule(new SwitchPressTask(), 2000);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (timer != null) timer.cancel();
        }

        private final class SwitchPressTask extends TimerTask {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The centre comes from the switch's position in its parent plus half its
                        // size; getWidth() / 2 is integer division, so a switch at x = 200 with
                        // width 101 gives 200 + 50 = 250.
                        float centerX = switchView.getX() + switchView.getWidth() / 2;
                        float centerY = switchView.getY() + switchView.getHeight() / 2;

                        // show the ripple at the centre of the switch
                        RippleDrawable ripple = (RippleDrawable) container.getBackground();
                        // The container's background must be a RippleDrawable, or the cast above
                        // throws ClassCastException.
                        ripple.setHotspot(centerX, centerY);
                        ripple.setVisible(true, true);

                        container.setPressed(true);
                        // Unlike the pressed state, the checked state stays on after this step
                        // until onResume clears it.
                        switchView.setChecked(true);
                        container.setPressed(false);
                    }
                });

            }
        }
    }

    /**
     * Opens the system usage-access settings through the host activity, so the result reaches the
     * activity's onActivityResult with USAGE_SETTINGS_REQUEST_CODE. Nothing happens if the
     * fragment is detached, and a device without that screen only logs the
     * ActivityNotFoundException.
     */
    private final class SettingsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                FragmentActivity activity = getActivity();
                if (activity != null)
                    activity.startActivityForResult(intent, USAGE_SETTINGS_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
