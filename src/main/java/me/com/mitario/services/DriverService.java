/*
 * Runs as a sticky foreground service that checks GPS and network state every ten seconds, polls
 * the taxi position endpoint through RideManager and acts on the answer. Each poll step
 * reschedules itself on one Handler, usually removing any queued callback first so that a single
 * poll stays pending. A successful answer resets connection failures, may refresh surge geohash
 * data, posts ride and delivery events and may ask for facial verification. Answers 401, 403 or
 * 415, or a missing token, end in logout. A shared wake lock is held from onStartCommand to
 * onDestroy, and the notification text switches as failure counters cross MAX_FAILURES.
 */
package me.com.mitario.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ch.hsr.geohash.GeoHash;

import de.greenrobot.event.EventBus;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import me.com.mitario.AppConfig;
import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.analytics.ClientState;
import me.com.mitario.utils.LocationServiceConnection;
import me.com.mitario.data.remote.trips.GeoHashResult;
import me.com.mitario.data.remote.trips.TripRepository;
import me.com.mitario.delivery.events.DeliveryRequestPayload;
import me.com.mitario.delivery.services.OrderDeliveryOfferService;
import me.com.mitario.delivery.services.OrderDeliveryService;
import me.com.mitario.endpoint.ApiClient;
import me.com.mitario.endpoints.taxiposition.TaxiPositionResult;
import me.com.mitario.endpoints.taxiposition.data.DriverVerification;
import me.com.mitario.events.driver.DriverAvailableEvent;
import me.com.mitario.events.driver.DriverStatusEvent;
import me.com.mitario.events.driver.FacialRecognizerEvent;
import me.com.mitario.events.driver.FacialRecognizerExpiryEvent;
import me.com.mitario.events.ride.RideSanityCheckEvent;
import me.com.mitario.facial.recognition.FacialCallback;
import me.com.mitario.facial.recognition.FacialRecognitionActivity;
import me.com.mitario.facial.recognition.FacialRecognizer;
import me.com.mitario.location.LocationTrackingService;
import me.com.mitario.managers.AvailabilityManager;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.managers.RequestCallback;
import me.com.mitario.managers.RideManager;
import me.com.mitario.models.RideOffer;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.ui.activities.LoginActivity;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.utils.DeviceIdProvider;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.Logger;
import me.com.mitario.utils.NetworkUtils;
import me.com.mitario.utils.ParserUtil;
import me.com.mitario.utils.SessionUtils;

/**
 * Service that periodically polls the taxi position endpoint and keeps the
 * foreground notification up to date.
 */
public class DriverService extends Service {
	/**
	 * Chooses the icon in buildNotification: ERROR gets the busy icon and a plain MainActivity
	 * intent, NORMAL the default icon and the message-carrying intent.
	 */
	private enum NotificationType {
		ERROR, NORMAL
	}

