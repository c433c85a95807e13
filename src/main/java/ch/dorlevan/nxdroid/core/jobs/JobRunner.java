package ch.dorlevan.nxdroid.core.jobs;

import android.webkit.WebView;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.jobs.spec.LoopRepetitionSpec;
import ch.dorlevan.nxdroid.core.jobs.specs.MainSpec;
import ch.dorlevan.nxdroid.core.types.SessionTrigger;

import com.google.android.youtube.player.YouTubePlayer;

import java.util.List;

/**
 * Runs one job at a time on its own thread: each cycle runs every loop, each loop repeats its
 * task. The state is published on jobSource after each step; the start and the end go to
 * lifecycleSource as {@link JobEvent}s.
 */
public class JobRunner {

    /** A job that started (ended false) or ended, with its task counts. */
    public static final class JobEvent {
        public final MainSpec mainSpec;
        public final SessionTrigger trigger;
        public final boolean ended;
        public final boolean cancelled;
        public final int tasksRun;
        public final int tasksFailed;

        JobEvent(MainSpec mainSpec, SessionTrigger trigger, boolean ended, boolean cancelled, int tasksRun, int tasksFailed) {
            this.mainSpec = mainSpec;
            this.trigger = trigger;
            this.ended = ended;
            this.cancelled = cancelled;
            this.tasksRun = tasksRun;
            this.tasksFailed = tasksFailed;
        }
    }

    private final NxCore core;
    private JobState state = new JobState();
    private volatile boolean running;
    private volatile boolean cancelled;
    /** The views the video and web tasks play in, and why they are missing when null. */
    private WebView webView;
    private String webViewReason;
    private YouTubePlayer youTubePlayer;
    private String youTubePlayerReason;

    public JobRunner(NxCore core) {
        this.core = core;
    }

    public synchronized JobState getState() {
        return state;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void setWebView(WebView webView, String reason) {
        this.webView = webView;
        this.webViewReason = reason;
    }

    public synchronized void setYouTubePlayer(YouTubePlayer youTubePlayer, String reason) {
        this.youTubePlayer = youTubePlayer;
        this.youTubePlayerReason = reason;
    }

    /** Stops the running job after its current task. */
    public void cancel() {
        cancelled = true;
    }

    /** Starts the job; false when a job is already running or the spec is missing. */
    public synchronized boolean start(final MainSpec mainSpec, final SessionTrigger trigger) {
        if (running || mainSpec == null) {
            return false;
        }
        running = true;
        cancelled = false;
        final List<LoopRepetitionSpec> loops = mainSpec.getSpecContainer().loops;
        JobState first = new JobState();
        first.mainSpec = mainSpec;
        first.cycleCount = mainSpec.cycles;
        first.taskCount = loops.size();
        first.currentCycle = 0;
        first.currentTask = 0;
        first.currentLoop = 0;
        state = first;
        new Thread(new Runnable() {
            @Override
            public void run() {
                execute(mainSpec, trigger, loops);
            }
        }).start();
        return true;
    }

    private void execute(MainSpec mainSpec, SessionTrigger trigger, List<LoopRepetitionSpec> loops) {
        core.eventBus.lifecycleSource.publish(new JobEvent(mainSpec, trigger, false, false, 0, 0));
        int run = 0;
        int failed = 0;
        try {
            for (int cycle = 0; cycle < mainSpec.cycles && !cancelled; cycle++) {
                for (int task = 0; task < loops.size() && !cancelled; task++) {
                    LoopRepetitionSpec loop = loops.get(task);
                    for (int repetition = 0; repetition < loop.loopSpec.repetitions && !cancelled; repetition++) {
                        step(cycle, task, repetition, loop);
                        if (!loop.execute(core)) {
                            failed++;
                        }
                        run++;
                        if (loop.loopSpec.timeBetween > 0) {
                            Thread.sleep(loop.loopSpec.timeBetween);
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
            cancelled = true;
        } finally {
            synchronized (this) {
                state = new JobState();
                running = false;
            }
            core.eventBus.lifecycleSource.publish(new JobEvent(mainSpec, trigger, true, cancelled, run, failed));
        }
    }

    private void step(int cycle, int task, int repetition, LoopRepetitionSpec loop) {
        JobState next = new JobState();
        synchronized (this) {
            next.mainSpec = state.mainSpec;
            next.cycleCount = state.cycleCount;
            next.taskCount = state.taskCount;
            next.loopCount = loop.loopSpec.repetitions;
            next.repetitionSpec = loop;
            next.currentCycle = cycle;
            next.currentTask = task;
            next.currentLoop = repetition;
            state = next;
        }
        core.eventBus.jobSource.publish(next);
    }
}
