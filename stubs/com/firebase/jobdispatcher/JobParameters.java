// Stand-in for com.firebase.jobdispatcher.JobParameters (Firebase JobDispatcher is not served): the job's tag.
package com.firebase.jobdispatcher;

public class JobParameters {
    private final String tag;

    public JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
