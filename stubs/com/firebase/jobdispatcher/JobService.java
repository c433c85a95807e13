// Stand-in for com.firebase.jobdispatcher.JobService (Firebase JobDispatcher is not served): a platform job
// service that hands the job's tag to the dispatcher-style callbacks.
package com.firebase.jobdispatcher;

public abstract class JobService extends android.app.job.JobService {
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.tag";

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new JobParameters(params.getExtras().getString(EXTRA_TAG)));
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new JobParameters(params.getExtras().getString(EXTRA_TAG)));
    }
}
