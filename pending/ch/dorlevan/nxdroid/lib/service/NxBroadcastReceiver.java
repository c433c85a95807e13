/*
 * Reacts to system broadcasts for the NxDroid service: boot and unlock start it, shutdown stops
 * the core's runner, and low battery is passed to the core's battery monitor. Each branch of
 * onReceive matches one action string. startNxDroidService builds the explicit start intent for
 * NxDroidService, and the single-thread executor runs the shutdown stop off the receiver's thread.
 * Failures in the service start, the runner stop and the battery call are caught and dropped.
 */
package ch.dorlevan.nxdroid.lib.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ch.dorlevan.nxdroid.core.CoreState;
import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.util.Logs;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The central NxDroid receiver.
 */
public class NxBroadcastReceiver extends BroadcastReceiver
{
    /**
     * The "poweron" extra is added only when true, so only a start from boot carries it; any
     * exception from startService ends the call silently.
     */
    private static void startNxDroidService(Context context, boolean poweron)
    {
        try
        {
            Intent i = new Intent();
            i.setClassName(context, NxDroidService.class.getName());
            if (poweron)
            {
                i.putExtra("poweron", poweron);
            }
            context.startService(i);
        }
        catch (Exception localException)
        {
            return;
        }
    }

    /**
     * Each receiver instance creates its own executor, and its one thread runs shutdown work in
     * submission order.
     */
    private Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory()
    {
        @Override
        public final Thread newThread(final Runnable runnable)
        {
            return new Thread(runnable);
        }
    });

    @Override
    public void onReceive(Context context, Intent intent)
    {
        final String action = intent.getAction();
        Logs.log(context, "Broadcast receiver + (" + ((action != null) ? action : " nothing ") + ")");
        if (action == null)
        {
            // With no action the service is still started, without the poweron flag.
            startNxDroidService(context, false);
            return;
        }

        if (action.equals(Intent.ACTION_BOOT_COMPLETED) || action.equals(Intent.ACTION_USER_PRESENT))
        {
            if (action.equals(Intent.ACTION_USER_PRESENT))
            {
                // Records that the user unlocked the device, then starts the service without the
                // poweron flag.
                NxCore.userPresent = true;
                startNxDroidService(context, false);
            }
            else if (action.equals(Intent.ACTION_BOOT_COMPLETED))
            {
                startNxDroidService(context, true);
            }
        }
        else if (action.equals(Intent.ACTION_SHUTDOWN) || action.equals("android.intent.action.QUICKBOOT_POWEROFF"))
        {
            if (executor != null)
            {
                executor.execute(new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        // When the core has no state there is nothing to stop, and the task ends.
                        final CoreState state = NxCore.getInstance().state;
                        if (state != null)
                        {
                            try
                            {
                                state.runner.stop();
                            }
                            catch (Exception localException)
                            {
                            }
                        }
                    }
                });
            }
        }
        else if (action.equals(Intent.ACTION_BATTERY_LOW))
        {
            try
            {
                NxCore.getInstance().receivers.batteryMonitor.onBatteryLow(context);
            }
            catch (Exception localException)
            {
            }
        }
    }
}
