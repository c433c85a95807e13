package ch.dorlevan.nxdroid.core.enums;

/**
 * The data bearer of a network reading.
 */
public enum DataTechnologyMask {
    None, Gprs, Edge, UmtsR99, Hsdpa, Hsupa, HspaPlus, HspaDC, Lte, Wifi
}
