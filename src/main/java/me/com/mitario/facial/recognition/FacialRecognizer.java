package me.com.mitario.facial.recognition;

import android.content.Context;
import android.text.TextUtils;

import me.com.mitario.endpoint.EndpointCallback;
import me.com.mitario.utils.DeviceIdProvider;

/**
 * The driver's facial verification as the stored state tells it: a verification the server asked
 * for (its model) that is not in progress is pending; a stored expiry answer means it expired.
 */
public class FacialRecognizer {

    private final DeviceIdProvider preferences;

    public FacialRecognizer(Context context) {
        preferences = new DeviceIdProvider(context);
    }

    public boolean isVerificationPending() {
        return !TextUtils.isEmpty(preferences.getString("driver_facial_recognition_model", null))
                && !preferences.getBoolean("driver_facial_recognition_inprogress", false);
    }

    public boolean isExpired() {
        return !TextUtils.isEmpty(preferences.getString("driver_facial_recognition_expiry_response", null));
    }

    public void checkExpiry(EndpointCallback<FacialCallback> callback) {
        callback.onResult(new FacialCallback(isExpired()));
    }
}
