/*
 * Builds JSON text one token at a time, and separately feeds input text into a shared WriterCore.
 * The open, close, key and value methods all go through writeToken, which checks each token
 * against the value on top of the StackState stack, adds commas and optional indentation, and
 * passes the text to emit. Emit hands text to the listener when it is a ListenerOutput, then to
 * the output stream if one is set, otherwise to the in-memory buffer. The output stream is opened
 * on the first token of a document, then flushed, and closed when owned, once the top-level value
 * is complete. handleCommand reads or changes named options on the core and on this writer.
 */
package app.crypto;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import app.codec.Marker;
import app.codec.ProgressListener;
import app.codec.StackState;
import app.codec.StringTable2;
import app.codec.TagStack;
import text.StringUtil;

public class JsonWriter2 extends ClientBase implements Marker {
   /**
    * Text handed to the core through setInput when readInput has neither a file nor a stream.
    */
   public String tokenName;
   /**
    * Collects emitted text only while no output stream is set; emptied when a new top-level value
    * starts.
    */
   public StringBuilder buffer;
   public String inputFile;
   public String outputFile;
   /**
    * True when readInput must close inputStream afterwards: set when it opened inputFile itself,
    * otherwise copied from inputAutoClose.
    */
   public boolean closeInput;
   /**
    * True when the output stream is closed once a document completes or on reset: set when
    * writeToken opened outputFile, otherwise copied from outputAutoClose.
    */
   public boolean closeOutput;
   public InputStream inputStream;
   public OutputStream outputStream;
   public boolean inputAutoClose;
   public boolean outputAutoClose;
   /**
    * Turns on CRLF line breaks and two-space indentation in writeToken.
    */
   public boolean indent;
   /**
    * When non-empty and the core's checkPending accepts it after reading, it is appended as raw
    * text and readInput throws with the core's error message.
    */
   public String pendingError2;
   /**
    * Passed with compact to WriterCore.escape for every key and string value.
    */
   public boolean escapeNonAscii;
   public boolean compact;
   public WriterCore core;
   /**
    * The value on top decides which tokens writeToken accepts: 0 nothing written yet, 1 object
    * awaiting a key or '}', 2 key written and awaiting its value, 3 accepts values, openers and
    * ']', 4 top-level value complete.
    */
   public StackState state;
   /**
    * Set only when the first constructor argument is a ProgressListener; receives onError reports
    * and, if it is a ListenerOutput, all emitted text.
    */
   public ProgressListener listener;

   public JsonWriter2(Object listenerObject, Object context) {
      super(context);
      this.tokenName = "";
      this.buffer = new StringBuilder();
      this.inputFile = "";
      this.outputFile = "";
      this.closeInput = false;
      this.closeOutput = false;
      this.inputStream = null;
      this.outputStream = null;
      this.inputAutoClose = true;
      this.outputAutoClose = true;
      this.indent = false;
      this.pendingError2 = "";
      this.escapeNonAscii = true;
      this.compact = true;
      this.state = new StackState();
      if (listenerObject instanceof ProgressListener) {
         this.listener = (ProgressListener)listenerObject;
      }

      // The core must exist before reset below, since reset calls core.reset.
      this.core = new WriterCore(this, this.keyStore);
      this.settings.applyOption(StringTable2.lookup(0, 5, 7));

      try {
         // A CryptoException2 from this first reset is swallowed so it cannot stop construction.
         this.reset();
      } catch (CryptoException2 ignored) {
         ;
      }

   }

   public void openArray() throws CryptoException2 {
      this.writeToken("[", 2);
   }

   public void openObject() throws CryptoException2 {
      this.writeToken("{", 0);
   }

   public int getDepth() {
      return this.core.currentDepth();
   }

   public String getOutput() {
      return this.buffer.toString();
   }

