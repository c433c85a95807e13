package me.com.mitario.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import me.com.mitario.BaseDriverApplication;
import me.com.mitario.di.AppComponent;
import me.com.mitario.ui.SplashActivity;

/**
 * The login of the older screens and services. A forced manual login signs the driver out as the
 * drawer's Logout does (LogoutUtil: services stopped, stored session cleared) and opens the app's
 * login form. Otherwise the app signs in through its start: this screen opens SplashActivity,
 * which checks the stored session and leads to the login, in a new task with the extras it was
 * given (mock location, push data).
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("me.com.mitario.extra.FORCE_MANUAL_LOGIN", false)) {
            ((AppComponent) ((BaseDriverApplication) getApplication()).generatedComponent()).logoutUtil().logout(false, this);
            finish();
            return;
        }
        Intent intent = new Intent(this, SplashActivity.class).putExtras(getIntent());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
