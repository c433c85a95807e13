/*
 * Static view animation helpers with a fixed 200 ms duration. The slide in and slide out methods
 * load animation resources. animateHeight steps a ViewGroup's layout height from one pixel value
 * to another, writing each frame into its layout params.
 */
package app.checkout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import resources.AnimRes;

public class AnimationHelper {

    public static void playEnterAnimation(Context context, View view) {
        view.startAnimation(loadAnimation(context, AnimRes.SLIDE_IN));
    }

    public static void playExitAnimation(Context context, View view) {
        view.startAnimation(loadAnimation(context, AnimRes.SLIDE_OUT));
    }

    public static Animation loadAnimation(Context context, int animationResId) {
        Animation animation = AnimationUtils.loadAnimation(context, animationResId);
        // Overrides any duration the animation resource declares, so all slides take 200 ms.
        animation.setDuration(200);
        return animation;
    }

    public static void animateHeight(final ViewGroup target, int start, int end) {
        // Equal heights would animate nothing, so no animator is created.
        if (start == end) {
            return;
        }

        ValueAnimator height = ValueAnimator.ofInt(start, end);
        height.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Passes the outer animator as the value source. For animateHeight(v, 0, 300) each
                // frame sets the height to a value between 0 and 300.
                AnimationHelper.applyAnimatedHeight(height, target, valueAnimator);
            }
        });
        height.setDuration(200);
        height.start();
    }

    public static void applyAnimatedHeight(ValueAnimator valueAnimator, ViewGroup target, ValueAnimator updatedAnimator) {
        // The cast holds because the animator was built with ofInt. Calling setLayoutParams
        // afterwards makes the new height take effect on layout.
        int value = (int) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        params.height = value;
        target.setLayoutParams(params);
    }
}
