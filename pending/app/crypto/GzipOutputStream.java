/*
 * Adds gzip framing to the deflate stream of ZlibOutputStream2. writeHeader emits the magic bytes,
 * method 8 (deflate), flags for an optional name and comment, a modification time, and the
 * zero-terminated name and comment. write keeps a CRC and the byte count of the uncompressed data,
 * and writeTrailer appends both.
 */
package app.crypto;

import app.codec.CrcState;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class GzipOutputStream
    extends ZlibOutputStream2
{
  public long modTime = 0L;
  public String fileName = "";
  public String comment = "";
  public String password = "";
  public CrcState crc = new CrcState();
  public long uncompressedSize;
  public static byte[] GZIP_HEADER =
  {
      31, -117
  };

  @Override
  public void writeTrailer()
      throws IOException
  {
    writeInt((int) this.crc.value());
    // Only the low 32 bits of the size are written, as gzip stores the length modulo 2^32.
    writeInt((int) this.uncompressedSize);
  }

  @Override
  public void writeHeader()
      throws IOException
  {
    this.output.writeBuffered(GZIP_HEADER, 0, 2);
    this.output.writeByte(8);
    // Flag 0x08 announces a file name and 0x10 a comment, matching the optional fields written
    // below.
    int i = this.fileName.length() > 0 ? 8 : 0;
    i = this.comment.length() > 0 ? i | 0x10 : i;

    this.output.writeByte(i);
    // A zero time is replaced by the current time in seconds when the header is written.
    if (this.modTime == 0L)
    {
      this.modTime = (new Date().getTime() / 1000L);
    }
    writeInt((int) this.modTime);
    // Extra-flags byte 0 and operating system 255 (unknown), as the gzip format lays out.
    this.output.writeByte(0);
    this.output.writeByte(255);
    if (this.fileName.length() > 0)
    {
      byte[] arrayOfByte;
      // With an empty password the platform default charset is used; otherwise the bytes come from
      // App.stringToBytesWithCharset given the password.
      if (App.isEmpty(this.password))
      {
        arrayOfByte = this.fileName.getBytes();
      }
      else
      {
        arrayOfByte = App.stringToBytesWithCharset(this.fileName, this.password);
      }
      this.output.writeBuffered(arrayOfByte, 0, arrayOfByte.length);
      this.output.writeByte(0);
    }
    if (this.comment.length() > 0)
    {
      byte[] arrayOfByte;
      if (App.isEmpty(this.password))
      {
        arrayOfByte = this.comment.getBytes();
      }
      else
      {
        arrayOfByte = App.stringToBytesWithCharset(this.comment, this.password);
      }
      this.output.writeBuffered(arrayOfByte, 0, arrayOfByte.length);
      this.output.writeByte(0);
    }
  }

  public GzipOutputStream(OutputStream paramOutputStream)
  {
    this.output = new BufferedOutput(paramOutputStream);
    this.encoder = new DeflateBuffer(this.output);
    this.headerWritten = false;

    this.uncompressedSize = 0L;
    this.password = "";
  }

  @Override
  public void write(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
      throws IOException
  {
    super.write(paramArrayOfByte, paramInt1, paramInt2);
    // The CRC and size cover the caller's uncompressed bytes and are updated only after
    // super.write returns.
    this.crc.update(paramArrayOfByte, paramInt1, paramInt2);
    this.uncompressedSize += paramInt2;
  }
}
