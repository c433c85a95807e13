/*
 * Compresses or decompresses byte chunks that callers place in pending, choosing gzip, zlib or
 * plain stream wrappers by format. Output goes to an optional ResponseListener and, when keepCopy
 * is set, also to copyBuffer. compress writes pending into a lazily built compressor over an
 * in-memory buffer and hands out whatever output has built up; passing finish closes that
 * compressor, so the next call starts a new stream. decompress appends pending to a growing input
 * buffer, drains the decompressing stream in 1 MiB reads and then trims the input it has consumed.
 * IOExceptions from the streams are rethrown as CryptoException2.
 */
package app.crypto;

import app.codec.CompressionCodec;
import app.codec.ResponseListener;
import app.codec.StateReset;
import app.codec.StreamDecoder;
import app.codec.WindowDecoder;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CompressionStream extends Session {
   public static int defaultFormat;
   public WindowDecoder decoder;
   public int format;
   public byte[] pending;
   public ResponseListener listener;
   public ByteArrayOutputStream outputBuffer;
   public OutputStream compressor;
   public ByteBufferInputStream inputBuffer;
   public ProcessingInputStream decompressor;
   public boolean keepCopy;
   public ByteBuilder copyBuffer;
   public int level;
   public boolean closeSource;

   public CompressionStream(Object listener, Object session) {
      super(session);
      this.format = 0;
      this.pending = null;
      this.listener = null;
      this.outputBuffer = null;
      this.compressor = null;
      this.inputBuffer = null;
      this.decompressor = null;
      this.keepCopy = false;
      this.copyBuffer = new ByteBuilder();
      this.level = 4;
      this.closeSource = false;
      // A listener of any other type is ignored, which leaves results only in copyBuffer when
      // keepCopy is set.
      if (listener instanceof ResponseListener) {
         this.listener = (ResponseListener)listener;
      }

   }

   @Override
   public void onError(int code, String message) {
      ResponseListener listener = this.listener;
      if (listener != null) {
         listener.onFailure(code, message);
      }

   }

   public void decompress() throws CryptoException2 {
      try {
         if (this.inputBuffer == null) {
            this.inputBuffer = new ByteBufferInputStream();
         }

         // The decoder is built once and then reused by later calls, so its state carries over
         // from chunk to chunk.
         if (this.decoder == null) {
            int format = this.format;
            if (2 == format) {
               this.decoder = new StreamDecoder();
            } else if (1 == format) {
               this.decoder = new StateReset();
            } else {
               this.decoder = new WindowDecoder();
            }
         }

         WindowDecoder current = this.decoder;
         // A nonzero decoder state sends pending to consume first. Only the bytes from the
         // returned offset onward reach the input buffer, and none do if the state is still
         // nonzero afterwards.
         if ((current.state == 0 ? 1 : 0) == 0) {
            byte[] data = this.pending;
            int offset = current.consume(data, 0, data.length);
            if ((this.decoder.state == 0 ? 1 : 0) == 0) {
               this.pending = null;
               return;
            }

            byte[] remaining = this.pending;
            int length = remaining.length;
            this.inputBuffer.buffer.appendRange(remaining, offset, length);
            this.pending = null;
         }

         byte[] data = this.pending;
         if (data != null && data.length > 0) {
            this.inputBuffer.buffer.appendBytes(data);
            this.pending = null;
         }

         if (this.decompressor == null) {
            // The decompressing stream is created once and kept, so its state carries across calls
            // while inputBuffer keeps growing underneath it.
            ProcessingInputStream in = this.wrapInput(this.inputBuffer);
            this.decompressor = in;
            in.eofReturnsZero = true;
            in.allowPartial = true;
         }

         byte[] chunk = new byte[1048576];

         while(this.decompressor.available() > 0) {
            int read = this.decompressor.read(chunk, 0, 1048576);
            if (read <= 0) {
               break;
            }

            if (read > 0) {
               // Each read is copied into an array of exactly its length, so listeners and
               // copyBuffer never see leftover bytes from the reused 1 MiB chunk.
               byte[] output = new byte[read];
               System.arraycopy(chunk, 0, output, 0, read);
               if (this.keepCopy) {
                  this.copyBuffer.appendBytes(output);
               }

               ResponseListener listener = this.listener;
               if (listener != null) {
                  listener.onData(output);
               }
            }
         }

         // Drop the input that has already been consumed.
         ByteBufferInputStream input = this.inputBuffer;
         int position = input.position;
         if (position >= 0) {
            ByteBuilder buffer = input.buffer;
            if (buffer.length > 0) {
               // The first position bytes are deleted and position is set to -1, so the buffer
               // does not keep input that has already been read. When position is negative or the
               // buffer is empty, this step is skipped.
               buffer.delete(0, position);
               input.position = -1;
               return;
            }
         }

      } catch (IOException e) {
         throw new CryptoException2(e);
      }
   }

   public final OutputStream wrapOutput(OutputStream stream) {
      int format = this.format;
      ProcessingOutputStream out;
      // Formats 2 and 1 are tested before defaultFormat, so they take precedence if defaultFormat
      // holds the same value. A format that matches none of them yields null.
      if (format == 2) {
         out = new GzipOutputStream(stream);
      } else if (format == 1) {
         out = new ZlibOutputStream(stream);
      } else if (format == defaultFormat) {
         out = new ProcessingOutputStream(stream);
      } else {
         out = null;
      }

      if (out != null) {
         boolean close = this.closeSource;
         StreamOptions options = out.options;
         if (options != null) {
            options.closeSource = close;
         }

         int level = this.level;
         if (out.deflater.strategy instanceof CompressionCodec) {
            CompressionCodec codec = (CompressionCodec)out.deflater.strategy;
            if (level < 1) {
               level = 1;
            }

            // The level is clamped to 1..6 and used as a zero-based index: level 4 picks
            // levelTable[3], 0 becomes 1 and picks levelTable[0], and 9 becomes 6 and picks
            // levelTable[5]. This happens only when the deflater's strategy is a CompressionCodec.
            int clamped = level > 6 ? 6 : level;
            codec.activeLevel = codec.levelTable[clamped - 1];
         }
      }

      return out;
   }

   public final ProcessingInputStream wrapInput(InputStream stream) {
      try {
         int format = this.format;
         ProcessingInputStream in;
         if (format == 2) {
            in = new GzipReader(stream);
         } else if (format == 1) {
            ZlibInputStream zlib = new ZlibInputStream(stream, false);
            in = zlib;
            zlib.headerRead = true;
         } else if (format == defaultFormat) {
            in = new ProcessingInputStream(stream);
         } else {
            in = null;
         }

         if (in != null) {
            // closeSource is copied onto whichever wrapper was built. When no wrapper matches,
            // nothing is set and null is returned.
            in.closeSource = this.closeSource;
         }

         return in;
      } catch (IOException e) {
         throw new CryptoException2(e);
      }
   }

   public void compress(boolean finish) throws CryptoException2 {
      try {
         if (this.compressor == null) {
            // An outputBuffer left from an earlier unfinished call is reused, because that call
            // emptied it with reset.
            if (this.outputBuffer == null) {
               this.outputBuffer = new ByteArrayOutputStream();
            }

            this.compressor = this.wrapOutput(this.outputBuffer);
         }

         byte[] data = this.pending;
         if (data != null && data.length > 0) {
            this.compressor.write(data, 0, data.length);
            this.pending = null;
         }

         // Closing lets any data the compressor still holds reach outputBuffer before it is read
         // below. Setting compressor to null makes the next call open a new stream.
         if (finish) {
            this.compressor.flush();
            this.compressor.close();
            this.compressor = null;
         }

         byte[] output = this.outputBuffer.toByteArray();
         if (output != null && output.length > 0) {
            if (this.keepCopy) {
               this.copyBuffer.appendBytes(output);
            }

            ResponseListener listener = this.listener;
            if (listener != null) {
               listener.onResponse(output);
            }
         }

         // After finish the buffer is dropped. Otherwise reset empties it, so the next call does
         // not deliver the same bytes again.
         if (finish) {
            this.outputBuffer = null;
            return;
         }

         this.outputBuffer.reset();
      } catch (IOException e) {
         throw new CryptoException2(e);
      }
   }
}