	/** Forces polling the current position immediately */
	public static final String EXTRA_FORCE_FETCH_RIDE = "me.com.mitario.extra.FORCE_FETCH_RIDE";
	/** Forces running the service in the foreground */
	public static final String EXTRA_RUN_IN_FOREGROUND = "me.com.mitario.extra.RUN_IN_FOREGROUND";
	/** Marks whether the service was started by the check or not */
	public static final String EXTRA_STARTED_FROM_CHECKER = "me.com.mitario.extra.STARTED_FROM_CHECKER";
	/** Triggers the reset of the interval when facial recognition may be triggered */
	public static final String EXTRA_RESET_FACIAL_VERIFICATION_INTERVAL = "me.com.mitario.extra.EXTRA_RESET_FACIAL_VERIFICATION_INTERVAL";
	/** Switches to the default notification {@link #NOTIFICATION_ID} */
	private static final String EXTRA_RESET_NOTIFICATION = "me.com.mitario.extra.EXTRA_RESET_NOTIFICATION";
	/** Id of the default notification */
	public static final int NOTIFICATION_ID = 10010;
	/** True while the legacy main screen is in front; the screen sets it. */
	public static boolean isMainActivityActive;
	/** Max amount of consecutive failures */
	private static final int MAX_FAILURES = 6;
	/**
	 * Wait between polls; every reschedule in pollingRunnable uses it, while delayPolling waits
	 * 20000 ms instead.
	 */
	private static final int POLLING_INTERVAL_MS = 10000;
	/** Name assigned to the wake lock */
	private static final String WAKE_LOCK_TAG = "myapp:me.com.easytaxi";
	/** Holds whether the DriverService is active or not */
	public static boolean isRunning = true;
	public static boolean hasActiveRide;
	/**
	 * Process-wide lock created once by the synchronized getWakeLock and shared by every instance
	 * of the service.
	 */
	private static volatile PowerManager.WakeLock sharedWakeLock;
	/**
	 * Never assigned in this class; the inject call in onCreate runs before the first poll, and
	 * pollingRunnable reads these three fields.
	 */
	DeviceIdProvider preferences;
	TripRepository tripRepository;
	FacialRecognizer facialRecognizer;
	/**
	 * After onStartCommand this is the same object as sharedWakeLock; onDestroy releases one hold
	 * if it is held.
	 */
	private PowerManager.WakeLock wakeLock;
	private LocalBroadcastManager broadcastManager;
	private EasyApp app;
	private Handler handler;
	private LocationManager locationManager;
	private RideManager rideManager;
	private Notification notification;
	private NotificationChannel notificationChannel;
	/**
	 * True only until the first onStartCommand returns, so the checker-start report fires at most
	 * once per instance.
	 */
	private boolean firstStart = true;
	/**
	 * connectionFailures counts consecutive polls that failed with status 0 and resets on any
	 * success; locationFailures counts consecutive samples less accurate than 1000 m, and is set
	 * to 7, above MAX_FAILURES, when the GPS provider is off, which both blocks polling and raises
	 * the location error.
	 */
	private int connectionFailures = 0, locationFailures = 0;
	/**
	 * True while an error text is posted, so each error is posted once and the normal text returns
	 * only after both counters drop below MAX_FAILURES.
	 */
	private boolean showingError = false;
	/**
	 * Set in onDestroy; the runnable, the poll callbacks and rideOfferHandler check it so a late
	 * answer neither acts nor reschedules.
	 */
	private boolean destroyed = false;
	/**
	 * Limits the verify-required alert to one per start command; onStartCommand clears it.
	 */
	boolean faceVerificationNotified = false;
	/**
	 * Holds the result of bindService so onDestroy only unbinds a connection that was made.
	 */
	private boolean locationServiceBound = false;
	private ServiceConnection locationConnection = new LocationServiceConnection();

