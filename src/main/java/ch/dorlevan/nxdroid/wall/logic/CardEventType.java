package ch.dorlevan.nxdroid.wall.logic;

/**
 * The kinds of {@link CardEvent} that card logics listen to.
 */
public enum CardEventType {
    LowStorage, ConnectivityTestEnded, NoConnectivity, DontShowCardsAgain, SimCardChanged, DataPlanConfigured,
    DataPlanAlert, DataPlanThreshold
}
