/*
 * Records, once per calendar month, the app usage the data usage service reports for the month
 * that just ended. The only state is the reset time in cardState, which always holds the last
 * millisecond of some month. matchesEvent first replaces the -1 sentinel with the end of next
 * month. After that it answers true once the clock passes that time. deliverCard then stores the
 * range from that month's first day to its end, and moves the reset time to the end of the current
 * month.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import ch.dorlevan.nxdroid.wall.AppContext.AppServices;
import ch.dorlevan.nxdroid.wall.model.CardTimeRange;
import ch.dorlevan.nxdroid.wall.logic.CardDelivery.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.TimedCardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.MonthlyMostUsedAppDBLogic;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Records the most used app of each past month.
 */

public class MonthlyMostUsedAppCardLogic extends TimedCardLogic {

    /**
     * Receives one row per delivery, and only when the usage lookup finds a result.
     */
    private MonthlyMostUsedAppDBLogic dbLogic;

    public MonthlyMostUsedAppCardLogic(MonthlyMostUsedAppDBLogic dbLogic, AppServices services) {
        super(services);
        this.dbLogic = dbLogic;
    }

    /**
     * Moves the given time to the last millisecond of its month and stores that as the reset time,
     * so a time in a 30-day month becomes day 30 at 23:59:59.999.
     */
    private void setMonthEnd(Long reportTimeMillis) {
        Calendar cal = services.clock.calendar();
        cal.setTimeInMillis(reportTimeMillis);
        // getActualMaximum gives the real length of this month (28 to 31), while getMaximum would
        // always give 31.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, cal.getMaximum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getMaximum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getMaximum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getMaximum(Calendar.MILLISECOND));
        services.cardState.setLastResetTime(cal.getTimeInMillis());
    }

    @Override
    public final void deliverCard(final CardCallback callback) {
        // The stored month end is the upper bound of the range, and the lower bound is the first
        // day of that same month.
        Long until = services.cardState.getLastResetTime();

        Calendar cal = services.clock.calendar();
        cal.setTimeInMillis(until);
        Date to = cal.getTime();
        // The minimum of DAY_OF_MONTH is 1 and the minimum of each time field is 0, so the
        // calendar lands on 00:00:00.000 of the month's first day.
        cal.set(Calendar.DAY_OF_MONTH, cal.getMinimum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.HOUR_OF_DAY, cal.getMinimum(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal.getMinimum(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal.getMinimum(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal.getMinimum(Calendar.MILLISECOND));
        Date from = cal.getTime();

        // When findRange returns null nothing is stored, but the reset time below still advances.
        CardTimeRange appInfo = services.dataPlanServices.dataUsage.findRange(from, to);

        if (appInfo != null) {
            dbLogic.addMonthlyMostUsedApp(
                    appInfo.packageName, appInfo.getLaunches(), appInfo.getMobileBytes(), appInfo.getWifiBytes(), appInfo.getForegroundMillis(), appInfo.getBackgroundMillis()
            );
        }

        // Uses the current time, not the old reset time, so the next match comes after the month
        // in progress ends.
        setMonthEnd(services.clock.now());
    }

    @Override
    public final long getDelay() {
        return 0;
    }

    @Override
    public final void refreshData() {
    }

    @Override
    public final List<CardEventType> getTimedTriggerTypes() {
        return null;
    }

    @Override
    public final boolean isRecurring() {
        return false;
    }

    @Override
    public final boolean matchesEvent(CardEvent event, int retries) {
        Long lastResetTime = services.cardState.getLastResetTime();
        // first time after reset, make sure lastResetTime is a valid value
        if (lastResetTime == -1) {
            Calendar cal = services.clock.calendar();
            cal.setTimeInMillis(services.clock.now());
            cal.add(Calendar.MONTH, 1);
            setMonthEnd(cal.getTimeInMillis());
            return false;
        }
        // The event itself is never inspected; any trigger matches once the clock passes the
        // stored month end.
        return services.clock.now() > lastResetTime;
    }

    @Override
    public final long getNextTime() {
        return 0;
    }

    @Override
    public final Calendar getNextDate() {
        return null;
    }

}
