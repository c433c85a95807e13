package ch.dorlevan.nxdroid.wall.logic;

import android.os.Bundle;

/**
 * Something that happened on the device, with its readings in extras (may be null).
 */
public class CardEvent {

    public final CardEventType type;
    public final Bundle extras;

    public CardEvent(CardEventType type, Bundle extras) {
        this.type = type;
        this.extras = extras;
    }
}
