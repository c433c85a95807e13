package ch.dorlevan.nxdroid.wall.persistence.entity.card;

import ch.dorlevan.nxdroid.wall.logic.CardType;
import ch.dorlevan.persistence.Column;
import ch.dorlevan.persistence.Entity;

/**
 * Settings and counters of one card type.
 */
public class CardTypeEntity extends Entity {

    /** Stored as the CardType value. */
    @Column(primaryKey = true, name = "type", type = Column.Type.Integer)
    private static final Object TYPE = new Object();
    @Column(name = "enabled", type = Column.Type.Boolean)
    public static final Object ENABLED = new Object();
    @Column(name = "category_id", type = Column.Type.Integer)
    public static final Object CATEGORY_ID = new Object();
    @Column(name = "shown", type = Column.Type.Integer)
    private static final Object SHOWN = new Object();
    @Column(name = "hidden", type = Column.Type.Integer)
    private static final Object HIDDEN = new Object();

    public CardType getType() {
        return CardType.fromInt((Integer) get(TYPE));
    }

    public Boolean getEnabled() {
        return (Boolean) get(ENABLED);
    }

    public Integer getCategory() {
        return (Integer) get(CATEGORY_ID);
    }

    public Integer getShown() {
        Integer shown = (Integer) get(SHOWN);
        return shown == null ? 0 : shown;
    }

    public void setShown(Integer shown) {
        set(SHOWN, shown);
    }

    public Integer getHidden() {
        return (Integer) get(HIDDEN);
    }
}
