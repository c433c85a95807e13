package ch.dorlevan.persistence;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions that a row must all meet; rows come back in insertion order, or reversed when
 * ascending is false.
 */
public class PersistenceQuery {

    public boolean ascending = true;

    final List<PersistenceEntityQueryBuilder.Condition> conditions = new ArrayList<PersistenceEntityQueryBuilder.Condition>();

    public void addCondition(PersistenceEntityQueryBuilder.Condition condition) {
        conditions.add(condition);
    }

    public boolean accepts(Entity entity) {
        for (PersistenceEntityQueryBuilder.Condition condition : conditions) {
            if (!condition.accepts(entity)) {
                return false;
            }
        }
        return true;
    }
}
