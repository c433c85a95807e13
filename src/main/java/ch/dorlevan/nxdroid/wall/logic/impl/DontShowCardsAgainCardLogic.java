/*
 * Adds one card through dbLogic for each accepted DontShowCardsAgain event. No state is kept
 * between accepts and execute.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.logic.CardManager.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.DontShowCardsAgainDBLogic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DontShowCardsAgainCardLogic extends CardLogic {

	private final static List<CardEventType> TRIGGER_EVENTS = new ArrayList<CardEventType>(Collections.singletonList(
		CardEventType.DontShowCardsAgain
	));

	private final DontShowCardsAgainDBLogic dbLogic;
	
	public DontShowCardsAgainCardLogic(DontShowCardsAgainDBLogic dbLogic, AppContext context) {
		this.dbLogic = dbLogic;
	}
	
	@Override
	public final List<CardEventType> getEvents() {
		return DontShowCardsAgainCardLogic.TRIGGER_EVENTS;
	}

	@Override
	public final void execute(CardCallback cb) {
		dbLogic.addCard();
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean accepts(CardEvent event, int phase) {
		// A null event or any other event type is refused.
		return event != null && event.type.equals(CardEventType.DontShowCardsAgain);
	}

}
