package ch.dorlevan.nxdroid.lib.events.listener;

import ch.dorlevan.nxdroid.lib.test.Job;

/**
 * Hears a job start and end; NxDroid's progress getters tell how far it is.
 */
public interface JobExecutionListener {
    void onJobStarted(Job job);

    void onJobEnded(Job job, boolean cancelled);
}
