/*
 * Encodes and parses an item made of an identifier header and an optional nested part whose type
 * is chosen by that identifier. writeResult writes mainStage.oid and, only when transform.checkCrc
 * is set, the nested part, all under tag 48. readBody parses the header and decides from the next
 * bytes or the remaining length whether the nested part is present. It then parses that part with
 * the entry type matched to one of six known Defaults identifiers and finally checks the trailer,
 * returning early whenever a stage is unfinished.
 */
package app.crypto;

import app.codec.ChunkReader;
import app.codec.Defaults;
import app.codec.ErrorMessages;
import app.codec.TagHeader;
import app.codec.Tagged;

public class ConditionalCodec
    extends GzipHeaderReader
{
    public TagHeader mainStage = new TagHeader();
    public NestedExtension transform = new NestedExtension(160);
 


    /**
     * Constructor.
     */
public ConditionalCodec() { expectedMethod = 48; }


/**
 * Constructor.
 * @param initOi not used
 */
public ConditionalCodec( Tagged initOi ) 
{
	expectedMethod = 48;
}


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
        ev.writeOid(mainStage.oid);
        // checkCrc marks whether the nested part is present; readBody clears it when none is
        // found, so a parsed item is re-encoded without it.
        if (transform.checkCrc)
        {
            transform.writeResult(ev); 
        }
        ev.writeTag = this.expectedMethod;
        outInt.writeEncoded(ev.encode());
    }

    @Override
public int readBody(byte[] incomingBytes, int processedLen)
    {
        processedLen = mainStage.processInput(incomingBytes, processedLen);
        if (!mainStage.finished)
            return processedLen;
        // Bytes the header stage covered, compared below with the inherited dataLength to tell
        // whether anything follows.
        int stage1Len = mainStage.headerLength + mainStage.dataLength;
        // In the lastBlock case, two zero bytes at the current position mean there is no nested
        // part. If the second byte is not yet in the buffer, the position is returned unchanged so
        // the check runs again with more input.
        if (lastBlock) {
        	int offset = processedLen + 1;
        	if (offset >= incomingBytes.length) {
        		return processedLen;
        	}
            int b1 = readUnsigned(incomingBytes, processedLen);
            int b2 = readUnsigned(incomingBytes, processedLen + 1);
            if ((b1 == 0) && (b2 == 0)) {
                transform.checkCrc = false;
            }
        } else if (stage1Len >= dataLength) {
            transform.checkCrc = false;
        }
        
        // Each known identifier gets a fresh instance of its entry type; an unrecognised one
        // throws CryptoException2 with code 224 and the identifier appended to the message.
        if (transform.checkCrc) {	
            if ( mainStage.oid.equals( Defaults.SECURITY_HANDLER) ) {
            	processedLen = transform.parseWith( incomingBytes, processedLen, new SecurityHandlerEntry() );
            } else if ( mainStage.oid.equals( Defaults.SEQUENCE_NODE) ) {
             	processedLen = transform.parseWith( incomingBytes, processedLen, new Asn1ExtendedSequenceNode( null ) );
            } else if ( mainStage.oid.equals( Defaults.CHUNKED_FILTER) ) {
             	processedLen = transform.parseWith( incomingBytes, processedLen, new ChunkedFilter(null) );
            } else if ( mainStage.oid.equals( Defaults.COMPOSITE_RECORD) ) {
             	processedLen = transform.parseWith( incomingBytes, processedLen, new CompositeRecord( ) );
            } else if ( mainStage.oid.equals( Defaults.HEADER_CHAIN) ) {
            	processedLen = transform.parseWith( incomingBytes, processedLen, new HeaderFilterChain( ) );
            } else if ( mainStage.oid.equals( Defaults.CHUNK_READER) ) {
               	processedLen = transform.parseWith( incomingBytes, processedLen, new ChunkReader( ) );
            } else {
                throw new CryptoException2(224, ErrorMessages.message( 298, 44, 114 ) + mainStage.oid);
            }
        }
        // The trailer is checked only after the nested part, if present, has been fully parsed.
        if (transform.checkCrc && !transform.finished) {
            return processedLen;
        }
        processedLen = checkTrailer(incomingBytes, processedLen);
        return processedLen;
    }

}
