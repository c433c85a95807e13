/*
 * Owns one process-wide object that starts the NxCore engine in passive mode and exposes its state
 * and actions to the host app. The constructor creates and starts the core, builds one listener
 * registry per kind of event, subscribes each registry to the core event bus, and then registers a
 * broadcast receiver. That receiver subscribes the registries again when it sees the service start
 * after having been destroyed. Most public methods fetch NxCore.getInstance() on each call and
 * delegate to its job manager, job runner, cache or feedback sink, returning a default value when
 * the core or a needed part is missing. Methods that read or change the running job synchronize on
 * the job manager. Heat map overlays are tracked per map under a lock on the overlays map.
 */
package ch.dorlevan.nxdroid.lib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;

import ch.dorlevan.nxdroid.core.CoreUtils;
import ch.dorlevan.nxdroid.core.NxConfig;
import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.NxDroidMode;
import ch.dorlevan.nxdroid.core.ServiceHub;
import ch.dorlevan.nxdroid.core.agent.FeedbackSink;
import ch.dorlevan.nxdroid.core.agent.UpdateDownloader;
import ch.dorlevan.nxdroid.core.cache.CacheStore.CacheEntry;
import ch.dorlevan.nxdroid.core.connectivity.ConnectivityTestBuilder;
import ch.dorlevan.nxdroid.core.heatmap.OverlayProvider;
import ch.dorlevan.nxdroid.core.heatmap.OverlayState;
import ch.dorlevan.nxdroid.core.heatmap.TileMeta;
import ch.dorlevan.nxdroid.core.heatmap.TileSource;
import ch.dorlevan.nxdroid.core.heatmap.tiles.TileScope;
import ch.dorlevan.nxdroid.core.heatmap.tiles.local.LocalTileSource;
import ch.dorlevan.nxdroid.core.jobs.JobRunner;
import ch.dorlevan.nxdroid.core.jobs.JobState;
import ch.dorlevan.nxdroid.core.jobs.spec.LoopRepetitionSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.LoopSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.MainSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.RepetitionSpec;
import ch.dorlevan.nxdroid.core.jobs.spec.SpecContainer;
import ch.dorlevan.nxdroid.core.types.License;
import ch.dorlevan.nxdroid.core.types.ReportTaskType;
import ch.dorlevan.nxdroid.core.types.SessionTrigger;
import ch.dorlevan.nxdroid.core.util.PermissionChecker;
import ch.dorlevan.nxdroid.core.util.PermissionsAssistant;
import ch.dorlevan.nxdroid.core.util.call.CallMonitor;
import ch.dorlevan.nxdroid.lib.events.registry.CacheListenerRegistry;
import ch.dorlevan.nxdroid.lib.events.registry.ConnectivityTestListenerRegistry;
import ch.dorlevan.nxdroid.lib.events.registry.HeatMapListenerRegistry;
import ch.dorlevan.nxdroid.lib.events.registry.JobExecutionListenerRegistry;
import ch.dorlevan.nxdroid.lib.events.registry.LogWriterAgentListenerRegistry;
import ch.dorlevan.nxdroid.lib.events.registry.PermissionListenerRegistry;
import ch.dorlevan.nxdroid.lib.events.registry.ReportListenerRegistry;
import ch.dorlevan.nxdroid.lib.events.registry.ServerCommListenerRegistry;
import ch.dorlevan.nxdroid.lib.events.listener.CacheListener;
import ch.dorlevan.nxdroid.lib.events.listener.ConnectivityTestListener;
import ch.dorlevan.nxdroid.lib.events.listener.HeatMapListener;
import ch.dorlevan.nxdroid.lib.events.listener.InitializationListener;
import ch.dorlevan.nxdroid.lib.events.listener.JobExecutionListener;
import ch.dorlevan.nxdroid.lib.events.listener.LogWriterAgentListener;
import ch.dorlevan.nxdroid.lib.events.listener.PermissionListener;
import ch.dorlevan.nxdroid.lib.events.listener.ReportListener;
import ch.dorlevan.nxdroid.lib.events.listener.ServerCommListener;
import ch.dorlevan.nxdroid.lib.test.Job;
import ch.dorlevan.nxdroid.lib.test.RunningInfoFactory;
import ch.dorlevan.nxdroid.lib.test.RunningJob;
import ch.dorlevan.nxdroid.lib.test.RunningTask;
import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.IWall;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.youtube.player.YouTubePlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The only instance lives in the static field below. The methods read little of its own state and
 * go through NxCore.getInstance() for almost everything, so several of them work even if called on
 * a stale reference.
 */
public class NxDroid {

    /**
     * Set once by createInstance and read by sharedInstance; both are static synchronized, so the
     * class lock guards every access from those methods.
     */
    static NxDroid instance;
    /**
     * Application context captured by the constructor; it is used to register the service
     * receiver, to check runtime permissions and to send the update-started broadcast.
     */
    Context appContext = null;
    /**
     * Becomes true on the destroyed broadcast. A later started broadcast calls registerListeners
     * again only while this is true, so a started notice with no destroyed notice before it
     * subscribes nothing.
     */
    private boolean serviceDestroyed = false;

