/*
 * Reads and writes one context-tagged GeneralName value. The low four bits of the first byte
 * choose a nested parser: tag 0 is an other-name sequence, tags 1, 2 and 6 are byte strings, and
 * tag 7 is a four-byte IPv4 address. processInput turns the parsed value into the text field
 * payload, and writeResult builds the bytes again from payload for tags 1, 2, 6 and 7 only.
 */
package app.crypto;

import app.codec.Defaults;
import app.codec.ShortBlockParams;
import app.codec.TextTable;

// X.509 GeneralName value:
public class GeneralName extends DerValue {

    public String payload = "";
    public int tag = 0;

    public GeneralName() {
        expectedMethod = 160;
    }


    @Override
    public int processInput( byte[] data, int i ) {
        if( i >= data.length ) return i;

        DerValue subkey = null;
        // Masking with 15 keeps the tag number, so 0x87 gives 7 and 0xA0 gives 0.
        tag = data[i] & 0xff & 15;		// context tag number
        switch( tag ) {
        case 0:
            subkey = new ProtectedSequence();
            break;
        case 1:
        case 2:
        case 6:
            subkey = new ShortBlockParams();
            break;
        case 7:
            subkey = new InflateEncoder();
            break;
        default:
            throw new CryptoException2( TextTable.get( 815, 15, 96 ) + ( data[i] & 0xff ) + TextTable.get( 830, 15, 50 ) );
        }
        // Stores the context-specific form of the tag, so tag 7 becomes 0x87.
        expectedMethod = ( tag | 0x80 );
        // The nested parser expects the exact byte it will meet, so its own tag check passes.
        subkey.expectedMethod = data[i] & 0xff;
        int j = subkey.processInput( data, i );
        // Returning the start index means nothing is consumed while the nested value is
        // incomplete.
        if( !subkey.finished )
            return i;
        ProtectedSequence o2;
        if( tag == 0 && ( o2 = (ProtectedSequence)subkey ).typeId.id.equals( Defaults.OTHER_NAME_TYPE ) ) {
            // text up to the first zero byte:
            byte[] b = o2.value.inner.data;
            int end;
            // end stops at the first zero byte, or at b.length if there is none.
            for( end = 0; end < b.length && b[end] != 0; end++ ) {}
            payload = Base64Util.asciiString( b, 0, end );
        }
        else if( tag == 7 ) {
            // IPv4 address in dotted notation:
            if( subkey.data.length != 4 )
                throw new CryptoException2( 446, TextTable.get( 845, 15, 78 ) );
            // Each byte is masked so 0xFF prints as 255 rather than -1.
            payload = ( subkey.data[0] & 0xff ) + "." + ( subkey.data[1] & 0xff ) + "." + ( subkey.data[2] & 0xff ) + "." + ( subkey.data[3] & 0xff );
        }
        else
            payload = Base64Util.bytesToString( subkey.data );

        headerLength = subkey.headerLength;
        dataLength = subkey.dataLength;
        return checkTrailer( data, j );
    }


    @Override
    public void writeResult( BerCodec out ) throws CryptoException2 {
        BerCodec c2 = new BerCodec();
        c2.writeTag = expectedMethod;
        // The tag number is taken again from the low bits of expectedMethod, so tag 0 reaches the
        // default case and throws.
        tag = ( c2.writeTag & 0x0f );

        switch( tag ) {
        case 1:
        case 2:
        case 6:
            c2.writeBytes( payload.getBytes() );
            break;
        case 7:
        {			// IPv4 address:
            String[] v4 = Base64Util.split( payload, "." );
            if( v4.length != 4 )
                throw new CryptoException2( payload + TextTable.get( 801, 14, 69 ) );
            // Each part is masked to one byte, so "255" becomes 0xFF and "256" wraps to 0x00.
            byte[] v5 = new byte[]
                {
                (byte)( Integer.parseInt( v4[0] ) & 0xff ),
                (byte)( Integer.parseInt( v4[1] ) & 0xff ),
                (byte)( Integer.parseInt( v4[2] ) & 0xff ),
                (byte)( Integer.parseInt( v4[3] ) & 0xff ) };
            c2.writeBytes( v5 );
        }
            break;
        default:
            throw new CryptoException2( TextTable.get( 815, 15, 96 ) + expectedMethod + TextTable.get( 830, 15, 50 ) );
        }

        // write the serialized data to the output stream:
        out.writeEncoded( c2.encode() );
    }


}//end class GeneralName
