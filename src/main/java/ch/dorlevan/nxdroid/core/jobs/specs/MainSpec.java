package ch.dorlevan.nxdroid.core.jobs.specs;

import ch.dorlevan.nxdroid.core.jobs.spec.SpecContainer;
import ch.dorlevan.nxdroid.core.types.License;

/**
 * A job: run its loops, in order, cycles times.
 */
public class MainSpec {

    private final Integer jobId;
    public final String name;
    public final License license;
    public final int cycles;
    private final SpecContainer specContainer;

    public MainSpec(Integer jobId, String name, License license, int cycles, SpecContainer specContainer) {
        this.jobId = jobId;
        this.name = name;
        this.license = license;
        this.cycles = cycles;
        this.specContainer = specContainer;
    }

    public Integer getJobId() {
        return jobId;
    }

    public SpecContainer getSpecContainer() {
        return specContainer;
    }
}
