/*
 * Runs a three-page tutorial: a ViewPager shows the step fragments through a child-fragment pager
 * adapter, the Next and Previous buttons move one page at a time, and a page-change listener
 * toggles the Previous button and the Next label. While the view exists the window is fullscreen
 * and the AvailabilityManager singleton is stopped, and destroying the view starts it again if it
 * is not active. Pressing Next on the last page clears fullscreen, removes this fragment and calls
 * onTutorialFinished on the injected presenter field. onCreateView binds the views, then
 * onViewCreated injects dependencies and builds the adapter that the click handlers read.
 */
package me.com.mitario.ui.fragments.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import me.com.mitario.EasyApp;
import me.com.mitario.R;
import me.com.mitario.managers.AvailabilityManager;
import me.com.mitario.utils.DeviceIdProvider;

public class TutorialFragment extends Fragment {

	/* DEPENDENCIES */
	DeviceIdProvider presenter;

	/* BINDING */
	@BindView(R.id.container) ViewPager mViewPager;
	@BindView(R.id.pager_indicator) CirclePageIndicator mPagerIndicator;
	@BindView(R.id.bt_previous) Button mBtPrevious;
	@BindView(R.id.text_next) TextView mTextNext;

	/**
	 * Backing list for the pager adapter, read by index, so the order used in addFragments is the
	 * order of the steps.
	 */
	private List<Fragment> fragments = new ArrayList<>();

	/****************************************************/
	/* P R I V A T E   M E T H O D S  &  C L A S S E S  */
	/****************************************************/

	private void finishTutorial() {
		// Undoes the fullscreen flag added in onCreateView, so the host window is no longer
		// fullscreen once the tutorial is gone.
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		// Removing the fragment destroys its view, which runs onDestroyView and starts the
		// AvailabilityManager again.
		ft.remove(this);
		ft.commit();
		// commit only schedules the transaction, so the presenter is notified before the removal
		// has actually run.
		notifyTutorialFinished();
	}

	// add fragments to the list of TutorialFragment
	private void addFragments() {
		fragments.add(TutorialFragmentStepOne.newInstance());
		fragments.add(TutorialFragmentStepTwo.newInstance());
		fragments.add(TutorialFragmentStepThree.newInstance());
	}

	// get the current position of the ViewPager
	private int getCurrentPage() {
		// Falls back to page 0 when the pager is not bound.
		return (mViewPager != null) ? mViewPager.getCurrentItem() : 0;
	}

	// notify the Presenter that the TutorialFragment is finished
	private void notifyTutorialFinished() {
		presenter.onTutorialFinished();
	}

	private void stopAvailabilityManager() {
		// Guarded by isRunning so stop is called only on a running manager; onDestroyView is the
		// counterpart that starts it.
		if (AvailabilityManager.getInstance().isRunning()) {
			AvailabilityManager.getInstance().stop(null);
		}
	}


	/*************************/
	/*   L I S T E N E R S   */
	/*************************/

	private ViewPager.OnPageChangeListener createPageChangeListener() {
		return new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(final int state) {
			}

			@Override
			public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(final int position) {
				// Page 0 hides Previous, page 1 shows it and sets the uppercase next label, page 2
				// switches the label to got it; moving back from 2 to 1 restores the next label,
				// and any other position changes nothing.
				switch (position) {
				case 0:
					mBtPrevious.setVisibility(View.INVISIBLE);
					break;

				case 1:
					mBtPrevious.setVisibility(View.VISIBLE);
					mTextNext.setText(R.string.next_uppercase);
					break;

				case 2:
					mTextNext.setText(R.string.got_it);
					break;
				}
			}
		};
	}

	@OnClick(R.id.bt_next)
	public void clickBtNext() {
		// With three pages count - 1 is 2: on pages 0 and 1 this advances one page, on page 2 the
		// else branch finishes the tutorial.
		if (getCurrentPage() < mViewPager.getAdapter().getCount() - 1) {
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
		} else if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1) {
			finishTutorial();
		}
	}

	@OnClick(R.id.bt_previous)
	public void clickBtPrevious() {
		// On page 0 nothing happens, so the pager is never asked for a negative index.
		if (getCurrentPage() > 0) {
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
		}
	}

	/*************************/
	/*     A D A P T E R     */
	/*************************/

	private class TutorialPagerAdapter extends FragmentStatePagerAdapter {

		private TutorialPagerAdapter(final FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(final int position) {
			// The list is filled in onViewCreated before the adapter is attached, and the pager
			// only asks for positions below getCount.
			return fragments != null ? fragments.get(position) : null;
		}

		@Override
		public int getCount() {
			return fragments != null ? fragments.size() : 0;
		}
	}

	/***************************************************************/
	/* O V E R R I D I N G   F R A G M E N T   C Y C L E   M E T H */
	/***************************************************************/

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tutorial, container, false);
		// Fullscreen is set here, and within this class only finishTutorial clears it.
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Checks isActive, while the stop path checks isRunning, before starting the manager that
		// onViewCreated stopped.
		if (!AvailabilityManager.getInstance().isActive()) {
			AvailabilityManager.getInstance().start(null);
		}
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((EasyApp) getActivity().getApplication()).getAppComponent().inject(this);
		// The pages must exist before the adapter is attached below, since the pager queries
		// getCount as soon as it gets an adapter.
		addFragments();

		// The child fragment manager makes the step fragments owned by this fragment, so they go
		// away with it.
		TutorialPagerAdapter adapter = new TutorialPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(adapter);
		mViewPager.addOnPageChangeListener(createPageChangeListener());
		// setViewPager needs the pager to already have an adapter, which is why it comes after
		// setAdapter.
		mPagerIndicator.setViewPager(mViewPager);
		stopAvailabilityManager();
	}
}
