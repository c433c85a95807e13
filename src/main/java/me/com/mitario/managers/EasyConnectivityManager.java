package me.com.mitario.managers;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.ui.factories.ConnectivityViewFactory;
import me.com.mitario.ui.factories.ConnectivityViewRequest;
import me.com.mitario.utils.ErrorReporter;

/**
 * A manager for managing all connectivity issues, meaning internet connection
 * and gps status.
 */
public class EasyConnectivityManager {

	public final static String CONNECTIVITY_ACTION = "connectivity_status_changed";
	public final static String GPS_ACTION = "gps_status_changed";
	/**
	 * How long an "on" banner stays visible before it slides out.
	 */
	private final static long HIDE_DELAY_MS = 3000;

	/**
	 * These are compared with EasyApp's gpsStatus; ENABLING gives GPS_OFF in the receiver's GPS
	 * branch but raises no GPS banner in the connectivity branch or checkConnectivity.
	 */
	public static final int GPS_STATUS_DISABLED = 0;
	public static final int GPS_STATUS_ENABLING = 1;
	public static final int GPS_STATUS_ENABLED = 2;
	public static final float GPS_ACCURACY_THRESHOLD = 1000.0F;
	private static EasyConnectivityManager instance;

	public enum ConnectivityType {

		GPS_ON,
		GPS_OFF,
		INTERNET_ON,
		INTERNET_OFF
	}

	private ConnectivityReceiver receiver;
	private Activity activity;
	private AvailabilityManager.AvailabilityListener statusListener;
	private ConnectivityType currentType;
	/** The delayed slide-out scheduled for an ON banner, if any. */
	private Animator hideAnimator;

	private EasyConnectivityManager() {// nothing to do here
	};

	/**
	 * Not synchronized, so it must be called from one thread only.
	 */
	public static EasyConnectivityManager getInstance() {
		if (instance == null) {
			instance = new EasyConnectivityManager();
		}
		return instance;
	}

	/**
	 * Turns each broadcast into one type; internet off always overrides the GPS result.
	 */
	private class ConnectivityReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityType type;

			EasyApp instance = EasyApp.getInstance();

			// With trackingEnabled set, the listener gets onConnected even when the resulting type
			// is GPS_OFF.
			if (CONNECTIVITY_ACTION.equals(intent.getAction())) {
				if (instance.trackingEnabled) {
					type = ConnectivityType.INTERNET_ON;
					if (statusListener != null) {
						statusListener.onConnected();
					}
					//next check is we are connected to gps
					if (instance.gpsStatus == GPS_STATUS_DISABLED) {
						type = ConnectivityType.GPS_OFF;
					}
				} else {
					type = ConnectivityType.INTERNET_OFF;
				}
			} else {//gps
				type = instance.gpsStatus == GPS_STATUS_ENABLED ? ConnectivityType.GPS_ON : ConnectivityType.GPS_OFF;
				// Internet off replaces the GPS result, so the internet banner takes priority.
				if (!instance.trackingEnabled) {
					//If still not connected to internet
					type = ConnectivityType.INTERNET_OFF;
				}
			}

