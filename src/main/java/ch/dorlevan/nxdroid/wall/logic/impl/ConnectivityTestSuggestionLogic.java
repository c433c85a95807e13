/*
 * Turns connectivity events into card changes. accepts sets one flag per event type, and execute
 * clears the stored cards when a test ended and adds a no-connectivity card when that flag is set.
 * execute resets each flag after use. A flag stays set across calls until execute consumes it.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import ch.dorlevan.nxdroid.wall.AppContext;
import ch.dorlevan.nxdroid.wall.logic.CardManager.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.ConnectivityTestSuggestionNoConnectivityDBLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConnectivityTestSuggestionLogic extends CardLogic {

	private final static List<CardEventType> TRIGGER_EVENTS = new ArrayList<CardEventType>(Arrays.asList(
		CardEventType.ConnectivityTestEnded,
		CardEventType.NoConnectivity
	));

	private final ConnectivityTestSuggestionNoConnectivityDBLogic dbLogic;
	
	private boolean connectivityTestEnded;
	private boolean noConnectivity;
	
	public ConnectivityTestSuggestionLogic(ConnectivityTestSuggestionNoConnectivityDBLogic dbLogic, AppContext context) {
		this.dbLogic = dbLogic;
	}

	@Override
	public final List<CardEventType> getEvents() {
		return ConnectivityTestSuggestionLogic.TRIGGER_EVENTS;
	}

	@Override
	public final void execute(CardCallback cb) {
		// remove former cards, if a connectivity test ended...
		if(connectivityTestEnded) {
			dbLogic.clearCards();
			connectivityTestEnded = false;
		}
		
		// add new card with no data connection available
		if(noConnectivity) {
			dbLogic.addCard();
			noConnectivity = false;
		}
	}

	@Override
	public final boolean isPersistent() {
		return false;
	}

	@Override
	public final boolean accepts(CardEvent event, int phase) {
		if(event != null) {
			switch(event.type) {
			case ConnectivityTestEnded:
				connectivityTestEnded = event.type.equals(CardEventType.ConnectivityTestEnded);
				break;
			case NoConnectivity:
				noConnectivity = event.type.equals(CardEventType.NoConnectivity);
				break;
			}
		}	
		// Also returns true for a null event or an unrelated one while a flag from an earlier
		// event is still set.
		return connectivityTestEnded || noConnectivity;
	}

}
