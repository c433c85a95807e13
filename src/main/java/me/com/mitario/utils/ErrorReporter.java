package me.com.mitario.utils;

/**
 * Error reports of the older screens and services, sent through CrashReporter.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static Report create(String message) {
        return new Report(CrashReporter.createMessageReport(message));
    }

    public static Report forMessage(String message) {
        return create(message);
    }

    public static final class Report {
        private final CrashReporter.CrashReport report;

        private Report(CrashReporter.CrashReport report) {
            this.report = report;
        }

        public Report addParam(String key, Object value) {
            report.addKey(key, value);
            return this;
        }

        public void send() {
            report.send();
        }

        public void report() {
            report.send();
        }
    }
}
