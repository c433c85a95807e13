package me.com.mitario.ui.fragments;

import android.content.ContentResolver;
import android.content.SyncInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import me.com.mitario.provider.payment.PaymentContract;

/**
 * A fragment without views that watches the payments sync while its activity is resumed and
 * tells the activity when no payments sync is running any more.
 */
public class SyncFragment extends Fragment {

    public interface Listener {
        void onSyncFinished();
    }

    private static final String TAG = "sync_fragment";

    /** How long to wait before looking again while a payments sync runs. */
    private static final long CHECK_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = this::checkSync;

    /** Adds the fragment to the activity, which must implement {@link Listener}, once. */
    public static void attach(FragmentActivity activity) {
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            activity.getSupportFragmentManager().beginTransaction().add(new SyncFragment(), TAG).commit();
        }
    }

    public static void register(FragmentActivity activity) {
        attach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkSync();
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(check);
        super.onPause();
    }

    private void checkSync() {
        if (!isResumed()) return;
        for (SyncInfo sync : ContentResolver.getCurrentSyncs()) {
            if (PaymentContract.AUTHORITY.equals(sync.authority)) {
                handler.postDelayed(check, CHECK_DELAY_MS);
                return;
            }
        }
        ((Listener) requireActivity()).onSyncFinished();
    }
}
