package ch.dorlevan.nxdroid.lib.events.registry;

import ch.dorlevan.nxdroid.core.CoreLogger;
import ch.dorlevan.nxdroid.core.jobs.JobRunner;
import ch.dorlevan.nxdroid.lib.events.listener.JobExecutionListener;
import ch.dorlevan.nxdroid.lib.test.Job;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands job starts and ends to the app's {@link JobExecutionListener}s; a listener that throws
 * is logged and the others still hear the event.
 */
public class JobExecutionListenerRegistry implements Observer {

    private final CoreLogger.Writer logger;
    private final List<JobExecutionListener> listeners = new CopyOnWriteArrayList<JobExecutionListener>();

    public JobExecutionListenerRegistry(CoreLogger.Writer logger) {
        this.logger = logger;
    }

    public void registerListener(JobExecutionListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(JobExecutionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void update(Observable source, Object event) {
        if (!(event instanceof JobRunner.JobEvent)) {
            return;
        }
        JobRunner.JobEvent jobEvent = (JobRunner.JobEvent) event;
        for (JobExecutionListener listener : listeners) {
            try {
                if (jobEvent.ended) {
                    listener.onJobEnded(new Job(jobEvent.mainSpec), jobEvent.cancelled);
                } else {
                    listener.onJobStarted(new Job(jobEvent.mainSpec));
                }
            } catch (RuntimeException e) {
                logger.error(e);
            }
        }
    }
}
