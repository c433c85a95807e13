// Stand-in for com.firebase.jobdispatcher.FirebaseJobDispatcher (Firebase JobDispatcher is not served):
// schedules each job on Android's JobScheduler, one job id per tag.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.os.PersistableBundle;

public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** The JobScheduler's result (1 when scheduled). */
    public int schedule(Job job) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString(JobService.EXTRA_TAG, job.tag);
        JobInfo.Builder info = new JobInfo.Builder(job.tag.hashCode(), new ComponentName(driver.context, job.service))
                .setExtras(extras);
        if (job.recurring) {
            info.setPeriodic(job.trigger.windowEnd * 1000L);
        } else {
            info.setMinimumLatency(job.trigger.windowStart * 1000L).setOverrideDeadline(job.trigger.windowEnd * 1000L);
        }
        return driver.scheduler.schedule(info.build());
    }
}
