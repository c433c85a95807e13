package me.com.mitario.utils;

/**
 * Where a timer listener's notices go when the screen has no use for them: the log.
 */
public final class NoticeDispatcher {

    private NoticeDispatcher() {
    }

    public static void handleNotice(NoShowTimer.NoShowListener listener, String text) {
        Logger.debug("[NoShowTimer] " + listener + " notice: " + text);
    }

    public static void dispatchMessage(NoShowTimer.NoShowListener listener, String messageType) {
        handleNotice(listener, messageType);
    }
}
