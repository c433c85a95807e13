package me.com.mitario.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;

/**
 * Counts the waiting time up, from a starting value, and tells the listener the time every second
 * as mm:ss.
 */
public class CountdownManager {

    public interface CountdownListener {
        default void onTimerTick(String time) {}
        default void onCountdownText(String text) {}
    }

    private static final CountdownManager instance = new CountdownManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountdownListener listener;
    private long startedAt;

    public static CountdownManager getInstance() {
        return instance;
    }

    public void register(CountdownListener listener) {
        this.listener = listener;
    }

    public void addListener(CountdownListener listener) {
        register(listener);
    }

    /** The count starts at fromMillis already waited. */
    public void start(long fromMillis) {
        handler.removeCallbacksAndMessages(null);
        startedAt = SystemClock.elapsedRealtime() - fromMillis;
        handler.post(this::tick);
    }

    private void tick() {
        CountdownListener current = listener;
        if (current == null) {
            return;
        }
        String text = DateUtils.formatElapsedTime((SystemClock.elapsedRealtime() - startedAt) / 1000);
        current.onTimerTick(text);
        current.onCountdownText(text);
        handler.postDelayed(this::tick, 1000);
    }

    public void unregister() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void release() {
        unregister();
    }
}
