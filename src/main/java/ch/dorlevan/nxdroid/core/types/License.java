package ch.dorlevan.nxdroid.core.types;

/**
 * The licence a job runs under: QoS jobs are started by hand, QoE jobs by the one button.
 */
public enum License {
    QoS, QoE
}
