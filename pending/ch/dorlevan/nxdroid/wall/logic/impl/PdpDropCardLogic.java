/*
 * Stores one record for each PDP drop event. matchesEvent keeps the extras of a PDPDrop event and
 * returns true. deliverCard then writes the reason, the foreground process and a timestamp to the
 * database, without calling the callback. matchesEvent must run before deliverCard, since
 * eventExtras is unset until then.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import android.os.Bundle;

import ch.dorlevan.nxdroid.wall.AppContext.AppServices;
import ch.dorlevan.nxdroid.wall.logic.CardDelivery.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.PdpDropDBLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PdpDropCardLogic extends CardLogic {

	private final static List<CardEventType> triggers = new ArrayList<CardEventType>(
			Arrays.asList(CardEventType.PDPDrop));
	private final PdpDropDBLogic dbLogic;
	private final AppServices services;

	public PdpDropCardLogic(PdpDropDBLogic dbLogic, AppServices services) {
		this.dbLogic = dbLogic;
		this.services = services;
	}

	// dynamic event-related data
	private Bundle eventExtras;

	@Override
	public final List<CardEventType> getTriggerTypes() {
		return triggers;
	}

	@Override
	public final void deliverCard(final CardCallback callback) {
		// no filtering or relative computation to be done
		String reason = eventExtras.getString("REASON");
		// getString returns null for a missing key, and that null is passed on to the database as
		// is.
		String process = eventExtras.getString("FG_PROCESS");
		// default timestamp is the time at which card is delivered
		long timestamp = services.clock.now();
		// use the event's own timestamp when it carries one
		if ((eventExtras.containsKey("EVENT_TIMESTAMP"))) {
			// The event timestamp, when present, wins over the delivery time, so a card delivered
			// late still shows when the drop happened.
			timestamp = eventExtras.getLong("EVENT_TIMESTAMP");
		}
		// store card
		dbLogic.addPdpDrop(reason, process, timestamp);
	}

	@Override
	public final boolean isRecurring() {
		return false;
	}

	@Override
	public final boolean matchesEvent(CardEvent event, int retries) {
		if (event.type == CardEventType.PDPDrop) {
			// Each matching event overwrites the extras, so delivery uses the most recent one.
			eventExtras = event.extras;
			return true;
		}
		return false;
	}

}
