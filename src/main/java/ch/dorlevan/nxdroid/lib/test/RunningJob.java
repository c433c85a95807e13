package ch.dorlevan.nxdroid.lib.test;

import ch.dorlevan.nxdroid.core.jobs.specs.MainSpec;

/**
 * Describes the state of the currently running job.
 */
public class RunningJob
{
    /**
     * Initializes a new instance of the RunningJob class.
     * 
     * @param mainSpec
     *            The main job specification of the currently running job.
     * @param currentCycle
     *            The current cycle of the running job.
     */
    RunningJob(final MainSpec mainSpec, final Integer currentCycle)
    {
        // A null cycle becomes 0, so getCurrentCycle never returns null.
        this.currentCycle = currentCycle == null ? 0 : currentCycle;
        // A new Job is built from the main spec on every construction.
        job = new Job(mainSpec);
    }

    /**
     * Gets the current cycle/iteration index the running job is executing (the index is zero-based).
     * 
     * @return The current cycle of the running job.
     */
    public Integer getCurrentCycle()
    {
        return currentCycle;
    }

    /**
     * Gets the currently running job.
     * 
     * @return The currently running job.
     */
    public Job getJob()
    {
        return job;
    }

    /**
     * The current cycle/iteration index the running job is executing (the index is zero-based).
     */
    private Integer currentCycle;

    /**
     * The currently running job.
     */
    private Job job;
}
