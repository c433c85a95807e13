package ch.dorlevan.nxdroid.wall.persistence.entity.card;

import ch.dorlevan.persistence.Column;
import ch.dorlevan.persistence.Entity;

/**
 * The details of a ConfigureDataPlan card, keyed by its card id.
 */
public class ConfigureDataPlanEntity extends Entity {

    @Column(primaryKey = true, name = "card_id", type = Column.Type.Integer)
    private static final Object CARD_ID = new Object();
    @Column(name = "imsi", type = Column.Type.String)
    private static final Object IMSI = new Object();

    public void setCardId(Integer cardId) {
        set(CARD_ID, cardId);
    }

    public void setIMSI(String value) {
        set(IMSI, value);
    }
}
