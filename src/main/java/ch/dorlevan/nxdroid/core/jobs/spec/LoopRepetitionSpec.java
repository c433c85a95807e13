package ch.dorlevan.nxdroid.core.jobs.spec;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.core.types.ReportTaskType;

import java.util.List;

/**
 * One loop of a job: its task and how the task repeats.
 */
public class LoopRepetitionSpec extends RepetitionSpec {

    public final RepetitionSpec task;
    public final LoopSpec loopSpec;

    public LoopRepetitionSpec(RepetitionSpec task, LoopSpec loopSpec) {
        this.task = task;
        this.loopSpec = loopSpec;
    }

    public LoopSpec getLoopSpec() {
        return loopSpec;
    }

    @Override
    public List<ReportTaskType> getTaskTypes() {
        return task.getTaskTypes();
    }

    @Override
    public boolean execute(NxCore core) {
        return task.execute(core);
    }
}
