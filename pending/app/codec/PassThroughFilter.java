package app.codec;

import app.crypto.MethodSwitchFilter;

/**
 * Subclass of MethodSwitchFilter that adds no fields or methods.
 */
public class PassThroughFilter extends MethodSwitchFilter {
}
