/*
 * Drives a DeflaterStream through a 4096-byte staging buffer that is handed to the BufferedOutput.
 * write feeds caller bytes in slices of at most 1000, and each deflate call either drains pending
 * compressed output or moves input into a sliding window and compresses it into blocks. deflate
 * reads and changes the deflater's input range, window, hash tables, position and flushState
 * directly. writeShort writes to the output without compression.
 */
package app.crypto;

import app.codec.BufferedCipherStream;
import app.codec.DeflaterStream;
import app.text.MessageDecoder;
import java.io.IOException;

public class DeflateBuffer
{
  public byte[] buffer = null;
  public BufferedCipherStream deflater = null;
  public BufferedOutput output = null;

  public DeflateBuffer(BufferedOutput paramBufferedOutput)
  {
    DeflaterStream localDeflaterStream = new DeflaterStream();
    this.output = paramBufferedOutput;

    this.buffer = new byte[4096];
    this.deflater = localDeflaterStream;
  }

  public final int deflate()
      throws IOException
  {
    BufferedCipherStream localDeflater = this.deflater;
    byte[] localBuffer = this.buffer;
    int length = localBuffer.length;
    DeflaterStream localDeflaterStream = (DeflaterStream) localDeflater;
    int i;
    // Leftover compressed bytes are drained first, so a call either drains or takes new input,
    // never both.
    if (!localDeflaterStream.pending.isEmpty())
    {
      i = localDeflaterStream.flushPending(localBuffer, 0, length);
    }
    else
    {
      int inputOffset = localDeflaterStream.inputOffset;
      int inputEnd = localDeflaterStream.inputEnd;
      if (inputOffset < inputEnd)
      {
        int windowEnd = localDeflaterStream.windowEnd;
        // Once the window plus unread input would reach 65535 bytes, everything below position
        // minus 32768 is dropped, keeping the last 32 KiB for back-references; e.g. position 40000
        // gives shift 7232.
        if (inputEnd + windowEnd - inputOffset >= 65535)
        {
          // slide the window down and rebase the hash chains
          int shift = localDeflaterStream.position - 32768;
          byte[] window = localDeflaterStream.window;
          System.arraycopy(window, shift, window, 0, windowEnd - shift);
          for (int j = 0; j < 16384; j++)
          {
            short[] head = localDeflaterStream.head;
            // Entries are read unsigned; 65535, stored as -1, marks an empty chain and is left
            // alone.
            int entry = head[j] & 0xffff;
            if (entry != 65535)
            {
              // With shift 7232, a head entry of 5000 would point before the new window start and
              // is emptied, while 10000 becomes 2768.
              if (entry < shift)
              {
                head[j] = -1;
              }
              else
              {
                head[j] -= (short) shift;
              }
            }
          }
          // prev is indexed by window position, so each slot from shift up to position moves down
          // by shift, and its link is rebased or emptied the same way.
          int j = shift;
          int position;
          while (true)
          {
            position = localDeflaterStream.position;
            if (j >= position)
            {
              break;
            }
            short[] prev = localDeflaterStream.prev;
            int entry = prev[j] & 0xffff;
            if (entry != 65535 && entry >= shift)
            {
              prev[j - shift] = (short) (entry - shift);
            }
            else
            {
              prev[j - shift] = -1;
            }
            j++;
          }
          localDeflaterStream.position = position - shift;
          localDeflaterStream.windowEnd -= shift;
        }
        // copy as much pending input into the window as fits
        int count = Math.min(65535 - localDeflaterStream.position, localDeflaterStream.inputEnd - localDeflaterStream.inputOffset);
        System.arraycopy(localDeflaterStream.input, localDeflaterStream.inputOffset, localDeflaterStream.window, localDeflaterStream.windowEnd, count);
        localDeflaterStream.windowEnd += count;
        localDeflaterStream.inputOffset += count;
      }
      // Compression runs only with at least 257 bytes ahead of position; when compressBlock(true)
      // returns true, the collected data is written as a non-final block and drained.
      if (localDeflaterStream.position + 257 <= localDeflaterStream.windowEnd && localDeflaterStream.compressBlock(true))
      {
        localDeflaterStream.blockWriter.writeBlock(localDeflaterStream.pending, false);
        localDeflaterStream.blockWriter.reset();
        i = localDeflaterStream.flushPending(localBuffer, 0, length);
      }
      else
      {
        int flushState = localDeflaterStream.flushState;
        // flushState 1 or 3 forces compression of the short tail, 2 only drains leftover output,
        // and any other state yields 0 bytes.
        if (flushState != 1 && flushState != 3)
        {
          if (flushState == 2)
          {
            i = localDeflaterStream.flushPending(localBuffer, 0, length);
          }
          else
          {
            i = 0;
          }
        }
        else
        {
          localDeflaterStream.compressBlock(false);
          if (localDeflaterStream.position != localDeflaterStream.windowEnd)
          {
            localDeflaterStream.blockWriter.writeBlock(localDeflaterStream.pending, false);
            localDeflaterStream.blockWriter.reset();
            i = localDeflaterStream.flushPending(localBuffer, 0, length);
          }
          else
          {
            // all input consumed: emit the block, marking it last when finishing
            localDeflaterStream.blockWriter.writeBlock(localDeflaterStream.pending, localDeflaterStream.flushState == 1);
            localDeflaterStream.blockWriter.reset();
            if (localDeflaterStream.flushState == 1)
            {
              localDeflaterStream.pending.finish();
            }
            // A finishing flush (1) moves to state 2, so later calls only drain; any other flush
            // returns to 0.
            localDeflaterStream.flushState = localDeflaterStream.flushState != 1 ? 0 : 2;
            i = localDeflaterStream.flushPending(localBuffer, 0, length);
          }
        }
      }
    }
    if (i > 0)
    {
      this.output.writeBuffered(this.buffer, 0, i);
    }
    return i;
  }

  public void writeShort(int paramInt)
      throws IOException
  {
    // Low byte first, then bits 8 to 15; higher bits of the int are dropped.
    this.output.writeByte((byte)paramInt);
    this.output.writeByte((byte)(paramInt >> 8));
  }

  public void write(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
      throws IOException
  {
    // Slices are capped at 1000 bytes; e.g. 2500 bytes are fed as 1000, 1000 and 500.
    int i = 1000;
    int j = paramInt1;
    int k;
    for (k = paramInt2; k > 0; k -= i)
    {
      i = k < i ? k : i;

      BufferedCipherStream localDeflater = this.deflater;
      localDeflater.input = paramArrayOfByte;
      localDeflater.inputOffset = j;
      j += i;
      localDeflater.inputEnd = j;
      // Each slice is deflated until isOutputExhausted reports true; a call that yields no bytes
      // while not exhausted throws an IOException instead of looping forever.
      while (!this.deflater.isOutputExhausted())
      {
        int m = deflate();
        if ((m > 0) || (this.deflater.isOutputExhausted()))
        {
          continue;
        }
        throw new IOException(MessageDecoder.decode("", 0, 24, 65));
      }
    }
  }
}
