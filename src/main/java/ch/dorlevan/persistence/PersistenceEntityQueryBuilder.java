package ch.dorlevan.persistence;

/**
 * Builds column conditions for a {@link PersistenceQuery}.
 */
public class PersistenceEntityQueryBuilder {

    public interface Condition {
        boolean accepts(Entity entity);
    }

    public Condition equalTo(final Object column, final Object value) {
        return new Condition() {
            @Override
            public boolean accepts(Entity entity) {
                Object stored = entity.get(column);
                return stored == null ? value == null : stored.equals(value);
            }
        };
    }

    public Condition notEqualTo(final Object column, final Object value) {
        final Condition equal = equalTo(column, value);
        return new Condition() {
            @Override
            public boolean accepts(Entity entity) {
                return !equal.accepts(entity);
            }
        };
    }
}
