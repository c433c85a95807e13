/*
 * Shows the first tutorial page, greeting the driver held by DriverManager by the first word of
 * their name, or with the localized driver string plus "!" when the name is empty. The greeting is
 * built in onViewCreated, after ButterKnife has bound the TextView in onCreateView.
 */
package me.com.mitario.ui.fragments.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.com.mitario.R;
import me.com.mitario.managers.DriverManager;
import me.com.mitario.ui.fragments.BaseFragment2;
import me.com.mitario.utils.string.StringUtils;

public class TutorialFragmentStepOne extends BaseFragment2 {

	@BindView(R.id.driver_name) TextView mDriverName;

	/********************************************************/
	/* P R I V A T E   M E T H O D S  &  C L A S S E S      */
	/********************************************************/

	private String getDriverFullName() {
		return DriverManager.getInstance().getDriver().name;
	}

	private String getGreeting() {
		// StringUtils.isNotEmpty picks the greeting; getFirstNameGreeting then reads the name
		// again from DriverManager.
		return StringUtils.isNotEmpty(getDriverFullName()) ? getFirstNameGreeting() : getDefaultGreeting();
	}

	private String getFirstNameGreeting() {
		String name = getDriverFullName();
		int indexFirstName = name.indexOf(" ");
		// Cuts at the first space and adds "!": "First Middle Last" gives "First!", while a name
		// without a space is returned unchanged, with no "!".
		return indexFirstName > -1 ? name.substring(0, indexFirstName) + "!" : name;
	}

	private String getDefaultGreeting() {
		return getString(R.string.driver) + "!";
	}

	public static TutorialFragmentStepOne newInstance() {
		return new TutorialFragmentStepOne();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tutorial_step_one, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// mDriverName is set by now because onCreateView ran ButterKnife.bind on this view.
		mDriverName.setText(getGreeting());
	}
}