			updateType(type);
		}
	}

	private boolean isTypeSet() {
		return currentType != null;
	}

	/**
	 * A repeat of the current type is ignored; with no activity the type is not recorded, so the
	 * next broadcast tries again.
	 */
	private void updateType(ConnectivityType type) {
		if (!isTypeSet() || type != currentType) {

			if (activity == null) {
				return;
			}

			currentType = type;
			// construct new conn
			View connView = ConnectivityViewFactory.create(new ConnectivityViewRequest(type, activity));
			if (connView != null) {
				// add con to container and animate
				showView(type, connView);
			}
		}
	}

	private void showView(ConnectivityType type, View connView) {
		final FrameLayout frameLayout = getContainer();
		if (frameLayout == null) {
			return;
		}

		// Make view height available for animation:
		float hiddenOffset = -connView.getMeasuredHeight();
		if (hiddenOffset == 0) {
			connView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		}

		// ON types are shown and then slide out after HIDE_DELAY_MS; OFF types stay until
		// replaced.
		boolean hideView = type == ConnectivityType.GPS_ON || type == ConnectivityType.INTERNET_ON;

		displayView(connView, frameLayout, hideView);
	}

	/**
	 * Needs register to have set the activity and the layout to contain both ids.
	 */
	private FrameLayout getContainer() {
		if (activity == null) {
			return null;
		}
		View container = activity.findViewById(R.id.frag_container);
		return (FrameLayout) container.findViewById(R.id.connectivity_container);
	}

	/**
	 * Call this to register this receivers.
	 * 
	 * @param ctx context
	 */
	public void register(Activity ctx) {
		receiver = new ConnectivityReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(CONNECTIVITY_ACTION);
		filter.addAction(GPS_ACTION);
		// The activity is kept for view lookups until unregister is called with it.
		activity = ctx;
		LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, filter);
	}

	public void clearListener() {
		statusListener = null;
	}

	/**
	 * Add a listener on this manager
	 * 
	 * @param listener The listener
	 */
	public void setListener(AvailabilityManager.AvailabilityListener listener) {
		this.statusListener = listener;
	}

	/**
	 * Call this to unregister this receivers and avoid leaks.
	 * 
	 * @param ctx context
	 */
	public void unregister(Context ctx) {
		LocalBroadcastManager.getInstance(ctx).unregisterReceiver(receiver);
		receiver = null;
		if (activity == ctx) {
			activity = null;
		}
	}

	/*
	* Shows the connectivity view if gps or internet is off.
	*/
	public void checkConnectivity() {
		// Here GPS off takes precedence over internet off, the reverse of the receiver's GPS
		// branch.
		ConnectivityType connType = null;

		if (EasyApp.getInstance().gpsStatus == GPS_STATUS_DISABLED) {
			connType = ConnectivityType.GPS_OFF;
		} else if (!EasyApp.getInstance().trackingEnabled) {
			connType = ConnectivityType.INTERNET_OFF;
		}

		if (connType != null) {
			showType(connType);
		}
	}

	/**
	 * Resets the current type.
	 */
	public void reset() {
		currentType = null;
	}

	/**
	 * The type is recorded even when no container is found, so updateType then ignores a later
	 * broadcast of the same type.
	 */
	private void showType(ConnectivityType type) {
		this.currentType = type;
		FrameLayout frameLayout = getContainer();
		if (frameLayout == null) {
			return;
		}

		try {
			// A view is added only to an empty container, so a banner already shown is kept.
			if (frameLayout.getChildCount() == 0) {
				View inflatedConn = ConnectivityViewFactory.create(new ConnectivityViewRequest(type, activity));
				frameLayout.removeAllViews();
				frameLayout.addView(inflatedConn);
			}
		} catch (NullPointerException npe) {
			ErrorReporter.of(npe).put("mContext", activity)
					.put("mConnectivityType", currentType)
					.put("containerConnectivity", frameLayout).report();
		}
	}

	/**
	 * reveal view with animation.
	 */
	private void revealContainer() {
		final FrameLayout frameLayout = getContainer();
		if (frameLayout == null) {
			return;
		}

		ObjectAnimator expandAnimation = ObjectAnimator.ofFloat(frameLayout, "translationY", 0f);
		expandAnimation.start();
	}

	/**
	 * helper method for animating the container with listener.
	 * 
	 * @param listener listener for on end animation
	 */
	private void animateContainer(Animator.AnimatorListener listener, long delay) {
		final FrameLayout frameLayout = getContainer();
		if (frameLayout == null) {
			return;
		}

		// Slides the container up by its own height until it is fully hidden; a height of 0 leaves
		// it in place.
		float hiddenOffset = -frameLayout.getHeight();
		ObjectAnimator moveOut = ObjectAnimator.ofFloat(frameLayout, "translationY", hiddenOffset);
		moveOut.addListener(listener);
		moveOut.setStartDelay(delay);
		if (delay > 0) {
			hideAnimator = moveOut;
		}
		moveOut.start();
	}

	/**
	 * schedule view clear from container.
	 * 
	 * @param container the ViewGroup where view was added
	 */
	private void scheduleContainerClear(final FrameLayout container) {
		animateContainer(new Animator.AnimatorListener() {
			private boolean canceled;

			@Override
			public void onAnimationStart(Animator animation) {
			}


			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (!canceled) {
					container.removeAllViews();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
				canceled = true;
			}
		}, HIDE_DELAY_MS);
	}

	private void displayView(final View view, final FrameLayout container, final boolean scheduleClear) {
		// Hides the current content first, then swaps in the new view, places it above by its
		// measured height and slides it back down.
		if (hideAnimator != null) {
			hideAnimator.cancel();
			hideAnimator = null;
		}
		animateContainer(new Animator.AnimatorListener() {


			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				container.removeAllViews();
				container.addView(view);
				container.setTranslationY(-(view.getMeasuredHeight()));//move again so it wont be visible

				revealContainer();

				// Only ON types schedule the slide-out and removal.
				if (scheduleClear) {
					scheduleContainerClear(container);
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		}, 0);
	}
}
