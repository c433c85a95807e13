package app.codec;

import app.crypto.Base64Util;
import app.crypto.CryptoException2;
import app.crypto.CryptoSession;
import app.text.StringCodec;

/**
 * A resizing byte buffer with a cursor ({@link #position}) for reads and
 * writes and a {@link #length} marking the end of the valid data.
 *
 * <p>The buffer automatically resizes as data is added, growing by 50% when
 * the {@code growable} flag is enabled, or exactly to fit when disabled.
 *
 * <p><b>Thread Safety:</b> This class is not thread-safe. External synchronization
 * is required for concurrent access.
 */
public class DataBuffer
{
    /** The underlying byte array storing all data. */
    public byte[] data = CryptoSession.EMPTY_BYTES;

    /** Number of valid bytes in the buffer. */
    public int length = 0;

    /** Current read/write cursor. */
    public int position = 0;

    /** Codec for integer operations. Subclasses may override via {@link #createCodec()}. */
    public LongChecksum codec = null;

    /**
     * Whether this buffer is allowed to grow with extra room when writing.
     * When {@code true}, new arrays are allocated with 50% extra capacity.
     * When {@code false} (default), arrays are resized to exactly fit the data.
     */
    public boolean growable = false;

    /**
     * Constructs an empty DataBuffer.
     * The buffer will grow dynamically as data is written.
     */
    public DataBuffer()
    {
        codec = createCodec();
    }

    /**
     * Constructs a DataBuffer over the given byte array.
     * The entire array becomes available for reading.
     *
     * @param buff the initial byte array (used directly, not copied)
     */
    public DataBuffer(byte[] buff)
    {
        this();
        int len = buff.length;
        setDataRange(buff, 0, len);
    }

    /**
     * Constructs a DataBuffer initialized with the specified range from the given array.
     *
     * @param buff   the source byte array
     * @param offset the starting offset in the source array
     * @param length the number of bytes to use
     */
    public DataBuffer(byte[] buff, int offset, int length)
    {
        this();
        setDataRange(buff, offset, length);
    }

    /**
     * Constructs a DataBuffer with pre-allocated capacity but no valid data.
     * The {@link #length} remains at zero, making the capacity
     * available for subsequent write operations without triggering reallocation.
     *
     * @param initialCapacity the initial size of the backing byte array (in bytes)
     */
    public DataBuffer(int initialCapacity)
    {
        this(new byte[initialCapacity]);
        length = 0;
    }

    /**
     * Creates the {@link LongChecksum} codec instance used for integer reads and writes.
     * Subclasses may override this method. It is called during construction.
     *
     * @return the codec implementation
     */
    public LongChecksum createCodec()
    {
        return new UnsafeLongAccess(); // default implementation
    }

    /**
     * Reads a short (2-byte) integer at the current position and advances the cursor.
     *
     * @return the signed short value at the current position
     * @throws CryptoException2 if insufficient bytes remain to read the short
     */
    public short readShort()
    {
        return (short)readUnsigned(2);
    }

    /**
     * Reads a 4-byte integer at the current position and advances the cursor.
     *
     * @return the 32-bit integer value at the current position
     * @throws CryptoException2 if insufficient bytes remain to read the integer
     */
    public int readInt()
    {
        return (int)readUnsigned(4);
    }

    /**
     * Reads a 3-byte integer at the current position and advances the cursor.
     *
     * @return the 24-bit value at the current position
     * @throws CryptoException2 if insufficient bytes remain to read the 24-bit value
     */
    public int readInt24()
    {
        return (int)readUnsigned(3);
    }

    /**
     * Reads the remaining bytes in the buffer from the current position to the end.
     * The returned array is sized exactly to the remaining data.
     *
     * @return byte array containing all unread data
     */
    public byte[] readRemaining()
    {
        return readBytes(length - position);
    }

    /**
     * Decodes a null-terminated string from the buffer at the current position.
     * The null terminator is consumed but not included in the returned string.
     *
     * @return the decoded string, never null
     * @throws CryptoException2 if no null terminator is found within the remaining data
     */
    public String readString()
    {
        int pos = position;

        while (pos < length && data[pos] != 0)
        {
            pos++;
        }

        if(pos >= length)
            throw new CryptoException2(0, StringCodec.decode("", 17, 42, 99));

        String ret = Base64Util.bytesToStringRange(data, position, pos-position);
        position = pos+1; // +1 to skip null terminator
        return ret;
    }

    /**
     * Writes a null-terminated string to the buffer.
     * If the encoded string contains embedded null bytes, writing stops at the first null
     * and only the bytes up to that point are written. A null terminator is
     * appended only if the entire string was written.
     *
     * @param s the string to write
     */
    public void writeString(String s)
    {
        byte[] buff = Base64Util.stringToBytesDefault(s);
        int j;
        for(j=0; j < buff.length; j++)
        {
            // Make sure string doesn't contain a null
            if (buff[j] == 0) break;
        }
        writeBytes(buff, 0, j);
        if (j == buff.length) writeByteValue(0); // Null terminate
    }

