package ch.dorlevan.nxdroid.wall.persistence.entity.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.persistence.Column;
import ch.dorlevan.persistence.Entity;

/**
 * A card on the wall.
 */
public class CardEntity extends Entity {

    @Column(primaryKey = true, name = "card_id", type = Column.Type.Integer)
    private static final Object CARD_ID = new Object();
    /** Stored as the CardType value. */
    @Column(name = "type", type = Column.Type.Integer)
    public static final Object TYPE = new Object();
    @Column(name = "visible", type = Column.Type.Boolean)
    public static final Object VISIBLE = new Object();
    @Column(name = "clicked", type = Column.Type.Boolean)
    private static final Object CLICKED = new Object();
    @Column(name = "timestamp", type = Column.Type.Long)
    public static final Object TIMESTAMP = new Object();

    public Integer getCardId() {
        return (Integer) get(CARD_ID);
    }

    public void setCardId(Integer cardId) {
        set(CARD_ID, cardId);
    }

    public CardType getType() {
        return CardType.fromInt((Integer) get(TYPE));
    }

    public void setType(CardType type) {
        set(TYPE, type.getValue());
    }

    public Boolean getVisible() {
        return (Boolean) get(VISIBLE);
    }

    public void setVisible(Boolean visible) {
        set(VISIBLE, visible);
    }

    public void setClicked(Boolean clicked) {
        set(CLICKED, clicked);
    }

    public Long getTimestamp() {
        return (Long) get(TIMESTAMP);
    }

    public void setTimestamp(Long timestamp) {
        set(TIMESTAMP, timestamp);
    }
}
