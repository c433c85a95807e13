/*
 * Encodes and parses a two-part item, a SessionBase followed by a DefaultSession2, wrapped under
 * tag 48 set by the constructor. writeResult encodes the first part into a fresh BerCodec, appends
 * the second part's payload raw, and writes the whole under this object's tag. readBody parses the
 * two parts in order from a shared position.
 */
package app.crypto;

import app.codec.DefaultSession2;
import app.codec.SessionBase;

public class CompositeCodec
    extends GzipHeaderReader
{
    public SessionBase firstStage = new SessionBase();
    public DefaultSession2 secondStage = new DefaultSession2();



    /**
     * Constructor.
     */
    public CompositeCodec() { expectedMethod = 48; }


    /**
     * Primary write method.
     *
     * @param outInt encoder to which this item writes itself.
     *
     * @exception CryptoException2 if any error occurs while writing.
     */
    @Override
public void writeResult(BerCodec outInt) throws CryptoException2
    {
        BerCodec ev = new BerCodec();
        firstStage.writeResult(ev);
        ev.writeRaw(this.secondStage.payload,
                    this.secondStage.expectedMethod);
        ev.writeTag = expectedMethod;
        outInt.writeEncoded(ev.encode());
    }

    @Override
public int readBody(byte[] incomingBytes, int processedLen)
    {
        processedLen = firstStage.processInput(incomingBytes, processedLen);
        // Returning before a part finishes hands back the position reached, so the caller can
        // supply more bytes; the second part is read only after the first.
        if (!firstStage.finished)
            return processedLen;
        processedLen = secondStage.processInput(incomingBytes, processedLen);
        if (!secondStage.finished)
            return processedLen;
        processedLen = checkTrailer(incomingBytes, processedLen);
        return processedLen;
    }

}
