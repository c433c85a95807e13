/*
 * Records a low-storage card from a LowStorage event. accepts keeps the event extras, and execute
 * reads free and total storage from them and stores both together with the event time.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import android.os.Bundle;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.logic.CardManager.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.LowStorageDBLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LowStorageCardLogic extends CardLogic {

	private final static List<CardEventType> TRIGGER_EVENTS = new ArrayList<CardEventType>(Arrays.asList(
		CardEventType.LowStorage
	));
	
	private final LowStorageDBLogic dbLogic;
	private final AppContext.AppServices services;
	
	private Bundle extras;
	
	public LowStorageCardLogic(LowStorageDBLogic dbLogic, AppContext context) {
		this.dbLogic = dbLogic;
		this.services = context.services;
	}
	
	@Override
	public final List<CardEventType> getEvents() {
		return LowStorageCardLogic.TRIGGER_EVENTS;
	}
	
	@Override
	public final void execute(CardCallback cb) {
		// execute relies on accepts having stored the extras of a LowStorage event. Missing keys
		// read as 0.
		long freeStorage = extras.getLong("FREE_STORAGE");
		long totalStorage = extras.getLong("TOTAL_STORAGE");
		
		long currentTime = services.clock.currentTimeMillis();
		// The event's timestamp, when present, is stored instead of the clock time at execution.
		if(extras.containsKey("EVENT_TIMESTAMP"))
			currentTime = extras.getLong("EVENT_TIMESTAMP");

		dbLogic.addCard(freeStorage, totalStorage, currentTime);
	}
	
	@Override
	public final boolean isPersistent() {
		return false;
	}
	
	@Override
	public final boolean accepts(CardEvent event, int phase) {
		if(event.type == CardEventType.LowStorage) {
			extras = event.extras;
			return true;
		}
		return false;
	}
	
}
