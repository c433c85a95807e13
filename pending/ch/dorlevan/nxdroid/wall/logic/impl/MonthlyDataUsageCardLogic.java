/*
 * Records a usage card for the previous billing month once the billing cycle comes round. accepts
 * reads the quota into consumed and the billing day into billingDay, and decides from the start
 * time stored in preferences. execute then uses those fields, measures total usage over the
 * previous billing month, saves it through dbLogic and hands a Bundle to the callback, or null if
 * the save returned a negative id. reset stores the current time as the new start time, which
 * moves getStartTime, billingCycleStart and getNextCycleStart forward.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import android.os.Bundle;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.util.CalendarUtil;
import ch.dorlevan.nxdroid.wall.logic.CardManager.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.logic.TimedCardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.MonthlyDataUsageDBLogic;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MonthlyDataUsageCardLogic extends TimedCardLogic {

	private final static List<CardEventType> TRIGGER_EVENTS = new ArrayList<CardEventType>(Collections.singletonList(
		CardEventType.DataPlanConfigured
	));

	private final MonthlyDataUsageDBLogic dbLogic;

	private Long consumed;
	private Integer billingDay;

	public MonthlyDataUsageCardLogic(MonthlyDataUsageDBLogic dbLogic, AppContext context) {
		super(context.services);
		this.dbLogic = dbLogic;
	}
		
	/**
	 * Month index from a default-time-zone Calendar, with January as 0.
	 */
	private static int monthOf(long time) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		return cal.get(Calendar.MONTH);
	}
	
	/**
	 * Moves the stored start time to the billing day of the same month at 08:00:00.000, and also
	 * refreshes the billingDay field. Example: a start on the 20th with billing day 5 gives the
	 * 5th of that month at 08:00, earlier than the start itself. Without a billing day the result
	 * is Long.MAX_VALUE milliseconds.
	 */
	private Calendar billingCycleStart() {
		billingDay = services.dataPlan.settings.getBillingDay();

		long startTime = getStartTime();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(startTime);
		// normalize to billing day
		if(billingDay != null) {
			cal.set(Calendar.DAY_OF_MONTH, billingDay);
			cal.set(Calendar.HOUR_OF_DAY, 8);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}  else
			cal.setTimeInMillis(Long.MAX_VALUE);
		
		return cal;
	}

	@Override
	public final void execute(CardCallback cb) {
		// The clock's calendar is cloned before stepping back one month, so the calendar it
		// returned is left unchanged.
		Calendar previousMonth = (Calendar)services.clock.getCalendar().clone();
		previousMonth.add(Calendar.MONTH, -1);
		Calendar monthStart = CalendarUtil.getBillingCycleStart(previousMonth, billingDay);					
		// last second of the billing month
		Calendar monthEnd = (Calendar)monthStart.clone();
		// One month after monthStart, minus one second. Example: a start at 08:00:00 on the 5th
		// gives an end at 07:59:59 on the 5th of the next month.
		monthEnd.add(Calendar.MONTH, 1);
		monthEnd.add(Calendar.SECOND, -1);
		
		// Unboxing billingDay means execute needs an earlier accepts call that found a billing
		// day.
		boolean shortMonth = billingDay < 15;
		
		Date from = monthStart.getTime();
		Date until = monthEnd.getTime();
		
		Long measured = services.dataPlan.usage.getTotalUsage(from, until);
		
		// A negative id means nothing was stored. In that case the callback receives null.
		int id = dbLogic.addMonthlyDataUsage(monthStart.getTimeInMillis(), monthEnd.getTimeInMillis(), shortMonth, measured, consumed);
		
		Bundle b = null;
		if(id >= 0) {
			b = new Bundle();
			b.putInt("CARD_TYPE", CardType.MonthlyDataUsage.getValue());
			b.putLong("DATA_CONSUMED", measured);
			b.putLong("TIMESTAMP", services.clock.currentTimeMillis());
		}
		
		cb.onResult(b);
	}

	@Override
	public final long getStartTime() {
		return services.prefs.getMonthlyDataUsageTime();
	}

	@Override
	public final void reset() {
		services.prefs.setMonthlyDataUsageTime(services.clock.currentTimeMillis());
	}
	
	@Override
	public final long getDelay() {
		billingDay = services.dataPlan.settings.getBillingDay();
		
		// Remaining days from the normalized cycle start to the billing day, converted to
		// milliseconds. Example: 3 days gives 259200000.
		if(billingDay != null)
			return CalendarUtil.getRemainingDays(billingCycleStart(), billingDay) * 86400000L;
		
		return Long.MAX_VALUE;
	}
	
	@Override
	public final Calendar getNextCycleStart() {
		billingDay = services.dataPlan.settings.getBillingDay();

		long startTime = getStartTime();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(startTime);
		// normalize to billing day
		if(billingDay != null) {
			// Moves to the next month when the stored start lies after the billing day, or on it
			// at or after 08:00. Example with billing day 5: a start on the 5th at 09:00 gives the
			// 5th of the next month at 08:00, while a start on the 5th at 07:00 gives that same
			// day at 08:00.
			if((cal.get(Calendar.DAY_OF_MONTH) > billingDay) || (cal.get(Calendar.DAY_OF_MONTH) == billingDay && cal.get(Calendar.HOUR_OF_DAY) >= 8))
				cal.add(Calendar.MONTH, 1);
			cal.set(Calendar.DAY_OF_MONTH, billingDay);
			cal.set(Calendar.HOUR_OF_DAY, 8);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
		}  else
			cal.setTimeInMillis(Long.MAX_VALUE);
		
		return cal;
	}
	
	@Override
	public final List<CardEventType> getTimedEvents() {
		return MonthlyDataUsageCardLogic.TRIGGER_EVENTS;
	}

	@Override
	public final boolean isPersistent() {
		return true;
	}

	@Override
	public final boolean accepts(CardEvent event, int phase) {
		consumed = services.dataPlan.settings.getQuota();
		billingDay = services.dataPlan.settings.getBillingDay();
		if(billingDay != null && consumed != null) {
			long currentTime = services.clock.currentTimeMillis();
			long billingCycleStart = billingCycleStart().getTimeInMillis();
		
			// trigger if the delay since the cycle start has passed or the cycle start lies in the current month
			if(currentTime - billingCycleStart > getDelay() || monthOf(currentTime) == monthOf(billingCycleStart))
				return true;
		}
		
		return false;
	}

}
