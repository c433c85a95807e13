package me.com.mitario.ui.activities;

import android.os.Bundle;

import me.com.mitario.R;
import me.com.mitario.core.base.BaseActivity;

/**
 * The bulletin board (the app's bulletin board screen).
 */
public class BulletinBoardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            GraphScreens.show(this, R.navigation.main_maps_ride_navigation, R.id.bulletinBoardFragment, null);
        }
    }
}
