package app.crypto;

import app.codec.Adler32Checksum;
import java.io.IOException;
import java.io.OutputStream;

public class ZlibOutputStream extends ZlibOutputStream2 {
    public static byte[] zlibHeader = {0x78, (byte) 156};

    public Adler32Checksum checksum = new Adler32Checksum();

    /**
     * Creates a new zlib compressed data stream
     *
     * @param os the dest outputstream
     */
    public ZlibOutputStream(OutputStream os) {
        super(os);
    }

    /**
     * Writes the zlib trailer to the stream
     */
    @Override
    public void writeTrailer() throws IOException {
        byte[] trailer;

        trailer = checksum.toBytes();
        output.write(trailer, 0, trailer.length);
    }

    /**
     * Writes the zlib header to the stream
     */
    @Override
    public void writeHeader() throws IOException {
        output.write(zlibHeader, 0, 2);
    }

    @Override
    public void write(byte b[], int offset, int len) throws IOException {
        super.write(b, offset, len);
        checksum.update(b, offset, len);
    }
}
