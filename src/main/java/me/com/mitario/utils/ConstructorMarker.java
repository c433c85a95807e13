/*
 * Empty final class with no members; it holds no state and has no behaviour.
 */
package me.com.mitario.utils;

public final class ConstructorMarker {
}
