package ch.dorlevan.nxdroid.core.persistence.entities;

import ch.dorlevan.persistence.Column;
import ch.dorlevan.persistence.Entity;

/**
 * A job that the server assigned to this client.
 */
public class Job extends Entity {

    @Column(primaryKey = true, name = "job_id", type = Column.Type.Integer)
    private static final Object JOB_ID = new Object();

    public Integer getJobId() {
        return (Integer) get(JOB_ID);
    }

    public void setJobId(Integer jobId) {
        set(JOB_ID, jobId);
    }
}
