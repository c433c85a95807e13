package ch.dorlevan.nxdroid.lib.events.listener;

import ch.dorlevan.nxdroid.lib.test.Job;

/**
 * Hears the report of each finished job.
 */
public interface ReportListener {
    void onJobReport(Job job, int tasksRun, int tasksFailed);
}
