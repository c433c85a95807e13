/*
 * Turns service-state events into outage records. matchesEvent tracks the latest radio, Wi-Fi and
 * airplane states. When radio is out of service, Wi-Fi is not connected and airplane mode is
 * disabled, and no alarm is pending, it returns true with the retry delay. deliverCard then
 * creates an AlarmThread and schedules a wakeup alarm that broadcasts a package-scoped action.
 * ActionReceiver starts the thread, which stores the outage length and hands a card bundle to the
 * callback. If connectivity returns first, matchesEvent cancels the alarm. alarmThread is shared
 * by both paths, and null means no outage is being timed.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import ch.dorlevan.util.LocaleDateFormat;
import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.AppContext.AppServices;
import ch.dorlevan.nxdroid.wall.connector.impl.SystemMonitor.NetworkState;
import ch.dorlevan.nxdroid.wall.logic.CardDelivery.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.NoConnectivityDBLogic;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NoConnectivityCardLogic extends CardLogic {

	private static final List<CardEventType> triggers = new ArrayList<CardEventType>(Collections.singletonList(CardEventType.ServiceStateChanged));
	private final NoConnectivityDBLogic dbLogic;
	private final AppServices services;

	private PendingIntent alarmIntent;
	private AlarmThread alarmThread;
	/**
	 * Set by matchesEvent right before it returns true, and read by deliverCard to place the alarm
	 * and by matchesEvent to judge a late recovery.
	 */
	private long delayMillis = 0;
	private AlarmManager alarmManager;
	private Context context;

	/**
	 * Each stays null until its first event, so no outage can match before all three kinds have
	 * been reported.
	 */
	private Integer radioState = null;
	private Integer wifiState = null;
	private Integer airplaneState = null;

	/**
	 * Captures elapsedRealtime when deliverCard creates it; this clock keeps counting during
	 * device sleep, so run measures the whole outage.
	 */
	private final class AlarmThread extends Thread {

		final CardCallback callback;
		final long startTime;

		AlarmThread(CardCallback callback) {
			this.callback = callback;
			this.startTime = SystemClock.elapsedRealtime();
		}

		@Override
		public final void run() {
			long noServiceTime = SystemClock.elapsedRealtime() - startTime;
			Bundle result = null;
			int addStatus = dbLogic.addNoConnectivity((int) noServiceTime);
			// A negative status from the database means the callback receives null instead of a
			// card.
			if (addStatus >= 0) {
				result = new Bundle();
				result.putInt("CARD_TYPE", CardType.NoConnectivity.getValue());
				result.putLong("TIMESTAMP", services.clock.now());
				result.putLong("TIME_IN_NO_CONNECTIVITY", noServiceTime);
			}
			callback.onResult(result);
		}

	}

	private final class ActionReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// Only this app's action addressed to this app's package is accepted, matching the
			// intent built in deliverCard.
			if ((intent != null) && NoConnectivityCardLogic.this.context.getPackageName().equals(intent.getPackage()) &&
					intent.getAction().equals("ch.dorlevan.nxdroid.wall.performtaskaction")) {
				// Clearing the reference after start keeps the thread from being started twice,
				// since a second Thread.start throws IllegalThreadStateException.
				if (alarmThread != null) {
					alarmThread.start();
					alarmThread = null;
				}
			}
		}

	}

	public NoConnectivityCardLogic(NoConnectivityDBLogic dbLogic, AppServices services, Context context) {
		this.dbLogic = dbLogic;
		this.services = services;
		this.context = context;

		// The receiver is registered once per instance, so every alarm broadcast for the action
		// reaches this instance.
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		IntentFilter filter = new IntentFilter("ch.dorlevan.nxdroid.wall.performtaskaction");
		this.context.registerReceiver(new ActionReceiver(), filter);
	}

	public NoConnectivityCardLogic(NoConnectivityDBLogic dbLogic, AppContext cd) {
		this(dbLogic, cd.services, cd.application.context);
	}

	@Override
	public final List<CardEventType> getTriggerTypes() {
		return triggers;
	}

	@Override
	public final void deliverCard(final CardCallback callback) {
		//schedule alarm
		alarmThread = new AlarmThread(callback);

		Intent intent = new Intent("ch.dorlevan.nxdroid.wall.performtaskaction");
		intent.setPackage(context.getPackageName());
		// FLAG_CANCEL_CURRENT with a fixed request code replaces any earlier pending intent, so at
		// most one outage alarm is scheduled through it.
		alarmIntent = PendingIntent.getBroadcast(context, 100021, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		// RTC_WAKEUP uses wall-clock time, so the delay is added to services.clock.now() rather
		// than to elapsedRealtime.
		long long_milliseconds = services.clock.now() + delayMillis;

		if (Build.VERSION.SDK_INT >= 23) {
			// setExactAndAllowWhileIdle is only available from API level 23
			alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, long_milliseconds, alarmIntent);
		} else if (Build.VERSION.SDK_INT >= 21) {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, long_milliseconds, alarmIntent);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, long_milliseconds, alarmIntent);
		}

		// The log shows the alarm time in GMT with milliseconds, whatever the device time zone.
		DateFormat df = new LocaleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
		final TimeZone tz = TimeZone.getTimeZone("gmt");
		df.setTimeZone(tz);
		AppContext.log("Next \"NoConnectivity\" alarm scheduled at " + df.format(new Date(long_milliseconds)));
	}

	@Override
	public final boolean isRecurring() {
		return true;
	}

	@Override
	public final boolean matchesEvent(CardEvent event, int retries) {
		if (event.type == CardEventType.ServiceStateChanged) {
			Bundle extras = event.extras;
			// Bundle.getInt returns 0 when the key is absent, and such a value lands in the last
			// branch unless it equals a radio or Wi-Fi value.
			Integer serviceState = extras.getInt("SERVICE_STATE");
			if ((serviceState.intValue() == NetworkState.RADIO_IN_SERVICE.value) || (serviceState.intValue() == NetworkState.RADIO_OUT_OF_SERVICE.value)) {
				radioState = serviceState;
			} else if ((serviceState.intValue() == NetworkState.WIFI_CONNECTED.value) || (serviceState.intValue() == NetworkState.WIFI_NOT_CONNECTED.value)) {
				wifiState = serviceState;
			} else {
				// Every value that is neither a radio nor a Wi-Fi state is kept as the airplane
				// state.
				airplaneState = serviceState;
			}

			if (radioState != null && radioState.intValue() == NetworkState.RADIO_OUT_OF_SERVICE.value.intValue()
					&& wifiState != null && wifiState.intValue() == NetworkState.WIFI_NOT_CONNECTED.value.intValue()
					&& airplaneState != null && airplaneState.intValue() == NetworkState.AIRPLANE_MODE_DISABLED.value.intValue()) {
				// While an alarm is pending, further outage events return false, so one outage
				// yields one card.
				if (alarmThread == null) {
					delayMillis = services.cardState.getRetryDelay();
					return true;
				}
			} else {
				// Any other combination, including an unknown airplane value, is treated as
				// recovered connectivity.
				if (alarmThread != null) {
					// interrupt existing alarm
					if (alarmIntent != null) {
						alarmManager.cancel(alarmIntent);
					}

					// check how long we have waited just in case the doze has delayed us
					long elapsedTime = SystemClock.elapsedRealtime() - alarmThread.startTime;
					// If the delay has already passed on the elapsed clock, the outage is recorded
					// now, with its length measured up to this recovery.
					if (elapsedTime >= delayMillis) {
						alarmThread.start();
						AppContext.log("Seems like an alarm is still scheduled and connectivity is recovered but the trigger alarm time was already passed. Most likely the doze has delayed our alarm trigger for some reason.");
					}

					else {
						// The thread was never started, so this only discards it and the callback
						// is not called for this outage.
						alarmThread.interrupt();
						AppContext.log("An alarm has been interrupted due to device has recovered connectivity.");
					}

					// Clearing the reference lets the next outage match again.
					alarmThread = null;
				}
			}
		}

		return false;
	}

}
