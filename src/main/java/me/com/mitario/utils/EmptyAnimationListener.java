package me.com.mitario.utils;

import android.view.animation.Animation;

/** An animation listener that does nothing, set in place of one that must run only once. */
public class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
