package me.com.mitario.facial.recognition;

import android.content.Context;

import me.com.mitario.utils.DeviceIdProvider;

/**
 * The stored state of the driver's face verification: whether one is in progress, and forgetting
 * the pending one once the screen is done with it.
 */
public class FacialManager {

    private static final String KEY_IN_PROGRESS = "driver_facial_recognition_inprogress";
    private static final String KEY_MODEL = "driver_facial_recognition_model";

    private final DeviceIdProvider preferences;

    public FacialManager(Context context) {
        preferences = new DeviceIdProvider(context);
    }

    public boolean isVerificationInProgress() {
        return preferences.getBoolean(KEY_IN_PROGRESS, false);
    }

    /** Forgets the pending verification (its stored model), so it is not asked for again. */
    public void reset() {
        preferences.putString(KEY_MODEL, null);
    }
}
