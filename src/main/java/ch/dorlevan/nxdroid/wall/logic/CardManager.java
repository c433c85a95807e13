package ch.dorlevan.nxdroid.wall.logic;

import android.os.Bundle;

import java.util.List;

/**
 * Offers each event to the card logics that listen to its type and runs those that accept it.
 */
public class CardManager {

    public interface CardCallback {
        void onResult(Bundle result);
    }

    private final List<CardLogic> logics;
    private final CardCallback callback;

    public CardManager(List<CardLogic> logics, CardCallback callback) {
        this.logics = logics;
        this.callback = callback;
    }

    public synchronized void onEvent(CardEvent event) {
        for (CardLogic logic : logics) {
            if (logic.getEvents().contains(event.type) && logic.accepts(event, 0)) {
                logic.execute(callback);
            }
        }
    }
}
