/*
 * Builds a public snapshot of device and network measurements from an internal cache entry. It
 * translates core enums into the library's Types and fills in live values from the core singleton,
 * such as connectivity type, mobile IP, battery and device memory. The constructor runs load once,
 * and most getters return the stored fields. The device-identity getters (browser, IMEI,
 * manufacturer, model, OS version) instead read the core's device info at each call.
 */
package ch.dorlevan.nxdroid.lib;

import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.cache.CacheStore.CacheEntry;
import ch.dorlevan.nxdroid.core.model.RadioAccessType;
import ch.dorlevan.nxdroid.lib.util.ConnectivityTypeConverters;

public final class Cache {
    Integer mcc;
    Integer mnc;
    String operatorName;
    Long mobileTrafficDown;
    Long mobileTrafficUp;
    Long wifiTrafficDown;
    Long wifiTrafficUp;
    Long totalThroughputDown;
    Long totalThroughputUp;
    /**
     * Null when the entry's radio access type is null; otherwise it is one of the mapped Types
     * values.
     */
    Types.RadioAccessTechnology rat;
    Types.DataTechnology downlinkDataTechnology;
    Integer signalStrength;
    Integer lac;
    Integer cellId;
    Integer psc;
    Types.ConnectivityType connectivityType;
    /**
     * An empty string unless the active connection maps to Mobile and a core instance exists.
     */
    String mobileIpAddress;
    Integer simMcc;
    Integer simMnc;
    String simOperatorName;
    String imsi;
    Boolean acPlugged;
    Long freeStorageSpace;
    Long totalStorageSpace;
    Long deviceMemory;
    Integer cpuLoad;
    Integer ramUsage;
    Integer batteryLevel;
    Integer runningProcesses;
    Location location;
    /**
     * A primitive copied from the entry, so it reads 0 rather than null if never set.
     */
    long secsDelta;

    Cache(CacheEntry internalCache) {
        load(internalCache);
    }

    /**
     * Both internalCache and its network must be non-null. If load is called again, rat and
     * downlinkDataTechnology keep their previous values when the new entry has null for them,
     * while the other fields are overwritten.
     */
    final void load(CacheEntry internalCache) {
        // Picks the signal reading for the current radio generation: for example, rat _3g copies
        // signalStrength3g, while Unknown, None or any other value leaves signal strength null.
        if (internalCache.network.rat != null) {
            if (internalCache.network.rat == RadioAccessType._2g)
                this.signalStrength = internalCache.signalStrength2g;
            else if (internalCache.network.rat == RadioAccessType._3g)
                this.signalStrength = internalCache.signalStrength3g;
            else if (internalCache.network.rat == RadioAccessType._4g)
                this.signalStrength = internalCache.signalStrength4g;
            else
                this.signalStrength = null;
        } else {
            this.signalStrength = null;
        }
        this.imsi = internalCache.imsi;
        this.cpuLoad = internalCache.cpuLoad;
        this.ramUsage = internalCache.ramUsage;
        this.secsDelta = internalCache.secsDelta;
        this.operatorName = internalCache.network.operatorName;
        this.mcc = internalCache.network.mcc;
        this.mnc = internalCache.network.mnc;
        this.lac = internalCache.network.lac;
        this.cellId = internalCache.network.cellId;
        this.psc = internalCache.network.psc;
        this.simOperatorName = internalCache.network.simOperatorName;
        this.simMcc = internalCache.network.simMcc;
        this.simMnc = internalCache.network.simMnc;

        this.runningProcesses = internalCache.runningProcesses;


        // Maps each core value to the same-named Types value; any core value without a case here
        // becomes All.
        if (internalCache.network.rat != null) {
            switch (internalCache.network.rat) {
                case _2g:
                    this.rat = Types.RadioAccessTechnology._2g;
                    break;
                case _3g:
                    this.rat = Types.RadioAccessTechnology._3g;
                    break;
                case _4g:
                    this.rat = Types.RadioAccessTechnology._4g;
                    break;
                case Unknown:
                    this.rat = Types.RadioAccessTechnology.Unknown;
                    break;
                case None:
                    this.rat = Types.RadioAccessTechnology.None;
                    break;
                default:
                    this.rat = Types.RadioAccessTechnology.All;
                    break;
            }
        }

        // Any unlisted core value becomes Unknown; a null source leaves the field untouched.
        if (internalCache.network.dataTechnology != null) {
            switch (internalCache.network.dataTechnology) {
                case None:
                    this.downlinkDataTechnology = Types.DataTechnology.None;
                    break;
                case Lte:
                    this.downlinkDataTechnology = Types.DataTechnology.Lte;
                    break;
                case Edge:
                    this.downlinkDataTechnology = Types.DataTechnology.Edge;
                    break;
                case Gprs:
                    this.downlinkDataTechnology = Types.DataTechnology.Gprs;
                    break;
                case UmtsR99:
                    this.downlinkDataTechnology = Types.DataTechnology.UmtsR99;
                    break;
                case Hsdpa:
                    this.downlinkDataTechnology = Types.DataTechnology.Hsdpa;
                    break;
                case Hsupa:
                    this.downlinkDataTechnology = Types.DataTechnology.Hsupa;
                    break;
                case HspaPlus:
                    this.downlinkDataTechnology = Types.DataTechnology.HspaPlus;
                    break;
                case Wifi:
                    this.downlinkDataTechnology = Types.DataTechnology.Wifi;
                    break;
                case HspaDC:
                    this.downlinkDataTechnology = Types.DataTechnology.HspaDC;
                    break;
                default:
                    this.downlinkDataTechnology = Types.DataTechnology.Unknown;
                    break;
            }
        }

        this.mobileTrafficDown = internalCache.mobileTrafficDown;
        this.mobileTrafficUp = internalCache.mobileTrafficUp;
        this.wifiTrafficDown = internalCache.wifiTrafficDown;
        this.wifiTrafficUp = internalCache.wifiTrafficUp;
        // An explicit cast to long before boxing into the Long fields.
        this.totalThroughputDown = (long) internalCache.totalThroughputDown;
        this.totalThroughputUp = (long) internalCache.totalThroughputUp;
        this.freeStorageSpace = internalCache.freeStorageSpace;
        this.totalStorageSpace = internalCache.totalStorageSpace;

        // Defaults that remain when there is no core instance: an empty IP and Unknown
        // connectivity.
        mobileIpAddress = "";
        connectivityType = Types.ConnectivityType.Unknown;

        // Copies latitude, longitude and accuracy into the library's own Location type; an entry
        // without a location yields null.
        if (internalCache.location != null) {
            location = new Location(internalCache.location.latitude, internalCache.location.longitude, internalCache.location.accuracy);
        } else {
            location = null;
        }

        // When there is no core instance, deviceMemory, batteryLevel and acPlugged stay null.
        NxCore core = NxCore.getInstance();
        if (core != null) {
            this.deviceMemory = core.device.info.deviceMemory;
            this.connectivityType = ConnectivityTypeConverters.toConnectivityType(core.monitors.network.getConnectionType());

            // The mobile IP is exposed only while the active connection maps to Mobile, so on
            // Wi-Fi it stays an empty string.
            if (this.connectivityType == Types.ConnectivityType.Mobile) {
                this.mobileIpAddress = core.monitors.network.mobileIpAddress;
            }

            batteryLevel = core.monitors.battery.getLevel();
            acPlugged = core.monitors.battery.isAcPlugged();
        }
    }

