package ch.dorlevan.nxdroid.core.types;

/**
 * The kinds of task a job's loop runs.
 */
public enum ReportTaskType {
    Ping, SmsA
}
