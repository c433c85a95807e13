package me.com.mitario.tracking.ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import me.com.mitario.EasyApp;

/**
 * The device's advertising id for the session requests. The first call starts fetching it off the
 * main thread; until it arrives (or when Play services can't give one) it is null.
 */
public final class AdvertisingIdProvider {

    private static volatile String advertisingId;
    private static volatile boolean fetching;

    private AdvertisingIdProvider() {
    }

    public static String getAdvertisingId() {
        if (advertisingId == null && !fetching) {
            fetching = true;
            Thread thread = new Thread(() -> {
                try {
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(EasyApp.getInstance()).getId();
                } catch (Exception e) {
                    fetching = false;
                }
            });
            thread.setDaemon(true);
            thread.start();
        }
        return advertisingId;
    }
}
