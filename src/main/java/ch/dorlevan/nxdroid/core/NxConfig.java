package ch.dorlevan.nxdroid.core;

public class NxConfig {

    /**
     * These are plain public static fields, so any class can change them at runtime.
     */
    public static int ServerCompanyId = 293;

    static public String ServerEndPoint = "https://nxserver.example/esb";
    static public String appVersion = "6.5";
    static public String versionTag = "";
    static public String expirationDate = "";
    static public String SurveyCode = "";
    static public String buildVersion = "2";

    /**
     * Maps a debug level to its display name: 0 QA, 1 Silent, 2 EndUser, 3 None. Any other value
     * gives a label such as "Unknown(7)" instead of failing.
     */
    public static String debugLevelToString(int valor) {
        switch (valor) {
            case 0:
                return "QA";
            case 1:
                return "Silent";
            case 2:
                return "EndUser";
            case 3:
                return "None";
            default:
                return String.format("Unknown(%d)", valor);
        }
    }
    public static boolean IsDebugBuild = false;

    public static int Verbosity = 0;
    /**
     * The default of 3 reads as "None" through debugLevelToString.
     */
    public static int DebugLevel = 3;

    static public boolean EnableCrashMonitoring = false;
    static public boolean DebugProfileActivated = false;

    //If this is set to True more error description will be shown to user
    static public boolean ShowServerErrorDescription = false;

    //Set this to true, so new triggers/processes are created in "Passive" mode
    public static boolean TriggersEnabledOnPassiveByDefault = true;

    /**
     * Minimum RSRP value to start a connectivity test.
     */
    public static int connectivityTestRSRPThreshold = -100;

    /**
     * Minimum RSCP value to start a connectivity test.
     */
    public static int connectivityTestRSCPThreshold = -100;

    /**
     * Minimum RSSI value to start a connectivity test.
     */
    public static int connectivityTestRSSIThreshold = -80;

    /**
     * Minimum RXLEV value to start a connectivity test.
     */
    public static int connectivityTestRXLEVThreshold = -95;

    public static int UserIdMethod = 0;

    public static boolean hideTechnologyTabOnMyNetwork = false;

    public static boolean operatorDataPlanCountsUpload = true;

    // If this is set to true, when the background service starts, it makes it a "Foreground" one
    public static boolean StartServiceWithForegroundPriority = false;

    public static boolean zipFilesUnderWifi = false;

    // If this set to True, all other MapViews should be hidden
    static public boolean hideAllMapViews = false;

    static public long SendDebugLogDuringSeconds = 172800; /* 2 Days (2*24*60*60) */

    // If an alert is not reported within this time it should be canceled.
    static public int cancelAfterNoAlerting = 10000;

    static public boolean useTriggerPreconditions = false;
    /**
     * 96 hours is four days.
     */
    static public long NotifyAPI23PermissionsHours = 96;

    static public boolean wallAPIEnabled = false;

    /**
     * Green (-75) is the higher, less negative value and red (-110) the lower one.
     */
    static public int HeatMapGreenThreshold = -75;

    static public int HeatMapRedThreshold = -110;

    public static String AppKillersJSONUrl = "";

    public static boolean QoE_Allowed = true;
    public static boolean QoS_Allowed = true;

    public static boolean showNxDroidTraffic = false;

    // If this is true, a warning should be shown when GPS is disabled
    public static boolean displayGpsWarning = false;

    public static int hoursPerPassivePart = 12;

    public static String multiSdkRuleLesser = "";

    public static String multiSdkRuleGreater = "";

    // Whether notifications are enabled by default
    public static boolean enableNotificationsByDefault = true;

    public static String samsungProviderURL = "";

    public static String revisionVersion = "0";

    public static boolean UseHeaderEnrichment = false;

    public static boolean UseSuperUserWhenNeeded = false;

}
