package ch.dorlevan.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the static key object of an {@link Entity} column: its name, type and whether it is the
 * primary key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    boolean primaryKey() default false;

    String name();

    Type type();

    enum Type {
        String, Integer, Long, Boolean
    }
}
