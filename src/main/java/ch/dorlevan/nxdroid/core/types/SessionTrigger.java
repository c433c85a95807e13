package ch.dorlevan.nxdroid.core.types;

/**
 * What started a job session.
 */
public enum SessionTrigger {
    Manual, Onebutton
}
