package ch.dorlevan.nxdroid.core.jobs.spec;

import java.util.List;

/**
 * The loops of a job, in the order they run.
 */
public class SpecContainer {

    public final List<LoopRepetitionSpec> loops;

    public SpecContainer(List<LoopRepetitionSpec> loops) {
        this.loops = loops;
    }
}
