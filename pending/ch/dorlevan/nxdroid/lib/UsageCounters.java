/*
 * Reports call and data-traffic usage totals for a date range and clears both kinds of counters.
 * Call totals are read straight from per-day call rows selected by install id, day range, roaming
 * flag and direction. Traffic totals come from TrafficStore.countersBetween, after a refresh that
 * is throttled by the shared lastRefreshTime field. The throttle is a static synchronized method,
 * so all callers in the process share one 30-second window. reset deletes the stored traffic rows
 * but keeps call rows and zeroes their usage duration, which getCallCounter's non-zero filter then
 * skips.
 */
package ch.dorlevan.nxdroid.lib;

import android.os.SystemClock;

import ch.dorlevan.nxdroid.core.CoreServices;
import ch.dorlevan.nxdroid.core.NxCore;
import ch.dorlevan.nxdroid.core.usage.UsageRefresher;
import ch.dorlevan.nxdroid.core.model.CallDirectionKind;
import ch.dorlevan.nxdroid.core.model.CallResultsView;
import ch.dorlevan.nxdroid.core.model.TrafficCounters;
import ch.dorlevan.nxdroid.core.model.TrafficPeriod;
import ch.dorlevan.nxdroid.core.persistence.stores.CallResultsStore;
import ch.dorlevan.nxdroid.core.persistence.stores.TrafficStore;
import ch.dorlevan.nxdroid.core.persistence.entities.Client;
import ch.dorlevan.nxdroid.core.persistence.entities.DayCallResults;
import ch.dorlevan.nxdroid.core.persistence.entities.DayProcessTraffic;
import ch.dorlevan.nxdroid.core.persistence.entities.KernelProcessTraffic;
import ch.dorlevan.nxdroid.lib.Types.ConnectivityType;
import ch.dorlevan.nxdroid.lib.Types.NetDirection;
import ch.dorlevan.persistence.PersistenceEntityQueryBuilder;
import ch.dorlevan.persistence.PersistenceQuery;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UsageCounters {

    /**
     * Uptime in milliseconds (SystemClock.elapsedRealtime) of the last successful refresh; it
     * starts at 0, so the first refresh can only run once the device has been up for more than 30
     * seconds.
     */
    private static long lastRefreshTime;

    /**
     * Don't instance me.
     */
    UsageCounters() {

    }

    /**
     * Refreshes the usage counters at most once every 30 seconds
     */
    private synchronized static void refreshCounters() {

        // Example: with lastRefreshTime 100000, a call at uptime 125000 gives 95000, which is not
        // greater, so it is skipped; a call at 131000 gives 101000 and refreshes.
        if (SystemClock.elapsedRealtime() - 30000 > lastRefreshTime) {

            CoreServices services = NxCore.getInstance().services;
            // Returning here leaves lastRefreshTime unchanged, so the next call retries at once
            // instead of waiting out the window.
            if (services == null) {
                return;
            }

            UsageRefresher usageRefresher = services.usageRefresher;
            if (usageRefresher == null) {
                return;
            }

            // The timestamp is set only after refresh() returns, so an exception from it leaves
            // the window open for a retry.
            usageRefresher.refresh();

            // Keep last refresh time since boot
            lastRefreshTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Returns the outgoing calls within the given roaming, start and end dates
     * 
     * @return the total duration of the outgoing calls, in seconds
     */
    public static long getCallCounter(boolean roaming, Date startDate, Date endDate) {
        // Stays 0 when there is no core instance or no client, so callers cannot tell "no calls"
        // from "not ready".
        long total = 0;

        NxCore instance = NxCore.getInstance();
        if (instance != null) {

            CallResultsStore store = instance.persistence.callStore;

            // The store's shared calendar is reused to split each date into year and day-of-year;
            // both reads must happen before the next setTime overwrites it.
            store.calendar.setTime(startDate);
            int startDay = store.calendar.get(Calendar.DAY_OF_YEAR);
            int startYear = store.calendar.get(Calendar.YEAR);

            store.calendar.setTime(endDate);
            int endDay = store.calendar.get(Calendar.DAY_OF_YEAR);
            int endYear = store.calendar.get(Calendar.YEAR);

            // Rows are scoped to the current install id; without a client nothing is queried.
            Client client = store.owner.session.clientStore.getClient();

            if (client != null) {
                PersistenceQuery query = new PersistenceQuery();

                PersistenceEntityQueryBuilder<DayCallResults> dayCall = store.owner.daos.callDaos.dayDao.query();
                query.add(dayCall.whereEquals(DayCallResults.INSTALL_ID, client.getInstallId()));
                // Day ids are year * 1000 + day-of-year. For example, day 45 of year Y is
                // Y*1000+45, so day 365 of one year (Y*1000+365) sorts below day 1 of the next
                // ((Y+1)*1000+1), and the inclusive range spans year ends.
                query.add(dayCall.whereGreaterOrEqual(DayCallResults.DAY_ID, (startYear * 1000) + startDay));
                query.add(dayCall.whereLessOrEqual(DayCallResults.DAY_ID, (endYear * 1000) + endDay));
                query.add(dayCall.whereEquals(DayCallResults.ROAMING, roaming));
                // Rows zeroed by reset() have this field at 0 and are excluded, so calls made
                // before a reset stop counting.
                query.add(dayCall.whereNotEquals(DayCallResults.RET_DURATION_FOR_MY_USAGE, 0));
                // Only outgoing (Moc) calls are counted.
                query.add(dayCall.whereEquals(DayCallResults.DIRECTION, CallDirectionKind.toCode(CallDirectionKind.Moc)));

                List<DayCallResults> list = store.owner.daos.callDaos.dayDao.select(query);

                // Result comes is milliseconds, and the requested value is the seconds
                for (DayCallResults day : list) {
                    total += new CallResultsView(day).duration;
                }

                // Milliseconds are summed across days before one integer division, so fractions of
                // a second from different days are not lost separately. For example, 1500 + 2700 =
                // 4200 ms gives 4 s.
                total = total / 1000;
            }
        }

        return total;
    }

    /**
     * Gets the volume of traffic
     */
    public static long getTrafficCounter(boolean roaming, Date startDate, Date endDate, ConnectivityType connectivityType, NetDirection direction) {

        // The refresh below is skipped entirely when there is no core instance.
        NxCore instance = NxCore.getInstance();
        if (instance == null) {
            return 0;
        }

        refreshCounters();

        TrafficStore store = instance.persistence.trafficStore;

        // A true roaming flag selects the PRIMARY period and false selects SECONDARY.
        TrafficCounters counters = store.countersBetween(startDate, endDate, roaming ? TrafficPeriod.PRIMARY : TrafficPeriod.SECONDARY);

        long result = 0;

        // --- DOWNLOAD ---
        if (direction == NetDirection.Download || direction == NetDirection.Unknown) {
            // --- MOBILE ---
            if (connectivityType == ConnectivityType.Mobile) {
                // Mobile download is the sum of the four overlay counters. A ConnectivityType of
                // Unknown matches neither the Mobile nor the Wifi branch, so it yields 0.
                result += counters.mobileOverlayADownload;
                result += counters.mobileOverlayBDownload;
                result += counters.mobileOverlayCDownload;
                result += counters.mobileOverlayDDownload;
            }
            // --- WIFI ---
            if (connectivityType == ConnectivityType.Wifi) {
                result += counters.wifiDownload;
            }
        }

        // --- UPLOAD ---
        if (direction == NetDirection.Upload || direction == NetDirection.Unknown) {
            // --- MOBILE ---
            if (connectivityType == ConnectivityType.Mobile) {
                // Direction Unknown passes both the download and the upload checks, so it returns
                // download plus upload.
                result += counters.mobileOverlayAUpload;
                result += counters.mobileOverlayBUpload;
                result += counters.mobileOverlayCUpload;
                result += counters.mobileOverlayDUpload;
            }
            // --- WIFI ---
            if (connectivityType == ConnectivityType.Wifi) {
                result += counters.wifiUpload;
            }
        }

        return result;
    }

    /**
     * Gets the volume of traffic of the selected counters within the given dates
     */
    public static long getTrafficCounter(boolean roaming, Date startDate, Date endDate, ConnectivityType connectivityType, NetDirection direction, boolean first, boolean second) {

        // This check comes before any core access, so asking for neither counter returns 0 without
        // a refresh.
        if (!second && !first) {
            return 0;
        }

        NxCore core = NxCore.getInstance();

        if (core == null) {
            return 0;
        }

        // Last day time needed to compare
        Calendar lastDay = Calendar.getInstance();
        // lastDay ends up one second short of 24 hours after the current moment.
        lastDay.add(Calendar.DAY_OF_YEAR, 1);
        lastDay.add(Calendar.SECOND, -1);
        Date lastDayTime = lastDay.getTime();

        // Start and end date
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);

        Calendar lastDayAux = Calendar.getInstance();
        lastDayAux.setTime(lastDayTime);

        // Check if any of the dates contain the current date, to know if it is
        // needed a refresh
        boolean refreshNeeded = lastDay.before(lastDayAux) && lastDay.after(startCal) || lastDay.equals(lastDayAux) || lastDay.equals(startCal);

        // A refresh happens only when the comparison above holds; otherwise the stored counters
        // are read as they are.
        if (refreshNeeded) {
            // Refresh the usage counters
            UsageCounters.refreshCounters();
        }

        TrafficStore store = core.persistence.trafficStore;

        TrafficCounters counters = store.countersBetween(startDate, endDate, roaming ? TrafficPeriod.PRIMARY : TrafficPeriod.SECONDARY);

        long result = 0;

        // Unlike the other overload, this one reads the split First and Second counters instead of
        // the overlay sums. Each flag adds its own counter, so both flags with direction Unknown
        // add four values.
        if (connectivityType == ConnectivityType.Mobile) {
            // --- DOWNLOAD ---
            if (direction == NetDirection.Download || direction == NetDirection.Unknown) {
                // SECOND
                if (second) {
                    result += counters.mobileDownloadSecond;
                }
                // FIRST
                if (first) {
                    result += counters.mobileDownloadFirst;
                }
            }
            // --- UPLOAD ---
            if (direction == NetDirection.Upload || direction == NetDirection.Unknown) {
                // SECOND
                if (second) {
                    result += counters.mobileUploadSecond;
                }
                // FIRST
                if (first) {
                    result += counters.mobileUploadFirst;
                }
            }

        }

        // As with Mobile, a ConnectivityType of Unknown matches no branch and contributes 0.
        if (connectivityType == ConnectivityType.Wifi) {

            // --- DOWNLOAD ---
            if (direction == NetDirection.Download || direction == NetDirection.Unknown) {
                // SECOND
                if (second) {
                    result += counters.wifiDownloadSecond;
                }
                // FIRST
                if (first) {
                    result += counters.wifiDownloadFirst;
                }
            }
            // --- UPLOAD ---
            if (direction == NetDirection.Upload || direction == NetDirection.Unknown) {
                // SECOND
                if (second) {
                    result += counters.wifiUploadSecond;
                }
                // FIRST
                if (first) {
                    result += counters.wifiUploadFirst;
                }
            }

        }

        return result;
    }

    /**
     * Reset call and data traffic counters
     */
    public static void reset() {
        NxCore core = NxCore.getInstance();
        // --- RESET TRAFFIC COUNTERS ---
        TrafficStore store = core.persistence.trafficStore;

        // Deletions hold the traffic DAO group's monitor so they do not interleave with other code
        // that synchronizes on the same object.
        synchronized (store.owner.daos.trafficDaos) {
            Client client = store.owner.session.clientStore.getClient();

            if (client != null) {

                // For process traffic summary
                DayProcessTraffic dayProcessTraffic = store.owner.daos.trafficDaos.dayDao.create();
                // The entity created here acts as a template: only the install id is set, and
                // findAll matches rows for that install.
                dayProcessTraffic.setInstallId(client.getInstallId());
                List<DayProcessTraffic> findAll = store.owner.daos.trafficDaos.dayDao.findAll(dayProcessTraffic);

                for (DayProcessTraffic dayUsage : findAll) {
                    // Per-day summaries are deleted row by row, then the kernel-level detail rows
                    // below are deleted the same way.
                    store.owner.daos.trafficDaos.dayDao.delete(dayUsage);
                }

                // For process detail
                KernelProcessTraffic kernelProcessTraffic = store.owner.daos.trafficDaos.kernelDao.create();
                kernelProcessTraffic.setInstallId(client.getInstallId());
                List<KernelProcessTraffic> kernelTraffic = store.owner.daos.trafficDaos.kernelDao.findAll(kernelProcessTraffic);

                for (KernelProcessTraffic kernelUsage : kernelTraffic) {
                    store.owner.daos.trafficDaos.kernelDao.delete(kernelUsage);
                }

            }
        }
        // --- RESET CALL COUNTERS
        CallResultsStore callStore = core.persistence.callStore;

        // Call rows are kept and only their usage duration is set to 0, which is the value
        // getCallCounter filters out.
        synchronized (callStore.owner.daos.callDaos) {
            Client client = callStore.owner.session.clientStore.getClient();

            if (client != null) {

                DayCallResults dayCallResults = callStore.owner.daos.callDaos.dayDao.create();
                dayCallResults.setInstallId(client.getInstallId());

                List<DayCallResults> findAll = callStore.owner.daos.callDaos.dayDao.findAll(dayCallResults);

                for (DayCallResults row : findAll) {
                    row.setRetDurationForMyUsage(0);
                    callStore.owner.daos.callDaos.dayDao.update(row);
                }
            }
        }
    }
}
