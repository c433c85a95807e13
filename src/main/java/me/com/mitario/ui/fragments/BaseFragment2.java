package me.com.mitario.ui.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the older lobby, ride, delivery and tutorial fragments: the root view they inflate.
 */
public abstract class BaseFragment2 extends Fragment {

    protected View rootView;
}