    public final Integer getBatteryLevel() {
        return this.batteryLevel;
    }

    public final Integer getCellId() {
        return this.cellId;
    }

    public final Types.ConnectivityType getConnectivityType() {
        return this.connectivityType;
    }

    public final Integer getCpuLoad() {
        return this.cpuLoad;
    }

    /**
     * Unlike the snapshot getters, this reads the core's current device info at call time and
     * assumes a core instance exists.
     */
    public final String getDefaultWebBrowser() {
        return NxCore.getInstance().device.info.defaultWebBrowser;
    }

    public final Long getDeviceMemory() {
        return this.deviceMemory;
    }

    public final Types.DataTechnology getDownlinkDataTechnology() {
        return this.downlinkDataTechnology;
    }

    public final Long getFreeStorageSpace() {
        return this.freeStorageSpace;
    }

    /**
     * Read live from the core's device info at each call, like getDefaultWebBrowser.
     */
    public final String getImei() {
        return NxCore.getInstance().device.info.imei;
    }

    public final String getImsi() {
        return this.imsi;
    }

    public final Integer getLac() {
        return this.lac;
    }

    public final Location getLocation() {
        return this.location;
    }

    public final String getManufacturer() {
        return NxCore.getInstance().device.info.manufacturer;
    }

    public final Integer getMcc() {
        return this.mcc;
    }

    public final Integer getMnc() {
        return this.mnc;
    }

    public final String getMobileIpAddress() {
        return this.mobileIpAddress;
    }

    public final Long getMobileTrafficDown() {
        return this.mobileTrafficDown;
    }

    public final Long getMobileTrafficUp() {
        return this.mobileTrafficUp;
    }

    public final String getModel() {
        return NxCore.getInstance().device.info.model;
    }

    public final String getOperatorName() {
        return this.operatorName;
    }

    public final String getOsVersion() {
        return NxCore.getInstance().device.info.osVersion;
    }

    public final Integer getPsc() {
        return this.psc;
    }

    public final Integer getRamUsage() {
        return this.ramUsage;
    }

    public final Types.RadioAccessTechnology getRat() {
        return this.rat;
    }

    public final Integer getRunningProcesses() {
        return this.runningProcesses;
    }

    public final long getSecsDelta() {
        return this.secsDelta;
    }

    public final Integer getSignalStrength() {
        return this.signalStrength;
    }

    public final Integer getSimMcc() {
        return this.simMcc;
    }

    public final Integer getSimMnc() {
        return this.simMnc;
    }

    public final String getSimOperatorName() {
        return this.simOperatorName;
    }

    public final Long getTotalStorageSpace() {
        return this.totalStorageSpace;
    }

    public final Long getTotalThroughputDown() {
        return this.totalThroughputDown;
    }

    public final Long getTotalThroughputUp() {
        return this.totalThroughputUp;
    }

    public final Long getWifiTrafficDown() {
        return this.wifiTrafficDown;
    }

    public final Long getWifiTrafficUp() {
        return this.wifiTrafficUp;
    }

    public final Boolean isAcPlugged() {
        return this.acPlugged;
    }
}
