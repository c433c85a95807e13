package ch.dorlevan.nxdroid.core.jobs;

import ch.dorlevan.nxdroid.core.jobs.specs.MainSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;

/**
 * Where the runner is in its job; indexes are zero-based and count what is done.
 */
public class JobState {
    public MainSpec mainSpec;
    public RepetitionSpec repetitionSpec;
    public Integer cycleCount;
    public Integer taskCount;
    public Integer loopCount;
    public Integer currentCycle;
    public Integer currentTask;
    public Integer currentLoop;
}
