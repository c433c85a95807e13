package ch.dorlevan.nxdroid.core;

/**
 * How the core runs; the public API starts it passive, monitoring only when asked.
 */
public enum NxDroidMode {
    NxDroidPassive
}
