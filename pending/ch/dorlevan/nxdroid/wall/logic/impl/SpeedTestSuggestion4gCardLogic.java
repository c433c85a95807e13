/*
 * Manages the 4G speed test suggestion card with two pending flags, set by matchesEvent and
 * consumed by deliverCard, plus a flag persisted in cardState. FirstTime or SimCardChanged arms
 * the persisted flag. A later _4gReached, while the flag is set and no suggestion is visible,
 * marks an add. SpeedTestEnded or OutOf4g marks a removal. deliverCard removes first and then
 * adds, clearing the persisted flag, so one suggestion is offered per arming.
 */
package ch.dorlevan.nxdroid.wall.logic.impl;

import ch.dorlevan.nxdroid.wall.AppContext.AppServices;
import ch.dorlevan.nxdroid.wall.logic.CardDelivery.CardCallback;
import ch.dorlevan.nxdroid.wall.logic.CardEvent;
import ch.dorlevan.nxdroid.wall.logic.CardEventType;
import ch.dorlevan.nxdroid.wall.logic.CardLogic;
import ch.dorlevan.nxdroid.wall.persistence.logic.card.SpeedTestSuggestion4gDBLogic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpeedTestSuggestion4gCardLogic extends CardLogic {

    private final static List<CardEventType> triggers = new ArrayList<CardEventType>(
            Arrays.asList(CardEventType.SpeedTestEnded,
                    CardEventType._4gReached,
                    CardEventType.SimCardChanged,
                    CardEventType.OutOf4g,
                    CardEventType.FirstTime));
    private final SpeedTestSuggestion4gDBLogic dbLogic;
    private final AppServices services;
    /**
     * Pending removal, set by SpeedTestEnded or OutOf4g and cleared by deliverCard.
     */
    private boolean endPending = false;
    /**
     * Pending add, set by _4gReached only while the persisted flag allows it.
     */
    private boolean fourGPending = false;

    public SpeedTestSuggestion4gCardLogic(SpeedTestSuggestion4gDBLogic dbLogic, AppServices services) {
        this.dbLogic = dbLogic;
        this.services = services;
    }

    @Override
    public final List<CardEventType> getTriggerTypes() {
        return triggers;
    }

    @Override
    public final void deliverCard(final CardCallback callback) {

        // Removal runs before the add, so when both are pending the new suggestion survives.
        if (endPending) {
            endPending = false;
            //remove 4g speed test suggestion cards if any exist
            dbLogic.removeSpeedTest4gCards();
        }

        if (fourGPending) {
            dbLogic.addSpeedTestSuggestion4g();
            fourGPending = false;
            // Clearing the persisted flag stops further suggestions until FirstTime or
            // SimCardChanged arms it again.
            services.cardState.setFlag(false);
        }
    }

    @Override
    public final boolean isRecurring() {
        return false;
    }

    @Override
    public final boolean matchesEvent(CardEvent event, int retries) {

        // A null event changes nothing and just reports whether work is still pending.
        if (event != null) {
            switch (event.type) {
                //a finished speed test removes the 4g suggestion cards
                case SpeedTestEnded:
                    endPending = event.type.equals(CardEventType.SpeedTestEnded);
                    break;
                case _4gReached:
                    //if the flag is set and no speed test suggestion is shown yet
                    if (services.cardState.getFlag() && !dbLogic.hasVisibleSpeedTestSuggestion()) {
                        fourGPending = event.type.equals(CardEventType._4gReached);
                    }
                    break;
                case FirstTime:
                case SimCardChanged:
                    //allow a speed test suggestion on the next 4g event
                    services.cardState.setFlag(true);
                    break;
                case OutOf4g:
                    //leaving 4g removes the 4g suggestion cards
                    endPending = true;
                    break;
            }
        }

        // True while either flag is pending, even for an event that set neither, such as
        // SimCardChanged arriving while a removal is still queued.
        return endPending || fourGPending;
    }
}
