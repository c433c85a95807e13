/*
 * Turns BatteryDrainage events into stored battery drainage cards. matches accepts only that event
 * type and keeps its extras in eventExtras. execute reads the initial and final battery level, the
 * drainage period and an optional event timestamp from those extras. It then stores the card and
 * reports the card type, period and time to the callback. execute therefore relies on a preceding
 * successful matches call on the same instance.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import android.os.Bundle;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.AppContext.AppServices;
import ch.dorlevan.nxdroid.wall.logic.CardProcessor.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.BatteryDrainageDBLogic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The CardLogic class representing all of the logic to create a BatteryDrainage card.
 * 
 */
public class BatteryDrainageCardLogic extends CardLogic {

	private final BatteryDrainageDBLogic dbLogic;

	/**
	 * Holds the extras of the last matched event; it is null until the first match and is
	 * overwritten by each later one.
	 */
	private Bundle eventExtras;
	private final AppServices context;

	private static final List<CardEventType> supportedTypes = new ArrayList<CardEventType>(
			Collections.singletonList(CardEventType.BatteryDrainage));

	public BatteryDrainageCardLogic(BatteryDrainageDBLogic dbLogic,
			AppContext context) {
		this.dbLogic = dbLogic;
		this.context = context.services;
	}

	@Override
	public final List<CardEventType> getCardTypes() {
		return supportedTypes;
	}

	@Override
	public final void execute(CardCallback cb) {
		// Missing level or period keys read as 0, since Bundle.getInt defaults to 0.
		int initLevel = this.eventExtras.getInt("INIT_BATTERY_LEVEL");
		int finalLevel = this.eventExtras.getInt("FINAL_BATTERY_LEVEL");
		int period = this.eventExtras.getInt("DRAINAGE_PERIOD");

		long currentTimestamp = context.clock.currentTimeMillis();
		long timestamp = (this.eventExtras.containsKey("EVENT_TIMESTAMP")) ? this.eventExtras
				.getLong("EVENT_TIMESTAMP") : currentTimestamp;

		int insertId = this.dbLogic.addCard(initLevel, finalLevel, period,
				timestamp);

		Bundle extras = null;
		// If addCard returns a negative id, the callback receives null extras.
		if (insertId >= 0) {
			extras = new Bundle();
			extras.putInt("CARD_TYPE", CardType.BatteryDrainage.getValue());
			extras.putInt("DRAINAGE_PERIOD", period);
			// This TIMESTAMP is a fresh clock reading, not the event timestamp stored with the
			// card.
			extras.putLong("TIMESTAMP", context.clock.currentTimeMillis());
		}

		cb.onCardCreated(extras);
	}

	@Override
	public final boolean isRepeatable() {
		return true;
	}

	@Override
	public final boolean matches(CardEvent m, int signalStrength) {
		boolean ret = false;

		if (m.type == CardEventType.BatteryDrainage) {
			ret = true;
			this.eventExtras = m.extras;
		}
		return ret;
	}
}
