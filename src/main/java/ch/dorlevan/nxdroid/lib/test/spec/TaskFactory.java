package ch.dorlevan.nxdroid.lib.test.spec;

import ch.dorlevan.nxdroid.core.jobs.spec.LoopRepetitionSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;

/**
 * Builds the public view of a task from its core spec.
 */
public class TaskFactory {

    public static Task create(RepetitionSpec taskSpec, LoopSpec loopSpec) {
        RepetitionSpec spec = taskSpec instanceof LoopRepetitionSpec ? ((LoopRepetitionSpec) taskSpec).task : taskSpec;
        if (spec instanceof ch.dorlevan.nxdroid.core.jobs.specs.PingTask) {
            return new PingTask(spec, loopSpec);
        }
        throw new IllegalArgumentException("No public task for " + spec);
    }
}
