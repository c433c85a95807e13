package ch.dorlevan.persistence;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * A stored row: its values are kept by column key, the static objects that a subclass marks
 * with {@link Column}.
 */
public abstract class Entity {

    private final Map<Object, Object> values = new HashMap<Object, Object>();

    protected Object get(Object column) {
        return values.get(column);
    }

    protected void set(Object column, Object value) {
        values.put(column, value);
    }

    /** The value of the primary key column, or null when the class has none. */
    public final Object primaryKey() {
        Object column = primaryKeyColumn();
        return column == null ? null : values.get(column);
    }

    public final void setPrimaryKey(Object id) {
        values.put(primaryKeyColumn(), id);
    }

    private Object primaryKeyColumn() {
        for (Class<?> c = getClass(); c != Entity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.primaryKey() && Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        return field.get(null);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }

    /** True when every value set on the example is equal here. */
    public final boolean matches(Entity example) {
        for (Map.Entry<Object, Object> e : example.values.entrySet()) {
            Object mine = values.get(e.getKey());
            if (mine == null ? e.getValue() != null : !mine.equals(e.getValue())) {
                return false;
            }
        }
        return true;
    }
}
