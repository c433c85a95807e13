/*
 * Declares no members of its own and behaves as ObjectIdentifier.
 */
package app.codec;

import app.crypto.ObjectIdentifier;

public class DefaultSession extends ObjectIdentifier
{
  
}
