package ch.dorlevan.nxdroid.core;

import android.content.Context;
import android.content.pm.PackageManager;

import ch.dorlevan.nxdroid.core.agent.UpdateDownloader;
import ch.dorlevan.nxdroid.core.jobs.JobRunner;
import ch.dorlevan.nxdroid.core.util.call.CallMonitor;

/**
 * The parts that run on the device: the job runner, the update download, the call monitor and
 * the YouTube support check.
 */
public class CoreServices {

    public static final class Downloads {
        public final UpdateDownloader updateDownloader;

        Downloads(NxCore core) {
            updateDownloader = new UpdateDownloader(core);
        }
    }

    public static final class YouTubeSupport {
        private final Context context;

        YouTubeSupport(Context context) {
            this.context = context;
        }

        /** The YouTube player needs the YouTube app on the device. */
        public boolean isSupported() {
            try {
                context.getPackageManager().getPackageInfo("com.google.android.youtube", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    public final JobRunner jobRunner;
    public final Downloads downloads;
    public final CallMonitor callMonitor;
    public final YouTubeSupport youTubeSupport;

    CoreServices(NxCore core) {
        jobRunner = new JobRunner(core);
        downloads = new Downloads(core);
        callMonitor = new CallMonitor(core.context);
        youTubeSupport = new YouTubeSupport(core.context);
    }
}
