/*
 * Holds the speed test suggestion card for SpeedTestEnded events, but matchesEvent returns false
 * for every event, so it never reports a match. If deliverCard is called anyway, it adds a
 * suggestion through dbLogic and does not use the callback.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import ch.dorlevan.nxdroid.wall.logic.CardDelivery.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.SpeedTestSuggestionDBLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpeedTestSuggestionCardLogic extends CardLogic {

    private final static List<CardEventType> triggers = new ArrayList<CardEventType>(
            Arrays.asList(CardEventType.SpeedTestEnded));
    private final SpeedTestSuggestionDBLogic dbLogic;

    public SpeedTestSuggestionCardLogic(SpeedTestSuggestionDBLogic dbLogic) {
        this.dbLogic = dbLogic;
    }

    @Override
    public final List<CardEventType> getTriggerTypes() {
        return triggers;
    }

    @Override
    public final void deliverCard(final CardCallback callback) {
        // Adds the suggestion unconditionally, with no check for one already stored.
        dbLogic.addSpeedTestSuggestion();
    }

    @Override
    public final boolean isRecurring() {
        return false;
    }

    @Override
    public final boolean matchesEvent(CardEvent event, int retries) {

        if (event != null) {
            switch (event.type) {
                case SpeedTestEnded:
                    //no event leads to a card here
                    break;
            }
        }

        // Every event, null or not, ends here, so this logic never asks for delivery.
        return false;
    }


}
