/*
 * Groups the enum types that the library's public API uses for directions, connectivity, feedback,
 * call and test outcomes, events and server responses. Most are plain value lists.
 * PersistentNotificationType and HttpResponse also convert to and from integer codes: the first
 * maps to CoreTypeCodes constants, and the second carries a numeric HTTP-style code. Both
 * conversions from a code fall back to a default instead of failing on an unknown value.
 */
package ch.dorlevan.nxdroid.lib;

import ch.dorlevan.nxdroid.core.model.CoreTypeCodes;

public class Types {

    /**
     * Unknown is used by UsageCounters to mean both upload and download.
     */
    public enum NetDirection {
        Upload, Download, Unknown
    }

    /**
     * UsageCounters adds traffic only for Mobile or Wifi, so Unknown yields zero there.
     */
    public static enum ConnectivityType {
        Mobile, Wifi, Unknown
    }

    public static enum PersistentNotificationType {
        None, DataPlanUsage;
        
        public static PersistentNotificationType fromCoreType(int coreType){
            
            // Any code other than NONE, including unrecognised codes, maps to DataPlanUsage.
            if (coreType == CoreTypeCodes.NONE) {
                return None;
            }
            if (coreType == CoreTypeCodes.DATA_PLAN_USAGE) {
                return DataPlanUsage;
            }
            return DataPlanUsage;
        }
        
        public static int toCoreType(PersistentNotificationType type){
            
            // Switching on a null enum value throws NullPointerException before any case is
            // tested.
            switch(type){
            case None:
                return CoreTypeCodes.NONE;
            case DataPlanUsage:
                return CoreTypeCodes.DATA_PLAN_USAGE;
            }
            
            // This return is reached only if a constant is added without a case; the compiler
            // requires a return after a switch that lacks a default.
            return CoreTypeCodes.DATA_PLAN_USAGE;
        }
    }

    public enum UserFeedbackType {
        DropCall, EchoInCall, ImpossibleToHear, ImpossibleToCall, SlowConnection, ImpossibleToConnect, DataConnectionDropped, BadVideoQuality, OtherEvent
    }

    public enum UserFeedbackCategory {
        Voice, Data, Unknown
    }

    public enum CallAccessStatus {
        Ok, UnknownError, Fail, UserAbort, CancelAfterNoAlerting, BBusy, IncomingMissed, IncomingRejected, AccessTimeout, JobDurationExceeded, NoService;
    }

    public enum RetainabilityStatus {

        Ok, UnknownError, Drop, CancelledUser, NoAnswer, BReject, TaskTimeout, JobDurationExceeded;

    }

    public static enum OverlayType {
        Global2g, Global3g, Global4g, GlobalAggregated, Local2g, Local3g, Local4g, LocalAggregated
    }

    public static enum RadioAccessTechnology {
        /**
         * The leading underscores are needed because a Java identifier cannot start with a digit.
         */
        _2g, _3g, _4g, None, All, Unknown
    }

    public static enum PermissionType {
        ReadPhoneState, Location, WriteExternal
    }

    public static enum RoamingStatus {
        Enabled, Disabled, All
    }

    public static enum EventType {
        LowRam, LowRamOut, BatteryDrainage, HighTemperature, Unknown, CallDrop, CallFail, PdpDrop, PdpFail, LowStorageAvailable, DataPlanLimit, DataPlanThresholdReached, WeeklyDataUsage, MonthlyDataUsage, PredictDataPlanUsage
    }

    public static enum EventParamType {
        Timestamp, InitBatteryLevel, DrainagePeriod, BatteryLevel, Cpu, UsedApp, UptimeMillis, FailCause, DataEnabled, FreeStorage, TotalStorage, DataPlanConsumed, DataPlanLimit, Apn, DataPlan
    }

    public static enum HttpResponse {

