/*
 * Forwards incoming SMS broadcasts to the core's SMS handler, which processes each message on its
 * own executor through an SmsRunnable. When the broadcast has no action, or the core instance is
 * unavailable, the receiver only asks NxDroidService to start. In the second case the message is
 * not handed on.
 */
package ch.dorlevan.nxdroid.lib.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.sms.SmsHandler;
import ch.dorlevan.nxdroid.core.sms.SmsHandler.SmsRunnable;
import ch.dorlevan.nxdroid.core.util.Logs;

/**
 * <p>
 * A broadcast receiver for incoming SMS.<br>
 * It forwards the messages to the SMS handler of the core.
 *</p>
 */
public class SmsBroadcastReceiver extends BroadcastReceiver
{
    /**
     * Explicit start request with no extras; exceptions from startService are not caught here, and
     * only the SMS branch of onReceive wraps this call.
     */
    private static void startNxDroidService(Context context)
    {
        Intent i = new Intent();
        i.setClassName(context, NxDroidService.class.getName());
        context.startService(i);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        final String action = intent.getAction();
        Logs.log(context, "Broadcast receiver + (" + ((action != null) ? action : " nothing ") + ")");
        if (action == null)
        {
            startNxDroidService(context);
            return;
        }

        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(action))
        {
            try
            {
                NxCore core = NxCore.getInstance();
                if (core != null)
                {
                    final SmsHandler smsHandler = core.state.smsHandler;
                    // The whole intent is passed on, so the message is handled on the handler's
                    // executor rather than on the receiver's thread.
                    smsHandler.executor.execute(new SmsRunnable(smsHandler, intent));
                }
                else
                {
                    startNxDroidService(context);
                }
            }
            catch (final Exception localException)
            {
            }
        }
    }
}
