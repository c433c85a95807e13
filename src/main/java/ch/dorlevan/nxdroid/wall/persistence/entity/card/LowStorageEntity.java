package ch.dorlevan.nxdroid.wall.persistence.entity.card;

import ch.dorlevan.persistence.Column;
import ch.dorlevan.persistence.Entity;

/**
 * The details of a LowStorage card, keyed by its card id.
 */
public class LowStorageEntity extends Entity {

    @Column(primaryKey = true, name = "card_id", type = Column.Type.Integer)
    private static final Object CARD_ID = new Object();
    @Column(name = "free_storage", type = Column.Type.Long)
    private static final Object FREE_STORAGE = new Object();
    @Column(name = "total_storage", type = Column.Type.Long)
    private static final Object TOTAL_STORAGE = new Object();

    public void setCardId(Integer cardId) {
        set(CARD_ID, cardId);
    }

    public void setFreeStorage(Long freeStorage) {
        set(FREE_STORAGE, freeStorage);
    }

    public void setTotalStorage(Long totalStorage) {
        set(TOTAL_STORAGE, totalStorage);
    }
}
