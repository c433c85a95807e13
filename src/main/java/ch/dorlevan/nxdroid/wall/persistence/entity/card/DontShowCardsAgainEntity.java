package ch.dorlevan.nxdroid.wall.persistence.entity.card;

import ch.dorlevan.persistence.Column;
import ch.dorlevan.persistence.Entity;

/**
 * The details of a DontShowCardsAgain card, keyed by its card id.
 */
public class DontShowCardsAgainEntity extends Entity {

    @Column(primaryKey = true, name = "card_id", type = Column.Type.Integer)
    private static final Object CARD_ID = new Object();

    public void setCardId(Integer cardId) {
        set(CARD_ID, cardId);
    }
}
