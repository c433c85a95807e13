package me.com.mitario.utils;

/**
 * What a timer listener does by default with the callbacks it has no use for: it logs them.
 */
public final class CallbackDefaults {

    private CallbackDefaults() {
    }

    public static void showMessage(NoShowTimer.NoShowListener listener, String message) {
        Logger.debug("[NoShowTimer] " + listener + " message: " + message);
    }

    public static void showDialog(NoShowTimer.NoShowListener listener, int resCode, int confirm, int cancel) {
        Logger.debug("[NoShowTimer] " + listener + " dialog: " + resCode);
    }

    public static void showDelay(NoShowTimer.NoShowListener listener, long duration) {
        Logger.debug("[NoShowTimer] " + listener + " timeout: " + duration);
    }

    public static void onNotice(NoShowTimer.NoShowListener listener, String text) {
        Logger.debug("[NoShowTimer] " + listener + " notice: " + text);
    }

    public static void onDuration(NoShowTimer.NoShowListener listener, int hours, int minutes, int seconds) {
        Logger.debug("[NoShowTimer] " + listener + " duration: " + hours + ":" + minutes + ":" + seconds);
    }

    public static void onTime(NoShowTimer.NoShowListener listener, long millisUntilFinished) {
        Logger.debug("[NoShowTimer] " + listener + " time left: " + millisUntilFinished);
    }

    public static void defaultCountdown(NoShowTimer.NoShowListener listener, int secondsLeft, int minutesLeft, int secondsElapsed) {
        Logger.debug("[NoShowTimer] " + listener + " countdown: " + minutesLeft + ":" + secondsLeft);
    }

    public static void defaultTick(NoShowTimer.NoShowListener listener, long timeRemaining) {
        Logger.debug("[NoShowTimer] " + listener + " tick: " + timeRemaining);
    }

    public static void defaultMessage(NoShowTimer.NoShowListener listener, String message) {
        Logger.debug("[NoShowTimer] " + listener + " message: " + message);
    }
}
