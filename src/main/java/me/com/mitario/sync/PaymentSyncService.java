/*
 * Hosts a PaymentSyncAdapter for the Android sync framework: onCreate builds one shared adapter,
 * and onBind hands the system that adapter's binder.
 */
package me.com.mitario.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import me.com.mitario.utils.Logger;

public class PaymentSyncService extends Service {
    /**
     * Static, so every instance of this service in the process shares one adapter; syncLock makes
     * sure concurrent onCreate calls build it only once.
     */
    private static PaymentSyncAdapter syncAdapter = null;
    private static final Object syncLock = new Object();

    @Override
    public IBinder onBind(Intent intent) {
        Logger.log("[PaymentSyncService] onBind");
        // Android always runs onCreate before onBind, so the adapter already exists here.
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        Logger.log("[PaymentSyncService] onCreate");
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new PaymentSyncAdapter(getApplicationContext(), true);
            }
        }
    }

}
