/*
 * Declares an empty final class with no members of its own.
 */
package me.com.mitario.domain.rules;

public final class RuleSetGamma {
}
