/*
 * Exposes static on/off queries and toggles for device radios and state by routing each call
 * through the current NxCore singleton's connectivity controller or device info. Each method looks
 * the singleton up afresh and does nothing, or reports false, when there is no core instance, so
 * callers need no setup order. Bluetooth and Wi-Fi go straight to the platform adapter objects
 * that the controller holds, while mobile data, tethering and airplane mode go through the
 * controller's own methods.
 */
package ch.dorlevan.nxdroid.lib;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.util.ConnectivityController;

public class DeviceSettingsHelper {
    /**
     * Package-private constructor; every member is static, so callers use the class directly
     * rather than creating instances.
     */
    DeviceSettingsHelper() {
    }

    public static boolean disableTethering() {
        NxCore core = NxCore.getInstance();
        // When no core instance exists the query reports false, so a false result cannot tell
        // "off" apart from "no core".
        if (core != null) {
            return core.monitors.connectivity.disableTethering();
        }
        return false;
    }

    public static boolean isAirplaneModeEnabled() {
        NxCore core = NxCore.getInstance();
        if (core != null) {
            return core.monitors.connectivity.isAirplaneModeEnabled();
        }
        return false;
    }

    public static boolean isBluetoothEnabled() {
        NxCore core = NxCore.getInstance();
        if (core != null) {
            // Reads the platform BluetoothAdapter held by the connectivity controller directly
            // rather than calling a controller method.
            return core.monitors.connectivity.bluetoothAdapter.isEnabled();
        }
        return false;
    }

    public static boolean isDeviceRooted() {
        NxCore core = NxCore.getInstance();
        if (core != null) {
            // The rooted flag is a nullable Boolean; the explicit null check turns null into false
            // instead of the NullPointerException that auto-unboxing would throw.
            Boolean rootedNullable = core.device.info.rooted;
            if (rootedNullable != null) {
                return rootedNullable;
            }
        }
        return false;
    }

    public static boolean isMobileDataEnabled() {
        NxCore core = NxCore.getInstance();
        if (core != null) {
            return core.monitors.connectivity.isMobileDataEnabled();
        }
        return false;
    }

    public static boolean isTetheringEnabled() {
        NxCore core = NxCore.getInstance();
        if (core != null) {
            return core.monitors.connectivity.isTetheringEnabled();
        }
        return false;
    }

    public static boolean isWifiConnected() {
        NxCore core = NxCore.getInstance();
        if (core != null) {
            return core.monitors.connectivity.isWifiConnected();
        }
        return false;
    }

    public static boolean isWifiEnabled() {
        NxCore core = NxCore.getInstance();
        if (core != null) {
            return core.monitors.connectivity.wifiManager.isWifiEnabled();
        }
        return false;
    }

    public static void setBluetoothEnabled(boolean isEnabled) {
        NxCore core = NxCore.getInstance();
        if (core != null) {
            ConnectivityController controller = core.monitors.connectivity;
            // Chooses enable or disable on the adapter; with no core the request is dropped
            // silently, and nothing is returned to say whether the change took effect.
            if (isEnabled) {
                controller.bluetoothAdapter.enable();
            } else {
                controller.bluetoothAdapter.disable();
            }
        }
    }

    public static void setMobileDataEnabled(boolean isEnabled) {
        NxCore core = NxCore.getInstance();
        if (core != null) {
            core.monitors.connectivity.setMobileDataEnabled(isEnabled);
        }
    }

    public static void setWifiEnabled(boolean isEnabled) {
        NxCore core = NxCore.getInstance();
        if (core != null) {
            // Delegates to the platform WifiManager and discards its boolean result.
            core.monitors.connectivity.wifiManager.setWifiEnabled(isEnabled);
        }
    }
}
