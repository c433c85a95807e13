package ch.dorlevan.nxdroid.core;

import android.util.Log;

import java.util.LinkedList;

/**
 * The core's log.
 */
public class CoreLogger {

    /** Writes to the Android log and keeps the last lines for the log files sent to the server. */
    public static final class Writer {
        private final LinkedList<String> lines = new LinkedList<String>();

        public void log(String message) {
            Log.i("NxDroid", message);
            keep(message);
        }

        public void error(Throwable error) {
            Log.e("NxDroid", String.valueOf(error.getMessage()), error);
            keep("ERROR " + error);
        }

        private synchronized void keep(String line) {
            lines.add(System.currentTimeMillis() + " " + line);
            if (lines.size() > 500) {
                lines.removeFirst();
            }
        }

        /** The kept lines, oldest first. */
        public synchronized String contents() {
            StringBuilder text = new StringBuilder();
            for (String line : lines) {
                text.append(line).append('\n');
            }
            return text.toString();
        }
    }

    public final Writer writer = new Writer();
}
