package ch.dorlevan.nxdroid.lib.events.registry;

import ch.dorlevan.nxdroid.core.jobs.JobRunner;
import ch.dorlevan.nxdroid.lib.events.listener.ReportListener;
import ch.dorlevan.nxdroid.lib.test.Job;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the report of each finished job to the app's {@link ReportListener}s.
 */
public class ReportListenerRegistry implements Observer {

    private final List<ReportListener> listeners = new CopyOnWriteArrayList<ReportListener>();

    public void addListener(ReportListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ReportListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void update(Observable source, Object event) {
        if (event instanceof JobRunner.JobEvent && ((JobRunner.JobEvent) event).ended) {
            JobRunner.JobEvent ended = (JobRunner.JobEvent) event;
            for (ReportListener listener : listeners) {
                listener.onJobReport(new Job(ended.mainSpec), ended.tasksRun, ended.tasksFailed);
            }
        }
    }
}
