/*
 * Handles the system's device-storage-low and storage-ok broadcasts. Each one is forwarded to the
 * matching callback on the injected DeviceIdProvider. A LowStorageEvent is then posted on the
 * default EventBus for any subscriber.
 */
package me.com.mitario.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import me.com.mitario.EasyApp;
import me.com.mitario.events.device.LowStorageEvent;
import me.com.mitario.utils.DeviceIdProvider;

public class LowMemoryReceiver extends BroadcastReceiver
{
    @Inject DeviceIdProvider storageHandler;

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        // Injection has to come before the action checks, or storageHandler would still be null
        // when a callback is called.
        EasyApp.getInstance().getAppComponent().inject(this);

        if(Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction()))
        {
            storageHandler.onLowStorage();
        }
        else if(Intent.ACTION_DEVICE_STORAGE_OK.equals(intent.getAction()))
        {
            storageHandler.onStorageOk();
        }

        // Posted for every storage broadcast, low or ok
        EventBus.getDefault().post(new LowStorageEvent());
    }
}
