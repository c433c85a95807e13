/*
 * Timer task that, when it fires, rebuilds the service's notification and shows it again on the
 * Timer's thread.
 */
package ch.dorlevan.nxdroid.lib.service;

import java.util.TimerTask;

final class RefreshTimerTask
        extends TimerTask
{
    private final NxDroidService service;
    RefreshTimerTask(NxDroidService service) {
        this.service = service;
    }
    @Override
    public final void run() {
        service.showNotification(service.buildNotification());
    }
}
