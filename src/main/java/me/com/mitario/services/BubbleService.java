/*
 * Shows a floating, draggable icon over other apps while a ride or delivery is in an active stage,
 * and a tap on the icon brings the app back. onCreate checks the overlay permission, the current
 * ride and delivery from AppConfig, and their statuses. If any check fails it stops itself;
 * otherwise it adds the icon to the WindowManager. A gesture listener moves the icon by updating
 * the shared layout params, and onDestroy removes the icon if it is still attached.
 */
package me.com.mitario.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.analytics.AnalyticsTracker;
import me.com.mitario.delivery.models.OrderDelivery;
import me.com.mitario.delivery.models.OrderDeliveryStatus;
import me.com.mitario.models.Ride;
import me.com.mitario.models.RideStatus;
import me.com.mitario.utils.DialogUtils;
import me.com.mitario.utils.ErrorReporter;
import me.com.mitario.utils.Logger;

public class BubbleService extends Service {


    private WindowManager.LayoutParams params;
    private WindowManager wm;
    private ImageView bubbleView;
    private GestureDetector gestureDetector;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("[BubbleService] onCreate");

        // Overlay permission is granted at runtime only from API 23 on; on older versions the
        // manifest permission is enough, so the check is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                && !Settings.canDrawOverlays(this)) {
            stopSelf();
            return; // Overlay permission required.
        }

        Ride ride = AppConfig.getInstance().getCurrentRide();
        OrderDelivery delivery = AppConfig.getInstance().getCurrentDelivery();
        if (ride == null && delivery == null) {
            stopSelf();
            return;
        }

        List<RideStatus> validRideStatus = Arrays.asList(RideStatus.ACCEPTED_BY_DRIVER, RideStatus.PICKUP_PASSENGER, RideStatus.IN_RIDE);
        List<OrderDeliveryStatus> validDeliveryStatus = Arrays.asList(OrderDeliveryStatus.ACCEPTED, OrderDeliveryStatus.ARRIVEDATPICKUP, OrderDeliveryStatus.PICKEDUP, OrderDeliveryStatus.ARRIVEDDESTINATION);
        // When both a ride and a delivery exist, both must be in a listed status; either one in
        // another status stops the service.
        if ((ride != null && !validRideStatus.contains(ride.status)) || (delivery != null && !validDeliveryStatus.contains(delivery.status))) {
            stopSelf();
            return;
        }

        gestureDetector = new GestureDetector(this, new BubbleGestureListener());

        bubbleView = new ImageView(this);
        bubbleView.setImageResource(R.drawable.ic_bubble);
        bubbleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        // TYPE_APPLICATION_OVERLAY is required from API 26, where TYPE_PHONE can no longer be used
        // for overlays; FLAG_NOT_FOCUSABLE keeps key input going to the app underneath.
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // With RIGHT gravity, x is the distance from the right edge, and y starts 120 dp below the
        // top.
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.x = 0;
        params.y = DialogUtils.dpToPx(this, 120);

        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        try {
            wm.addView(bubbleView, params);
        } catch (Exception e) {
            // If the window cannot be added, the service ends instead of crashing.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        Logger.debug("[BubbleService] onDestroy");
        try {
            // A null window token means the view was never attached, as after an early stopSelf in
            // onCreate, and removeView would then fail.
            if (bubbleView != null && bubbleView.getWindowToken() != null) {
                wm.removeView(bubbleView);
            }
        } catch (IllegalArgumentException e) {
            ErrorReporter.forMessage(e.getMessage()).report();
        }

        super.onDestroy();
    }

    private class BubbleGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * The params position and the raw screen coordinates captured at touch-down; onScroll
         * measures each move from these.
         */
        private int downX, downY;
        private float rawDownX, rawDownY;

        @Override
        public boolean onDown(MotionEvent e) {
            downX = params.x;
            downY = params.y;
            rawDownX = e.getRawX();
            rawDownY = e.getRawY();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The bubble is anchored to the right edge, so x grows towards the left.
            params.x = downX - (int) (e2.getRawX() - rawDownX);
            // Raw screen coordinates keep the delta stable while the view moves under the finger.
            // Example for x: down at params.x 0 and rawX 500, with the finger now at 450, gives
            // params.x 50, which is 50 px left of the right edge; y follows the finger directly.
            params.y = downY + (int) (e2.getRawY() - rawDownY);
            wm.updateViewLayout(bubbleView, params);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            Toast.makeText(
                    getApplicationContext(),
                    getString(R.string.opening_app, getString(R.string.app_name)),
                    Toast.LENGTH_SHORT
            ).show();

            AppConfig appConfig = AppConfig.getInstance();

            AnalyticsTracker.getInstance().trackAppOpened(appConfig.getCurrentRide(), appConfig.getCurrentSession());

            // The launch intent for this package brings the app forward; the service then stops,
            // and onDestroy removes the icon.
            startActivity(getPackageManager()
                    .getLaunchIntentForPackage(getPackageName()));

            stopSelf();

            return true;
        }
    }
}
