package ch.dorlevan.nxdroid.core.model;

/**
 * The other licensed features in the QoE status bit set (see {@link ActiveTestingPolicy}).
 */
public class FeaturePolicy {

    static final int ONE_BUTTON = 2;
    static final int PASSIVE_MONITORING = 4;
    static final int USER_FEEDBACK = 8;

    public static boolean isOneButtonAllowed(Integer qoeStatus) {
        return ActiveTestingPolicy.allows(qoeStatus, ONE_BUTTON);
    }

    public static boolean isPassiveMonitoringAllowed(Integer qoeStatus) {
        return ActiveTestingPolicy.allows(qoeStatus, PASSIVE_MONITORING);
    }

    public static boolean isUserFeedbackAllowed(Integer qoeStatus) {
        return ActiveTestingPolicy.allows(qoeStatus, USER_FEEDBACK);
    }
}
