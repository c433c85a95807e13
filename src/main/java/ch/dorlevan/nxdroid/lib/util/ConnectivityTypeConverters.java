package ch.dorlevan.nxdroid.lib.util;

import android.net.ConnectivityManager;

import ch.dorlevan.nxdroid.lib.Types;

/**
 * Converts the core's codes to the public types and back.
 */
public class ConnectivityTypeConverters {

    /** From a ConnectivityManager network type. */
    public static Types.ConnectivityType toConnectivityType(int connectionType) {
        switch (connectionType) {
        case ConnectivityManager.TYPE_MOBILE:
            return Types.ConnectivityType.Mobile;
        case ConnectivityManager.TYPE_WIFI:
            return Types.ConnectivityType.Wifi;
        default:
            return Types.ConnectivityType.Unknown;
        }
    }

    /** The core's feedback type code: the type's position, from 1. */
    public static int toCoreFeedbackType(Types.UserFeedbackType type) {
        return type.ordinal() + 1;
    }

    public static Types.UserFeedbackType toUserFeedbackType(int typeCode) {
        Types.UserFeedbackType[] types = Types.UserFeedbackType.values();
        return typeCode >= 1 && typeCode <= types.length ? types[typeCode - 1] : Types.UserFeedbackType.OtherEvent;
    }

    /** Category code 1 is voice, 2 data. */
    public static Types.UserFeedbackCategory toUserFeedbackCategory(int categoryCode) {
        switch (categoryCode) {
        case 1:
            return Types.UserFeedbackCategory.Voice;
        case 2:
            return Types.UserFeedbackCategory.Data;
        default:
            return Types.UserFeedbackCategory.Unknown;
        }
    }
}
