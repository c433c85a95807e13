/*
 * Declares a MethodSwitchFilter subtype that adds no members and changes no behavior.
 */
package app.codec;

import app.crypto.MethodSwitchFilter;

public class NullParams
    extends MethodSwitchFilter
{
}
