package ch.dorlevan.nxdroid.lib.test;

import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.MainSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;

/**
 * Builds the public views of the running job and task.
 */
public class RunningInfoFactory {

    public static RunningJob createRunningJob(MainSpec mainSpec, Integer currentCycle) {
        return new RunningJob(mainSpec, currentCycle);
    }

    public static RunningTask createRunningTask(RepetitionSpec taskSpec, LoopSpec loopSpec, Integer currentCycle,
            Integer currentTask) {
        return new RunningTask(taskSpec, loopSpec, currentCycle, currentTask);
    }
}
