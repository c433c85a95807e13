/*
 * Reacts to SIM card changes and to the data plan being configured. accepts stores the event type
 * and extras in fields that execute then reads, so execute must follow an accepting call. A switch
 * to a new IMSI adds a card holding that IMSI, and configuring the data plan clears those cards.
 * The last seen IMSI is kept in preferences.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import android.os.Bundle;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.logic.CardManager.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.ConfigureDataPlanDBLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfigureDataPlanCardLogic extends CardLogic {

	private final static List<CardEventType> TRIGGER_EVENTS = new ArrayList<CardEventType>(Arrays.asList(
		CardEventType.SimCardChanged,
		CardEventType.DataPlanConfigured
	));
	
	private final ConfigureDataPlanDBLogic dbLogic;
	private final AppContext.AppServices services;

	private CardEventType currentEvent;
	private Bundle extras = null;
	
	public ConfigureDataPlanCardLogic(ConfigureDataPlanDBLogic dbLogic, AppContext context) {
		this.dbLogic = dbLogic;
		this.services = context.services;
	}
	
	@Override
	public final List<CardEventType> getEvents() {
		return ConfigureDataPlanCardLogic.TRIGGER_EVENTS;
	}
	
	@Override
	public final void execute(CardCallback cb) {
		// Switching on currentEvent requires accepts to have stored an event type first.
		switch(currentEvent) {
		case SimCardChanged:
			if(extras != null) {
				String currImsi = extras.getString("CURR_IMSI");
				if(currImsi != null)
					dbLogic.addCard(currImsi);
			}
			break;
		case DataPlanConfigured:
			dbLogic.clearCards();
			break;
		}
	}
	
	@Override
	public final boolean isPersistent() {
		return false;
	}
	
	@Override
	public final boolean accepts(CardEvent event, int phase) {
		if(event != null) {
			currentEvent = event.type;
			extras = event.extras;
			
			switch(currentEvent) {
			case SimCardChanged: // accept only a change to a different sim card
				if(extras != null) {
					String currImsi = extras.getString("CURR_IMSI");
					if(currImsi != null) {
						String prevImsi = services.prefs.getImsi();
						// The first IMSI ever seen is only stored, not accepted. A later different
						// IMSI is stored and accepted, and the same IMSI again is ignored.
						if(prevImsi == null) {
							services.prefs.setImsi(currImsi);
						} else if(!currImsi.equals(prevImsi)) {
							services.prefs.setImsi(currImsi);
							return true;
						}
					}
				}
				break;
			case DataPlanConfigured: // accept data plan configured, but only if quota and billing day are set
				Long quota = services.dataPlan.settings.getQuota();
				Integer billingDay = services.dataPlan.settings.getBillingDay();		
				
				// Returns true for this event only when both settings are present at accept time.
				return quota != null && billingDay != null;
			}
		}
		return false;
	}
	
}
