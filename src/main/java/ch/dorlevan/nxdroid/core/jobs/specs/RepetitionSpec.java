package ch.dorlevan.nxdroid.core.jobs.specs;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.types.ReportTaskType;

import java.util.List;

/**
 * A task that a loop repeats.
 */
public abstract class RepetitionSpec {

    public abstract List<ReportTaskType> getTaskTypes();

    /** Runs the task once; true when it succeeded. */
    public abstract boolean execute(NxCore core);
}
