/*
 * Predicts whether data usage will stay within the configured plan limit for the current period,
 * and decides when to show a card about it. On every trigger, matchesEvent reloads plan day and
 * limit and computes usage so far, kept in periodStart. It projects a daily rate, judges the usage
 * good or bad, and uses a counter persisted in cardState to hold back bad-usage cards. It caches
 * its results in fields that deliverCard writes to the database and into the card bundle. getDelay
 * returns the last check time that refreshData stores, and getNextTime and getNextDate derive the
 * schedule from it.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import android.os.Bundle;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.AppContext.AppServices;
import ch.dorlevan.nxdroid.wall.util.CalendarUtil;
import ch.dorlevan.nxdroid.wall.logic.CardDelivery.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.logic.TimedCardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.PredictDataPlanUsageDBLogic;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PredictDataPlanUsageCardLogic extends TimedCardLogic {

    private final PredictDataPlanUsageDBLogic dbLogic;

    private static final List<CardEventType> triggers = new ArrayList<CardEventType>(Collections.singletonList(
            CardEventType.DataPlanConfigured
    ));

    public PredictDataPlanUsageCardLogic(PredictDataPlanUsageDBLogic dbLogic, AppContext app) {
        this(dbLogic, app.services);
    }

    public PredictDataPlanUsageCardLogic(PredictDataPlanUsageDBLogic dbLogic, AppServices services) {
        super(services);
        this.dbLogic = dbLogic;

    }

    // usage cache
    private Long dataPlanLimit = 0l;
    private Integer planDay;
    private Long periodStart = 0l;
    private Long periodEnd = 0l;
    private Long usedBytes = 0l;
    private Boolean isUsageGood;
    private Long nextTimeMillis;

    /**
     * Returns 0 unless both plan day and limit are configured; otherwise it sums usage from the
     * date CalendarUtil.nextPeriodStart gives for the plan day up to now.
     */
    private long computeUsage() {
        long result = 0;
        Integer planDay = services.dataPlanServices.dataPlanConfig.planDay();
        Long dataPlanLimit = services.dataPlanServices.dataPlanConfig.dataPlanLimit();
        if ((planDay != null) && (dataPlanLimit != null)) {
            Calendar cal = services.clock.calendar();
            Date toDate = cal.getTime();
            Date fromDate = CalendarUtil.nextPeriodStart(cal, planDay).getTime();
            result = services.dataPlanServices.dataUsage.usageBetween(fromDate, toDate);
        }
        return result;
    }

    @Override
    public final void deliverCard(CardCallback callback) {
        Bundle card = null;
        // deliverCard relies on the fields filled by the last matchesEvent that returned true; a
        // negative database result sends null to the callback.
        if (dbLogic.addPredictDataPlanUsage(nextTimeMillis, periodStart, dataPlanLimit, isUsageGood, periodEnd, usedBytes, services.clock.now()).intValue() >= 0) {
            card = new Bundle();
            card.putInt("CARD_TYPE", CardType.PredictDataPlanUsage.getValue());
            card.putLong("TIMESTAMP", services.clock.now());
            card.putBoolean("IS_GOOD", isUsageGood);
            if (!isUsageGood) {
                // Example: usedBytes 1200 and limit 1000 give (1.2 - 1) * 100 = 20 percent
                // exceeded.
                card.putLong("DATA_PERCENT_EXCEEDED", Math.round(((float) usedBytes / dataPlanLimit - 1) * 100));
            }
        }
        callback.onResult(card);
    }

    @Override
    public final long getDelay() {
        // Returns the stored last-check timestamp, which the scheduling methods below use as their
        // base time.
        return services.cardState.getLastCheck();
    }

    @Override
    public final void refreshData() {
        services.cardState.setLastCheck(services.clock.now());
    }

    @Override
    public final List<CardEventType> getTimedTriggerTypes() {
        return triggers;
    }

    @Override
    public final boolean isRecurring() {
        return true;
    }

    @Override
    public final boolean matchesEvent(CardEvent event, int retries) {
        // The event is not inspected; every trigger recomputes the prediction from current
        // configuration and usage.
        dataPlanLimit = services.dataPlanServices.dataPlanConfig.dataPlanLimit();
        planDay = services.dataPlanServices.dataPlanConfig.planDay();
        periodStart = computeUsage();
        // Usage already over the limit produces no card here, and the counter is left unchanged.
        if ((planDay != null) && (dataPlanLimit != null) && (periodStart <= dataPlanLimit)) {
            // The counter counts checks since the last card or the last good check, and is saved
            // back before returning.
            int counter = services.cardState.getCounter();
            counter++;
            boolean isCard = false;

            Calendar now = services.clock.calendar();

            // find day this period starts
            Calendar cal = CalendarUtil.nextPeriodStart(now, planDay);
            nextTimeMillis = cal.getTimeInMillis();

            Long yesterdayUsage = services.dataPlanServices.dataUsage.usedBytes();

            int daysUntilReset = CalendarUtil.daysUntilReset(now, planDay);
            int periodDuration = CalendarUtil.periodLength(now, planDay);
            int periodDay = CalendarUtil.currentDay(now, planDay) + 1;
            // Since periodStart is at most the limit here, limitDiff is the allowance still left.
            Long limitDiff = Math.abs(periodStart - dataPlanLimit);
            long periodDelta = periodDuration - 1;
            // A one-day period would divide by zero, so the divisor is raised to 1.
            if (periodDelta == 0) periodDelta = 1;
            float predictedConsumptionRate = (float) periodStart / periodDelta;
            // Example: usage 600, limit 1000, period 30 days, periodDay 10 gives a predicted rate
            // of 600 / 29 ≈ 20.7 and a serviceable rate of 400 / 21 ≈ 19.0, so usage is bad.
            float serviceableConsumptionRate = (float) limitDiff / (periodDuration - periodDay + 1);

            // which day of the period is here, starting with 1 as first and
            // periodDuration as last
            usedBytes = (long) (periodStart + periodDay * predictedConsumptionRate);
            // Usage counts as good if either the projected rate or the usedBytes() figure stays
            // within the rate the remaining allowance can sustain.
            isUsageGood = (predictedConsumptionRate <= serviceableConsumptionRate)
                    || (yesterdayUsage <= serviceableConsumptionRate);

            if (!isUsageGood) {
                float percentExceeded = 0;

                if (serviceableConsumptionRate > 0) {
                    float exceedRate = predictedConsumptionRate - serviceableConsumptionRate;
                    percentExceeded = exceedRate / serviceableConsumptionRate * 100;
                }

                // A larger overshoot shows a card after fewer bad checks: 8.9 percent gives
                // ceil(0.53) = 1 and 6 checks, 50 percent gives 4, and 100 percent or more gives
                // at most 1. When serviceableConsumptionRate is not positive, percentExceeded
                // stays 0 and 7 checks are needed.
                int minDays = 7 - (int) Math.ceil(percentExceeded / 16.666666F);
                if (counter >= minDays) {
                    isCard = true;

                    // With 400 left at about 20.7 per day this is 400 / 20.7 = 19.3, truncated to
                    // 19 days.
                    int daysTillExistingLimit = (int) ((dataPlanLimit - periodStart) / predictedConsumptionRate);

                    // keep the predicted date inside the current period
                    if (daysTillExistingLimit >= daysUntilReset) {
                        // Capping at daysUntilReset - 1 keeps the predicted date inside the
                        // current period.
                        daysTillExistingLimit = daysUntilReset - 1;
                    }

                    // periodEnd is the date in cal moved forward to today plus the capped number of days.
                    cal.add(Calendar.DAY_OF_YEAR, periodDay - 1 + daysTillExistingLimit);
                    periodEnd = cal.getTimeInMillis();
                    counter = 0;
                }
            } else {
                // A good prediction shows a card only if the projection stays within the limit and
                // dbLogic.isPredictionBad reports true for this period.
                if (usedBytes <= dataPlanLimit && dbLogic.isPredictionBad(nextTimeMillis, now.getTimeInMillis())) {
                    isCard = true;
                }
                counter = 0;
            }

            services.cardState.setCounter(counter);
            return isCard;
        } else {
            // ignore event in all other cases
            return false;
        }
    }

    @Override
    public final long getNextTime() {
        // Without a plan day the next time is Long.MAX_VALUE, so no run is scheduled.
        long result = Long.MAX_VALUE;
        planDay = services.dataPlanServices.dataPlanConfig.planDay();

        if (planDay != null) {
            final long lastCardGeneratedTime = getDelay();
            final Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(lastCardGeneratedTime);
            cal.add(Calendar.DATE, -1);
            cal.set(Calendar.HOUR_OF_DAY, 8);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            final int daysUntilReset = CalendarUtil.daysUntilReset(cal, planDay);
            // The result is a duration, not a timestamp: days until reset, counted from 8:00 on
            // the day before the last check, times 86,400,000; 3 days give 259,200,000 ms.
            result = (daysUntilReset * 24L * 3600 * 1000);
        }
        return result;
    }

    @Override
    public final Calendar getNextDate() {
        final Calendar result = Calendar.getInstance();
        final long lastCardGeneratedTime = getDelay();
        result.setTimeInMillis(lastCardGeneratedTime);
        Integer planDay = services.dataPlanServices.dataPlanConfig.planDay();
        Long dataPlanLimit = services.dataPlanServices.dataPlanConfig.dataPlanLimit();

        if (planDay != null && dataPlanLimit != null) {

            if (computeUsage() > dataPlanLimit) {
                // usage is already over the limit
                result.add(Calendar.DATE, CalendarUtil.daysUntilReset(result, planDay));
            } else {
                // otherwise check again the next day
                result.add(Calendar.DATE, 1);
            }

            // set to 8:00 of that day
            result.set(Calendar.HOUR_OF_DAY, 8);
            result.set(Calendar.MINUTE, 0);
            result.set(Calendar.SECOND, 0);
            result.set(Calendar.MILLISECOND, 0);

        } else {
            // Without a plan day or limit the next date is pushed to Long.MAX_VALUE, so no check
            // is planned.
            result.setTimeInMillis(Long.MAX_VALUE);
        }
        return result;
    }

}
