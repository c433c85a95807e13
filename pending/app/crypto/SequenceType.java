/*
 * Encodes and decodes a SEQUENCE (tag 48) made of an integer field followed by an InflateEncoder
 * payload. readBody reads them in that order, and writeResult writes them in the same order.
 */
package app.crypto;

public class SequenceType extends DerValue {

    public IntField value = new IntField();
    public InflateEncoder payload = new InflateEncoder();


    public SequenceType() {
        expectedMethod = 48;
    }


    @Override
    public int readBody( byte[] data, int i1 ) {
        i1 = value.processInput( data, i1 );
        // An incomplete integer stops the read early, so the payload is never read past missing
        // bytes.
        if( !( value.finished ) )
            return i1;

        i1 = payload.processInput( data, i1 );
        if( !( payload.finished ) )
            return i1;

        return checkTrailer( data, i1 );
    }


    @Override
    public void writeResult( BerCodec out ) throws CryptoException2 {
        BerCodec c2 = new BerCodec();
        c2.writeIntValue( value.value, value.expectedMethod );
        payload.writeResult( c2 );

        // write the data to the output stream:
        c2.writeTag = expectedMethod;
        // writeTag is set first so encode wraps the pair as a sequence.
        out.writeEncoded( c2.encode() );
    }

}//end class SequenceType