   /**
    * Tests the entry's name against each option in turn; a bare entry returns the current setting
    * as text, any other stores the entry's value and returns an empty string, and unmatched names
    * go to the superclass.
    */
   @Override
   public String handleCommand(ConfigEntry entry) throws CryptoException2 {
      if (entry.matchesName(StringTable2.lookup(222, 12, 6))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.core.sortKeys).toString();
         } else {
            this.core.sortKeys = entry.getBoolean();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(234, 15, 64))) {
         if (entry.bare) {
            // Reported as true unless the core level is 3; setting true selects level 0 and false
            // selects level 3.
            return StringUtil.newBuilder("").append(this.core.level != 3).toString();
         } else {
            this.core.setLevel(entry.getBoolean() ? 0 : 3);
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(249, 16, 25))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.core.allowNan).toString();
         } else {
            this.core.allowNan = entry.getBoolean();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(265, 20, 99))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.core.quoteKeys).toString();
         } else {
            this.core.quoteKeys = entry.getBoolean();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(285, 14, 122))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.core.strictMode).toString();
         } else {
            this.core.strictMode = entry.getBoolean();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(299, 21, 125))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.core.skipEmpty).toString();
         } else {
            this.core.skipEmpty = entry.getBoolean();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(320, 31, 79))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.core.writeBom).toString();
         } else {
            this.core.writeBom = entry.getBoolean();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(351, 23, 83))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.core.level).toString();
         } else {
            // Unlike the flag above, this takes any integer and routes it through setCurrent.
            this.setCurrent(entry.getInt());
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(374, 13, 117))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.core.escapeMode).toString();
         } else {
            this.core.escapeMode = entry.getInt();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(387, 28, 33))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.inputAutoClose).toString();
         } else {
            this.inputAutoClose = entry.getBoolean();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(415, 29, 17))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.outputAutoClose).toString();
         } else {
            this.outputAutoClose = entry.getBoolean();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(444, 15, 103))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.escapeNonAscii).toString();
         } else {
            this.escapeNonAscii = entry.getBoolean();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(459, 26, 120))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.core.rawMode).toString();
         } else {
            this.core.rawMode = entry.getBoolean();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(485, 20, 43))) {
         if (entry.bare) {
            // Prefix and suffix are returned and stored as plain text, with no conversion.
            return this.core.prefix;
         } else {
            this.core.prefix = entry.value;
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(505, 18, 5))) {
         if (entry.bare) {
            return this.core.suffix;
         } else {
            this.core.suffix = entry.value;
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(523, 11, 69))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.core.openCount).toString();
         } else {
            this.core.setOpenCount(entry.getInt());
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(534, 11, 55))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.indent).toString();
         } else {
            this.indent = entry.getBoolean();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(545, 20, 127))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.compact).toString();
         } else {
            this.compact = entry.getBoolean();
            return "";
         }
      } else if (entry.matchesName(StringTable2.lookup(565, 12, 63)) && entry.bare) {
         // Joins the core's tags into a path: a named tag adds /name and an unnamed one adds
         // /[mark], so names "a" and "" with mark 2 give /a/[2]; stays empty when core.compact is
         // set.
         String path = "";
         if (!this.core.compact) {
            TagStack tags = this.core.tags;

            for(int i = 0; i < tags.depth; ++i) {
               if (tags.names[i].length() > 0) {
                  path = StringUtil.concatBuilder(path, "/").append(tags.names[i]).toString();
               } else {
                  path = StringUtil.concatAll(StringUtil.concatBuilder(path, "/["), tags.marks[i], "]");
               }
            }
         }

         return path;
      } else if (entry.matchesName(StringTable2.lookup(577, 16, 3))) {
         if (entry.bare) {
            return StringUtil.newBuilder("").append(this.core.hasLast).toString();
         } else {
            this.core.hasLast = entry.getBoolean();
            return "";
         }
      } else {
         return super.handleCommand(entry);
      }
   }

   /**
    * Releases the core before the superclass handles the toggle; the null check covers a call made
    * while core is still unset.
    */
   @Override
   public void onToggle(boolean enabled) {
      if (this.core != null) {
         this.core.release();
      }

      super.onToggle(enabled);
   }

   /**
    * Errors are forwarded as progress reports and dropped when no listener was given.
    */
   @Override
   public void onError(int code, String message) {
      if (this.listener != null) {
         this.listener.onProgress(code, message);
      }

   }

   /**
    * Reads the core's tag name array directly; only the array's own bounds are checked.
    */
   public String getTokenName(int index) {
      return this.core.tags.names[index];
   }

   /**
    * Listener output and the stream or buffer are independent: a ListenerOutput sees the text as
    * well as the stream or buffer.
    */
   public final void emit(String text) {
      if (this.listener instanceof ListenerOutput) {
         ((ListenerOutput)this.listener).appendText(text);
      }

      if (this.outputStream != null) {
         try {
            String charsetName = this.settings.charsetName;
            // A null charset name is passed on as an empty string before encoding.
            if (charsetName == null) {
               charsetName = "";
            }

            byte[] bytes = ByteUtil.stringToBytesWithCharset(text, charsetName);
            this.outputStream.write(bytes);
         } catch (IOException e) {
            // Write failures surface as code 305 with the output file name and the cause.
            throw new CryptoException2(305, StringTable2.lookup(1084, 19, 43) + this.outputFile + StringTable2.lookup(1103, 3, 19) + CryptoException2.describe(e));
         }
      } else {
         this.buffer.append(text);
      }

   }

   public void setRaw(boolean enabled) {
      this.core.rawMode = enabled;
   }

   public void closeObject() throws CryptoException2 {
      this.writeToken("}", 1);
   }

   public void closeArray() throws CryptoException2 {
      this.writeToken("]", 3);
   }

   /**
    * Maps the caller's type to a token kind: 2 quoted string (5), 3 normalized (6), 4 one of two
    * fixed texts (7), 5 replaced by a fixed text (8), any other written as given (9).
    */
   public void writeValue(String value, int type) throws CryptoException2 {
      switch (type) {
         case 2:
            this.writeToken(value, 5);
            break;
         case 3:
            this.writeToken(value, 6);
            break;
         case 4:
            // Lowercasing and trimming first lets case and spacing variants pass the exact-match
            // check in writeToken.
            this.writeToken(value.toLowerCase().trim(), 7);
            break;
         case 5:
            this.writeToken(value, 8);
            break;
         default:
            this.writeToken(value, 9);
      }

   }

   /**
    * The key moves the object to state 2, awaiting a value, which writeValue then supplies.
    */
   public void writeNamedValue(String name, String value, int type) throws CryptoException2 {
      this.writeToken(name, 4);
      this.writeValue(value, type);
   }

   public void writeRawText(String text) throws CryptoException2 {
      this.core.appendRaw(text);
   }

   /**
    * Feeds input into the core from inputFile when set, else inputStream, else the tokenName text;
    * refused with code 202 while the core has a non-zero openCount and compact is set.
    */
   public void readInput() throws CryptoException2 {
      if (this.core.openCount == 0 || !this.core.compact) {
         if (this.inputStream != null || this.inputFile.length() > 0) {
            try {
               // The core is reset before every file or stream read so earlier input does not mix
               // with this one.
               this.core.reset();
               if (this.inputFile.length() > 0) {
                  // A named file takes precedence over a supplied stream, and a stream opened here
                  // is always closed afterwards.
                  this.inputStream = new FileInputStream(this.inputFile);
                  this.closeInput = true;
               } else {
                  this.closeInput = this.inputAutoClose;
               }

               String charsetName = this.settings.getCharsetName();
               InputStreamReader streamReader;
               try {
                  streamReader = new InputStreamReader(this.inputStream, charsetName);
               } catch (UnsupportedEncodingException e) {
                  // An unknown charset name falls back to the platform default charset.
                  streamReader = new InputStreamReader(this.inputStream);
               }

               BufferedReader reader = new BufferedReader(streamReader);
               // Reads in chunks of 131072 chars (128 × 1024); read returns -1 at end of input,
               // which ends the loop.
               char[] chunk = new char[131072];

               int read;
               while((read = reader.read(chunk, 0, 131072)) > 0) {
                  // a chunk starting with a byte order mark is fed without it
                  if (chunk[0] == '\ufeff') {
                     this.core.feed(chunk, 1, read - 1);
                  } else {
                     this.core.feed(chunk, 0, read);
                  }
               }
            } catch (IOException e) {
               throw new CryptoException2(305, StringTable2.lookup(112, 17, 127) + this.inputFile + StringTable2.lookup(129, 3, 75) + CryptoException2.describe(e));
            } finally {
               // Runs even when reading fails; an owned stream is closed and dropped, while a
               // caller's stream with inputAutoClose off stays open and set.
               if (this.closeInput && this.inputStream != null) {
                  try {
                     this.inputStream.close();
                  } catch (IOException ignored) {
                     ;
                  }

                  this.inputStream = null;
               }

            }
         } else {
            this.core.setInput(this.tokenName);
         }

         if (this.pendingError2.length() > 0 && this.core.checkPending(this.pendingError2)) {
            this.core.appendRaw(this.pendingError2);
            throw new CryptoException2(0, this.core.errorMessage());
         }
      } else {
         throw new CryptoException2(202, StringTable2.lookup(45, 67, 57));
      }
   }

   public boolean hasKey(String key) {
      return this.core.containsKey(key);
   }

   public void setCompact(boolean enabled) {
      this.core.compact = enabled;
   }

   /**
    * Clears names, files, buffer and the token state. The inputStream field is left as it is, and
    * outputStream is closed and dropped only when this writer opened it from outputFile.
    */
   public void reset() throws CryptoException2 {
      if (this.closeOutput && this.outputFile.length() > 0 && this.outputStream != null) {
         try {
            this.outputStream.close();
         } catch (IOException ignored) {
            ;
         }

         this.outputStream = null;
      }

      this.pendingError2 = "";
      this.tokenName = "";
      this.buffer = new StringBuilder();
      this.inputFile = "";
      this.outputFile = "";
      this.closeInput = false;
      this.closeOutput = false;
      // With the state stack emptied as well, the next token counts as the start of a new
      // document.
      this.core.reset();
      this.state.history.clear();
      this.state.current = null;
      this.state.defaultValue = 0;
   }

   /**
    * Validates the token against the current state, prepares the destination on the first token,
    * writes a comma, formats the token by kind, indents, emits it, and then updates the state
    * stack.
    */
   public final void writeToken(String token, int kind) {
      // kinds 5 to 9 are scalar values
      boolean isValue = false;
      if (kind >= 5 && kind <= 9) {
         isValue = true;
      }

      // Kinds: 0 '{', 1 '}', 2 '[', 3 ']', 4 key, 5 to 9 values; each state rejects the kinds that
      // cannot come next, all with code 10232.
      int current = this.state.currentValue();
      switch (current) {
         case 0:
            if (kind == 1 || kind == 3 || kind == 4) {
               throw new CryptoException2(10232, StringTable2.lookup(651, 99, 61));
            }
            break;
         case 1:
            if (kind != 4 && kind != 1) {
               throw new CryptoException2(10232, StringTable2.lookup(750, 68, 102));
            }
            break;
         case 2:
            if (kind == 1 || kind == 3 || kind == 4) {
               throw new CryptoException2(10232, StringTable2.lookup(818, 97, 32));
            }
            break;
         case 3:
            if (kind == 1 || kind == 4) {
               throw new CryptoException2(10232, StringTable2.lookup(915, 87, 69));
            }
            break;
         case 4:
            // Once a top-level value is complete, every further token is refused until reset.
            throw new CryptoException2(10232, StringTable2.lookup(1002, 60, 112));
      }

      // The first token of a document chooses the destination: the buffer when no stream or file
      // is given, otherwise a file opened here or the caller's stream.
      if (current == 0) {
         try {
            if (this.outputStream == null && this.outputFile.length() <= 0) {
               this.buffer.setLength(0);
            } else {
               if (this.outputFile.length() > 0) {
                  // An output file replaces any stream already set and is owned by this writer.
                  this.outputStream = new FileOutputStream(this.outputFile);
                  this.closeOutput = true;
               } else {
                  this.closeOutput = this.outputAutoClose;
               }
            }
         } catch (IOException e) {
            throw new CryptoException2(305, StringTable2.lookup(1062, 19, 46) + this.outputFile + StringTable2.lookup(1081, 3, 60) + CryptoException2.describe(e));
         }
      }

      boolean needsComma = false;
      // Commas go before a non-first key in an object or a non-first entry in an array; e.g. the
      // second key sees count 1 and gets a comma, the first sees 0 and does not.
      if (current == 1 && kind == 4 && this.state.current.count > 0) {
         needsComma = true;
      } else if (current == 3 && (isValue || kind == 0 || kind == 2) && this.state.current.count > 0) {
         needsComma = true;
      }

      if (needsComma) {
         this.emit(",");
      }

      switch (kind) {
         case 0:
            // Opening a nested container counts as one entry of its parent; scalars are counted
            // after emitting.
            if (this.state.hasCurrent()) {
               this.state.increment();
            }

            this.state.push(0);
            this.state.setValue(1);
            break;
         case 1:
            this.state.pop();
            break;
         case 2:
            if (this.state.hasCurrent()) {
               this.state.increment();
            }

            this.state.push(1);
            break;
         case 3:
            this.state.pop();
            break;
         case 4:
            // Escaping uses the escapeNonAscii and compact fields of this writer, and a key gets
            // its colon here.
            token = StringUtil.newBuilder("\"").append(WriterCore.escape(token, this.escapeNonAscii, this.compact)).append("\":").toString();
            break;
         case 5:
            token = StringUtil.newBuilder("\"").append(WriterCore.escape(token, this.escapeNonAscii, this.compact)).append("\"").toString();
            break;
         case 6:
            token = WriterCore.normalize(token);
            break;
         case 7:
            // Only two exact texts pass, which is why writeValue lowercases and trims first.
            if (!token.equals(StringTable2.lookup(593, 4, 47)) && !token.equals(StringTable2.lookup(597, 5, 95))) {
               throw new CryptoException2(10232, StringTable2.lookup(602, 45, 81));
            }
            break;
         case 8:
            token = StringTable2.lookup(647, 4, 99);
      }

      // Padding is two spaces per history entry, one fewer for openers whose frame was pushed
      // above; with history size 2 a key gets four spaces.
      if (this.indent) {
         int level;
         if (current != 2) {
            level = this.state.history.size();
            if (kind == 0 || kind == 2) {
               --level;
            }

            String padding = "";

            for(int i = 0; i < level; ++i) {
               padding = StringUtil.concat(padding, "  ");
            }

            token = StringUtil.concat(padding, token);
         } else {
            // After a key the value stays on the same line, separated by one space.
            token = StringUtil.concat(" ", token);
         }

         // Every token gets a preceding line break except the first of a document and a value
         // following its key.
         if (current != 0 && current != 2) {
            token = StringUtil.concat("\r\n", token);
         }
      }

      this.emit(token);
      // A finished value or container either completes the document when no frame is left (state
      // 4) or, after answering a key, returns the object to awaiting a key.
      if (isValue || kind == 1 || kind == 3) {
         if (!this.state.hasCurrent()) {
            this.state.setValue(4);
         } else if (this.state.currentValue() == 2) {
            this.state.setValue(1);
         }
      }

      if (kind == 4) {
         this.state.setValue(2);
      }

      if (this.state.hasCurrent() && isValue) {
         this.state.increment();
      }

      // A completed document is flushed to the stream, and the stream is closed and dropped only
      // when owned, so a later document needs a new destination.
      if (this.state.currentValue() == 4) {
         if (this.outputStream != null) {
            try {
               this.outputStream.flush();
            } catch (IOException ignored) {
               ;
            }
         }

         if (this.closeOutput && this.outputStream != null) {
            try {
               this.outputStream.close();
            } catch (IOException ignored) {
               ;
            }

            this.outputStream = null;
         }
      }

   }

   public String getText() {
      return this.core.text;
   }

   /**
    * Succeeds only for an untouched state or a completed document; anything left open raises
    * 10232, and a flush failure raises 304.
    */
   public void finish() throws CryptoException2 {
      this.core.finish();
      if (this.state.current == null && this.state.history.size() == 0 && this.state.defaultValue == 0 || this.state.currentValue() == 4) {
         if (this.outputStream != null) {
            try {
               this.outputStream.flush();
            } catch (IOException e) {
               throw new CryptoException2(304, CryptoException2.describe(e));
            }
         }

      } else {
         throw new CryptoException2(10232, StringTable2.lookup(132, 70, 13));
      }
   }

   public int getTokenCount() {
      return this.core.tags.depth;
   }

   public void setCurrent(int level) {
      this.core.setLevel(level);
   }

   public void writeKey(String key) throws CryptoException2 {
      this.writeToken(key, 4);
   }

   /**
    * Prefers the core's stored last value when hasLast is set, else the current node's text, or an
    * empty string when there is no node.
    */
   public String getLastValue() {
      String value;
      if (this.core.hasLast) {
         value = this.core.lastValue;
      } else {
         ValueNode node = this.core.currentNode;
         value = node == null ? "" : node.text;
      }

      return value;
   }

   public String getErrorMessage() {
      return this.core.errorMessage();
   }

   /**
    * Finishes the core without the state checks and flushing that finish performs.
    */
   public void clearState() throws CryptoException2 {
      this.core.finish();
   }
}
