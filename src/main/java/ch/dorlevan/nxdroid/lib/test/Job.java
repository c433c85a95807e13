package ch.dorlevan.nxdroid.lib.test;

import ch.dorlevan.nxdroid.core.jobs.specs.MainSpec;

/**
 * A job assigned to this client; NxDroid.run starts it.
 */
public class Job {

    private final Integer jobId;

    public Job(MainSpec mainSpec) {
        this.jobId = mainSpec.getJobId();
    }

    public Integer getJobId() {
        return jobId;
    }
}