    /**
     * Each registry is itself the object subscribed to the core event bus. The add and remove
     * methods below change only the listeners held inside a registry, so app listeners stay in
     * place when the registries are subscribed again after a service restart.
     */
    private CacheListenerRegistry cacheListeners;
    private ReportListenerRegistry reportListeners;
    private HeatMapListenerRegistry heatMapListeners;
    private ServerCommListenerRegistry serverCommListeners;
    private LogWriterAgentListenerRegistry logWriterAgentListeners;
    private JobExecutionListenerRegistry jobExecutionListeners;
    private ConnectivityTestListenerRegistry connectivityTestListeners;
    private PermissionListenerRegistry permissionListeners;

    // Overlay state and tile overlay per map, keyed by the map's hash code
    private HashMap<String, OverlayState> overlays;
    /**
     * Holds the TileOverlay added to each map. Whether an entry exists decides if setOverlay adds
     * a new overlay or only clears the existing one's tile cache. Both maps are guarded by
     * synchronizing on overlays.
     */
    private HashMap<String, TileOverlay> tileOverlays;

    /**
     * Created and registered once in the constructor; nothing in this class unregisters it.
     */
    private final ServiceStateReceiver serviceStateReceiver;

    /**
     * Tracks the core service's lifecycle broadcasts so the event subscriptions can be restored
     * after the service is recreated.
     */
    private final class ServiceStateReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // getPackage() is null for broadcasts sent without an explicit package, and
            // equals(null) is false, so only intents addressed to this app's own package are
            // handled.
            if ((intent != null) && context.getPackageName().equals(intent.getPackage())) {
                // Only records the destroyed state; the subscriptions are not touched here.
                if (intent.getAction().equals("NxService.NXSERVICE_DESTROYED")) {
                    serviceDestroyed = true;
                } else if (intent.getAction().equals("NxService.NXSERVICE_STARTED") && serviceDestroyed) {
                    serviceDestroyed = false;
                    registerListeners();
                }
            }
        }

    }

    /**
     * The order matters. The core must be created and started before NxCore.getInstance() is read,
     * and all registries must exist before registerListeners subscribes them.
     */
    private NxDroid(final Context context) {
        NxDroidMode mode;
        mode = NxDroidMode.NxDroidPassive;
        // The mode is always passive here; the core receives the application context, so the
        // instance does not hold a reference to an Activity passed in.
        final NxCore core = NxCore.create(context.getApplicationContext(), mode);

        this.appContext = context.getApplicationContext();
        core.start();
        // Read back after start() so the job execution registry can be given the core's logger.
        final NxCore instance = NxCore.getInstance();

        cacheListeners = new CacheListenerRegistry();
        reportListeners = new ReportListenerRegistry();
        heatMapListeners = new HeatMapListenerRegistry();
        serverCommListeners = new ServerCommListenerRegistry();
        logWriterAgentListeners = new LogWriterAgentListenerRegistry();
        // The only registry constructed with a dependency: it logs through the core logger.
        jobExecutionListeners = new JobExecutionListenerRegistry(instance.logs.logger);
        connectivityTestListeners = new ConnectivityTestListenerRegistry();
        permissionListeners = new PermissionListenerRegistry();

        // Subscribes the registries that were just built; registerListeners reads the core through
        // getInstance(), not through the local above.
        registerListeners();

        overlays = new HashMap<>();
        tileOverlays = new HashMap<>();

        final IntentFilter filter = new IntentFilter();
        filter.addAction("NxService.NXSERVICE_DESTROYED");
        filter.addAction("NxService.NXSERVICE_STARTED");
        serviceStateReceiver = new ServiceStateReceiver();
        // The receiver is registered on appContext, not on the context that was passed in. It is
        // registered last, so a broadcast can never reach it before the registries exist.
        appContext.registerReceiver(serviceStateReceiver, filter);
    }

    /**
     * Registers the listener registries with the core event sources. Called
     * by the constructor and again when NxService is started after having
     * been destroyed.
     */
    private void registerListeners() {
        final NxCore instance = NxCore.getInstance();

        // The server communication registry receives three separate streams: source events, retry
        // events and status events.
        instance.eventBus.serverCommSource.subscribe(serverCommListeners);
        instance.eventBus.serverCommRetry.subscribe(serverCommListeners);
        instance.eventBus.serverCommStatus.subscribe(serverCommListeners);

        instance.eventBus.cacheSource.subscribe(cacheListeners);
        // The report registry is attached with addObserver to the lifecycle source, a different
        // mechanism from the subscribe calls used for the other sources.
        instance.eventBus.lifecycleSource.addObserver(reportListeners);
        instance.eventBus.heatMapSource.subscribe(heatMapListeners);

        // The job execution registry observes two sources, job events and lifecycle events, so it
        // sees both job progress and lifecycle changes.
        instance.eventBus.jobSource.addObserver(jobExecutionListeners);
        instance.eventBus.lifecycleSource.addObserver(jobExecutionListeners);

        instance.eventBus.logSource.subscribe(logWriterAgentListeners);

        instance.eventBus.connectivitySource.subscribe(connectivityTestListeners);

        instance.eventBus.permissionSource.subscribe(permissionListeners);
    }

    /**
     * Idempotent: only the first call builds the object, so the context of later calls is ignored.
     */
    static synchronized void createInstance(final Context context) {
        if (instance == null) {
            instance = new NxDroid(context);
        }
    }

    /**
     * Runs the Initializer on the calling thread while holding the class lock; run() is called
     * directly, so no new thread is started here, and the caller blocks until it returns.
     */
    public static synchronized void initialize(final Context context, final InitializationListener listener) {
        final Initializer initTask = new Initializer(context, listener);
        initTask.run();
    }

    /**
     * Throws IllegalStateException until createInstance has stored an instance.
     */
    public static synchronized NxDroid sharedInstance() {
        if (instance != null) {
            return instance;
        }
        throw new IllegalStateException("SharedInstance with the context must be called before getInstance");
    }

    /**
     * Like every add and remove method here, the call is silently ignored while the core is not
     * initialized; the listener is dropped, not queued for later.
     */
    public void addCacheListener(final CacheListener cacheListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        cacheListeners.addListener(cacheListener);
    }

    public void addConnectivityTestListener(final ConnectivityTestListener connectivityTestListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        connectivityTestListeners.addListener(connectivityTestListener);
    }

    public void addHeatMapListener(final HeatMapListener heatMapListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        heatMapListeners.addListener(heatMapListener);
    }

    public void addJobExecutionListener(final JobExecutionListener jobExecutionListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        // The job execution registry uses registerListener rather than addListener.
        jobExecutionListeners.registerListener(jobExecutionListener);
    }

    public void addLogWriterAgentListener(final LogWriterAgentListener logWriterAgentListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        logWriterAgentListeners.addListener(logWriterAgentListener);
    }

    public void addPermissionListener(final PermissionListener permissionListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        permissionListeners.addListener(permissionListener);
    }

    public void addReportListener(final ReportListener reportListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        reportListeners.addListener(reportListener);
    }

    public void addServerCommListener(final ServerCommListener serverCommListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        serverCommListeners.addListener(serverCommListener);
    }

    /**
     * Checks initialization and also guards against a null core before asking the job manager to
     * cancel a refresh.
     */
    public void cancelRefreshConfig() {
        if (!NxCore.isInitialized()) {
            return;
        }

        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            instance.services.jobManager.cancelRefreshing();
        }
    }

    /**
     * Runs under the job manager's monitor, the same lock taken by run and by the progress and
     * running-job getters, so a cancel never interleaves with those reads. It cancels only when
     * the runner reports that it is running.
     */
    public void cancelRunningJob() {
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            synchronized (instance.services.jobManager) {
                final JobRunner jobRunner = instance.coreServices.jobRunner;
                if ((jobRunner != null) && jobRunner.isRunning()) {
                    instance.coreServices.jobRunner.cancel();
                }
            }
        }
    }

    /**
     * Only raises the cancel flag on the update downloader; startDownloadingUpdate clears the flag
     * again when it begins a new download.
     */
    public void cancelUpdateDownload() {
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            instance.coreServices.downloads.updateDownloader.cancelRequested = true;
        }
    }

    /**
     * Obtains the list of jobs stored in the job repository.
     */
    public List<Job> getClientJobs() {
        // Never returns null: with no core the list is empty. Repository entries whose id yields
        // no main spec are skipped, so the result can be shorter than the repository.
        final NxCore instance = NxCore.getInstance();
        final List<Job> jobs = new LinkedList<Job>();

        if (instance != null) {
            for (final ch.dorlevan.nxdroid.core.persistence.entities.Job entityJob : instance.jobStore.jobRepository
                    .getJobs()) {
                final MainSpec job = instance.jobStore.jobRepository.getMainSpec(entityJob.getJobId());
                if (job != null) {
                    jobs.add(new Job(job));
                }
            }
        }
        return jobs;
    }

    /**
     * Falls back to 3 when no core exists; otherwise it returns the shared log level that
     * obtainSettingsDebugView also checks.
     */
    public int getDiagnosticLogs() {
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            return CoreUtils.logLevel();
        }
        return 3;
    }

    /**
     * Returns 0 unless a runner exists and the main spec and the cycle, task and loop counts are
     * all set. Each finished cycle adds 1/cycles, each task adds a share of a cycle and each loop
     * a share of a task. For example, 2 cycles, 4 tasks and 5 loops, at cycle 1, task 2 and loop
     * 3, gives 0.5 + 2/8 + 3/40 = 0.825.
     */
    public float getJobProgress() {
        float progress = 0;
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            synchronized (instance.services.jobManager) {
                final JobRunner jobRunner = instance.coreServices.jobRunner;

                if (jobRunner != null) {
                    final JobState state = jobRunner.getState();

                    if ((state.mainSpec != null) && (state.cycleCount != null) && (state.taskCount != null)
                            && (state.loopCount != null)) {
                        int loops = state.loopCount;
                        final RepetitionSpec repSpec = state.repetitionSpec;
                        // For SmsA repetitions the loop total comes from the spec's repetitions
                        // instead of the runner's loop count. The casts assume such a spec is a
                        // LoopRepetitionSpec holding a LoopSpec.
                        if ((repSpec != null) && repSpec.getTaskTypes().contains(ReportTaskType.SmsA)) {
                            final LoopRepetitionSpec loopRepetitionSpec = (LoopRepetitionSpec) repSpec;
                            final LoopSpec loopSpec = (LoopSpec) loopRepetitionSpec.loopSpec;
                            loops = loopSpec.repetitions;
                        }

                        // Zero loops reports the job as complete (1) instead of dividing by zero.
                        if (loops == 0) {
                            progress = 1;
                        } else {
                            final int numCycles = state.cycleCount;
                            final int numTasks = state.taskCount;

                            final float progressCycles = 1f / numCycles;
                            final float progressTasks = 1f / numTasks;
                            final float progressLoops = 1f / loops;

                            // Null current counters count as 0, so a runner that has not started a
                            // cycle, task or loop yet adds nothing for that level.
                            final float doneCycles = progressCycles * (state.currentCycle != null ? state.currentCycle : 0);
                            final float doneTasks = progressCycles * progressTasks * (state.currentTask != null ? state.currentTask : 0);
                            final float doneLoops = progressCycles * progressTasks * progressLoops * (state.currentLoop != null ? state.currentLoop : 0);

                            progress = doneCycles + doneTasks + doneLoops;
                        }
                    }
                }
            }
        }
        return progress;
    }

    /**
     * Wraps the core's latest cache entry in a new Cache object on each call; returns null when
     * there is no core or no entry yet.
     */
    public Cache getLatestCache() {
        Cache res = null;
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            final CacheEntry cacheEntry = instance.cache.latest;
            if (cacheEntry != null) {
                res = new Cache(cacheEntry);
            }
        }

        return res;
    }

    /**
     * Returns null unless a runner with a main spec exists. Unlike the other job getters it also
     * checks coreServices for null before reading the runner.
     */
    public RunningJob getRunningJob() {
        RunningJob res = null;
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            synchronized (instance.services.jobManager) {
                if (instance.coreServices != null) {
                    final JobRunner jobRunner = instance.coreServices.jobRunner;

                    if (jobRunner != null) {
                        final JobState state = jobRunner.getState();
                        if (state.mainSpec != null) {
                            res = RunningInfoFactory.createRunningJob(state.mainSpec, state.currentCycle);
                        }
                    }
                }
            }
        }

        return res;
    }

    /**
     * Returns null when there is no repetition spec or no current task. Any exception while
     * reading the runner state is logged and also yields null.
     */
    public RunningTask getRunningTask() {
        RunningTask res = null;
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            synchronized (instance.services.jobManager) {
                final JobRunner jobRunner = instance.coreServices.jobRunner;

                if (jobRunner != null) {
                    try {
                        final JobState state = jobRunner.getState();
                        if (state.repetitionSpec != null) {
                            final SpecContainer taskSpecContainer = state.mainSpec.getSpecContainer();
                            if (state.currentTask != null) {
                                // The current task number is used directly as an index into the
                                // spec container's list of loops.
                                final LoopSpec loop = taskSpecContainer.loops.get(state.currentTask).getLoopSpec();
                                res = RunningInfoFactory.createRunningTask(state.repetitionSpec, loop, state.currentCycle,
                                        state.currentTask);
                            }
                        }
                    } catch (final Exception e) {
                        instance.logs.logger.error(e);
                    }
                }
            }
        }

        return res;
    }

    /**
     * Gets the current NxDroid server configuration.
     * 
     * @return The current server configuration, or null if NxDroid is not
     *         initialized.
     * 
     * @see ch.dorlevan.nxdroid.lib.ServerConfiguration
     */
    public ServerConfiguration getServerConfiguration() {
        // Builds a new ServerConfiguration object on each call once the core is initialized.
        ServerConfiguration res = null;
        if (NxCore.isInitialized()) {
            res = new ServerConfiguration();
        }
        return res;
    }

    /**
     * Progress within the current task only: finished loops divided by the loop total. For
     * example, 3 finished of 4 loops gives 0.75. The SmsA override and the zero-loop result of 1
     * match getJobProgress.
     */
    public float getTaskProgress() {
        float progress = 0;
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            synchronized (instance.services.jobManager) {
                final JobRunner jobRunner = instance.coreServices.jobRunner;

                if (jobRunner != null) {
                    final JobState state = jobRunner.getState();

                    if ((state.mainSpec != null) && (state.loopCount != null)) {
                        int loops = state.loopCount;
                        final RepetitionSpec repSpec = state.repetitionSpec;
                        if ((repSpec != null) && repSpec.getTaskTypes().contains(ReportTaskType.SmsA)) {
                            final LoopRepetitionSpec loopRepetitionSpec = (LoopRepetitionSpec) repSpec;
                            final LoopSpec loopSpec = (LoopSpec) loopRepetitionSpec.loopSpec;
                            loops = loopSpec.repetitions;
                        }

                        if (loops == 0) {
                            progress = 1;
                        } else {
                            final int doneLoops = (state.currentLoop != null ? state.currentLoop : 0);
                            progress = doneLoops * (1.0f / loops);
                        }
                    }
                }
            }
        }
        return progress;
    }

    /**
     * Static accessor with no core or initialization check.
     */
    public IWall getWallAPI() {
        return AppContext.getWallApi();
    }

    /**
     * Guards on coreServices but then asks the job manager in services; false when either guard
     * fails.
     */
    public boolean isBuildingLogFiles() {
        boolean result = false;
        final NxCore instance = NxCore.getInstance();
        if ((instance != null) && (instance.coreServices != null)) {
            result = instance.services.jobManager.isBuildingLogFiles();
        }
        return result;
    }

    /**
     * Indicates the occurrence of a call.
     * 
     * @return True if the device is currently in a call.
     */
    public boolean isCallInCourse() {
        // False whenever the core, its core services or the call monitor is missing; otherwise it
        // reports the monitor's current flag.
        boolean callInCourse = false;
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            if (instance.coreServices != null) {
                final CallMonitor callMonitor = instance.coreServices.callMonitor;
                if (callMonitor != null) {
                    callInCourse = callMonitor.callInCourse;
                }
            }
        }

        return callInCourse;
    }

    /**
     * Reads a static flag on NxCore directly, with no instance or initialization check.
     */
    public boolean isExecutingConnectivityTest() {
        return NxCore.connectivityTestRunning.get();
    }

    /**
     * Checks if the device is able to provide the IMSI.
     * 
     * @return True if the IMSI is available to the Library.
     */
    public boolean isImsiAvailable() {
        // True only when a core exists and its telephony part returns a non-null IMSI.
        final NxCore instance = NxCore.getInstance();
        return (instance != null) && (instance.telephony.getImsi() != null);
    }

    public boolean isRefreshingConfig() {
        boolean result = false;
        final NxCore instance = NxCore.getInstance();
        if ((instance != null) && (instance.coreServices != null)) {
            // Same guard pattern as isBuildingLogFiles: coreServices is checked, the job manager
            // is read from services.
            result = instance.services.jobManager.isRefreshing();
        }
        return result;
    }

    public boolean isSendingLogFiles() {
        boolean result = false;
        final NxCore instance = NxCore.getInstance();
        if ((instance != null) && (instance.coreServices != null)) {
            result = instance.services.jobManager.isSendingLogFiles();
        }
        return result;
    }

    /**
     * Returns a static configuration flag; no core is needed.
     */
    public boolean isShowNxDroidTraffic() {
        return NxConfig.showNxDroidTraffic;
    }

    /**
     * False when no core exists; otherwise the core's YouTube support decides.
     */
    public boolean isSupportedYoutubePlayer() {
        final NxCore nxcore = NxCore.getInstance();
        return ((nxcore != null) ? nxcore.coreServices.youTubeSupport.isSupported() : false);
    }

    /**
     * Notifies NxDroid of a user event.
     * 
     * @param feedback
     *            : The UserFeedback object that indicates the user event.
     * 
     * @see ch.dorlevan.nxdroid.lib.UserFeedback
     */
    public void notifyUserEvent(final UserFeedback feedback) {
        // Forwards only the event field of the feedback, so a null feedback cannot be passed.
        // Nothing happens when there is no core or no feedback sink.
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            final FeedbackSink feedbackSink = instance.services.feedback;
            if (feedbackSink != null) {
                feedbackSink.onUserEvent(feedback.event);
            }
        }
    }

    /**
     * Returns a debug view only when the log level is 0 and null at any other level. The IMSI
     * shown comes from the latest cache and stays null when no cache exists.
     */
    public ViewGroup obtainSettingsDebugView(final Activity activity) {
        ViewGroup res = null;
        final int logLevel = CoreUtils.logLevel();

        if (logLevel == 0) {
            // Obtains the latest cache
            String imsi = null;
            final Cache latestCache = getLatestCache();
            if (latestCache != null) {
                imsi = latestCache.getImsi();
            }
            res = new SettingsDebugView(activity, imsi);
        }
        return res;
    }

    /**
     * Ignored until the core is initialized; otherwise it asks the job manager to refresh the
     * configuration.
     */
    public void refreshConfig() {
        if (!NxCore.isInitialized()) {
            return;
        }

        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            instance.services.jobManager.refreshConfig();
        }
    }

    /**
     * Removes the overlay state kept for the specified map, if it exists.
     * 
     * @param map
     *            The GoogleMap object whose overlay must be released.
     */
    public void releaseMapViewOverlays(final GoogleMap map) {
        // Uses the same key as setOverlay, the string form of the map's hash code. Before the
        // entry is dropped, the state loses its overlay, its refresh interval is set to
        // Integer.MAX_VALUE, and its refresher is unsubscribed so cache events stop reaching it.
        synchronized (overlays) {
            final String sharedCode = String.valueOf(map.hashCode());
            final OverlayState overlayState = overlays.get(sharedCode);
            if (overlayState != null) {
                overlayState.tileOverlay = null;
                overlayState.refreshSeconds = Integer.MAX_VALUE;
                if (overlayState.refresher != null) {
                    NxCore.getInstance().eventBus.cacheSource.unsubscribe(overlayState.refresher);
                    overlayState.refresher = null;
                }

                overlays.remove(sharedCode);
                tileOverlays.remove(sharedCode);
            }
        }
    }

    /**
     * Mirrors addCacheListener: ignored while the core is not initialized.
     */
    public void removeCacheListener(final CacheListener cacheListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        cacheListeners.removeListener(cacheListener);
    }

    public void removeConnectivityTestListener(final ConnectivityTestListener connectivityTestListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        connectivityTestListeners.removeListener(connectivityTestListener);
    }

    public void removeHeatMapListener(final HeatMapListener heatMapListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        heatMapListeners.removeListener(heatMapListener);
    }

    public void removeJobExecutionListener(final JobExecutionListener jobExecutionListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        jobExecutionListeners.unregisterListener(jobExecutionListener);
    }

    public void removeLogWriterAgentListener(final LogWriterAgentListener logWriterAgentListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        logWriterAgentListeners.removeListener(logWriterAgentListener);
    }

    public void removePermissionListener(final PermissionListener permissionListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        permissionListeners.removeListener(permissionListener);
    }

    public void removeReportListener(final ReportListener reportListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        reportListeners.removeListener(reportListener);
    }

    public void removeServerCommListener(final ServerCommListener serverCommListener) {
        if (!NxCore.isInitialized()) {
            return;
        }

        serverCommListeners.removeListener(serverCommListener);
    }

    /**
     * Looks up the job's main spec and starts it under the job manager lock. QoS-licensed specs
     * run with a Manual trigger and all others with Onebutton. Returns false when there is no core
     * or core services, otherwise whatever the job manager reports.
     */
    public boolean run(final Job job) {
        boolean result = false;
        final NxCore instance = NxCore.getInstance();
        if ((instance != null) && (instance.coreServices != null)) {
            synchronized (instance.services.jobManager) {
                final MainSpec mainSpec = instance.jobStore.jobRepository.getMainSpec(job.getJobId());

                SessionTrigger trigger = SessionTrigger.Onebutton;
                if (mainSpec.license == License.QoS) {
                    trigger = SessionTrigger.Manual;
                }
                result = instance.services.jobManager.run(mainSpec, trigger);
            }
        }
        return result;
    }

    /**
     * Delegates to the job manager; it does nothing without a core or core services.
     */
    public void sendLogFiles() {
        final NxCore instance = NxCore.getInstance();
        if ((instance != null) && (instance.coreServices != null)) {
            instance.services.jobManager.sendLogFiles();
        }
    }

    /**
     * An IllegalStateException from the feedback sink is logged and the call still returns true;
     * other outcomes return the sink's own result, or false when there is no core or services.
     */
    public boolean sendPartialLogFile() {
        final NxCore instance = NxCore.getInstance();
        boolean result = false;
        if ((instance != null) && (instance.coreServices != null)) {
            final ServiceHub services = instance.services;
            if (services != null) {
                try {
                    result = services.feedback.sendPartialLog();
                } catch (final IllegalStateException e) {
                    result = true;
                    instance.logs.logger.error(e);
                }
            }
        }

        return result;
    }

    /**
     * Indicates the permissions granted to the library.
     * 
     * @param permissions
     *            Array of strings containing the permissions that were
     *            provided to the library.
     */
    public void setGrantedPermissions(final String[] permissions) {
        // Ignored with no core or a null array. The listed names alone are not enough: each
        // granted permission is checked again against the app context before its action runs.
        final NxCore instance = NxCore.getInstance();
        if ((instance == null) || (permissions == null)) {
            return;
        }

        final ArrayList<String> propertyList = new ArrayList<>(Arrays.asList(permissions));

        // The branches are exclusive. If the array holds both READ_PHONE_STATE and
        // ACCESS_FINE_LOCATION, only the phone-state action can run in this call.
        if (propertyList.contains("android.permission.READ_PHONE_STATE")) {
            if (PermissionChecker.hasPhoneStatePermission(appContext)) {
                instance.permissions.runPermissionAction(PermissionsAssistant.PermissionType.PHONE_STATE);
            }
        } else if (propertyList.contains("android.permission.ACCESS_FINE_LOCATION")) {
            if (PermissionChecker.hasLocationPermission(appContext)) {
                instance.permissions.runPermissionAction(PermissionsAssistant.PermissionType.LOCATION);
            }
        }
    }

    /**
     * Sets a heat map overlay of the given type on top of the map. Repeated
     * calls for the same map reuse the existing overlay.
     * 
     * @param map
     *            The object GoogleMap on top of which the overlay should be
     *            displayed.
     * 
     * @param overlayType
     *            The overlay type with the information to show.
     */
    public void setOverlay(final GoogleMap map, final Types.OverlayType overlayType) {
        // The whole method runs under the overlays lock, which also guards releaseMapViewOverlays,
        // so the state map and the tile overlay map change together.
        synchronized (overlays) {
            if ((map == null)) {
                return;
            }

            final String sharedCode = String.valueOf(map.hashCode());
            OverlayState overlayState = overlays.get(sharedCode);
            if (overlayState == null) {
                overlayState = new OverlayState();
                overlays.put(sharedCode, overlayState);
            }

            // Each overlay type maps to a scope (global or local) and a network constant. If the
            // switch leaves network at 0, the state keeps whatever provider it had.
            boolean global = false;

            int network = 0;
            switch (overlayType) {
            case Global2g:
                global = true;
                network = OverlayState.Network.TWO_G;
                break;

            case Global3g:
                global = true;
                network = OverlayState.Network.THREE_G;
                break;

            case Global4g:
                global = true;
                network = OverlayState.Network.FOUR_G;
                break;

            case GlobalAggregated:
                global = true;
                network = OverlayState.Network.AGGREGATED;
                break;

            case Local2g:
                global = false;
                network = OverlayState.Network.TWO_G;
                break;

            case Local3g:
                global = false;
                network = OverlayState.Network.THREE_G;
                break;

            case Local4g:
                global = false;
                network = OverlayState.Network.FOUR_G;
                break;

            case LocalAggregated:
                global = false;
                network = OverlayState.Network.AGGREGATED;
                break;
            }

            if (network != 0) {
                // Copied into final locals so the anonymous providers can capture them.
                final boolean provGlobal = global;
                final int provNetwork = network;

                final OverlayProvider provider;
                // Global types pair a GlobalTileSource with GLOBAL tile metadata; local types pair
                // a LocalTileSource with LOCAL metadata, both built for the chosen network.
                if (provGlobal) {
                    provider = new OverlayProvider() {

                        @Override
                        public final TileSource createTileSource() {
                            return new TileScope.GlobalTileSource(provNetwork);
                        }

                        @Override
                        public final TileMeta createTileMeta() {
                            return new TileScope(TileScope.Scope.GLOBAL);
                        }
                    };
                } else {
                    provider = new OverlayProvider() {

                        @Override
                        public final TileSource createTileSource() {
                            return new LocalTileSource(provNetwork);
                        }

                        @Override
                        public final TileMeta createTileMeta() {
                            return new TileScope(TileScope.Scope.LOCAL);
                        }
                    };
                }
                overlayState.setProvider(provider);
            }

            // First call for this map: a tile overlay is added using the state's tile provider and
            // the state is set to refresh every 60 seconds.
            if (tileOverlays.get(sharedCode) == null) {
                // Overlay setup
                final TileOverlayOptions overlayOptions = new TileOverlayOptions();
                overlayOptions.tileProvider(overlayState.tileProvider);
                final TileOverlay tileOverlay = map.addTileOverlay(overlayOptions);

                overlayState.tileOverlay = tileOverlay;
                overlayState.refreshSeconds = 60;

                // The refresher is created and subscribed to the cache source only once per state,
                // so a repeated setup does not subscribe it twice.
                if (overlayState.refresher == null) {
                    overlayState.refresher = overlayState.new OverlayRefresher();
                    NxCore.getInstance().eventBus.cacheSource.subscribe(overlayState.refresher);
                }

                // Recording the overlay makes later calls for the same map take the cache-clearing
                // branch instead of adding another overlay.
                tileOverlays.put(sharedCode, tileOverlay);
            } else {
                // Existing overlay: update it on the main thread
                if (NxCore.getInstance() != null) {
                    // Clearing the tile cache makes the map request its tiles again. The call is
                    // posted to the core context's main looper, so it runs later on the main
                    // thread, after this lock has been released.
                    final Handler mainThreadHandler = new Handler(NxCore.getInstance().context.getMainLooper());
                    final TileOverlay existingOverlay = tileOverlays.get(sharedCode);
                    mainThreadHandler.post(new Runnable() {

                        @Override
                        public final void run() {
                            existingOverlay.clearTileCache();
                        }
                    });
                }
            }
        }
    }

    /**
     * Passes the version straight to CoreUtils; no core is needed.
     */
    public void setSkipUpdate(final String version) {
        CoreUtils.setSkipUpdate(version);
    }

    /**
     * Sets a reference to the WebView that is controlled during job
     * execution.
     * 
     * @param webView
     *            WebView object that will be controlled.
     */
    public void setWebView(final WebView webView) {
        // Hands the view to the job runner with an empty reason; webViewNotReady uses the same
        // call with a null view and a reason.
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            instance.coreServices.jobRunner.setWebView(webView, "");
        }
    }

    /**
     * Sets a reference to the YouTube player that is controlled during job
     * execution.
     * 
     * @param youtubePlayer
     *            YouTubePlayer object that will be controlled.
     */
    public void setYouTubePlayer(final YouTubePlayer youtubePlayer) {
        // Same pairing as setWebView: a player with an empty reason here, and null with a reason
        // in youTubePlayerNotReady.
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            instance.coreServices.jobRunner.setYouTubePlayer(youtubePlayer, "");
        }
    }

    /**
     * Adds DNS, HTTP, TCP and socket tests in that order and returns what the builder's start
     * reports; false when no core exists.
     */
    public boolean startConnectivityTest() {
        boolean result = false;

        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            final ConnectivityTestBuilder builder = new ConnectivityTestBuilder();
            builder.addTest(new ConnectivityTestBuilder.DnsTest());
            builder.addTest(new ConnectivityTestBuilder.HttpTest());
            builder.addTest(new ConnectivityTestBuilder.TcpTest());
            builder.addTest(new ConnectivityTestBuilder.SocketTest());
            result = builder.start();
        }
        return result;
    }

    /**
     * A new download thread starts only if none is marked as downloading. The downloading flag is
     * set and the cancel flag cleared on the calling thread before the thread starts. Otherwise
     * the attempt is just logged.
     */
    public void startDownloadingUpdate(final Context context, final String version, final String url) {
        final NxCore core = NxCore.getInstance();
        if (core != null) {
            final UpdateDownloader downloader = core.coreServices.downloads.updateDownloader;
            try {
                downloader.core.logs.logger.log("Start downloading update");
                if (!downloader.downloading) {
                    downloader.downloading = true;
                    downloader.cancelRequested = false;
                    (downloader.downloadThread = new Thread(
                            new UpdateDownloader.UpdateDownloadTask(downloader, url, version))).start();
                } else {
                    downloader.core.logs.logger.log("There is a downloading update in progress");
                }
            } catch (final Exception e) {
                // Failures while starting the download are logged, and a failure of that logging
                // is itself swallowed so the broadcast below still goes out.
                try {
                    downloader.core.logs.logger.error(e);
                } catch (final Exception ignored) {
                }
            }
            // The started broadcast, with progress 0, is sent whenever a core exists, even if a
            // download was already running. setPackage limits delivery to this app's package.
            final Context broadcastContext = appContext;
            final Intent intent = new Intent();
            intent.setAction("NxService.NXDROID_UPDATE_STARTED");
            intent.setPackage(broadcastContext.getPackageName());
            intent.putExtra("VERSION_NAME", version);
            intent.putExtra("UPDATE_URL", url);
            intent.putExtra("UPDATE_PROGRESS", 0);
            broadcastContext.sendBroadcast(intent);
        }
    }

    /**
     * Cancels the runner without taking the job manager lock or checking whether it is running,
     * and swallows any exception, such as one from missing core services.
     */
    public void stop() {
        try {
            final NxCore instance = NxCore.getInstance();
            if (instance != null) {
                instance.coreServices.jobRunner.cancel();
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Delegates to the job manager under the same guard as sendLogFiles.
     */
    public void stopSendingLogFiles() {
        final NxCore instance = NxCore.getInstance();
        if ((instance != null) && (instance.coreServices != null)) {
            instance.services.jobManager.stopSendingLogFiles();
        }
    }

    /**
     * Indicates that the WebView could not be made ready.
     * 
     * @param reason
     *            Description of the error that occurred.
     */
    public void webViewNotReady(final String reason) {
        // Clears the runner's WebView and passes the reason along with it.
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            instance.coreServices.jobRunner.setWebView(null, reason);
        }
    }

    /**
     * Indicates that the YouTube player could not be made ready.
     * 
     * @param reason
     *            Description of the error that occurred.
     */
    public void youTubePlayerNotReady(final String reason) {
        // Clears the runner's YouTube player and passes the reason along with it.
        final NxCore instance = NxCore.getInstance();
        if (instance != null) {
            instance.coreServices.jobRunner.setYouTubePlayer(null, reason);
        }
    }

}