	/**
	 * Registered with AnalyticsTracker under "driver-service" in onCreate and removed in
	 * onDestroy; a message whose what equals 10011 carries a RideOffer that goes to RideManager,
	 * after which any pending ride update is sent.
	 */
	private final Handler rideOfferHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (message.what == 10011 && !destroyed) {
				RideOffer offer = (RideOffer) message.obj;
				rideManager.onRideOffer(offer);
				flushRideState();
			}
		}
	};
	private String channelId = "driver_service";
	/**
	 * One poll step: updates GPS and connectivity flags, handles facial expiry, polls the
	 * endpoint, then updates the notification; every branch that continues posts the next run
	 * itself.
	 */
	private Runnable pollingRunnable = new Runnable() {

		/**
		 * Posts the stored facial recognition expiry response, if any.
		 */
		private void onExpiryChecked(FacialCallback result) {
			// The result argument is not read; only the stored expiry response decides whether an
			// expiry event is posted.
			String expiryResponse = preferences.getString("driver_facial_recognition_expiry_response", null);
			if (expiryResponse != null)
				postFacialExpiry(expiryResponse);
		}

		@Override
		public void run() {
			if (destroyed) {
				return;
			}
			// Kept so the gps_status_changed broadcast goes out only when this step changes the
			// status.
			int previousGpsStatus = app.gpsStatus;
			Location lastKnownLocation = LocationTrackingService.getLastLocation();
			// With the provider on and no sample, counters and status stay as they were. With
			// MAX_FAILURES at 6, gpsStatus drops to 1 only on the seventh bad sample in a row; one
			// good sample resets the count at once.
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				if (lastKnownLocation != null) {
					if (lastKnownLocation.getAccuracy() > 1000) {
						locationFailures++;
						if (locationFailures > MAX_FAILURES) {
							app.gpsStatus = 1;
						}
					} else {
						locationFailures = 0;
						app.gpsStatus = 2;
					}
				}
			} else {
				locationFailures = 7;
				app.gpsStatus = 0;
			}

			if (previousGpsStatus != app.gpsStatus) {
				broadcastManager.sendBroadcast(new Intent("gps_status_changed"));
			}

			// Only recovery is found here: while app.connected is false, an active network sets it
			// true and broadcasts; going offline is found only through failed polls.
			if (!app.connected) {
				ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				final boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
				if (isConnected) {
					app.connected = true;
					broadcastManager.sendBroadcast(new Intent("connectivity_status_changed"));
				}
			}

			String expiryResponse = preferences.getString("driver_facial_recognition_expiry_response", null);
			String facialModel = preferences.getString("driver_facial_recognition_model", null);
			// While a recognition is in progress, a stored expiry response is re-posted on every
			// poll; with no response but a stored model the recognizer calls expired, an expiry
			// check starts and this poll is skipped, retrying after POLLING_INTERVAL_MS.
			if (preferences.getBoolean("driver_facial_recognition_inprogress", false)) {
				if (expiryResponse != null) {
					postFacialExpiry(expiryResponse);
				} else if (!TextUtils.isEmpty(facialModel) && facialRecognizer.isExpired()) {
					facialRecognizer.checkExpiry(result -> onExpiryChecked(result));

					stopPolling();
					handler.postDelayed(pollingRunnable, POLLING_INTERVAL_MS);
					return;
				}
			}

			/*
			 * Before doing anything, making sure we actually retrieved a Location sample
			 * from the LocationManager. If something goes wrong, let's wait until the next
			 * execution to see it is something temporal.
			 */
			if (locationFailures < MAX_FAILURES && lastKnownLocation != null && DriverManager.getInstance().getToken() != null) {
				// We had a working connection anterior to this instant
				final boolean wasConnected = app.connected;
				/*
				 * Poll the taxi position endpoint
				 */
				rideManager.pollTaxiPosition(new RequestCallback<TaxiPositionResult>() {
					// Stores only successful answers; the timestamp moves even when data is null,
					// so the next refresh waits a full interval, and hasGeoHashData is only ever
					// set true here.
					private void storeGeoHash(GeoHashResult geoHashResult) {
						if (geoHashResult.isSuccess()) {
							preferences.setLastGeoHashUpdate(System.currentTimeMillis());
							if (geoHashResult.data != null) {
								preferences.setHasGeoHashData(true);
							}
							preferences.setGeoHashData(geoHashResult.data);
						}
					}

					@Override
					public void onFailure(int statusCode, TaxiPositionResult response) {
						if (destroyed) {
							return;
						}

						// None of these three codes reschedules polling; the logout stops the
						// service instead.
						if (statusCode == 403 || statusCode == 401) {
							// Token rejected, re-authenticate.
							DriverManager.getInstance().clearToken();
							logout();
						} else if (statusCode == 415) {
							SessionUtils.clear();
							logout();
						} else {
							// Because of short-circuiting the counter grows only for status 0,
							// meaning no HTTP answer; the seventh such failure in a row flips
							// app.connected to false, but only if it was true when the poll
							// started.
							if (statusCode == 0 && ++connectionFailures > MAX_FAILURES && wasConnected) {
								app.connected = false;
								broadcastManager.sendBroadcast(new Intent("connectivity_status_changed"));
							}

							ErrorReporter.forMessage(
								"Taxi position polling call failed with status cod " + statusCode
							).report();

							// Removing callbacks before posting keeps one queued poll even if
							// fetchNow posted another in the meantime.
							stopPolling();
							handler.postDelayed(pollingRunnable, POLLING_INTERVAL_MS);
						}
					}

					@Override
					public void onSuccess(int statusCode, TaxiPositionResult result) {
						if (destroyed) {
							return;
						}

						// A 200 answer with a pending update sends it and skips the geohash
						// refresh this round; otherwise the surge data is refetched once the
						// elapsed time passes surgeRfreshTime seconds, for example 300 gives
						// 300000 ms, using a 12-character geohash of the latest location.
						if (statusCode == 200 && rideManager.hasPendingUpdate()) {
							rideManager.sendPendingUpdate();
						}	else if (Math.abs(preferences.getLastGeoHashUpdate() -  System.currentTimeMillis()) > AppConfig.getInstance().getConfig().surgeRfreshTime * 1000) {
							//Refresh the geohash every "surgeRfreshTime" seconds
							tripRepository.fetchByGeoHash(GeoHash.geoHashStringWithCharacterPrecision(
									LocationTrackingService.getLastLocation().getLatitude(),
									LocationTrackingService.getLastLocation().getLongitude(),
									12), geoHashResult -> storeGeoHash(geoHashResult));
						}
						// Posted after every answer that reaches onSuccess, whatever its status
						// code.
						EventBus.getDefault().post(new RideSanityCheckEvent());
						// The answer tells of delivery offers open to the driver; the lobby fetches them.
						if (result.data != null && result.data.hasOrderOffers) {
							EventBus.getDefault().post(new DeliveryRequestPayload());
						}

						connectionFailures = 0; // We are on connection -> reset attempts
						if (!wasConnected) {
							// We have restored the connection
							app.connected = true;
							broadcastManager.sendBroadcast(new Intent("connectivity_status_changed"));
						}

						/*
						 * Asks for facial verification when the server requires it, the
						 * facial recognition screen isn't shown and nothing else is active.
						 */
						if (!FacialRecognitionActivity.isStarted && AppConfig.getInstance().getActiveRide() == null &&
							AppConfig.getInstance().getActiveOffer() == null && AppConfig.getInstance().getActiveOrderCount() == 0) {
							// Stored as JSON so a later poll can rebuild the model while
							// isVerificationPending is true.
							DriverVerification verification = result.verification;
							if (verification != null && verification.getVerificationRequired()) {
								preferences.putString("driver_facial_recognition_model", ParserUtil.getGson().toJson(result.verification));
								requestFacialVerification(result.verification);
							}
						}
						// On 200, a pending verification is requested again in place of flushing
						// ride state, so ride updates wait until it is done.
						if (statusCode == 200) {
							if (facialRecognizer.isVerificationPending()) {
								String facialModelJson = preferences.getString("driver_facial_recognition_model", null);
								DriverVerification model = ParserUtil.fromJsonType(facialModelJson, DriverVerification.class);
								requestFacialVerification(model);
							} else {
								flushRideState();
							}
						}

						stopPolling();
						handler.postDelayed(pollingRunnable, POLLING_INTERVAL_MS);
					}
				});
			} else {
				// A null token is reported and ends in logout without rescheduling; otherwise the
				// location was not good enough and the poll is retried after the interval.
				if (DriverManager.getInstance().getToken() == null) {
					ErrorReporter.forMessage("Driver Token found null during position polling").report();
					logout();
					return;
				} else {
					handler.postDelayed(pollingRunnable, POLLING_INTERVAL_MS);
				}
			}

			// These checks run right after the poll is sent, before its answer, so the counters
			// reflect earlier polls; when both counters are high the location error is shown,
			// because showingError blocks the second text.
			if (locationFailures > MAX_FAILURES && !showingError) {
				showingError = updateNotification(NotificationType.ERROR, getString(R.string.error_location));
			}

			if (connectionFailures > MAX_FAILURES && !showingError) {
				showingError = updateNotification(NotificationType.ERROR, getString(R.string.error_conection));
			}

			// Both counters must be strictly below 6, so at exactly 6 the error stays;
			// showingError clears only if posting the normal text succeeded.
			if (locationFailures < MAX_FAILURES && connectionFailures < MAX_FAILURES && showingError) {
				showingError = !updateNotification(
						NotificationType.NORMAL,
						getString(R.string.load_check_ride_exist)
					);
			}
		}
	};

	/**
	 * The lock is reference counted, so each acquire needs its own release.
	 */
	private static synchronized PowerManager.WakeLock getWakeLock(Context context) {
		if (sharedWakeLock == null) {
			PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
			sharedWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
			sharedWakeLock.setReferenceCounted(true);
		}

		return sharedWakeLock;
	}

	/**
	 * Drops any queued poll and posts one to run at once on the handler's thread.
	 */
	private void fetchNow() {
		stopPolling();
		handler.post(pollingRunnable);
	}

	/**
	 * Clears isRunning, stops this and the related ride and delivery services, unbinds location
	 * tracking, shuts down offer handling, resets the API client and client state, then opens a
	 * forced manual login on a new, cleared task.
	 */
	private void logout() {
		isRunning = false;
		AnalyticsTracker.getInstance().removeHandler("waiting-ride");
		stopService(new Intent(this, DriverService.class));
		stopService(new Intent(this, RideService.class));
		stopService(new Intent(this, OrderDeliveryService.class));

		EasyApp.getInstance().unbindLocationService();
		RideOfferService.requestShutdown(this);
		OrderDeliveryOfferService.sendShutdown(this);

		ApiClient.getInstance().reset();

		Intent loginIntent = new Intent(this, LoginActivity.class);
		loginIntent.putExtra("me.com.mitario.extra.FORCE_MANUAL_LOGIN", true);
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		ClientState.getInstance().reset();
		startActivity(loginIntent);
	}

	private void flushRideState() {
		if (rideManager.hasPendingUpdate()) {
			rideManager.sendPendingUpdate();
		}
	}

	/**
	 * Pushes the next poll to 20 s, used when the facial verification interval is reset.
	 */
	private void delayPolling() {
		stopPolling();
		handler.postDelayed(pollingRunnable, 20000);
	}

	/**
	 * Resets the foreground notification to its default text
	 */
	public static void resetNotification() {
		// Delivered through onStartCommand, which posts the normal text when a config exists.
		Intent intent = new Intent(EasyApp.getInstance(), DriverService.class);
		intent.putExtra(EXTRA_RESET_NOTIFICATION, true);
		ContextCompat.startForegroundService(EasyApp.getInstance(), intent);
	}

	/**
	 * Starts the foreground notification with an appropriate message
	 */
	private void startInForeground() {
		// A busy driver gets the ERROR type with the busy text from the first notification on.
		if (AvailabilityManager.getInstance().isBusy()) {
			notification = buildNotification(NotificationType.ERROR, getString(R.string.button_busy));
		} else {
			notification = buildNotification(NotificationType.NORMAL, getString(R.string.load_check_ride_exist));
		}

		startForeground(NOTIFICATION_ID, notification);
	}

	/**
	 * Returns true also when no driver is set and nothing is posted; it returns false only when an
	 * exception is caught, which pollingRunnable uses for showingError.
	 */
	private boolean updateNotification(NotificationType type, String message) {
		try {
			if (DriverManager.getInstance().getDriver() != null) {
				Notification notification = buildNotification(type, message);

				NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
				nm.notify(NOTIFICATION_ID, notification);
			}

			return true;
		} catch (Exception e) {
			ErrorReporter.forMessage(e.getMessage() + " Exception in DriverService on update notification").report();
			return false;
		}
	}

	private void stopPolling() {
		handler.removeCallbacks(pollingRunnable);
	}

	/**
	 * For NORMAL, the message is the intent's action and extra; since PendingIntent matching
	 * compares actions, each distinct text gets its own content intent even with request code 0.
	 */
	private Notification buildNotification(NotificationType type, String message) {
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("NotificationType", message);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction(message);

		int icon;
		switch (type) {
			case ERROR:
				icon = R.drawable.app_notification_busy;
				intent = new Intent(this, MainActivity.class);
				break;
			case NORMAL:
			default:
				icon = R.drawable.app_notification;
				break;
		}

		CharSequence text = getText(R.string.app_name);
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Broadcast the system sends when the user dismisses the notification.
		Intent onDismissIntent = new Intent("FILTER_TAXI_POSITION_NOTIFICATION_REMOVED");
		PendingIntent onDismissPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, onDismissIntent, 0);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getChannelId());
		notificationBuilder.setContentTitle(text);
		notificationBuilder.setContentText(message);
		notificationBuilder.setSmallIcon(icon);
		notificationBuilder.setDeleteIntent(onDismissPendingIntent);
		notificationBuilder.setContentIntent(pIntent);

		return notificationBuilder.build();
	}

	/**
	 * Channels exist only from Android O; below it an empty id is passed to the builder.
	 */
	String getChannelId() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? createChannel() : "";
	}

	/**
	 * Created once per service instance and cached in notificationChannel; later calls only return
	 * channelId.
	 */
	private String createChannel() {
		if (notificationChannel == null) {
			final String name = getString(R.string.app_name);
			notificationChannel =
				new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.setLightColor(Color.BLUE);
			notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(notificationChannel);
		}
		return channelId;
	}

	/**
	 * When the app is not in its active state and is either not paused or behind a locked screen,
	 * the driver gets one notification and sound per start command, unless a recognition is under
	 * way; otherwise the running UI receives a FacialRecognizerEvent.
	 */
	private void requestFacialVerification(DriverVerification model) {
		if (!EasyApp.getInstance().isActiveState() &&
				(!EasyApp.getInstance().isPaused() || NetworkUtils.isScreenLocked(getApplication()))) {
			// Notify the driver through the notification
			if (!preferences.getBoolean("driver_facial_recognition_inprogress", false) && !faceVerificationNotified && !FacialRecognitionActivity.isStarted) {
				faceVerificationNotified = true;
				updateNotification(NotificationType.NORMAL, getString(R.string.face_verify_required));
				// MediaPlayer.create can return null; the player releases itself on completion.
				MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.app_close);
				if (mediaPlayer != null) {
					mediaPlayer.setOnCompletionListener(MediaPlayer::release);
					mediaPlayer.start();
				}
			}
		} else {
			// Let the running app handle it
			EventBus.getDefault().post(new FacialRecognizerEvent(model));
		}
	}

	private void postFacialExpiry(String response) {
		EventBus.getDefault().post(new FacialRecognizerExpiryEvent(response));
	}

	/**
	 * startInForeground runs first so the foreground notification exists before any other work;
	 * the fields must be set before fetchNow, since the runnable reads handler, app,
	 * locationManager and broadcastManager.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		Logger.debug("[DriverService] onCreate");

		startInForeground();

		if (AppConfig.getInstance().getConfig() == null) {
			logout();
		} else {

			locationServiceBound = bindService(
				new Intent(this, LocationTrackingService.class),
				this.locationConnection,
				BIND_AUTO_CREATE
			);

			app = EasyApp.getInstance();
			app.getAppComponent().inject(this);
			handler = new Handler();
			locationManager = (LocationManager)getSystemService(LOCATION_SERVICE);
			rideManager = RideManager.getInstance();
			broadcastManager = LocalBroadcastManager.getInstance(this);

			// Inject dependencies.
			EasyApp.getInstance().getAppComponent().inject(this);

			fetchNow();

			AnalyticsTracker.getInstance().addHandler("driver-service", rideOfferHandler);
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * destroyed is set before stopPolling so poll answers still in flight end without
	 * rescheduling.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug("[DriverService] onDestroy");

		EventBus.getDefault().unregister(this);

		// Unbind the LocationTrackingService
		if (locationServiceBound) {
			unbindService(locationConnection);
		}

		try {
			destroyed = true;
			stopForeground(true);
			stopPolling();

			if (wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
			}
			AnalyticsTracker.getInstance().removeHandler("driver-service");
		} catch (Exception e) {
			ErrorReporter.forException(e).report();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Shows the busy text with the error icon; it leaves showingError unchanged.
	 */
	public void onEvent(DriverStatusEvent event) {
		updateNotification(NotificationType.ERROR, getString(R.string.button_busy));
	}

	/**
	 * START_STICKY lets the system restart the service with a null intent, hence the null checks
	 * before each extra; extras apply in order, so a force fetch after an interval reset cancels
	 * the 20 s delay.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.debug("[DriverService] onStartCommand");

		if (AppConfig.getInstance().getConfig() == null) {
			logout();
		} else {
			// Obtain a wakelock every time we start the service
			wakeLock = getWakeLock(getApplicationContext());
			// The first start acquires the lock; later starts skip while it is held, but a
			// redelivered start acquires again, adding another count.
			if (!wakeLock.isHeld() || (flags & START_FLAG_REDELIVERY) != 0) {
				wakeLock.acquire();
			}

			if (intent != null && intent.getBooleanExtra(EXTRA_RESET_FACIAL_VERIFICATION_INTERVAL, false)) {
				delayPolling();
			}

			if (intent != null && intent.getBooleanExtra(EXTRA_FORCE_FETCH_RIDE, false)) {
				fetchNow(); // Fetch ride info immediately
			}

			if (intent != null && intent.getBooleanExtra(EXTRA_RUN_IN_FOREGROUND, false)) {
				startInForeground();
			}

			if (intent != null && intent.getBooleanExtra(EXTRA_RESET_NOTIFICATION, false)) {
				updateNotification(NotificationType.NORMAL, getString(R.string.load_check_ride_exist));
			}
		}

		// Reports a checker start only on the first start command of this instance.
		if (firstStart && intent != null && intent.getBooleanExtra(EXTRA_STARTED_FROM_CHECKER, false)) {
			ErrorReporter.forMessage("DriverService started via regular interval checker").report();
		}

		faceVerificationNotified = false;
		firstStart = false;

		return START_STICKY;
	}

	/**
	 * Restores the normal text with the default icon.
	 */
	public void onEvent(DriverAvailableEvent event) {
		updateNotification(NotificationType.NORMAL, getString(R.string.load_check_ride_exist));
	}
}
