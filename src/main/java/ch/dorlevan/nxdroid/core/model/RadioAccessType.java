package ch.dorlevan.nxdroid.core.model;

/**
 * The radio generation of a network reading.
 */
public enum RadioAccessType {
    _2g, _3g, _4g, Unknown, None
}
