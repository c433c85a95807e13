/*
 * Second tutorial page: when the view is created it fades in the driver-status container with the
 * platform fade_in animation and slides the up-arrow image with the app's slide_up animation. Each
 * animation gets its own listener, which swaps itself for an EmptyAnimationListener when the
 * animation ends; the fade-in end also makes the status container visible. onDestroyView clears
 * both animation fields before calling the superclass.
 */
package me.com.mitario.ui.fragments.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.com.mitario.R;
import me.com.mitario.ui.fragments.BaseFragment2;
import me.com.mitario.utils.EmptyAnimationListener;

public class TutorialFragmentStepTwo extends BaseFragment2 {

	@BindView(R.id.status_driver) LinearLayout mStatusDriver;
	@BindView(R.id.arrow_up) ImageView mArrowUp;

	/**
	 * Kept in fields so the anonymous listeners can reach the animation they belong to and replace
	 * their own listener.
	 */
	private Animation fadeInAnimation;
	private Animation slideUpAnimation;

	public static TutorialFragmentStepTwo newInstance() {
		return new TutorialFragmentStepTwo();
	}

	public void startFadeIn() {
		fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
		fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(final Animation arg0) {
				mStatusDriver.setVisibility(View.VISIBLE);
				// After this swap, this Animation object no longer runs this end handler if it is
				// started again.
				fadeInAnimation.setAnimationListener(new EmptyAnimationListener());
			}

			@Override
			public void onAnimationRepeat(final Animation arg0) {
			}

			@Override
			public void onAnimationStart(final Animation arg0) {
			}
		});
		mStatusDriver.startAnimation(fadeInAnimation);
		// startFadeIn also starts the slide-up, so one call runs both animations.
		startSlideUp();
	}

	public void startSlideUp() {
		// Loads a fresh Animation on each call, replacing the instance held in the field.
		slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
		slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(final Animation arg0) {
				slideUpAnimation.setAnimationListener(new EmptyAnimationListener());
			}

			@Override
			public void onAnimationRepeat(final Animation arg0) {
			}

			@Override
			public void onAnimationStart(final Animation arg0) {
			}
		});
		mArrowUp.startAnimation(slideUpAnimation);
	}

	/***************************************************************/
	/* O V E R R I D I N G   F R A G M E N T   C Y C L E   M E T H */
	/***************************************************************/

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tutorial_step_two, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Clears the animation fields when the view goes away; the next onViewCreated creates new
		// ones through startFadeIn and startSlideUp.
		fadeInAnimation = null;
		slideUpAnimation = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		startFadeIn();
		startSlideUp();
	}
}