    /**
     * Ensures the buffer has room for the specified number of bytes after the
     * current position.
     * <p>
     * If the current capacity is insufficient, reallocates the backing array,
     * keeping the bytes before the current position:
     * <ul>
     *   <li>If {@link #growable} is {@code true}: allocates 50% extra capacity</li>
     *   <li>If {@link #growable} is {@code false}: allocates exactly the required size</li>
     * </ul>
     *
     * @param count the number of bytes required after the current position
     */
    public void ensureCapacity(int count)
    {
        int delta = count + position - data.length;
        if(delta > 0)
        {
            if(growable)
            {
                byte[] ndata = new byte[data.length + delta + (data.length+delta)/2];
                System.arraycopy(data, 0, ndata, 0, position);
                data = ndata;
            }
            else
            {
                byte[] ndata = new byte[data.length + delta];
                System.arraycopy(data, 0, ndata, 0, position);
                data = ndata;
            }
        }
    }

    /**
     * Skips the specified number of bytes in the buffer.
     * This advances the position without reading any data.
     *
     * @param count the number of bytes to skip (can be negative to move backward)
     */
    public void skip(int count)
    {
        position += count;
    }

    /**
     * Reads a specified number of bytes and returns them as a new array.
     *
     * @param count the number of bytes to read
     * @return a new byte array with the requested data
     * @throws CryptoException2 if fewer bytes remain than requested
     */
    public byte[] readBytes(int count)
    {
        ensureAvailable(count);
        byte[] ret = new byte[count];
        int copycount = Math.min(length - position, count);
        System.arraycopy(data, position, ret, 0, copycount);
        position += copycount;
        return ret;
    }

    /**
     * Reads a 4-byte length and then that many bytes.
     *
     * @return the bytes read
     */
    public byte[] readSizedBytes()
    {
        return readBytes(readInt());
    }

    /**
     * Reads a 4-byte bit count and then the bytes needed to hold that many bits.
     *
     * @return the bytes read
     */
    public byte[] readBitSizedBytes()
    {
        return readBytes((readInt() + 7) / 8);
    }

    /**
     * Reads a 4-byte length and then that many bytes, decoded as a string.
     *
     * @return the decoded string
     */
    public String readSizedString()
    {
        return Base64Util.bytesToString(readSizedBytes());
    }

    /**
     * Writes a single byte to the buffer at the current position.
     * The buffer's capacity is automatically expanded if needed and the
     * cursor and length advance by one.
     *
     * @param b the byte value to write
     */
    public void writeByte(byte b)
    {
        ensureCapacity(1);
        data[position++] = b;
        length++;
    }

    /**
     * Writes the low byte of the given value.
     *
     * @param i the value whose low byte is written
     */
    public void writeByteValue(int i)
    {
        writeByte((byte) i);
    }

    /**
     * Reads a single byte from the current position.
     *
     * @return the signed byte value
     */
    public byte readByte()
    {
        ensureAvailable(1);
        return data[position++];
    }

    /**
     * Drops the buffer contents and resets length and position to zero.
     */
    public void clear()
    {
        data = CryptoSession.EMPTY_BYTES;
        length = 0;
        position = 0;
    }
        
    /**
     * Returns the written portion of the buffer as a byte array.
     * If the buffer's allocated size exactly matches the written length,
     * returns the internal array directly to avoid copying. Otherwise,
     * allocates a new array containing only the written bytes.
     * <p>
     * <b>Warning:</b> When no copy is made, the returned array is the
     * internal buffer. Modifying it will affect the DataBuffer's state.
     *
     * @return byte array containing all written data (0 to {@link #length})
     */
    public byte[] toByteArray()
    {
        if (length == data.length)
        {
            return data;
        }
        else
        {
            return Base64Util.copyRange(data, 0, length);
        }
    }

    /**
     * Returns a copy of the given range of the backing array.
     *
     * @param offset the absolute start position
     * @param length the number of bytes to copy
     * @return the copied bytes
     */
    public byte[] subBytes(int offset, int length)
    {
        return Base64Util.copyRange(data, offset, length);
    }

    /**
     * Returns a copy of the bytes from the given position up to {@link #length}.
     * The cursor is not modified by this operation.
     *
     * @param pos the starting position for the tail copy (0-based, absolute position)
     * @return byte array containing data from {@code pos} to {@link #length}
     */
    public byte[] tailBytes(int pos)
    {
        return Base64Util.copyRange(data, pos, length-pos);
    }
        
    /**
     * Writes a 2-byte value at the specified position.
     *
     * @param offset absolute position in the buffer (does not modify the cursor or length)
     * @param d      the value to write
     */
    public void writeLongAt(int offset, long d)
    {
        codec.write(d, data, offset, 2);
    }


