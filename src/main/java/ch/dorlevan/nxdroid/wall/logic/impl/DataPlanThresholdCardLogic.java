/*
 * Turns a DataPlanThreshold event into a card and a result bundle. accepts stores the extras;
 * execute combines the consumed amount from them with the quota, billing day and alert percentage
 * from settings, saves a card and reports through the callback. The callback gets null when the
 * save returns a negative id. No callback is made at all when extras, quota or billing day is
 * missing.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import android.os.Bundle;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.util.CalendarUtil;
import ch.dorlevan.nxdroid.wall.logic.CardManager.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.DataPlanThresholdDBLogic;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DataPlanThresholdCardLogic extends CardLogic {

	private final static List<CardEventType> TRIGGER_EVENTS = new ArrayList<CardEventType>(Collections.singletonList(
		CardEventType.DataPlanThreshold
	));
	
	private final DataPlanThresholdDBLogic dbLogic;
	private final AppContext.AppServices services;
	
	private Bundle extras;

	public DataPlanThresholdCardLogic(DataPlanThresholdDBLogic dbLogic, AppContext context) {
		this.dbLogic = dbLogic;
		this.services = context.services;
	}
	
	@Override
	public final List<CardEventType> getEvents() {
		return DataPlanThresholdCardLogic.TRIGGER_EVENTS;
	}
	
	@Override
	public final void execute(CardCallback cb) {
		Bundle bundle = null;
		
		if(extras != null) {
			// A missing DATA_CONSUMED key reads as 0.
			Long consumed = extras.getLong("DATA_CONSUMED");

			Long quota = services.dataPlan.settings.getQuota();
			Integer billingDay = services.dataPlan.settings.getBillingDay();
			
			if(quota != null && billingDay != null) {
				Long alertPercentage = services.dataPlan.settings.getAlertPercentage();
				
				Calendar dueTime = Calendar.getInstance();
				long currentTime = services.clock.currentTimeMillis();
				// When present, the event timestamp replaces the clock time for the due values and
				// the stored card.
				if(extras.containsKey("EVENT_TIMESTAMP"))
					currentTime = extras.getLong("EVENT_TIMESTAMP");
				dueTime.setTimeInMillis(currentTime);
				
				int dueDay = CalendarUtil.getRemainingDays(dueTime, billingDay);
				int dueMonth = CalendarUtil.getBillingMonth(dueTime, billingDay) + 1;
				
				int id = dbLogic.addCard(consumed, quota, dueMonth, dueDay, alertPercentage, currentTime);
				if(id >= 0) {
					bundle = new Bundle();
					bundle.putInt("CARD_TYPE", CardType.DataPlanThreshold.getValue());
					// Percentage of quota used, rounded. Example: 750 consumed of 1000 gives 75. A
					// quota of zero or less is replaced by 1, so the division never divides by
					// zero.
					bundle.putInt("DATA_CONSUMED", Math.round((float)consumed / (quota > 0 ? quota : 1) * 100));
					// This is the clock time at execution, not the event time used for the due
					// values.
					bundle.putLong("TIMESTAMP", services.clock.currentTimeMillis());
				}
				
				cb.onResult(bundle);
			}
		}
	}

	@Override
	public final boolean isPersistent() {
		return true;
	}

	@Override
	public final boolean accepts(CardEvent event, int phase) {
		if(event.type == CardEventType.DataPlanThreshold) {
			extras = event.extras;
			return true;
		}
		return false;
	}

}