        /**
         * Each constant carries its numeric code. The declaration order is not numeric (464 comes
         * before 442), so lookups go through fromCode, not ordinal().
         */
        ResponseUnknown(0), ResponseOk(200), ResponseInvalidRequest(400), ResponseUnauthorized(401), ResponseNotFound(404), ResponseAlreadyRegistered(406), ResponseInvalidXml(427),
        ResponseInvalidInstallId(436), ResponseTooManyRegisteredUsers(440), ResponseUserProfileIncompatiblity(464), ResponseMissingMessages(442), ResponseInvalidAccessToCompany(445),
        ResponseUserBlacklisted(447), ResponseUnsupportedDevice(480), ResponseUnsupportedOperator(481), ResponseInternalServerException(500), ResponseServerNotAvailable(502),
        ResponseServerTemporarilyUnavailable(503);

        private final int code;

        HttpResponse(int code) {
            this.code = code;
        }

        /**
         * Returns the numeric code stored by the constructor, for example 404 for
         * ResponseNotFound.
         */
        public final int getValue() {
            return this.code;
        }

        /**
         * Package-private lookup from a numeric code. Any code not listed, such as 403, returns
         * ResponseUnknown rather than throwing.
         */
        static HttpResponse fromCode(int code) {

            switch (code) {
            case 0:
                return ResponseUnknown;
            case 200:
                return ResponseOk;
            case 400:
                return ResponseInvalidRequest;
            case 401:
                return ResponseUnauthorized;
            case 404:
                return ResponseNotFound;
            case 406:
                return ResponseAlreadyRegistered;
            case 427:
                return ResponseInvalidXml;
            case 436:
                return ResponseInvalidInstallId;
            case 440:
                return ResponseTooManyRegisteredUsers;
            case 442:
                return ResponseMissingMessages;
            case 445:
                return ResponseInvalidAccessToCompany;
            case 447:
                return ResponseUserBlacklisted;
            case 464:
                return ResponseUserProfileIncompatiblity;
            case 480:
                return ResponseUnsupportedDevice;
            case 481:
                return ResponseUnsupportedOperator;
            case 500:
                return ResponseInternalServerException;
            case 502:
                return ResponseServerNotAvailable;
            case 503:
                return ResponseServerTemporarilyUnavailable;

            }
            return ResponseUnknown;
        }
    }

    public enum DataTechnology {

        Gprs, Edge, UmtsR99, Hsdpa, Hsupa, HspaPlus, Wifi, HspaDC, Lte, None, Unknown;

    }

    public enum CallDirection {
        Moc, Mtc, Unknown
    }

    public enum CycleStatus {
        Ok, UnknownError, JobDurationExceeded, CancelledUser;
    }

    public enum TaskType {
        Unknown, Ftp, Http, HttpStreams, Ping, Browsing, MocCall, MtcCall, VideoStreaming, SmsA, Udp
    }

    public enum ConnectivityTaskType {
        NetworkAvailability, MobileSettings, SignalLevel, DataTransfer
    }

    public enum ConnectivityTestError {

        ErrorNoSim, ErrorNoWifiEstablished, ErrorSimPinRequired, ErrorNoWifiSSIDDetected, ErrorSimPukRequired, ErrorSimStatusUnknown, ErrorSimLocked, ErrorAirplaneMode,
        ErrorNoNetOperatorName, ErrorNoService, ErrorEmergencyOnly, ErrorNoIpAllocated, ErrorDataDisabled, ErrorNoConnectivity, ErrorPdpDrop, ErrorPdpFail, ErrorDataTransfer,
        ErrorNoDataTechnologyDetected
    }

    public enum ConnectivityTestWarning {

        WarningPoorCoverage, WarningNetworkSelectionManual, Warning2gDetected, WarningRATChanged, WarningNoApnDetected, WarningDataRoamingDetected, WarningDataRoamingDisabled,
        WarningVpnDetected, WarningWifiHotSpot, WarningTetheringEnabled
    }
}
