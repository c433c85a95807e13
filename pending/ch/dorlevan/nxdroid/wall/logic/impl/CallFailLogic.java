/*
 * Records a call failure card for each CallFail event. The extras kept by a successful matches
 * call supply the REASON string and an optional EVENT_TIMESTAMP; when that key is absent, the
 * current clock time is used instead. execute therefore must follow matches on the same instance.
 * It writes the card through the database logic without calling back, and the card is not
 * repeatable.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import android.os.Bundle;

import ch.dorlevan.nxdroid.wall.AppContext.AppServices;
import ch.dorlevan.nxdroid.wall.logic.CardProcessor.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.CallFailDBLogic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The CardLogic class representing all the runtime logic behind a CallFail card.
 * 
 */
public class CallFailLogic extends CardLogic {

	private final CallFailDBLogic dbLogic;
	private final AppServices context;
	
	/**
	 * Set only by matches, so it stays null until a CallFail event has been accepted.
	 */
	private Bundle eventExtras;

	private static final List<CardEventType> supportedTypes = new ArrayList<CardEventType>(
			Collections.singletonList(CardEventType.CallFail));

	public CallFailLogic(CallFailDBLogic dbLogic, AppServices context) {
		this.dbLogic = dbLogic;
		this.context = context;
	}
	
	@Override
	public final List<CardEventType> getCardTypes() {
		return supportedTypes;
	}

	@Override
	public final void execute(CardCallback cb) {
		long currentTimestamp = this.context.clock.currentTimeMillis();
		long timestamp = (this.eventExtras.containsKey("EVENT_TIMESTAMP")) ? 
				this.eventExtras.getLong("EVENT_TIMESTAMP") :
					currentTimestamp;
				
		// A missing REASON key is passed on as null, since Bundle.getString returns null for
		// absent keys.
		this.dbLogic.addCard(this.eventExtras.getString("REASON"), timestamp);
	}

	@Override
	public final boolean isRepeatable() {
		return false;
	}

	@Override
	public final boolean matches(CardEvent m, int signalStrength) {
		boolean ret = false;
		if (m.type == CardEventType.CallFail) {
			ret = true;
			this.eventExtras = m.extras;
		}
		return ret;
	}
}
