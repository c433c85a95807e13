package ch.dorlevan.persistence.dao;

import ch.dorlevan.persistence.Entity;

/**
 * A table whose rows get their primary key from a counter on insert.
 */
public class CardRepository<T extends Entity> extends RegistrationRepository<T> {

    private int nextId = 0;

    public CardRepository(Class<T> type) {
        super(type);
    }

    /** Stores the row under the next id and returns that id. */
    public synchronized Integer insert(T entity) {
        int id = nextId++;
        entity.setPrimaryKey(id);
        save(entity);
        commit();
        return id;
    }
}
