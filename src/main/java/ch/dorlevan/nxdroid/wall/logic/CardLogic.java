package ch.dorlevan.nxdroid.wall.logic;

import java.util.List;

/**
 * Decides from events whether its card is due and stores it.
 */
public abstract class CardLogic {

    /** The event types this logic is offered. */
    public abstract List<CardEventType> getEvents();

    /** Keeps what execute needs from the event; true when the card is due. */
    public abstract boolean accepts(CardEvent event, int phase);

    public abstract void execute(CardManager.CardCallback cb);

    /** Whether the logic keeps its state across events. */
    public abstract boolean isPersistent();
}
