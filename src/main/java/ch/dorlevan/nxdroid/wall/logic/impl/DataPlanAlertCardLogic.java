/*
 * Adds a data plan alert card from the extras of a DataPlanAlert event. accepts keeps the extras;
 * execute reads the consumed amount from them and the quota and billing day from settings. It then
 * stores consumed, quota, the billing month and the days left until the billing day. Nothing is
 * added when extras, quota or billing day is missing, and the callback is never called.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import android.os.Bundle;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.util.CalendarUtil;
import ch.dorlevan.nxdroid.wall.logic.CardManager.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.DataPlanAlertDBLogic;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class DataPlanAlertCardLogic extends CardLogic  {

	private final static List<CardEventType> TRIGGER_EVENTS = new ArrayList<CardEventType>(Collections.singletonList(
		CardEventType.DataPlanAlert
	));
	
	private final DataPlanAlertDBLogic dbLogic;
	private final AppContext.AppServices services;
	
	private Bundle extras;

	public DataPlanAlertCardLogic(DataPlanAlertDBLogic dbLogic, AppContext context) {
		this.dbLogic = dbLogic;
		this.services = context.services;
	}
	
	@Override
	public final List<CardEventType> getEvents() {
		return DataPlanAlertCardLogic.TRIGGER_EVENTS;
	}

	@Override
	public final void execute(CardCallback cb) {
		if(extras != null) {
			// Bundle.getLong gives 0 for a missing key, so an absent value counts as zero
			// consumption.
			Long consumed = extras.getLong("DATA_CONSUMED");

			Long quota = services.dataPlan.settings.getQuota();
			Integer billingDay = services.dataPlan.settings.getBillingDay();
			
			if(quota != null && billingDay != null) {
				Calendar dueTime = Calendar.getInstance();

				long currentTime = services.clock.currentTimeMillis();
				// The event's own timestamp, when present, replaces the clock time. Due day, due
				// month and the stored time then all refer to when the event happened.
				if(extras.containsKey("EVENT_TIMESTAMP"))
					currentTime = extras.getLong("EVENT_TIMESTAMP");
				
				dueTime.setTimeInMillis(currentTime);
				int dueDay = CalendarUtil.getRemainingDays(dueTime, billingDay);
				int dueMonth = CalendarUtil.getBillingMonth(dueTime, billingDay) + 1; // make it a real month
				dbLogic.addCard(consumed, quota, dueMonth, dueDay, currentTime);
			}
		}
	}
	
	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean accepts(CardEvent event, int phase) {
		if(event.type == CardEventType.DataPlanAlert) {
			// Keeps the extras for execute, which reads them on the next call.
			extras = event.extras;
			return true;
		}
		return false;
	}

}
