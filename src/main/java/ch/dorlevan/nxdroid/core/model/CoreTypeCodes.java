package ch.dorlevan.nxdroid.core.model;

/**
 * The core's codes of the persistent notification types.
 */
public interface CoreTypeCodes {
    int NONE = 0;
    int DATA_PLAN_USAGE = 1;
}
