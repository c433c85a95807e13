package ch.dorlevan.nxdroid.core.model;

/**
 * Reads the QoE status that the server stores for the client: a bit set of the features the
 * client's licence allows. A missing status allows nothing.
 */
public class ActiveTestingPolicy {

    static final int ACTIVE_TESTING = 1;

    static boolean allows(Integer qoeStatus, int feature) {
        return qoeStatus != null && (qoeStatus & feature) != 0;
    }

    public static boolean isActiveTestingAllowed(Integer qoeStatus) {
        return allows(qoeStatus, ACTIVE_TESTING);
    }
}
