package me.com.mitario.ui.activities;

import android.os.Bundle;

import me.com.mitario.R;
import me.com.mitario.core.base.BaseActivity;

/**
 * The help center (the app's help center screen), opened from a ride's details; the "id" extra
 * carries that ride's id.
 */
public class HelpCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            GraphScreens.show(this, R.navigation.main_maps_ride_navigation, R.id.helpCenterFragment, getIntent().getExtras());
        }
    }
}
