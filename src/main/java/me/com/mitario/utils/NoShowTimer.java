package me.com.mitario.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;

/**
 * A timer on the main thread with two uses: counting down the delay before a no-show may be
 * reported (the time left is told every second, then the listener hears the end), or repeating an
 * action at an interval a given number of times.
 */
public class NoShowTimer {

    /** Every callback has an empty default, so a listener takes only the ones it needs. */
    public interface NoShowListener {
        default void onTimerText(String timerText) {}
        default void onTimerReset() {}
        default void onTick(long timeRemaining) {}
        default void onTimeChanged(long millisUntilFinished) {}
        default void onDurationChanged(int hours, int minutes, int seconds) {}
        default void onCountdown(int secondsLeft, int minutesLeft, int secondsElapsed) {}
        default void onAction(String message) {}
        default void onNoShow(String message) {}
        default void onEnd() {}
        default void onActionEnd() {}
        default void onMessage(String message) {}
        default void onMessageReceived(String messageType) {}
        default void onDialog(int resCode, int confirm, int cancel) {}
        default void onTimeout(long duration) {}
        default void onNotice(String text) {}
        default void onNoticeText(String text) {}
    }

    private static final long SECOND = 1000L;
    private static final NoShowTimer instance = new NoShowTimer();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NoShowListener listener;
    private long delay;
    private long interval;
    private int repeats;
    private long startedAt;
    private int done;

    public static NoShowTimer getInstance() {
        return instance;
    }

    public static NoShowTimer create() {
        return new NoShowTimer();
    }

    /** Countdown use: the delay in milliseconds. */
    public NoShowTimer setDelay(long delayMillis) {
        stop();
        this.delay = delayMillis;
        this.interval = 0;
        return this;
    }

    public NoShowTimer setDuration(long durationMillis) {
        return setDelay(durationMillis);
    }

    /** Repeat use: the action every intervalMillis, count times. */
    public NoShowTimer withInterval(long intervalMillis, int count) {
        stop();
        this.interval = intervalMillis;
        this.repeats = count;
        return this;
    }

    public NoShowTimer schedule(long intervalMillis, int count) {
        return withInterval(intervalMillis, count);
    }

    public NoShowTimer setListener(NoShowListener listener) {
        this.listener = listener;
        return this;
    }

    public NoShowTimer addListener(NoShowListener listener) {
        return setListener(listener);
    }

    public void start() {
        stop();
        startedAt = SystemClock.elapsedRealtime();
        done = 0;
        handler.post(interval > 0 ? this::repeat : this::countDown);
    }

    private void countDown() {
        NoShowListener current = listener;
        long elapsed = SystemClock.elapsedRealtime() - startedAt;
        long left = Math.max(0, delay - elapsed);
        if (current != null) {
            int seconds = (int) ((left + SECOND - 1) / SECOND);
            current.onTimerText(DateUtils.formatElapsedTime(seconds));
            current.onTick(left);
            current.onTimeChanged(left);
            current.onDurationChanged(seconds / 3600, seconds / 60 % 60, seconds % 60);
            current.onCountdown(seconds % 60, seconds / 60, (int) (elapsed / SECOND));
        }
        if (left == 0) {
            if (current != null) {
                current.onTimerReset();
                current.onEnd();
            }
            return;
        }
        handler.postDelayed(this::countDown, Math.min(SECOND, left));
    }

    private void repeat() {
        NoShowListener current = listener;
        if (done >= repeats) {
            if (current != null) {
                current.onEnd();
                current.onActionEnd();
            }
            return;
        }
        done++;
        if (current != null) {
            current.onAction("action " + done);
            current.onNoShow("action " + done);
        }
        handler.postDelayed(this::repeat, interval);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    public void cancel() {
        stop();
    }
}
