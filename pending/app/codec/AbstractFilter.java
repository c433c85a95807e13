/*
 * Abstract subtype of BlockCipherParams that adds no fields or methods.
 */
package app.codec;

import app.crypto.BlockCipherParams;

public abstract class AbstractFilter extends BlockCipherParams {
}
