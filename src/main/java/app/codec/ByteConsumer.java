/*
 * Abstract callback that receives each next chunk of bytes.
 */
package app.codec;

public abstract class ByteConsumer {

	abstract public void consume (byte[] nextBytes);
	
}
