/*
 * Keeps a driver's accepted ride in sync with the server while the app runs in the background, as
 * a sticky foreground service. Each start command takes a shared wake lock, shows the foreground
 * notification and restarts a timer that asks TaxiPositionManager for the taxi position every five
 * seconds, but only if a driver is logged in. Each poll result either ends the service
 * (cancellation, 404, 403), starts the taximeter, or fetches the ride again when the server copy
 * is newer. The polling flag and the timer fields link the timer thread with the main-thread
 * callbacks. Once the taximeter starts, the service registers on EventBus and feeds it location
 * updates until onDestroy.
 */
package me.com.mitario.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.utils.LocationServiceConnection;
import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.endpoints.ride.RideEndpoint;
import me.com.mitario.endpoints.ride.RideResult;
import me.com.mitario.endpoints.taxiposition.TaxiPositionResult;
import me.com.mitario.events.ride.BoardingStatusEvent;
import me.com.mitario.events.ride.CustomerCanceledEvent;
import me.com.mitario.events.ride.RideLocationEvent;
import me.com.mitario.events.ride.RideNotFoundEvent;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.location.LocationUpdateEvent;
import me.com.mitario.managers.AvailabilityManager;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.managers.TaxiPositionManager;
import me.com.mitario.managers.TaximeterManager;
import me.com.mitario.models.Availability;
import me.com.mitario.models.Passenger;
import me.com.mitario.models.Ride;
import me.com.mitario.models.RideStatus;
import me.com.mitario.models.Taximeter;
import me.com.mitario.provider.ProviderContracts;
import me.com.mitario.taximeter.TaximeterStore;
import me.com.mitario.ui.activities.LoginActivity;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.utils.AppNavigator;
import me.com.mitario.utils.AppUtils;
import me.com.mitario.utils.DateFormatter;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.Logger;
import me.com.mitario.utils.NotificationUtils;

public class RideService extends Service {

    private static final int FOREGROUND_NOTIFICATION_ID = 77;
    /**
     * Period of the fixed-rate poll; restartPolling schedules the first run with no delay, so runs
     * fall at 0, 5000, 10000 ms and so on.
     */
    private static final int POSITION_POLL_INTERVAL_MS = 5000;
    private static final String WAKE_LOCK_TAG = "me.com.easytaxi";

    public static final String EXTRA_START_TAXIMETER = "me.com.mitario.extra.START_TAXIMETER";

    /**
     * Starts true and is only ever set to false, never back to true; once false, every poll task
     * returns at once without sending a request.
     */
    private boolean polling = true;
    /**
     * Set only by startTaximeter. It stops a second setup and tells onDestroy whether to
     * unregister from EventBus and drop the taximeter.
     */
    private boolean taximeterStarted;

