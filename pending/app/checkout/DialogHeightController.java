/*
 * Turns one fragment container into a sheet whose height is animated between 60% of the screen
 * height and the full screen height as fragments are swapped into it. showFragment commits the
 * fragment, then applyHeight picks a target height from the fragment's class name, and
 * animateHeight runs a 500 ms ValueAnimator that rewrites the container's layout height on each
 * frame. Named back stack entries carry that same class name, so popToPrevious can return to one
 * and restore its height. screenHeight and halfHeight are fixed at construction, and dismissSheet
 * collapses the sheet to zero before finishing the activity.
 */
package app.checkout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oppwa.mobile.connect.checkout.dialog.r_2;
import com.oppwa.mobile.connect.checkout.dialog.y_2;

import mf.AnimRes;
import mf.ResourceIds;

public class DialogHeightController {
    public static final int containerId = ResourceIds.fragmentContainer;
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    public final View sheetView;
    public final int screenHeight;
    public final int halfHeight;
    public boolean manualMode = false;


    public DialogHeightController(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        // The container is looked up once here, so the activity's layout holding it must already
        // be set; every height change goes through this view.
        this.sheetView = activity.findViewById(containerId);
        // screenHeight must be assigned before halfHeight, because computeHalfHeight reads it;
        // swapping these two lines would leave halfHeight at 0.
        this.screenHeight = measureScreenHeight();
        this.halfHeight = computeHalfHeight();
    }

    /**
     * Runs on each animation frame; writing the animated value into the layout params and setting
     * them again makes the container lay out at that height.
     */
    private void updateHeight(ValueAnimator valueAnimator, ValueAnimator updatedAnimator) {
        int height = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams layoutParams = this.sheetView.getLayoutParams();
        layoutParams.height = height;
        this.sheetView.setLayoutParams(layoutParams);
    }

    private void dismissDelayed() {
        this.animateHeight(this.sheetView.getHeight(), 0);
        Handler handler = new Handler(Looper.getMainLooper());
        // The 500 ms delay equals the animator duration, so the activity finishes only after the
        // collapse to 0 has had time to run.
        handler.postDelayed(this.activity::finish, 500L);
    }

    public void dismissSheet() {
        DialogHeightController dialogHeightController = this;
        this.activity.runOnUiThread(() -> dialogHeightController.dismissDelayed());
    }

    public void animateHeight(int fromHeight, int toHeight) {
        ValueAnimator valueAnimator;
        // Compares the view's current height, not fromHeight, with the target, so no animation
        // starts when the sheet already has the target height.
        if (this.sheetView.getHeight() != toHeight) {
            valueAnimator = this.createHeightAnimator(fromHeight, toHeight);
            this.activity.runOnUiThread(valueAnimator::start);
        }
    }

    public void showFragment(Fragment fragment) {
        // With nothing in the container yet the sheet grows from 0, so the first fragment opens
        // from a collapsed sheet.
        int currentH = this.hasFragment() ? this.sheetView.getHeight() : 0;
        // These two fragment types are committed as overlays and get unnamed back stack entries,
        // which popToPrevious skips over.
        boolean isWebFragment = fragment instanceof ProcessingFragment || fragment instanceof ThreeDsWebFragment;
        this.commitFragment(fragment, isWebFragment);
        this.adjustForFragment(fragment, currentH);
    }

    public final void adjustForFragment(Fragment fragment, int currentHeight) {
        String name = fragment.getClass().getName();
        this.applyHeight(name, currentHeight);
    }

    public final void commitFragment(Fragment fragment, boolean isOverlay) {
        // Nothing is committed once the activity is finishing or destroyed.
        if (!this.isActivityAlive()) {
            return;
        }
        FragmentTransaction fragmentTransaction = this.fragmentManager.p();
        fragmentTransaction.u(containerId, fragment);
        fragmentTransaction.setCustomAnimations(AnimRes.enter, AnimRes.exit);
        // Overlay fragments go on the back stack without a name
        String overlayId = isOverlay ? null : fragment.getClass().getName();
        // Non-overlay entries are named by class name, so popToPrevious can pop to them and pass
        // the name to applyHeight as a class name.
        fragmentTransaction.addToBackStack(overlayId);
        fragmentTransaction.k();
    }

    public final void applyHeight(String fragmentName, int fromHeight) {
        // Example: with screenHeight 2000 the target is 2000 for full-height fragments and 1200
        // otherwise.
        int targetHeight = this.isFullHeightFragment(fragmentName) ? this.screenHeight : this.halfHeight;
        this.animateHeight(fromHeight, targetHeight);
    }

    public void setManualMode(boolean manualMode) {
        this.manualMode = manualMode;
    }

    public final boolean isFullHeightFragment(String fragmentName) {
        // Only r_2 and ProcessingFragment get the 60% height, and even they get full height
        // whenever y_2.k(activity) is true.
        return y_2.k(this.activity) || !fragmentName.equals(r_2.class.getName()) && !fragmentName.equals(ProcessingFragment.class.getName());
    }

    public final ValueAnimator createHeightAnimator(int fromHeight, int toHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
        DialogHeightController dialogHeightController = this;
        animator.addUpdateListener(listener -> dialogHeightController.updateHeight(animator,listener));
        animator.setDuration(500L);
        return animator;
    }

    public Fragment getCurrentFragment() {
        return this.fragmentManager.findFragmentById(containerId);
    }

    public int computeHalfHeight() {
        // 60% of the screen height, truncated; 1999 px gives 1199.
        return (int)(((double)this.screenHeight) * 60.0 / 100.0);
    }

    public int computePeekHeight() {
        // 35% of the screen height, truncated; 2000 px gives 700.
        return (int)(((double)this.screenHeight) * 35.0 / 100.0);
    }

    public final int measureScreenHeight() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        }
        // Without a window manager the result is 0, which makes both target heights 0.
        return 0;
    }

    // Pops back to the nearest named entry below the top of the back stack
    public void popToPrevious() {
        int count = this.fragmentManager.getBackStackEntryCount();
        String targetTag = null;
        // Starts at count - 2 to skip the top entry; with entries [A, unnamed, C] it checks the
        // unnamed entry, then picks A. With fewer than two entries the loop does not run and k1 is
        // called.
        for (int i = count - 2; i >= 0; --i) {
            String tag = this.fragmentManager.getBackStackEntryAt(i).getName();
            if (tag != null) {
                targetTag = tag;
                break;
            }
        }
        if (targetTag != null) {
            this.fragmentManager.m1(targetTag, 0);
            // The entry name is a fragment class name, so it selects the height for the fragment
            // being returned to.
            this.applyHeight(targetTag, this.sheetView.getHeight());
        } else {
            this.fragmentManager.k1();
        }
    }

    public boolean hasFragment() {
        return this.getCurrentFragment() != null;
    }

    public final boolean isActivityAlive() {
        return this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed();
    }

    public boolean getManualMode() {
        return this.manualMode;
    }

    public boolean isOverlayShown() {
        // True when the container shows r_2 or OrderSummaryFragment; for any other fragment, or
        // none, the manualMode flag decides.
        boolean overlay = this.getCurrentFragment() instanceof r_2 ? true : this.getCurrentFragment() instanceof OrderSummaryFragment ? true : this.manualMode;
        return overlay;
    }
}
