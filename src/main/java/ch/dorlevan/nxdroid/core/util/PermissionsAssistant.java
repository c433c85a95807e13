/*
 * Polls for the phone-state and location runtime permissions and reacts when they are granted. A
 * repeating check alarm and a one-shot notify alarm each broadcast a package-scoped action that
 * AlarmReceiver handles on a single background executor. The check path re-reads permissions and
 * fires the core's granted callbacks through runPermissionAction. The notify path requests
 * whatever is still missing and re-arms itself some hours later. Both alarms are cancelled once
 * both permissions are held, and cancelAlarms must rebuild the same action, package and request
 * code to find them.
 */
package ch.dorlevan.nxdroid.core.util;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ch.dorlevan.nxdroid.core.CoreLogger;
import ch.dorlevan.nxdroid.core.CoreUtils;
import ch.dorlevan.nxdroid.core.NxConfig;
import ch.dorlevan.nxdroid.core.NxCore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class PermissionsAssistant {
    /**
     * Codes passed to runPermissionAction; for any other value the queued task does nothing.
     */
    public interface PermissionType{
        int PHONE_STATE = 1;
        int LOCATION = 2;
    }

    public NxCore core;
    private AlarmManager alarmManager;
    /**
     * A single worker thread, so permission callbacks and receiver work run one at a time, in
     * submission order, off the caller's thread.
     */
    Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable);
        }
    });

    /**
     * core.context must already be set, because the alarm service is looked up here.
     */
    public PermissionsAssistant(NxCore _core) {
        core = _core;
        alarmManager = (AlarmManager) core.context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The package restriction keeps the broadcast inside this app. FLAG_UPDATE_CURRENT reuses an
     * existing matching PendingIntent, so rebuilding one with the same action and id replaces it
     * rather than adding a second.
     */
    private static PendingIntent buildBroadcastIntent(String action, int id, Context context){
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final void scheduleCheckAlarm(){
        PendingIntent pendingIntent = PermissionsAssistant.buildBroadcastIntent(
                "ch.dorlevan.nxdroid.checkpermissionaction",
                500000,
                core.context);
        // A wall-clock alarm that first fires about 60 000 ms from now and then roughly every
        // minute; inexact timing lets the system batch it, and RTC does not wake a sleeping
        // device.
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + 60000L, 60000L, pendingIntent);
    }

    /**
     * The granted callback runs later on the executor, but the all-granted check and the alarm
     * cancellation happen right away on the calling thread.
     */
    public final synchronized void runPermissionAction(final int permission) {

        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                switch (permission) {
                    case PermissionType.PHONE_STATE:
                        NxCore.getInstance().onPhoneStatePermissionGranted();
                        break;
                    case PermissionType.LOCATION:
                        NxCore.getInstance().onLocationPermissionGranted();
                        break;
                }
            }
        });

        // Once both permissions are held no further polling is needed, so both alarms are removed.
        if (hasAllPermissions())
            cancelAlarms();
    }

    /**
     * Request code 500001 is the one cancelAlarms uses for the notify action, and a later call
     * with the same action replaces the earlier alarm; milliseconds is an absolute wall-clock
     * time, not a delay.
     */
    public final void scheduleAlarm(String action, long milliseconds, Context context) {
        PendingIntent pendingIntent = PermissionsAssistant.buildBroadcastIntent(
                action,
                500001,
                context);
        alarmManager.set(AlarmManager.RTC, milliseconds, pendingIntent);
    }

    final synchronized void requestPermissions(String[] permissions) {
        core.services.permissionRequester.request(permissions);
    }

    /**
     * Fires a callback for each permission currently held, so every check delivers the same
     * callbacks again.
     */
    public final void checkPermissions() {
        if (PermissionChecker.hasPhoneStatePermission(core.context)) {
            core.logger.writer.log("ReadPhoneState granted");
            runPermissionAction(PermissionType.PHONE_STATE);
        }
        if (PermissionChecker.hasLocationPermission(core.context)) {
            core.logger.writer.log("Location granted");
            runPermissionAction(PermissionType.LOCATION);
        }
    }

    public final boolean hasAllPermissions() {
        return (
                PermissionChecker.hasPhoneStatePermission(core.context) &&
                        PermissionChecker.hasLocationPermission(core.context));
    }

    public final void cancelAlarms() {
        if (core == null || core.context == null || alarmManager == null)
            return;

        Intent pingReceiverCheckIntent = new Intent("ch.dorlevan.nxdroid.checkpermissionaction");
        pingReceiverCheckIntent.setPackage(core.context.getPackageName());
        Intent pingReceiverNotifyIntent = new Intent("ch.dorlevan.nxdroid.notififypermissionaction");
        pingReceiverNotifyIntent.setPackage(core.context.getPackageName());

        // FLAG_NO_CREATE makes getBroadcast return null when no matching intent exists, so the
        // cancels below run only for alarms that were actually scheduled.
        PendingIntent pendingIntentCheck = PendingIntent.getBroadcast(core.context, 500000, pingReceiverCheckIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pendingIntentNotify = PendingIntent.getBroadcast(core.context, 500001, pingReceiverNotifyIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_CANCEL_CURRENT);

        if (pendingIntentCheck != null)
            alarmManager.cancel(pendingIntentCheck);

        if (pendingIntentNotify != null)
            alarmManager.cancel(pendingIntentNotify);
    }

    /**
     * As a non-static inner class it reads the outer instance's core and executor, so it must be
     * created through a PermissionsAssistant.
     */
    public final class AlarmReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            // Accepts only intents whose package matches this app's, which is the package that
            // buildBroadcastIntent and cancelAlarms set.
            if (!context.getPackageName().equals(intent.getPackage())) {
                return;
            }

            final String action = intent.getAction();
            if (action == null) return;
            if (core == null || core.context == null || executor == null) return;

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (action.equals("ch.dorlevan.nxdroid.checkpermissionaction")) {
                        CoreLogger myLogger = core.logger;
                        if (myLogger != null)
                            myLogger.writer.log("PermissionAssistant: Check Alarm reached");
                        // Runs on the executor, so the callbacks this queues run after the current
                        // task finishes.
                        checkPermissions();
                    } else if (action.equals("ch.dorlevan.nxdroid.notififypermissionaction")) {
                        if (!hasAllPermissions()) {
                            // Collects only the missing permissions so that they are requested in
                            // one batch; when both are granted the list is empty and no request is
                            // made.
                            List<String> callList = new ArrayList<String>();
                            if (!PermissionChecker.hasPhoneStatePermission(core.context)) {
                                callList.add(Manifest.permission.READ_PHONE_STATE);
                            }
                            if (!PermissionChecker.hasLocationPermission(core.context)) {
                                callList.add(Manifest.permission.ACCESS_FINE_LOCATION);
                            }

                            if (callList.isEmpty()) {
                                callList = null;
                            }

                            if (callList != null && callList.size() > 0) {
                                requestPermissions(callList.toArray(new String[callList.size()]));
                            }

                            // The 60L factors force long arithmetic so the hour count cannot
                            // overflow int; for example, 24 hours gives 24 × 3 600 000 = 86 400
                            // 000 ms after now.
                            long scheduleTime = System.currentTimeMillis() + NxConfig.NotifyAPI23PermissionsHours * 60L * 60L * 1000L;

                            CoreUtils.onPermissionsNotified();
                            // Re-arms the notify alarm, so prompts repeat at that interval until
                            // everything is granted.
                            scheduleAlarm("ch.dorlevan.nxdroid.notififypermissionaction", scheduleTime, core.context);

                            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                            Date resultdate = new Date(scheduleTime);

                            CoreLogger myLogger = core.logger;
                            if (myLogger != null)
                                myLogger.writer.log("PermissionAssistant: notify permissions alert. Next scheduled at: " + dateFormatter.format(resultdate));
                        }
                    }

                    // This runs after either action, so a grant seen here stops both alarms.
                    if (hasAllPermissions()) {
                        cancelAlarms();

                        CoreLogger myLogger = core.logger;
                        if (myLogger != null)
                            myLogger.writer.log("PermissionAssistant: all permissions granted. Cancel all scheduled alarms");
                    }
                }
            });
        }
    }
}