    private NotificationManager notificationManager;
    private NotificationChannel notificationChannel;
    private String channelId = "ride_service";
    private ServiceConnection taximeterConnection = new LocationServiceConnection();
    private Taximeter taximeter;
    private Timer pollTimer;
    private TimerTask pollTask;
    private RideEndpoint rideEndpoint;
    /**
     * Static and volatile, so one lock is shared by every instance of the service; acquireWakeLock
     * creates it lazily under the class lock.
     */
    private static volatile PowerManager.WakeLock wakeLock;
    private PowerManager.WakeLock serviceWakeLock;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds and registers the high-importance channel once per service instance, then returns the
     * fixed id. It is reached only through getNotificationChannelId on API 26 and above, where
     * NotificationChannel exists.
     */
    private String ensureNotificationChannel() {
        if(notificationChannel == null) {
            String channelName = getString(R.string.app_name);
            notificationChannel = new NotificationChannel(
                    channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(notificationChannel);
        }

        return channelId;
    }

    /**
     * The task runs on the Timer thread. It sends one position request per tick and sends the
     * callback's result to handleTaxiPosition on success and to handleErrorResponse otherwise.
     */
    private TimerTask createPollTask() {
        return new TimerTask() {
            @Override
            public void run() {
                if (!polling) {
                    return;
                }
                TaxiPositionManager.getInstance().requestPosition(new EndpointCallback<TaxiPositionResult>() {
                    @Override
                    public void onResult(TaxiPositionResult result) {
                        if (result.isSuccess()) {
                            handleTaxiPosition(result);
                        } else {
                            handleErrorResponse(result);
                        }
                    }
                });
            }
        };
    }

    /**
     * The lock is reference counted, so every acquire adds a hold that needs its own release.
     * Later calls return the cached lock whatever context they pass.
     */
    private static synchronized PowerManager.WakeLock acquireWakeLock(Context context) {
        PowerManager.WakeLock result = wakeLock;
        if(result == null) {
            result = wakeLock = ((PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.FULL_WAKE_LOCK, WAKE_LOCK_TAG);
            result.setReferenceCounted(true);
        }
        return result;
    }

    /**
     * Returns true unless the passenger id of first matches, ignoring case, the id of some
     * passenger in second's map. An empty map gives true. Example: first.passenger.id "A7" and
     * second.passengers holding ids "b2" and "a7" gives false.
     */
    private boolean isPassengerCanceled(Ride first, Ride second) {
        boolean isCanceled = true;
        String newPassengerId = first.passenger.id;
        Map<String, Passenger> newPassengers = second.passengers;

        for (Map.Entry<String, Passenger> entry : newPassengers.entrySet()) {
            Passenger newPassenger = entry.getValue();

            if(newPassengerId.equalsIgnoreCase(newPassenger.id)) {
                isCanceled = false;
            }
        }

        return isCanceled;
    }

    private boolean isPassengerChanged(Ride oldRide, Ride newRide) {
        // Compared ignoring case, so ids "ab" and "AB" count as the same passenger.
        return ! oldRide.passenger.id.equalsIgnoreCase(newRide.passenger.id);
    }

    private boolean isStatusChanged(Ride oldRide, Ride newRide) {
        return newRide.status != oldRide.status;
    }

    private boolean isPickupStatus(Ride newRide) {
        return newRide.status == RideStatus.PICKUP_PASSENGER;
    }

    /**
     * Only 404 and 403 are handled. Both stop polling and the service, and open a different
     * screen. Any other failing code is ignored, so the next tick tries again.
     */
    private void handleErrorResponse(TaxiPositionResult result) {
        switch (result.getStatusCode()) {
            case 404:
                polling = false;
                EventBus.getDefault().post(new RideNotFoundEvent());
                Toast.makeText(getApplicationContext(), R.string.ride_not_found, Toast.LENGTH_LONG).show();
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                stopSelf();
                break;
            case 403:
                polling = false;
                Intent loginIntent = new Intent(this, LoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(loginIntent);
                stopSelf();
                break;
            default:
                break;
        }
    }

    /**
     * The boarding status event is posted before any check, so subscribers also get it when data
     * is null.
     */
    private void handleTaxiPosition(TaxiPositionResult result) {
        EventBus.getDefault().post(new BoardingStatusEvent(result.data));

        if(result.data != null) {
            if(result.data.canceled) {
                polling = false;
                EventBus.getDefault().post(new CustomerCanceledEvent());
                stopPolling();
                AvailabilityManager.getInstance().setAvailability(Availability.FREE);
                // On API 29 and above, while the app is not in the foreground, a notification also
                // tells the driver of the cancellation, since the activity start below may not
                // come to the front there.
                if (Build.VERSION.SDK_INT >= 29 && !AppUtils.isAppInForeground(this)) {
                    NotificationUtils.showNotification(getResources().getString(R.string.message_canceled_by_passenger_notification), this);
                }

                Intent i = new Intent(this, MainActivity.class);
                i.putExtra("me.com.mitario.extra.RIDE_CANCELLED", true);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                stopSelf();
            } else {
                Ride currentRide = AppConfig.getInstance().getCurrentRide();
                // With no stored ride the tick ends here, and polling goes on.
                if (currentRide == null) return;

                if (currentRide.shouldStartTaximeter()) {
                    startTaximeter();
                }

                try {
                    // A newer server timestamp triggers one ride fetch. An equal or older one does
                    // nothing. An unparsable one is reported and skipped until the next tick.
                    Date updatedAt = DateFormatter.isoFormat.parse(result.data.rideUpdatedAt);
                    if (updatedAt.after(currentRide.updatedAt)) {
                        refreshRide(currentRide);
                    }
                } catch (ParseException e) {
                    ErrorReporter.report(e).send();
                }
            }
        } else {
            // A successful result with no data sends the driver home, but polling is not stopped
            // here.
            AppNavigator.navigateHome(this);
        }
    }

    /**
     * Fetches the ride again and compares it with the stored copy to decide whether MainActivity
     * must reopen with extras describing the change. A failing result is ignored.
     */
    private void refreshRide(final Ride oldRideContents) {
        rideEndpoint.getRide(oldRideContents.id, new EndpointCallback<RideResult>() {
            @Override
            public void onResult(RideResult result) {
                if (result.isSuccess()) {
                    // Read before storeRide runs, so this holds the copy stored before this
                    // response, and the comparisons below set it against the fetched ride.
                    Ride newRideContents = AppConfig.getInstance().getCurrentRide();
                    Ride ride = result.ride;
                    if (ride != null) {
                        storeRide(ride);
                    }
                    Intent mainIntent = new Intent(RideService.this, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // If either side is missing, MainActivity is simply reopened with no extras
                    // and no location event.
                    if (newRideContents == null || ride == null) {
                        startActivity(mainIntent);
                    } else {
                        boolean passengerChanged = isPassengerChanged(newRideContents, ride);
                        boolean statusChanged = isStatusChanged(newRideContents, ride);
                        boolean passengerCanceled = isPassengerCanceled(newRideContents, ride);
                        boolean pickupStatus = isPickupStatus(ride);
                        // Example: stored passenger "p1", fetched passenger "p2" with status
                        // PICKUP_PASSENGER gives true, so the screen can show the new pickup.
                        boolean pickupNewPassenger =
                               passengerChanged && pickupStatus;

                        if (passengerChanged || statusChanged) {
                            mainIntent.putExtra("me.com.mitario.extra.PASSENGER_CANCELED", passengerCanceled);
                            mainIntent.putExtra("me.com.mitario.extra.PASSENGER_NAME", newRideContents.passenger.name);
                            mainIntent.putExtra("me.com.mitario.extra.PICKUP_NEW_PASSENGER", pickupNewPassenger);
                            startActivity(mainIntent);
                        }

                        // Posted on every successful comparison, even when nothing changed. Either
                        // destination may be null.
                        EventBus.getDefault()
                                .post(new RideLocationEvent(
                                        newRideContents.destination != null ? newRideContents.destination.getLatLng() : null,
                                        ride.destination != null ? ride.destination.getLatLng() : null));
                    }
                }
            }
        });
    }

    /**
     * Replaces the task and the timer instead of rescheduling them, because a cancelled
     * java.util.Timer or TimerTask cannot be scheduled again. The new timer runs the first poll at
     * once.
     */
    private void restartPolling() {
        if (pollTask != null) {
            pollTask.cancel();
        }
        pollTask = createPollTask();
        if (pollTimer != null) {
            pollTimer.purge();
            pollTimer.cancel();
        }
        pollTimer = new Timer();
        pollTimer.scheduleAtFixedRate(pollTask, 0L, POSITION_POLL_INTERVAL_MS);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("[RideService] onCreate");
        rideEndpoint = new RideEndpoint();
        bindService(new Intent(this, LocationTrackingService.class), taximeterConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("[RideService] onDestroy");
        unbindService(taximeterConnection);
        if (taximeterStarted) {
            EventBus.getDefault().unregister(this);
            taximeterStarted = false;
            taximeter = null;
        }

        if (serviceWakeLock != null && serviceWakeLock.isHeld()) {
            serviceWakeLock.release();
        }

        stopPolling();
    }

    /**
     * By the naming rule of this EventBus version, events arrive on a background thread. The field
     * is copied to a local because onDestroy may set it to null between the check and the call.
     */
    public void onEventBackgroundThread(LocationUpdateEvent event) {
        Location location = event.getLocation();
        Taximeter current = taximeter;
        if (current != null) {
            current.updateLocation(location);
        }
    }

    private void storeRide(Ride ride) {
        AppConfig.getInstance().saveRide(ride);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("[RideService] onStartCommand");

        serviceWakeLock = acquireWakeLock(getApplicationContext());
        if (!serviceWakeLock.isHeld() || (flags & START_FLAG_REDELIVERY) != 0) {
            // Acquire when not yet held, and always when the intent was redelivered.
            serviceWakeLock.acquire();
        }

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Without a driver, no foreground notification is shown and no polling starts. A taximeter
        // extra is still honoured.
        if (DriverManager.getInstance().getDriver() != null) {
            showForegroundNotification(getString(R.string.title_accepted_ride));
            restartPolling();
        }

        // The intent is null when the system restarts the service under START_STICKY.
        if (intent != null && intent.hasExtra(EXTRA_START_TAXIMETER)) {
            startTaximeter();
        }


        return START_STICKY;
    }

    private void showForegroundNotification(String message) {
        // Removes every notification this app has posted, not only this service's, before posting
        // the foreground one.
        notificationManager.cancelAll();

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        // Below API 26 the channel id is an empty string, which NotificationCompat ignores on
        // those versions.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getNotificationChannelId());

        Notification notification = builder.setAutoCancel(true)
                .setSmallIcon(R.drawable.app_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .build();

        startForeground(FOREGROUND_NOTIFICATION_ID, notification);
    }

    /**
     * Runs at most once per instance, and only while a current ride exists. It reuses a taximeter
     * already stored for the ride id; otherwise it creates one, inserts its parameter row through
     * the content provider and seeds it with the ride origin.
     */
    private void startTaximeter() {
        if (taximeterStarted) return;
        Ride ride = AppConfig.getInstance().getCurrentRide();
        if (ride == null) return;

        TaximeterManager taximeterManager = TaximeterManager.getInstance();
        ContentResolver contentResolver = getContentResolver();
        taximeter = taximeterManager.findTaximeter(contentResolver, ride.id);
        if(taximeter == null) {
            taximeter = new Taximeter(contentResolver, new TaximeterStore(), ride);
            ContentValues values = new ContentValues();
            values.put("taximeter_ride_id", ride.id);
            values.put("taximeter_type", taximeter.params.type);
            values.put("taximeter_car_service", taximeter.params.carService);
            values.put("taximeter_minimum_accuracy", taximeter.params.minimumAccuracy);
            values.put("taximeter_minimum_speed", taximeter.params.minimumSpeed);
            values.put("taximeter_boarding_fee", taximeter.params.baseFare);
            values.put("taximeter_formula_identifier", taximeter.params.currency);
            values.put("taximeter_formula", taximeter.params.formula());
            values.put("taximeter_formula_long_distance", taximeter.params.formulaLongDistance());
            values.put("taximeter_threshold_long_distance", taximeter.params.threshold);
            contentResolver.insert(ProviderContracts.TaximeterUris.CONTENT_URI, values);
            // The origin stands as the first fix, so metering starts from the pickup point and not
            // from the next GPS update.
            Location location = new Location("");
            location.setLatitude(ride.origin.latitude);
            location.setLongitude(ride.origin.longitude);
            taximeter.updateLocation(location);
        }

        // Publishes the active taximeter on the shared manager for other components.
        taximeterManager.taximeter = taximeter;

        taximeterStarted = true;
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    String getNotificationChannelId() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ensureNotificationChannel();
        }
        return "";
    }

    /**
     * Sets polling to false so a task already running does nothing. It nulls both fields, so a
     * repeated call has nothing more to cancel.
     */
    public void stopPolling() {
        polling = false;
        if (pollTimer != null) {
            pollTimer.purge();
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

}
