/*
 * Creates an AllCardsDisabled card whenever an AllCardsDisabled event arrives. matches accepts
 * only that event type and rejects null, and execute stores the card through the database logic
 * without reporting back through the callback. The card is not repeatable.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.logic.CardProcessor.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.AllCardsDisabledDBLogic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The CardLogic class representing all of the logic to create an AllCardsDisabled card.
 * 
 */
public class AllCardsDisabledCardLogic extends CardLogic {

	private final AllCardsDisabledDBLogic dbLogic;

	/**
	 * Shared by all instances, and getCardTypes returns this same mutable list rather than a copy.
	 */
	private static final List<CardEventType> supportedTypes = new ArrayList<CardEventType>(
			Collections.singletonList(CardEventType.AllCardsDisabled));

	public AllCardsDisabledCardLogic(AllCardsDisabledDBLogic dbLogic,
			AppContext appContext) {
		this.dbLogic = dbLogic;
	}

	@Override
	public final List<CardEventType> getCardTypes() {
		return supportedTypes;
	}

	@Override
	public final void execute(CardCallback cb) {
		dbLogic.addCard();
	}

	@Override
	public final boolean isRepeatable() {
		return false;
	}

	@Override
	public final boolean matches(CardEvent supportedEvent, int signalStrength) {
		return (supportedEvent != null && supportedEvent.type
				.equals(CardEventType.AllCardsDisabled)) ? true : false;
	}
}
