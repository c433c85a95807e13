package me.com.mitario.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import me.com.mitario.ui.SplashActivity;

/**
 * The login of the older screens and services. The app signs in through its start: this screen
 * opens SplashActivity, which checks the stored session and leads to the login, in a new task with
 * the extras it was given (forced manual login, mock location, push data).
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, SplashActivity.class).putExtras(getIntent());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
