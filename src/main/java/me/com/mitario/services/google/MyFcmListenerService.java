/*
 * Receives Firebase Cloud Messaging callbacks: the data map of each incoming message goes to
 * PushNotificationHandler, and each new registration token is sent to CleverTap.
 */
package me.com.mitario.services.google;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFcmListenerService extends FirebaseMessagingService
{
	CleverTapAPI cleverTapApi ;
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage)
	{
		PushNotificationHandler.handleMessage(remoteMessage.getData(), this.getApplicationContext(), this.getApplication());


	}


	@Override
	public void onNewToken(String s) {
		super.onNewToken(s);

		// The field is reassigned on every token refresh, and a null instance skips the
		// registration instead of failing.
		cleverTapApi = CleverTapAPI.getDefaultInstance(getApplicationContext(),"CLEVERTAP_ACCOUNT_ID");
		if (cleverTapApi != null ) {
			cleverTapApi.pushFcmRegistrationId(s, true);
		}
	}
}
