/*
 * Gates app launch before login. onCreate drops duplicate launcher starts, sets up the window,
 * injects dependencies, records analytics, clears pending state and notifications, and checks Play
 * services. Each onResume then does one of three things: finishes after a recorded permission
 * denial, requests missing runtime permissions, or asks the server whether an update is needed. A
 * required update opens the update page and finishes, and a recommended one prompts the user.
 * Otherwise LoginActivity opens after a delay, carrying over the push-related extras. While
 * playServicesError is true, openLogin does nothing until the Play services dialog returns a
 * working status.
 */
package me.com.mitario.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import javax.inject.Inject;

import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.appinfo.AppInfoEndpoint;
import me.com.mitario.endpoints.appinfo.UpdateCheckResult;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.NetworkUtils;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Request codes that tell the Play services dialog's result apart from the permission prompt's
     * result.
     */
    private static final int REQUEST_PLAY_SERVICES = 100;
    private static final int REQUEST_PERMISSIONS = 101;

    public static final String EXTRA_PUSH_DATA = "me.com.mitario.extra.PUSH_DATA";
    public static final String EXTRA_PUSH_DATA_MSG = "me.com.mitario.extra.PUSH_DATA_MSG";
    public static final String EXTRA_PUSH_DATA_PROMOTION = "me.com.mitario.extra.PUSH_DATA_PROMOTION";

    /**
     * One of the two permission sets is chosen by SDK level. In both, location comes first and
     * phone state second, and onRequestPermissionsResult reads the results by that index.
     */
    private static final String[] PERMISSIONS_API_26 = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_PHONE_NUMBERS
    };
    private static final String[] PERMISSIONS_LEGACY = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    private AppInfoEndpoint appInfoEndpoint = new AppInfoEndpoint();
    /**
     * Created on the thread that builds the activity, so finishRunnable runs on the UI thread.
     */
    private Handler handler = new Handler();
    @Inject
    DeviceIdProvider pendingActions;
    /**
     * Set when the Play services check fails. It is cleared only after a later check passes in
     * onActivityResult.
     */
    private boolean playServicesError = false;
    /**
     * Recorded in onRequestPermissionsResult and acted on in the next onResume, which shows a
     * toast and finishes.
     */
    private boolean permissionDenied = false;

    private boolean checkPlayServices() {
        // Any status other than SUCCESS shows a non-cancelable resolution dialog. Its outcome
        // comes back to onActivityResult with REQUEST_PLAY_SERVICES.
        int errorCode = NetworkUtils.getPlayServicesStatus(this);
        if (errorCode != ConnectionResult.SUCCESS) {
            playServicesError = true;
            Dialog play = GoogleApiAvailability.getInstance().getErrorDialog(this, errorCode, REQUEST_PLAY_SERVICES);
            play.setCancelable(false);
            play.show();
            return false;
        }

        return true;
    }

    private void checkForUpdates() {
        appInfoEndpoint.checkUpdate(new EndpointCallback<UpdateCheckResult>() {
            @Override
            public void onResult(UpdateCheckResult updateCheckResult) {
                // The result can arrive after the activity has started finishing. Returning here
                // then avoids showing a dialog or starting login from a closing screen.
                if (isFinishing()) {
                    return;
                }

                // If both flags are set, the required update takes precedence over the recommended
                // one.
                if (updateCheckResult.updateRequired) {
                    exitApp();
                    finish();
                } else if (updateCheckResult.updateRecommended) {
                    // Yes opens the update page and finishes. No goes straight to login, skipping
                    // the delayed path below.
                    new AlertDialog.Builder(SplashScreenActivity.this).setTitle(R.string.app_name)
                            .setIcon(R.drawable.ic_launcher)
                            .setMessage(R.string.update_version_optional)
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DialogUtils.dismiss(dialog);
                                    exitApp();
                                }
                            })
                            .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DialogUtils.dismiss(dialog);
                                    openLogin();
                                }
                            })
                            .show();
                } else {
                    appInfoEndpoint.publishInstalledCompetitors();
                    // Login opens after 2000 ms; it is posted only while resumed (the next onResume
                    // checks again), and onPause and openLogin remove this runnable, so it
                    // neither fires in the background nor opens login twice.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        handler.postDelayed(finishRunnable, 2000);
                    }
                }
            }
        });
    }

    private boolean hasMissingPermissions() {
        // Returns true at the first denied permission. If all are granted it falls through to
        // false, and onResume moves on to the update check.
        String[] permissions = PERMISSIONS_LEGACY;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissions = PERMISSIONS_API_26;
        }
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }

    public static Intent createIntent(Context context, String pushData) {
        // NEW_TASK with CLEAR_TASK makes this activity the task root. So the duplicate-launch
        // check in onCreate lets it through, even though it carries the launcher category and MAIN
        // action.
        return new Intent(context, SplashScreenActivity.class)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setAction(Intent.ACTION_MAIN)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(EXTRA_PUSH_DATA, pushData);
    }

    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            openLogin();
        }
    };

    private void openLogin() {
        // Nothing proceeds while Play services are unavailable. onActivityResult calls back here
        // once the check succeeds.
        if (!playServicesError) {
            // Cancels any pending delayed call, so login cannot be started a second time by
            // finishRunnable.
            handler.removeCallbacks(finishRunnable);
            // Copies the chat-push flag, order id and push data from the launching intent. Missing
            // extras become false or null.
            Intent intent = new Intent(this, LoginActivity.class)
                    .putExtra("order_chat_push", getIntent().getBooleanExtra("order_chat_push", false))
                    .putExtra("order_id", getIntent().getStringExtra("order_id"))
                    .putExtra(SplashScreenActivity.EXTRA_PUSH_DATA, getIntent().getStringExtra(SplashScreenActivity.EXTRA_PUSH_DATA))
                    .putExtra("me.com.mitario.extra.SAFETY_NET_VALIDATION", true);

            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                // When the launching bundle's "wzrk_from" value is "CTPushNotificationReceiver",
                // the push-data extra is replaced with the EXTRA_PUSH_DATA_MSG constant string
                // itself.
                if (bundle.containsKey("wzrk_from")) {
                    if ("CTPushNotificationReceiver".equals(bundle.get("wzrk_from"))) {
                        intent.putExtra(EXTRA_PUSH_DATA, SplashScreenActivity.EXTRA_PUSH_DATA_MSG);
                    }
                }
            }

            startActivity(intent);
            finish();
        }
    }

    private void syncPendingState() {
        // Records analytics and clears the state only when something is pending. Otherwise this
        // does nothing.
        if (pendingActions.hasPendingState()) {
            AnalyticsTracker.getInstance().trackPendingState();
            pendingActions.clearPendingState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PLAY_SERVICES) {
            // Re-checks the status. If it still fails, checkPlayServices shows the dialog again,
            // so this loop repeats until Play services work.
            if (checkPlayServices()) {
                playServicesError = false;
                openLogin();
            }
        }
    }

    private void exitApp() {
        // Opens the update page and then closes the splash without starting login.
        AppUtils.openUpdatePage();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launcher tap on a task that already holds activities would otherwise stack a second
        // splash on top. Finishing here leaves the user in the existing task.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction
                    .equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        setContentView(R.layout.splash_screen);

        Window window = getWindow();
        // Turns the screen on and keeps it on while the splash is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        ((EasyApp) getApplication()).getAppComponent().inject(this);

        ((TextView) findViewById(R.id.lb_version)).setText(getString(R.string.version_full) + " 20.0.6");
        
        AnalyticsTracker.getInstance().trackSplashScreen();
        AnalyticsTracker.getInstance().trackAppStart();

        // Runs after injection, because pendingActions is set only by inject.
        syncPendingState();

        // Runs before the first onResume. If Play services fail, the dialog is already up and the
        // flag is set before the update check can reach openLogin.
        checkPlayServices();

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app is currently showing.
        mNotificationManager.cancelAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Together with the lifecycle check before postDelayed, this keeps login from starting
        // while the splash is not in the foreground.
        handler.removeCallbacks(finishRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // Reset on each result, so a later result where everything is granted clears an
            // earlier denial.
            permissionDenied = false;
            for (int res : grantResults) {
                if (res == PackageManager.PERMISSION_DENIED) {
                    permissionDenied = true;
                    break;
                }
            }

            // Index 0 is location and index 1 is phone state, following the order of the
            // permission arrays. An empty result skips all tracking.
            if (grantResults.length > 0) {
                AnalyticsTracker.getInstance().trackLocationPermissionPrompt();
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AnalyticsTracker.getInstance().trackLocationPermissionGranted();
                } else {
                    AnalyticsTracker.getInstance().trackLocationPermissionDenied();
                }

                AnalyticsTracker.getInstance().trackPhoneStatePermissionPrompt();
                if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    AnalyticsTracker.getInstance().trackPhoneStatePermissionGranted();
                } else {
                    AnalyticsTracker.getInstance().trackPhoneStatePermissionDenied();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs again after the permission dialog closes, so this is where a denial ends
        // the activity.
        if (permissionDenied) {
            Toast.makeText(this, getString(R.string.permission_denied_toast), Toast.LENGTH_LONG).show();
            finish();
        } else if (hasMissingPermissions()) {
            // Requests the same set that hasMissingPermissions checked for this SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_API_26, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(this, PERMISSIONS_LEGACY, REQUEST_PERMISSIONS);
            }
        } else {
            // Runs on every resume once all permissions are granted, so coming back to this screen
            // repeats the update check.
            checkForUpdates();
        }
    }
}
