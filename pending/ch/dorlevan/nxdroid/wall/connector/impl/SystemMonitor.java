/*
 * Turns telephony, wifi, airplane-mode and core cache updates into CardEvents published through
 * BaseConnector. The constructor builds the telephony listener and two broadcast receivers. Each
 * receiver constructor immediately publishes the current wifi or airplane state, so those events
 * go out before start is called. start subscribes to the cache subscriber, registers a fresh
 * service state listener and registers both receivers, and stop reverses each of these steps. Wifi
 * and airplane broadcasts are handed to one single-thread executor, so their events are published
 * off the broadcast thread in arrival order, while service state and cache events are published on
 * the thread that delivers them.
 */
package ch.dorlevan.nxdroid.wall.connector.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.cache.Cache;
import ch.dorlevan.nxdroid.core.radio.DataTechnologyMask;
import ch.dorlevan.nxdroid.core.subscribers.CacheSubscriber;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class SystemMonitor extends BaseConnector implements CacheSubscriber.Listener {

	/**
	 * Helper class used to identify an change in the current network state.
	 * 
	 */
	public enum NetworkState {

		RADIO_IN_SERVICE(1),
		RADIO_OUT_OF_SERVICE(2),
		WIFI_CONNECTED(3),
		WIFI_NOT_CONNECTED(4),
		AIRPLANE_MODE_DISABLED(5),
		AIRPLANE_MODE_ENABLED(6);
		
		/**
		 * Integer sent as the SERVICE_STATE extra. Radio, wifi and airplane states all travel
		 * under that one key in ServiceStateChanged events, so these values, 1 to 6, are what tell
		 * a receiver which kind of change happened and must stay distinct.
		 */
		public final Integer value;
		
		NetworkState(Integer value) {
			this.value = value;
		}
	}
	
	private NxCore coreContext;
	/**
	 * Null until the first cache entry that carries an IMSI, so the first non-null IMSI seen
	 * counts as a change.
	 */
	private String lastImsi = null;
	/**
	 * Remembers whether the last radio entry reported LTE, so _4gReached and OutOf4g fire only on
	 * transitions, not on every entry.
	 */
	private boolean lteReached = false;
	private ServiceStateListener serviceStateListener;
	private WifiStateReceiver wifiReceiver;
	private AirplaneModeReceiver airplaneReceiver;
	private TelephonyManager telephonyManager;
	private Executor executor;

	/**
	 * Constructor - creates the listener and the receivers; the receivers publish the initial
	 * wifi and airplane mode states right away.
	 */
	public SystemMonitor(BaseConnector.EventListener appContext, NxCore nxCore) {
		super(appContext);
		
		this.serviceStateListener = null;
		this.wifiReceiver = null;
		this.airplaneReceiver = null;
		this.telephonyManager = null;
		// A single worker thread runs the receiver tasks one at a time, which keeps wifi and
		// airplane events in broadcast order.
		this.executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            public final Thread newThread(Runnable r) {
                return new Thread(r);
            }
        });
		
		this.coreContext = nxCore;
		this.serviceStateListener = new ServiceStateListener();
		// The receiver constructors read coreContext.state and publish at once, so they must run
		// after coreContext is assigned above.
		this.wifiReceiver = new WifiStateReceiver();
		this.airplaneReceiver = new AirplaneModeReceiver();
		this.telephonyManager = (TelephonyManager)this.coreContext.context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	@Override
	public final void start() {
		// 1. subscribe to NxCore subscribers
		coreContext.subscribers.cacheSubscriber.addListener(this);

		// 2. listen to TelephonyManager events
		if (this.serviceStateListener != null) {
			// Any listener still set, such as the one built in the constructor, is detached with
			// LISTEN_NONE before a fresh one is registered, so only one listener receives service
			// state callbacks.
			this.telephonyManager.listen(this.serviceStateListener,
					PhoneStateListener.LISTEN_NONE);
			this.serviceStateListener = null;
		}
		this.serviceStateListener = new ServiceStateListener();
		this.telephonyManager.listen(this.serviceStateListener,
				PhoneStateListener.LISTEN_SERVICE_STATE);

		// 3. register to receive networkinfo changes
		IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
	    this.coreContext.context.registerReceiver(this.wifiReceiver, filter);
	    
	    // 4. register to receive airplane mode changes
	    IntentFilter airplaneFilter = new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED);
	    this.coreContext.context.registerReceiver(this.airplaneReceiver, airplaneFilter);
	}

	@Override
	public final void stop() {
		// 1. unsubscribe from NxCore subscribers
		coreContext.subscribers.cacheSubscriber.removeListener(this);

		// 2. stop listening to TelephonyManager events
		if (this.serviceStateListener != null) {
			this.telephonyManager.listen(this.serviceStateListener,
					PhoneStateListener.LISTEN_NONE);
			this.serviceStateListener = null;
		}

	    // unregister from receiving any network info updates
		if (this.wifiReceiver != null) {
			this.coreContext.context.unregisterReceiver(this.wifiReceiver);
		}

		// final: unregister from receiving airplane mode updates
		if (this.airplaneReceiver != null) {
			this.coreContext.context.unregisterReceiver(this.airplaneReceiver);
		}
	}
	
	@Override
	public final void onEntry(Cache.CacheEntry e) {
		// A change needs a non-null IMSI that differs from the last one. For entries A, null, A
		// the event fires on the first and third entry, because lastImsi is overwritten with null
		// in between.
		boolean imsiHasChanged = ((e.imsi != null) && !e.imsi
				.equals(lastImsi)) ? true : false;
		if (imsiHasChanged) {
			Bundle extras = new Bundle();
			if (e.imsi != null) {
				extras.putString("CURR_IMSI", e.imsi);
			}
			publishEvent(new CardEvent(CardEventType.SimCardChanged, extras));
		}
		lastImsi = e.imsi;

		// Entries without radio or data technology leave lteReached untouched. For a non-LTE
		// value, LTE, LTE, then a non-LTE value, the events are _4gReached on the second entry and
		// OutOf4g on the fourth.
		if (e.radio != null && e.radio.dataTechnology != null) {
			if (!lteReached && e.radio.dataTechnology.equals(DataTechnologyMask.Lte)) {
				publishEvent(new CardEvent(CardEventType._4gReached, null));
				lteReached = true;
			} else if (lteReached
					&& !e.radio.dataTechnology.equals(DataTechnologyMask.Lte)) {
				publishEvent(new CardEvent(CardEventType.OutOf4g, null));
				lteReached = false;
			}
		}
	}

	/**
	 * Inner class used to register as a listener at the {@link TelephonyManager} instance.
	 */
	private final class ServiceStateListener extends PhoneStateListener {

		private ServiceState serviceState = null;

		public ServiceStateListener() {
			super();
		}

		@Override
		public final synchronized void onServiceStateChanged(
				ServiceState localServiceState) {
			// Compares object references, so a new ServiceState instance publishes an event even
			// when its state equals the previous one.
			if (this.serviceState != localServiceState) {
				this.serviceState = localServiceState;
				
				Bundle extras = new Bundle();
				// Every state other than STATE_IN_SERVICE, such as emergency-only or power-off,
				// maps to RADIO_OUT_OF_SERVICE.
				NetworkState serviceState = (this.serviceState.getState() == ServiceState.STATE_IN_SERVICE)?NetworkState.RADIO_IN_SERVICE:NetworkState.RADIO_OUT_OF_SERVICE;
				extras.putInt("SERVICE_STATE", serviceState.value);
				CardEvent event = new CardEvent(CardEventType.ServiceStateChanged, extras);
				publishEvent(event);
			}
		}
	}
	
	/**
	 * {@link BroadcastReceiver} implementation for changes on the networkinfo object.
	 * 
	 */
	public class WifiStateReceiver extends BroadcastReceiver {
	    
		public WifiStateReceiver() {
			super();
			
			// publish the current wifi state
			Bundle extras = new Bundle();
			NetworkState networkState = 
					coreContext.state.connectivity.isWifiConnected() ? NetworkState.WIFI_CONNECTED : NetworkState.WIFI_NOT_CONNECTED;
			extras.putInt("SERVICE_STATE", networkState.value);
			publishEvent(new CardEvent(CardEventType.ServiceStateChanged, extras));
		}
		
        @Override
        public void onReceive(Context context, Intent intent) {
        	if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
        		// Broadcasts without network info are dropped, as are all broadcasts while the
        		// executor is null.
        		NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        		if (networkInfo != null && executor != null) {
        			executor.execute(new Runnable() {
		        		@Override
		        		public final void run() {
		        			Bundle extras = new Bundle();
							NetworkState networkState = 
									networkInfo.isConnected() ? NetworkState.WIFI_CONNECTED : NetworkState.WIFI_NOT_CONNECTED;
							extras.putInt("SERVICE_STATE", networkState.value);
							CardEvent event = new CardEvent(CardEventType.ServiceStateChanged, extras);
							publishEvent(event);
		        		}
        			});
        		}
        	}
        }
	}

	/**
	 * {@link BroadcastReceiver} implementation to receive airplane mode events.
	 * 
	 */
	public class AirplaneModeReceiver extends BroadcastReceiver {
	    
		public AirplaneModeReceiver() {
			super();
			
			// publish the current airplane mode state
			Bundle extras = new Bundle();
			NetworkState networkState = 
					coreContext.state.connectivity.isAirplaneModeOn() ? NetworkState.AIRPLANE_MODE_ENABLED : NetworkState.AIRPLANE_MODE_DISABLED;
			extras.putInt("SERVICE_STATE", networkState.value);
			publishEvent(new CardEvent(CardEventType.ServiceStateChanged, extras));
		}
		
        @Override
        public void onReceive(Context context, Intent intent) {
        	if (intent.getAction().equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
        		// A missing state extra reads as false and is published as AIRPLANE_MODE_DISABLED.
        		final boolean airplaneMode = intent.getBooleanExtra("state", false);
        		if (executor != null) {
        			executor.execute(new Runnable() {
		        		@Override
		        		public final void run() {
		        			Bundle extras = new Bundle();
		        			NetworkState networkState = 
									airplaneMode ? NetworkState.AIRPLANE_MODE_ENABLED : NetworkState.AIRPLANE_MODE_DISABLED;
							extras.putInt("SERVICE_STATE", networkState.value);
							CardEvent event = new CardEvent(CardEventType.ServiceStateChanged, extras);
							publishEvent(event);
		        		}
        			});
        		}
        	}
        }
	}
}
