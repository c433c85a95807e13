package me.com.mitario.services.google;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import dagger.hilt.internal.GeneratedComponentManager;
import me.com.mitario.di.AppComponent;

/**
 * Hands a push of the older push service to the app's push handler (FcmPushHandler, from the
 * application's component), which routes it as the current push service does.
 */
final class PushNotificationHandler {

    private PushNotificationHandler() {
    }

    static void handleMessage(Map<String, String> data, Context context, Application application) {
        AppComponent component = (AppComponent) ((GeneratedComponentManager<?>) application).generatedComponent();
        component.fcmPushHandler().handleFcmMessage(data, context, application);
    }
}
