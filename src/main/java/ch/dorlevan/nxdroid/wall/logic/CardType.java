/*
 * Enumerates the card kinds, each with a numeric value and a text label, and converts both back to
 * constants. fromInt looks the number up in a map filled once from all constants. fromString
 * compares the text with each constant's label. Both throw IllegalStateException instead of
 * returning null for unknown input.
 */
package ch.dorlevan.nxdroid.wall.logic;

import java.util.HashMap;
import java.util.Map;

public enum CardType {

    BatteryDrainage(1, "BatteryDrainage"),
    LowStorage(2, "LowStorage"),
    MonthlyDataUsage(3, "MonthlyDataUsage"),
    WeeklyDataUsage(4, "WeeklyDataUsage"),
    ConfigureDataPlan(5, "ConfigureDataPlan"),
    SuggestSpeedTest(6, "SuggestSpeedTest"),
    DataPlanInformation(7, "DataPlanInformation"),
    PdpDrop(8, "PdpDrop"),
    PdpFail(9, "PdpFail"),
    CallDrop(10, "CallDrop"),
    CallFail(11, "CallFail"),
    DataPlanAlert(12, "DataPlanAlert"),
    SuggestConnectivityTestNoConnectivity(13, "SuggestConnectivityTestNoConnectivity"),
    SuggestSpeedTest4G(14, "SuggestSpeedTest4G"),
    High2GUsage(15, "High2GUsage"),
    High4GUsage(16, "High4GUsage"),
    MonthlyMostUsedApp(17, "MonthlyMostUsedApp"),
    WeeklyMostUsedApp(18, "WeeklyMostUsedApp"),
    HighBackgroundTraffic(19, "HighBackgroundTraffic"),
    AllCardsDisabled(20, "AllCardsDisabled"),
    RemoveUnwantedCards(21, "RemoveUnwantedCards"),
    DataPlanThreshold(22, "DataPlanThreshold"),
    DontShowCardsAgain(23, "DontShowCardsAgain"),
    TaskKillerInstalled(24, "TaskKillerInstalled"),
    NoConnectivity(25, "NoConnectivity"),
    Survey(26, "Survey"),
    PredictDataPlanUsage(27, "PredictDataPlanUsage"),
    AutoAppUpdates(28, "AutoAppUpdates");

    /**
     * Filled in the static block below, which runs after every constant exists. Values must stay
     * unique, because a duplicate would make put keep only the later constant.
     */
    private static final Map<Integer, CardType> BY_VALUE = new HashMap<Integer, CardType>();

    static {
        for (CardType cardType : values()) {
            BY_VALUE.put(cardType.getValue(), cardType);
        }
    }

    /**
     * Example: fromInt(28) returns AutoAppUpdates, while 0 or 29 throws.
     */
    public static CardType fromInt(int suggestedCardType) {
        CardType cardType = BY_VALUE.get(suggestedCardType);
        
        if (cardType == null) {
            throw new IllegalStateException("Unknown CardType value " + suggestedCardType);
        }
        
        return cardType;
    }

    
    public static CardType fromString(String suggestedCardType) {
        CardType cardType = null;

        // Null or empty text throws before the search. Matching is exact and case-sensitive, so
        // "CallDrop" succeeds and "calldrop" throws.
        if (suggestedCardType != null && suggestedCardType.length() > 0) {
            for (CardType ct : values()) {
                if (suggestedCardType.equals(ct.toString())) {
                    cardType = ct;
                    break;
                }
            }
        } else {
            throw new IllegalStateException("Param must contain a value");
        }

        if (cardType == null) {
            throw new IllegalStateException("Unknown CardType name " + suggestedCardType);
        }

        return cardType;
    }
        
    private final int value;
    /**
     * Returned by toString and matched by fromString; each label equals its constant's name.
     */
    private final String label;

    CardType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public final int getValue() {
        return value;
    }
    
    @Override
    public final String toString() {
        return label;
    }
}
