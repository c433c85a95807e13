/*
 * Class that adds nothing to what MethodSwitchFilter already provides.
 */
package app.codec;

import app.crypto.MethodSwitchFilter;

public class SessionBase extends MethodSwitchFilter {}
