package ch.dorlevan.nxdroid.wall.persistence.entity.card;

import ch.dorlevan.persistence.Column;
import ch.dorlevan.persistence.Entity;

/**
 * The details of a DataPlanAlert card, keyed by its card id.
 */
public class DataPlanAlertEntity extends Entity {

    @Column(primaryKey = true, name = "card_id", type = Column.Type.Integer)
    private static final Object CARD_ID = new Object();
    @Column(name = "data_consumed", type = Column.Type.Long)
    private static final Object DATA_CONSUMED = new Object();
    @Column(name = "monthly_data_plan", type = Column.Type.Long)
    private static final Object MONTHLY_DATA_PLAN = new Object();
    @Column(name = "days_left_from_cycle", type = Column.Type.Integer)
    private static final Object DAYS_LEFT_FROM_CYCLE = new Object();
    @Column(name = "days_in_cycle", type = Column.Type.Integer)
    private static final Object DAYS_IN_CYCLE = new Object();

    public void setCardId(Integer cardId) {
        set(CARD_ID, cardId);
    }

    public void setDataConsumed(Long value) {
        set(DATA_CONSUMED, value);
    }

    public void setMonthlyDataPlan(Long value) {
        set(MONTHLY_DATA_PLAN, value);
    }

    public void setDaysLeftFromCycle(Integer value) {
        set(DAYS_LEFT_FROM_CYCLE, value);
    }

    public void setDaysInCycle(Integer value) {
        set(DAYS_IN_CYCLE, value);
    }
}
