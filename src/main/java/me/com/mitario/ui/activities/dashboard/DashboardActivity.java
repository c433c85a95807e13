package me.com.mitario.ui.activities.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import me.com.mitario.R;
import me.com.mitario.core.base.BaseActivity;
import me.com.mitario.ui.activities.GraphScreens;

/**
 * The driver's dashboard with the KPI pages (the app's dashboard screen).
 */
public class DashboardActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DashboardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            GraphScreens.show(this, R.navigation.main_maps_ride_navigation, R.id.dashboardFragment, null);
        }
    }
}
