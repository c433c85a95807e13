/*
 * Handles Firebase token refreshes in a fixed order: the token is saved through DeviceIdProvider,
 * then stored in ClientState, then registered with CleverTap. Because of this order, both local
 * copies are updated even when no CleverTap instance is available.
 */
package me.com.mitario.services.google;

import android.util.Log;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;

import me.com.mitario.EasyApp;
import me.com.mitario.analytics.ClientState;
import me.com.mitario.utils.DeviceIdProvider;

public class MyInstanceIDListenerService extends FirebaseMessagingService
{
	@Override
	public void onNewToken(String refreshedToken) {
		super.onNewToken(refreshedToken);
		Log.e("FCM_TOKEN", refreshedToken);
		new DeviceIdProvider(EasyApp.getInstance()).saveToken(refreshedToken);
		ClientState.getInstance().setToken(refreshedToken);

		// The default instance is looked up without an account argument, and a null result means
		// the token is never pushed to CleverTap.
		CleverTapAPI cleverTapApi = CleverTapAPI.getDefaultInstance(getApplicationContext());

		if (cleverTapApi != null ) {
			cleverTapApi.pushFcmRegistrationId(refreshedToken, true);
		}
	}

}