    /**
     * Writes a 3-byte value at the specified position
     * without modifying the cursor or length.
     */
    public void writeInt24At(int offset, int i)
    {
        codec.write(i, data, offset, 3);
    }
        
    /**
     * Replaces the internal buffer with the specified byte array.
     * The {@link #length} is set to the length of the new array.
     * The {@link #position} is not modified.
     *
     * @param data1 the byte array to use as the new buffer
     */
    public void setData(byte[] data1)
    {
        this.data = data1;
        length = data1.length;
    }

    /**
     * Replaces the buffer content with the specified byte range.
     * If the range matches the entire source array, the array is used directly
     * (faster but shares memory with the caller). Otherwise, a new array is
     * allocated containing only the specified range.
     *
     * @param data1 source byte array
     * @param offset starting offset in the source array
     * @param length number of bytes to use
     */
    public void setDataRange(byte[] data1, int offset, int length)
    {
        if (offset == 0 && length == data1.length)
        {
            // NOTE: NO COPY - buffer shared, but faster
            this.data = data1;
            this.length = data1.length;
        }
        else
        {
            setData(Base64Util.copyRange(data1, offset, length));
        }
    }

    /**
     * Peeks at a single byte at the specified absolute position without
     * modifying the cursor.
     *
     * @param index the absolute position in the buffer (0-based)
     * @return the signed byte value
     */
    public byte peekByte(int index)
    {
        return data[index];
    }                
        
    /**
     * Peeks at a short at the specified absolute position without modifying
     * the cursor.
     *
     * @param index the absolute position in the buffer (0-based)
     * @return the signed short value at the specified position
     */
    public int peekShort(int index)
    {
        return (short)codec.compute(data, index, 2);
    }
        

    // READ WRITE WRAPPERS FOR INTEGER TYPES

    /**
     * Writes a 2-byte value to the buffer at the current position.
     *
     * @param l the integer value to write (lower 16 bits used)
     */
    public void writeInt16(int l)
    {
        writeBits(l,2);
    }

    /**
     * Writes a 3-byte value to the buffer at the current position.
     *
     * @param l the integer value to write (lower 24 bits used)
     */
    public void writeInt24(int l)
    {
        writeBits(l,3);
    }

    /**
     * Writes a 4-byte integer to the buffer at the current position.
     *
     * @param l the integer value to write
     */
    public void writeInt32(int l)
    {
        writeBits(l,4);
    }

    

    /**
     * Writes an 8-byte long to the buffer at the current position,
     * advancing both position and length by 8 bytes.
     *
     * @param l the long value to write
     */
    public void writeLong(long l)
    {
        writeBits(l,8);
    }

    /**
     * Writes a 2-byte short to the buffer at the current position,
     * advancing both position and length by 2 bytes.
     *
     * @param l the short value to write
     */
    public void writeShort(short l)
    {
        writeBits(l,2);
    }

    /**
     * Writes multi-byte values using the codec implementation.
     *
     * @param d    the value to write
     * @param bits the number of bytes to write
     */
    public final void writeBits(long d, int bits)
    {
        ensureCapacity(bits);
        codec.write(d, data, position, bits);
        position += bits;
        length += bits;
    }

    /**
     * Reads an integer value of the specified byte length as a long
     * and advances the cursor.
     *
     * @param bits the number of bytes to read
     * @return the value as a long
     * @throws CryptoException2 if insufficient bytes remain to read the value
     */
    public long readUnsigned(int bits)
    {
        ensureAvailable(bits);
        long r = codec.compute(this.data, position, bits);
        position += bits;
        return r;
    }

    /**
     * Ensures the specified number of bytes are available to read from the current position.
     * 
     * @param len the number of bytes that need to be available
     * @throws CryptoException2 if (position + len) > length
     */
    public void ensureAvailable(int len)
    {
        if (position + len > length) throw new CryptoException2(0, StringCodec.decode("", 0, 17, 53));
    }

    /**
     * Returns the number of bytes remaining to be read from the buffer.
     * This is equal to {@link #length} minus the current position.
     *
     * @return the number of unread bytes
     */
    public int remaining()
    {
        return length - position;
    }

    /**
     * Resets the cursor ({@link #position}) to zero without clearing data
     * or changing {@link #length}.
     */
    public void reset()
    {
        position = 0;
    }
        
    /**
     * Writes a byte array to the buffer.
     * This is a convenience method that writes the entire array contents.
     *
     * @param buff the byte array to write
     */
    public void write(byte[] buff)
    {
        writeBytes(buff, 0, buff.length);
    }

    /**
     * Writes a specified range of bytes from a source array directly to the buffer.
     *
     * @param csrc   source byte array
     * @param offset starting offset in the source array
     * @param length number of bytes to write
     */
    public void writeBytes(byte[] csrc, int offset, int length)
    {
        ensureCapacity(length);
        System.arraycopy(csrc, offset, data, position, length);
        position += length;
        this.length += length;
    }
        
    
}
