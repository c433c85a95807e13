package ch.dorlevan.nxdroid.core;

import ch.dorlevan.nxdroid.core.agent.FeedbackSink;
import ch.dorlevan.nxdroid.core.jobs.JobManager;

/**
 * The services that talk to the server: jobs and configuration, feedback and logs, and the
 * permission requests that are handed to the app.
 */
public class ServiceHub {

    /** Hands the permissions the core still needs to the app's permission listeners. */
    public final class PermissionRequester {
        public void request(String[] permissions) {
            core.eventBus.permissionSource.publish(new NxCore.PermissionEvent(permissions, false));
        }
    }

    private final NxCore core;
    public final JobManager jobManager;
    public final FeedbackSink feedback;
    public final PermissionRequester permissionRequester = new PermissionRequester();

    ServiceHub(NxCore core) {
        this.core = core;
        this.jobManager = new JobManager(core);
        this.feedback = new FeedbackSink(core);
    }
}
