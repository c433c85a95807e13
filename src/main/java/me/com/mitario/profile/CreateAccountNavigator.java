package me.com.mitario.profile;

import android.app.Activity;
import android.widget.Toast;

/**
 * What the sign-up presenters show outside their screen's own views.
 */
public class CreateAccountNavigator {

    private final Activity activity;

    public CreateAccountNavigator(Activity activity) {
        this.activity = activity;
    }

    public void showMessage(int resId) {
        Toast.makeText(activity.getApplicationContext(), resId, Toast.LENGTH_LONG).show();
    }
}
