/*
 * Adds a card holding the current quota and billing day once the data plan is configured. accepts
 * checks the event type and that both settings are set. execute reads the settings again and
 * passes them to dbLogic, so any value changed between the two calls is what gets stored.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.logic.CardManager.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.DataPlanInformationDBLogic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataPlanInformationCardLogic extends CardLogic {

	private final static List<CardEventType> TRIGGER_EVENTS = new ArrayList<CardEventType>(Collections.singletonList(
		CardEventType.DataPlanConfigured
	));

	private final DataPlanInformationDBLogic dbLogic;
	private final AppContext.AppServices services;

	public DataPlanInformationCardLogic(DataPlanInformationDBLogic dbLogic, AppContext context) {
		this.dbLogic = dbLogic;
		this.services = context.services;
	}
	
	@Override
	public final List<CardEventType> getEvents() {
		return DataPlanInformationCardLogic.TRIGGER_EVENTS;
	}

	@Override
	public final void execute(CardCallback cb) {
		Long quota = services.dataPlan.settings.getQuota();
		Integer billingDay = services.dataPlan.settings.getBillingDay();		

		dbLogic.addCard(quota, billingDay);
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean accepts(CardEvent event, int phase) {
		// A null event or any other event type is refused.
		if(event != null && event.type == CardEventType.DataPlanConfigured) {
			Long quota = services.dataPlan.settings.getQuota();
			Integer billingDay = services.dataPlan.settings.getBillingDay();					
			return quota != null && billingDay != null;
		}
		return false;
	}

}
