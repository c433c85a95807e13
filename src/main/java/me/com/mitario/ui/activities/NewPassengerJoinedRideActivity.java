/*
 * Alerts the driver that a new passenger joined the current ride with a sound and, if
 * text-to-speech supports the device language, a spoken notice. onCreate takes the ride from the
 * shared AppConfig instance, shows its destination, and wires the route button to start navigation
 * and close the screen. The alert starts from the speech engine's init callback, and the alerted
 * flag, kept in the saved state, stops it from repeating; back presses are ignored.
 */
package me.com.mitario.ui.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import me.com.mitario.AppConfig;
import me.com.mitario.R;
import me.com.mitario.models.Address;
import me.com.mitario.models.Ride;
import me.com.mitario.rules.AddressRules;
import me.com.mitario.utils.NavigationUtils;

public class NewPassengerJoinedRideActivity extends AppCompatActivity {
    private static final String ALERTED_KEY = "alerted";
    private Toolbar toolbar;
    private Ride ride;
    private MediaPlayer mediaPlayer;
    private TextToSpeech textToSpeech;
    private boolean alerted;
    private boolean ttsReady;

    /**
     * Sets the flag before starting so the alert runs once. Speech is queued only after the sound
     * finishes, with QUEUE_FLUSH dropping any pending speech, and when the engine is not ready the
     * sound plays alone.
     */
    private void playAlert() {
        if (!alerted) {
            alerted = true;
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (ttsReady) {
                        textToSpeech.speak(getString(R.string.new_passenger_joined_ride), TextToSpeech.QUEUE_FLUSH, null);
                    }
                }
            });
            mediaPlayer.start();
        }
    }

    /**
     * Caches the toolbar after the first lookup and installs it as the action bar; if the layout
     * has none it stays null and the next call looks again.
     */
    private Toolbar initToolbar() {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
            }
        }
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_passenger_joined_ride);

        ride = AppConfig.getInstance().getCurrentRide();

        mediaPlayer = MediaPlayer.create(this, R.raw.new_passenger_joined_ride);

        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Speech stays off unless the checks below pass, yet playAlert runs in every case,
                // so the sound still plays.
                ttsReady = false;

                if (status == TextToSpeech.SUCCESS) {
                    // isLanguageAvailable returns one of these codes when the locale is supported
                    // at language, country or variant level; missing-data or not-supported results
                    // fail the check.
                    final List<Integer> results = Arrays.asList(TextToSpeech.LANG_COUNTRY_AVAILABLE, TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE, TextToSpeech.LANG_AVAILABLE);
                    final Locale locale = Locale.getDefault();

                    if (results.contains(textToSpeech.isLanguageAvailable(locale))) {
                        ttsReady = true;
                        textToSpeech.setLanguage(locale);
                        // Half again the normal rate of 1.0.
                        textToSpeech.setSpeechRate(1.5f);
                    }
                }

                playAlert();
            }
        });

        TextView address = (TextView) findViewById(R.id.address);
        Address addressObject = ride.destination;
        if (addressObject != null) {
            address.setText(AddressRules.LONG.format(addressObject));
        }

        Button routeButton = (Button) findViewById(R.id.route_button);

        routeButton.setText(getString(R.string.route_to, ride.passenger.name));

        routeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ride.destination != null) {
                    NavigationUtils.navigateTo(NewPassengerJoinedRideActivity.this, ride.destination.getLatLng(), AddressRules.LONG.format(ride.destination));
                } else {
                    NavigationUtils.openNavigation(NewPassengerJoinedRideActivity.this);
                }
                finish();
            }
        });

        // A recreated screen, such as after rotation, keeps the flag so the alert is not replayed.
        if (savedInstanceState != null) {
            alerted = savedInstanceState.getBoolean(ALERTED_KEY, false);
        } else {
            alerted = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player and the speech engine tied to this activity.
        mediaPlayer.release();
        textToSpeech.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // disable back button
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(ALERTED_KEY, alerted);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initToolbar();
    }
}
