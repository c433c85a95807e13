package me.com.mitario.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import me.com.mitario.models.Ride;
import me.com.mitario.provider.payment.PaymentContract;
import me.com.mitario.ui.activities.MainActivity;
import me.com.mitario.ui.activities.PaymentWaitingActivity;

/**
 * Where the older screens go when the ride state says so: back to the start, to the main screen,
 * to a payment still waiting, or to the navigation app.
 */
public final class AppNavigator {

    private AppNavigator() {
    }

    /** The app starts again from its launcher screen, in a new task. */
    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    public static void navigateHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * A payment of the ride still being posted reopens its waiting screen; true when one was
     * opened.
     */
    public static boolean openPendingScreen(Activity activity, Ride ride) {
        if (activity == null || ride == null || ride.id == null) {
            return false;
        }
        Cursor cursor = activity.getContentResolver().query(PaymentContract.PaymentUris.CONTENT_URI,
                new String[]{"_id"}, "payment_ride_id = ? AND payment_request_status = ?",
                new String[]{ride.id, "posting_payment"}, null);
        if (cursor == null) {
            return false;
        }
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            Intent intent = new Intent(activity, PaymentWaitingActivity.class);
            intent.setData(PaymentContract.PaymentUris.buildUri(cursor.getLong(0)));
            intent.putExtra(PaymentWaitingActivity.EXTRA_RIDE, ride);
            activity.startActivity(intent);
            return true;
        } finally {
            cursor.close();
        }
    }

    /**
     * Before the passenger is on board the navigation app is opened on the pickup; true when one
     * was opened.
     */
    public static boolean handleNavigation(Activity activity, Ride ride) {
        if (activity == null || ride == null || ride.origin == null || ride.shouldStartTaximeter()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("google.navigation:q=" + ride.origin.latitude + "," + ride.origin.longitude));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
