package ch.dorlevan.nxdroid.core.jobs.specs;

/**
 * How a loop repeats its task: how often, with how many milliseconds between runs, and each
 * run's timeout in milliseconds.
 */
public class LoopSpec {

    public final int repetitions;
    public final Integer totalRepetition;
    public final Integer timeBetween;
    public final Integer timeout;

    public LoopSpec(int repetitions, int timeBetween, int timeout) {
        this.repetitions = repetitions;
        this.totalRepetition = repetitions;
        this.timeBetween = timeBetween;
        this.timeout = timeout;
    }
}
