package ch.dorlevan.nxdroid.wall.persistence.entity.card;

import ch.dorlevan.persistence.Column;
import ch.dorlevan.persistence.Entity;

/**
 * The details of a DataPlanInformation card, keyed by its card id.
 */
public class DataPlanInformationEntity extends Entity {

    @Column(primaryKey = true, name = "card_id", type = Column.Type.Integer)
    private static final Object CARD_ID = new Object();
    @Column(name = "monthly_plan_bytes", type = Column.Type.Long)
    private static final Object MONTHLY_PLAN_BYTES = new Object();
    @Column(name = "monthly_plan_first_day", type = Column.Type.Integer)
    private static final Object MONTHLY_PLAN_FIRST_DAY = new Object();

    public void setCardId(Integer cardId) {
        set(CARD_ID, cardId);
    }

    public void setMonthlyPlanBytes(Long value) {
        set(MONTHLY_PLAN_BYTES, value);
    }

    public void setMonthlyPlanFirstDay(Integer value) {
        set(MONTHLY_PLAN_FIRST_DAY, value);
    }
}
