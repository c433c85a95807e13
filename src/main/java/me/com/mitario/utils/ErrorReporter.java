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

    public static Report newEvent(String message) {
        return create(message);
    }

    public static Report newReport(String message) {
        return create(message);
    }

    public static Report build(String message) {
        return create(message);
    }

    public static Report fromMessage(String message) {
        return create(message);
    }

    public static Report report(String message) {
        return create(message);
    }

    public static Report report(Throwable throwable) {
        return new Report(CrashReporter.createExceptionReport(throwable));
    }

    public static Report fromException(Throwable throwable) {
        return report(throwable);
    }

    public static Report forException(Throwable throwable) {
        return report(throwable);
    }

    public static Report forThrowable(Throwable throwable) {
        return report(throwable);
    }

    public static Report fromThrowable(Throwable throwable) {
        return report(throwable);
    }

    public static Report of(Throwable throwable) {
        return report(throwable);
    }

    public static void logError(String message) {
        CrashReporter.logMessage(message);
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

        public Report addExtra(String key, Object value) {
            return addParam(key, value);
        }

        public Report extra(String key, Object value) {
            return addParam(key, value);
        }

        public Report put(String key, Object value) {
            return addParam(key, value);
        }

        public Report with(String key, Object value) {
            return addParam(key, value);
        }

        public Report message(String info) {
            return addInfo(info);
        }

        public Report withDetails(String info) {
            return addInfo(info);
        }

        public Report addInfo(String info) {
            return addParam("info", info);
        }

        public void send() {
            report.send();
        }

        public void report() {
            report.send();
        }

        public void log() {
            report.send();
        }
    }
}
