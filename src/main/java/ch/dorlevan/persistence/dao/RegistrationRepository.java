package ch.dorlevan.persistence.dao;

import ch.dorlevan.persistence.Entity;
import ch.dorlevan.persistence.PersistenceEntityQueryBuilder;
import ch.dorlevan.persistence.PersistenceQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * In-memory table of one entity type. save() stages a row and commit() writes the staged rows;
 * a staged row with the primary key of a stored row replaces it.
 */
public class RegistrationRepository<T extends Entity> {

    private final Class<T> type;
    protected final List<T> rows = new ArrayList<T>();
    private final List<T> staged = new ArrayList<T>();

    public RegistrationRepository(Class<T> type) {
        this.type = type;
    }

    public T createEntity() {
        try {
            return type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public PersistenceEntityQueryBuilder queryBuilder() {
        return new PersistenceEntityQueryBuilder();
    }

    /** The first stored row that holds every value set on the example, or null. */
    public synchronized T find(T example) {
        for (T row : rows) {
            if (row.matches(example)) {
                return row;
            }
        }
        return null;
    }

    public synchronized T findById(Object id) {
        for (T row : rows) {
            if (id.equals(row.primaryKey())) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<T> findAll(PersistenceQuery query) {
        List<T> result = new ArrayList<T>();
        for (T row : rows) {
            if (query.accepts(row)) {
                result.add(row);
            }
        }
        if (!query.ascending) {
            Collections.reverse(result);
        }
        return result;
    }

    public synchronized void save(T entity) {
        staged.add(entity);
    }

    public synchronized void commit() {
        for (T entity : staged) {
            Object id = entity.primaryKey();
            T stored = id == null ? null : findById(id);
            if (stored != null) {
                rows.set(rows.indexOf(stored), entity);
            } else if (!rows.contains(entity)) {
                rows.add(entity);
            }
        }
        staged.clear();
    }

    /** Removes the stored rows that hold every value set on the example. */
    public synchronized void delete(T example) {
        for (T row : new ArrayList<T>(rows)) {
            if (row.matches(example)) {
                rows.remove(row);
            }
        }
    }
}
