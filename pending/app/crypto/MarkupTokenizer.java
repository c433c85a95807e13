/*
 * Tokenizes markup text incrementally: feed appends each chunk to one StringBuilder, and scan
 * walks it one character at a time through a numbered state machine. The scan reports elements,
 * text, entity references, comments, processing instructions, declarations and marked sections to
 * an optional Callback2 handler. Pending text, the current token and the current entity are
 * tracked as offsets into that buffer. The emit methods advance discardable, so that when
 * appendDirect is off the next feed can cut the handled prefix and shift every offset back. With
 * namespace awareness, start tags open scopes on namespaceStack and names are resolved; with
 * buildTree, TreeNode objects form a tree that findNode and selectNode navigate.
 */
package app.crypto;

import app.codec.Callback2;
import app.codec.MatchCursor;
import app.codec.NamespaceStack;
import app.codec.PatternCompiler;
import app.codec.StringPool;
import app.codec.StringQuad;
import app.codec.StringTable2;
import app.util.StringUtil;

import java.util.List;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * All parser state lives in public fields. The constructor must create openTags, namespaceStack,
 * attributes and namespaces before it calls reset, because reset clears each of them.
 */
public class MarkupTokenizer extends BaseKeyStore {
   /**
    * Compiled with flag 0 in the static block and used only in state 21, where groups 1 and 3 of
    * each match become the name and value of one pair in a processing instruction.
    */
   public static PatternCompiler attributePattern;
   /**
    * Compared case-insensitively with tag names. A start tag with this six-character name sets
    * inRawText, and the matching end tag clears it again.
    */
   public static final String rawTextTagName;
   /**
    * Attribute names that start with this text are taken by endAttribute as namespace
    * declarations, but only when namespaceAware is on.
    */
   public static final String namespacePrefix;
   /**
    * Put in front of the tag name in the code 201 errors, raised for an end tag that has no open
    * element or does not match the last open tag.
    */
   public static final String endTagErrorPrefix;
   // character classes: 1 = whitespace, 2 = name start character, 4 = name character
   public static final byte[] charClassTable;
   /**
    * Starts as the shared static charClassTable. The formatted command swaps in a private copy
    * before it changes the digit entries, so other instances keep the original bits.
    */
   public byte[] classTable;
   /**
    * Read by scan. 0 is text and 8 follows a tag; 1 to 7 and 11 to 17 handle names, attributes and
    * entity references; 13, 18 and 29 handle end tags; 19 to 31 handle comments, declarations,
    * processing instructions and marked sections.
    */
   public int state;
   /**
    * Interns tag and attribute names taken from buffer ranges. reset gives it a new StringPool.
    */
   public StringPool slicer;
   /**
    * Name of the tag being read, set in state 1. emitEndTag uses it again for a self-closing tag,
    * which has no separate end-tag token.
    */
   public String currentTagName;
   /**
    * Name of the attribute whose value is being read. endAttribute clears it after storing the
    * attribute.
    */
   public String pendingAttrName;
   /**
    * Holds the received input, and every offset field indexes into it. feed trims its front only
    * when appendDirect is off.
    */
   public StringBuilder buffer;
   /**
    * Enables prefix resolution and the open-tag match check. Because isLenient is true whenever
    * this is off, it also turns on the strict syntax checks.
    */
   public boolean namespaceAware;
   public boolean buildTree;
   /**
    * When true, feed never trims buffer, so all offsets stay absolute. setBuildTree forces it on,
    * because tree nodes keep buffer offsets.
    */
   public boolean appendDirect;
   /**
    * In strict mode, makes a '<' that cannot open a tag an error in state 2.
    */
   public boolean checkLt;
   /**
    * Makes isLenient true even when namespaceAware is on.
    */
   public boolean allowDangling;
   /**
    * Read only in state 31, where it lets a '-' or whitespace follow "--" inside a comment instead
    * of raising an error.
    */
   public boolean lenientEntities;
   /**
    * Raw names of the open elements in namespace mode. emitEndTag requires each end tag to equal
    * the last entry.
    */
   public Vector openTags;
   /**
    * Declarations recorded for the tag being read when recordNamespaces is on. A new TreeNode
    * receives this list, and selectNode restores it from the node's rules.
    */
   public Vector namespaces;
   public boolean recordNamespaces;
   public boolean eagerParse;
   /**
    * Attributes of the tag being read. State 0 creates a new Vector at each '<' unless
    * skipCallbacks is set, so the list given to a TreeNode is not reused by later tags.
    */
   public Vector attributes;
   public TreeNode root;
   /**
    * Innermost open node while a tree is built, or the node picked by selectNode. Relative paths
    * in findNode start here.
    */
   public TreeNode current;
   /**
    * Bit 1 turns an unresolved attribute prefix into an onError report instead of an exception,
    * and bit 2 does the same for element prefixes. The default 3 sets both bits.
    */
   public int parseFlags;
   /**
    * When set, each newline in text flushes the text before it with the trailing whitespace held
    * back (flushText strategy 3).
    */
   public boolean foldNewlines;
   /**
    * While set, state 1 turns a '<' followed by a name back into text. End tags, "<!" and "<?" are
    * still recognized.
    */
   public boolean inRawText;
   /**
    * When set, whitespace is kept as text rather than split off as ignorable. An element whose
    * content is only whitespace also gets that whitespace as its text.
    */
   public boolean lenientAttrs;
   /**
    * Only read and written through handleCommand in this class.
    */
   public boolean flagT;
   /**
    * Index of the next character scan reads. scan runs until it equals the limit passed in.
    */
   public int baseOffset;
   /**
    * Index of the '<' that opened the latest tag, set in state 2. emitEndTag uses it as the end of
    * an element's content.
    */
   public int lastTagEnd;
   /**
    * Length of the buffer prefix that is fully handled. The emit methods set it to endMark, and
    * feed removes that prefix when appendDirect is off.
    */
   public int discardable;
   /**
    * Offset just past the last construct reached, or the position of a '<' that ends a run of
    * text.
    */
   public int endMark;
   /**
    * Number of characters feed has removed from buffer. Adding it to lastTagEnd gives a position
    * in the whole input.
    */
   public int discardedTotal;
   /**
    * Start of the pending text, which runs up to valueEnd. flushText reports that range and moves
    * textStart forward.
    */
   public int textStart;
   public int valueEnd;
   /**
    * Start of the current tag name, attribute value, comment, declaration or
    * processing-instruction body; tokenEnd marks its end.
    */
   public int tokenStart;
   public int tokenEnd;
   /**
    * Start of the current entity name, just after the '&'; entityEnd stops before the terminator.
    */
   public int entityStart;
   public int entityEnd;
   /**
    * Collects the decoded pieces of an attribute value that contains entity references. decoding
    * tells whether it is in use for the current value.
    */
   public StringBuffer decodedBuffer;
   public boolean decoding;
   /**
    * Cached result of the last findNode call, which may be null. lastPath holds the path that
    * produced it.
    */
   public TreeNode resolvedBase;
   public String lastPath;
   /**
    * Receives all events. Every call site checks it for null, so without a Callback2 the scan
    * still runs and only tree building and exceptions have an effect.
    */
   public Callback2 handler;
   public boolean finalizeOnEnd;
   public boolean formatted;
   /**
    * When set, '&' in text and in quoted attribute values is plain text. The unquoted-value states
    * 6 and 7 do not read this flag.
    */
   public boolean entitiesDisabled;
   /**
    * When off, names sent to the handler without namespace resolution lose their prefix through
    * stripPrefix.
    */
   public boolean useRawNames;
   public boolean noEntityCallback;
   /**
    * When set, no attribute list is created or filled for tags and processing instructions.
    */
   public boolean skipCallbacks;
   /**
    * Set and read only through handleCommand. The value 1 turns on entity expansion in
    * decodeEntity even when no tree is built.
    */
   public int depth;
   /**
    * Prefix scopes. Each start tag in namespace mode clears current and raises depth; declarations
    * enter through declare, and emitEndTag unwinds them.
    */
   public NamespaceStack namespaceStack;
   /**
    * Resolved names of the open elements in namespace mode. trackElement pushes one at each start
    * tag and pops it at the matching end tag.
    */
   public Stack<StringQuad> elementStack;

   @Override
   public void onToggle(boolean on) {
      this.openTags = null;
      this.namespaceStack = null;
      this.attributes = null;
      this.namespaces = null;
      this.slicer = null;
      this.root = null;
      this.current = null;
      this.buffer = null;
   }

   /**
    * Splits the name at the first colon, but only when the colon is past index 0. So "p:item"
    * gives prefix "p" and local name "item", while ":item" counts as unprefixed. An unprefixed
    * name looks up the empty prefix. The result holds prefix, local name, URI and raw name.
    */
   public final StringQuad resolveElementName(String rawName) throws CryptoException2 {
      int colonIndex = rawName.indexOf(58);
      String localName;
      String suffix;
      if (colonIndex > 0) {
         localName = rawName.substring(colonIndex + 1);
         suffix = rawName.substring(0, colonIndex);
      } else {
         suffix = "";
         localName = rawName;
      }

      PairedName result = this.namespaceStack.lookup(suffix);
      String namespaceUri = "";
      // An unknown prefix throws code 202 unless parseFlags bit 2 is set. With the bit set, the
      // error goes to onError and the URI stays empty.
      if (result == null) {
         String errorMessage = StringTable2.decode(955, 46, 112);
         if (!this.isElementPrefixLenient()) {
            throw new CryptoException2(202, errorMessage);
         }

         this.onError(202, errorMessage);
      } else {
         namespaceUri = result.localName;
      }

      return new StringQuad(suffix, localName, namespaceUri, rawName);
   }

   /**
    * Governs most syntax checks in scan and the empty-name check in decodeEntity. Strict checking
    * applies only when namespaceAware is on and allowDangling is off.
    */
   public final boolean isLenient() {
      return !this.namespaceAware || this.allowDangling;
   }

   /**
    * Returns the pending text. An empty or inverted range gives "" without slicing.
    */
   public String currentText() {
      return this.valueEnd <= this.textStart ? "" : Base64Util.substringOfBuilder(this.buffer, this.textStart, this.valueEnd);
   }

   /**
    * The part before the first colon is kept in the variable localName and becomes the first field
    * of the result; the part after the colon becomes the second. Unlike element names, an
    * unprefixed attribute skips the lookup and gets an empty URI. An unknown prefix throws code
    * 203 unless parseFlags bit 1 is set.
    */
   public final StringQuad resolveAttributeName(String rawName) throws CryptoException2 {
      int colonIndex = rawName.indexOf(58);
      String localName;
      String reserved;
      if (colonIndex > 0) {
         localName = rawName.substring(0, colonIndex);
         if (localName.equals(StringTable2.decode(1049, 3, 46))) {
            StringTable2.decode(1052, 36, 119);
         }

         reserved = rawName.substring(colonIndex + 1);
      } else {
         reserved = rawName;
         localName = "";
      }

      String namespaceUri = "";
      if (localName.length() != 0) {
         PairedName result = this.namespaceStack.lookup(localName);
         if (result == null) {
            String errorMessage = StringTable2.decode(1001, 48, 118);
            if (!this.isAttributePrefixLenient()) {
               throw new CryptoException2(203, errorMessage);
            }

            this.onError(203, errorMessage);
         } else {
            namespaceUri = result.localName;
         }
      }

      return new StringQuad(localName, reserved, namespaceUri, rawName);
   }

   /**
    * With no entity seen, the value is simply the raw token range. Once an entity has set
    * decoding, decodedBuffer already holds everything up to the last entity, and only the raw tail
    * from tokenStart to tokenEnd is appended. Each call appends that tail again, which is why
    * endAttribute clears decoding after use.
    */
   public String attributeValue() {
      if (this.decoding) {
         if (this.tokenStart < this.tokenEnd) {
            this.decodedBuffer.append(Base64Util.substringOfBuilder(this.buffer, this.tokenStart, this.tokenEnd));
         }

         return this.decodedBuffer.toString();
      } else {
         return this.tokenEnd <= this.tokenStart ? "" : Base64Util.substringOfBuilder(this.buffer, this.tokenStart, this.tokenEnd);
      }
   }

   /**
    * Null, empty and "." leave the selection unchanged. Otherwise a tree is required (code 210),
    * and a path with no match throws code 207. On success, current, attributes and namespaces
    * switch to the node's data, so later relative lookups start from that node.
    */
   public void selectNode(String nodePath) throws CryptoException2 {
      boolean located = false;
      if (nodePath != null && !nodePath.equals("")) {
         if (nodePath.equals("") || nodePath.equals(".")) {
            return;
         }

         if (this.root == null) {
            throw new CryptoException2(210, StringTable2.decode(855, 56, 19));
         }

         TreeNode target = this.findNode(nodePath);
         if (target != null) {
            this.current = target;
            this.attributes = target.attributes;
            this.namespaces = target.rules;
            if (this.eagerParse) {
               target.fullPath();
            }

            located = true;
         }

         if (!located) {
            throw new CryptoException2(207, StringTable2.decode(841, 14, 13));
         }
      }
   }

   /**
    * Turning trees on also turns on namespace awareness and appendDirect, since nodes hold buffer
    * offsets that trimming would shift. Turning trees off clears only appendDirect and leaves
    * namespaceAware as it was.
    */
   public void setBuildTree(boolean builds) {
      this.buildTree = builds;
      if (builds) {
         this.namespaceAware = true;
         this.appendDirect = true;
      } else {
         this.appendDirect = false;
      }

   }

   /**
    * Reports "<a/>" as a start and end pair, both flagged as self-closing. emitEndTag then takes
    * the name from currentTagName instead of the token range.
    */
   public final void emitEmptyElement() throws CryptoException2 {
      this.emitStartTag(true);
      this.emitEndTag(true);
   }

   /**
    * Pending text is reported first, so events stay in document order. The comment body is the
    * token range, and discardable then moves past the comment.
    */
   public final void emitComment() {
      this.flushText(0);
      String comment = this.currentToken();
      if(this.handler != null)
         this.handler.comment(comment);

      this.discardable = this.endMark;
   }

   /**
    * Reports the pending text range and advances textStart. Strategy 0 sends it all as characters
    * and 1 as ignorable whitespace. Strategy 2 splits trailing whitespace off as ignorable unless
    * lenientAttrs is set. Strategy 3 emits the text before the trailing whitespace and leaves the
    * whitespace pending. Reported text is also added to current.text when a tree is built.
    */
   public final void flushText(int strategy) {
      // With nothing pending, textStart jumps to baseOffset. The exception is state 8 without
      // lenientAttrs: there baseOffset is already past the character that state 8 hands back to
      // text, and moving textStart to it would drop that character.
      if (this.textStart >= this.valueEnd) {
         if (this.lenientAttrs || this.state != 8) {
            this.textStart = this.baseOffset;
         }
      } else {
         int reducedEnd;
         switch(strategy) {
         case 0:
            String text = this.currentText();
            this.emitText(text);
            if (this.buildTree && this.current != null) {
               this.current.text = StringUtil.concat(new StringBuilder(), this.current.text, text);
            }
            break;
         case 1:
            String raw = this.currentText();
            if(this.handler != null)
               this.handler.ignorableWhitespace(raw);
            break;
         case 2:
            // For text "ab  " at offsets 10 to 14, reducedEnd stops at 12, so "ab" goes to
            // emitText and "  " to ignorableWhitespace.
            reducedEnd = this.valueEnd;
            if (!this.lenientAttrs) {
               while(reducedEnd > this.textStart && (this.classTable[this.buffer.charAt(reducedEnd - 1)] & 1) != 0) {
                  --reducedEnd;
               }
            }

            if (reducedEnd > this.textStart) {
               String trimmed = Base64Util.substringOfBuilder(this.buffer, this.textStart, reducedEnd);
               this.emitText(trimmed);
               if (this.buildTree && this.current != null) {
                  this.current.text = StringUtil.concat(new StringBuilder(), this.current.text, trimmed);
               }
            }

            if (reducedEnd < this.valueEnd) {
               String tail = Base64Util.substringOfBuilder(this.buffer, reducedEnd, this.valueEnd);
               if(this.handler != null)
                  this.handler.ignorableWhitespace(tail);
            }
            break;
         case 3:
            // Same trim as strategy 2, but the trailing whitespace is not reported. For "ab\n"
            // with foldNewlines, "ab" is emitted and textStart rests on the newline, keeping it
            // pending for the next flush.
            reducedEnd = this.valueEnd;

            while(reducedEnd > this.textStart && (this.classTable[this.buffer.charAt(reducedEnd - 1)] & 1) != 0) {
               --reducedEnd;
            }

            if (reducedEnd > this.textStart) {
               String trimmed = Base64Util.substringOfBuilder(this.buffer, this.textStart, reducedEnd);
               this.emitText(trimmed);
               this.discardable = this.endMark;
               if (this.buildTree && this.current != null) {
                  this.current.text = StringUtil.concat(new StringBuilder(), this.current.text, trimmed);
               }
            }

            this.textStart = reducedEnd;
            return;
         }

         // Strategies 0 to 2 end here: the reported range becomes discardable, and textStart
         // catches up with valueEnd.
         this.discardable = this.endMark;
         this.textStart = this.valueEnd;
      }

   }

   /**
    * Turns the entity name between entityStart and entityEnd into text. terminator is the
    * character that ended the name.
    */
   public final String decodeEntity(char terminator) throws CryptoException2 {
      StringBuffer result = new StringBuffer(16);
      // Expansion happens only when a tree is built or the depth setting is exactly 1. Otherwise
      // every reference falls through to the literal rebuild below.
      boolean resolveEntities = this.buildTree || this.depth == 1;
      if (resolveEntities) {
         char firstCharInEntity = this.buffer.charAt(this.entityStart);
         int entityLength = this.entityEnd - this.entityStart;
         // The name is compared by length and character by character with the five predefined
         // entity names; each match gives one character.
         if (entityLength == 2 && firstCharInEntity == 'l' && this.buffer.charAt(this.entityStart + 1) == 't') {
            result.append('<');
         } else if (entityLength == 2 && firstCharInEntity == 'g' && this.buffer.charAt(this.entityStart + 1) == 't') {
            result.append('>');
         } else if (entityLength == 3 && firstCharInEntity == 'a' && this.buffer.charAt(this.entityStart + 1) == 'm' && this.buffer.charAt(this.entityStart + 2) == 'p') {
            result.append('&');
         } else if (entityLength == 4 && firstCharInEntity == 'a' && this.buffer.charAt(this.entityStart + 1) == 'p' && this.buffer.charAt(this.entityStart + 2) == 'o' && this.buffer.charAt(this.entityStart + 3) == 's') {
            result.append('\'');
         } else if (entityLength == 4 && firstCharInEntity == 'q' && this.buffer.charAt(this.entityStart + 1) == 'u' && this.buffer.charAt(this.entityStart + 2) == 'o' && this.buffer.charAt(this.entityStart + 3) == 't') {
            result.append('"');
         } else if (entityLength > 0 && firstCharInEntity == '#') {
            char peek = this.buffer.charAt(this.entityStart + 1);
            try {
               if (peek == 'x') {
                  String hex = Base64Util.substringOfBuilder(this.buffer, this.entityStart + 2, this.entityEnd);
                  result.append((char)Base64Util.parseHexInt(hex));
               } else {
                  String dec = Base64Util.substringOfBuilder(this.buffer, this.entityStart + 1, this.entityEnd);
                  result.append((char)Integer.parseInt(dec));
               }
            } catch (Exception ignored) {
            }
         }
      }

      // An unexpanded reference is rebuilt as '&' plus the name, with ';' added only when ';' was
      // the terminator. So "&foo;" stays "&foo;", and "&foo " becomes "&foo" while the caller
      // rereads the space.
      if (result.length() == 0) {
         String entityContent = this.slice(this.entityStart, this.entityEnd);
         // In strict mode, a name for which Base64Util.isEmpty holds throws code 204. The message
         // quotes the character at entityStart - 1, which is the '&'.
         if (!this.isLenient() && Base64Util.isEmpty(entityContent)) {
            char reportedChar = this.buffer.charAt(this.entityStart - 1);
            throw new CryptoException2(204, StringTable2.decode(911, 20, 90) + reportedChar + StringTable2.decode(931, 11, 27));
         }

         result.append('&');
         result.append(entityContent);
         if (terminator == ';') {
            result.append(terminator);
         }
      }

      // Unless noEntityCallback is set, the handler may replace the text. It gets the raw name and
      // a one-element array holding the current result, and whatever it leaves in slot 0 is
      // returned.
      if (!this.noEntityCallback) {
         String entityKey = this.slice(this.entityStart, this.entityEnd);
         if (this.handler != null) {
            String[] substitution = new String[]{result.toString()};
            this.handler.resolveEntity(entityKey, substitution);
            result.setLength(0);
            result.append(substitution[0]);
         }
      }

      return result.toString();
   }

   public String slice(int from, int to) {
      return Base64Util.substringOfBuilder(this.buffer, from, to);
   }

   @Override
   public void onError(int errorCode, String message) {
      if(this.handler != null)
         this.handler.error(errorCode, message);
   }

   /**
    * At a start tag the resolved name is pushed. At an end tag, a top entry with the same raw name
    * is popped and returned. A different name is resolved afresh without popping, which leaves the
    * mismatch to the openTags check in emitEndTag.
    */
   public final StringQuad trackElement(String raw, boolean opening) throws CryptoException2 {
      StringQuad prefixedName;
      if (opening) {
         prefixedName = this.resolveElementName(raw);
         this.elementStack.push(prefixedName);
      } else {
         try {
            // Stack.peek throws EmptyStackException on an empty stack; it is caught here and
            // turned into the code 201 end-tag error.
            prefixedName = (StringQuad)this.elementStack.peek();
         } catch (Exception e) {
            throw new CryptoException2(201, StringUtil.concat(new StringBuilder(), endTagErrorPrefix, raw));
         }

         if (prefixedName.text.equals(raw)) {
            this.elementStack.pop();
         } else {
            prefixedName = this.resolveElementName(raw);
         }
      }

      return prefixedName;
   }

   /**
    * Returns the raw token range without entity decoding. endAttribute uses it as the value of a
    * namespace declaration.
    */
   public String currentToken() {
      return Base64Util.substringOfBuilder(this.buffer, this.tokenStart, this.tokenEnd);
   }

   /**
    * Appends a chunk and scans it at once. Unless it throws, scan always stops with baseOffset at
    * its limit, so baseOffset plus the chunk length is the new end of the buffer. Clearing
    * lastPath makes the next findNode compute its result again.
    */
   public void feed(String chunk) throws CryptoException2 {
      this.lastPath = "";
      if (this.appendDirect) {
         this.buffer.append(chunk);
      } else {
         // In text, trimming stops at textStart so that unreported text survives. With textStart 4
         // and discardable 10, only 4 characters go, and discardable becomes 4 for the shift
         // below.
         if (this.state == 0 && this.textStart < this.discardable) {
            this.buffer.delete(0, this.textStart);
            this.discardable = this.textStart;
            this.discardedTotal += this.textStart;
         } else if (this.discardable > 0) {
            int end = this.discardable < this.buffer.length() ? this.discardable : this.buffer.length();
            this.buffer.delete(0, end);
            this.discardedTotal += end;
         }

         // Every offset moves back by the removed amount and is clamped at 0. With discardable 10,
         // a textStart of 12 becomes 2 and a tokenStart of 6 becomes 0.
         if (this.discardable > 0) {
            this.tokenStart = this.tokenStart < this.discardable ? 0 : this.tokenStart - this.discardable;
            this.tokenEnd = this.tokenEnd < this.discardable ? 0 : this.tokenEnd - this.discardable;
            this.textStart = this.textStart < this.discardable ? 0 : this.textStart - this.discardable;
            this.valueEnd = this.valueEnd < this.discardable ? 0 : this.valueEnd - this.discardable;
            this.endMark = this.endMark < this.discardable ? 0 : this.endMark - this.discardable;
            this.baseOffset = this.baseOffset < this.discardable ? 0 : this.baseOffset - this.discardable;
            this.lastTagEnd = this.lastTagEnd < this.discardable ? 0 : this.lastTagEnd - this.discardable;
            this.entityStart = this.entityStart < this.discardable ? 0 : this.entityStart - this.discardable;
            this.entityEnd = this.entityEnd < this.discardable ? 0 : this.entityEnd - this.discardable;
            // An open node (depth 0) keeps its content start in level. In the lenientAttrs case,
            // emitEndTag reads that offset, so it must shift with the buffer.
            if (this.lenientAttrs && this.buildTree && this.current != null && this.current.depth == 0 && this.current.level >= this.discardable) {
               this.current.level -= this.discardable;
            }

            this.discardable = 0;
         }

         this.buffer.append(chunk);
      }

      int chunkLength = chunk.length();
      this.scan(this.baseOffset + chunkLength);
   }

   /**
    * Resolves a slash-separated path from the root when it starts with '/', otherwise from
    * current, or from the root when nothing is current. The remaining steps are passed to
    * TreeNode.resolve. The result, null included, is cached in resolvedBase and reused only for a
    * repeat of the same absolute path. "/" alone has no steps and returns the root.
    */
   public TreeNode findNode(String xpath) {
      if (!xpath.equals(this.lastPath) || !this.lastPath.startsWith("/")) {
         this.lastPath = xpath;
         boolean fromRoot = false;
         if (xpath.startsWith("/")) {
            xpath = xpath.substring(1);
            fromRoot = true;
         }

         TreeNode base = this.root;
         if (!fromRoot && this.current != null) {
            base = this.current;
         }

         StringTokenizer steps = new StringTokenizer(xpath, "/");
         if (steps.hasMoreTokens() && base != null) {
            base = base.resolve(steps, fromRoot);
         }

         this.resolvedBase = base;
      }

      return this.resolvedBase;
   }

   public boolean isElementPrefixLenient() {
      // parseFlags bit 2; when it is set, an unresolved element prefix is reported instead of
      // thrown.
      return (this.parseFlags & 2) != 0;
   }

   /**
    * Runs at the '>' of a start tag, after all attributes were read. This lets an element's own
    * prefix resolve against declarations made on the same tag.
    */
   public final void emitStartTag(boolean selfClosing) throws CryptoException2 {
      // Only a six-character name can match rawTextTagName. A match puts the scanner in raw-text
      // mode until the matching end tag.
      if (this.currentTagName.length() == 6 && Base64Util.equalsIgnoreCase(rawTextTagName, this.currentTagName)) {
         this.inRawText = true;
      }

      // Without trees or namespaces, the handler gets an empty URI and the raw or stripped name,
      // and no element stack is kept.
      if (!this.buildTree && !this.namespaceAware) {
         String displayName = this.useRawNames ? this.currentTagName : this.stripPrefix(this.currentTagName);
         String domName = this.currentTagName;
         if(this.handler != null)
            this.handler.startElement("", displayName, domName, selfClosing);
      } else {
         StringQuad elementInfo;
         if (this.namespaceAware) {
            elementInfo = this.trackElement(this.currentTagName, true);
         } else {
            String associationTag = this.useRawNames ? this.currentTagName : this.stripPrefix(this.currentTagName);
            elementInfo = new StringQuad(associationTag);
         }

         // The URI sits in comment and the local name in value, as filled in by
         // resolveElementName.
         String namespaceUri = elementInfo.comment;
         String elementName = elementInfo.value;
         String domName = this.currentTagName;
         if(this.handler != null)
            this.handler.startElement(namespaceUri, elementName, domName, selfClosing);

         // The new node becomes current. It is linked under the previous current node, or becomes
         // root when there was none. It keeps this tag's attribute and namespace lists and the
         // offsets lastTagEnd and baseOffset.
         if (this.buildTree) {
            this.current = new TreeNode(this.current, elementInfo, this.attributes, this.namespaces, this.lastTagEnd, this.baseOffset);
            if (this.current.parent == null) {
               this.root = this.current;
            } else {
               this.current.parent.addChild(this.current);
            }

            // A cached lookup that found nothing is dropped, since the new node may now match it.
            if (this.resolvedBase == null && this.lastPath != null && this.lastPath.length() > 0) {
               this.lastPath = "";
            }
         }
      }

      // Everything up to the end of the tag may now be trimmed by the next feed.
      this.discardable = this.endMark;
   }

   /**
    * Completes one attribute once its value range is known, then clears pendingAttrName, restarts
    * tokenStart and ends decoding.
    */
   public final void endAttribute() {
      // Names starting with namespacePrefix declare a namespace. The text after the first colon is
      // the prefix, or "" when there is no colon, and the raw token is the value. The declaration
      // is recorded, passed to namespaceStack.declare and announced through startPrefixMapping.
      if (this.namespaceAware && this.pendingAttrName.startsWith(namespacePrefix)) {
         String separator = ":";
         String nsLocal = "";
         if (this.pendingAttrName.indexOf(separator) > 0) {
            int pos = this.pendingAttrName.indexOf(separator);
            nsLocal = Base64Util.substringFrom(this.pendingAttrName, pos + 1);
         }

         String alias = this.currentToken();
         PairedName nsIdentifier = new PairedName(alias, nsLocal);
         if (this.recordNamespaces) {
            this.namespaces.add(nsIdentifier);
         }

         this.namespaceStack.declare(nsIdentifier);

         // Attributes read earlier on the same tag whose namespace field equals the declared
         // prefix get the value as their kind. This lets a declaration follow the attributes that
         // use it.
         for(int i = 0; i < this.attributes.size(); ++i) {
            Attribute existing = (Attribute)this.attributes.get(i);
            if (existing != null && nsLocal.equals(existing.namespace)) {
               existing.kind = alias;
            }
         }

         if(this.handler != null)
            this.handler.startPrefixMapping(nsLocal, alias);
      } else if (this.skipCallbacks) {
         this.attributeValue();
      } else {
         StringQuad attrKey;
         // A prefix that fails strict resolution does not stop the scan here; the attribute is
         // stored under an unresolved StringQuad instead.
         try {
            attrKey = this.resolveAttributeName(this.pendingAttrName);
         } catch (CryptoException2 e) {
            attrKey = new StringQuad(this.pendingAttrName);
         }

         String attrName = attrKey.value;
         String attrNamespace = attrKey.comment;
         String attrPrefix = attrKey.key;
         String attrValue = this.attributeValue();
         this.attributes.add(new Attribute(attrName, attrNamespace, attrPrefix, attrValue));
      }

      this.pendingAttrName = "";
      this.tokenStart = this.baseOffset;
      this.decoding = false;
   }

   /**
    * Consumes characters from baseOffset up to limit, one state per switch case. Inner loops read
    * ahead within a state and leave through "break outer" when the limit is reached, so a
    * construct split across chunks resumes in the same state on the next call. A "--baseOffset"
    * hands the current character to the next state to be read again.
    */
   public final void scan(int limit) throws CryptoException2 {
      outer:
      while(this.baseOffset != limit) {
         char nextChar = this.buffer.charAt(this.baseOffset);
         ++this.baseOffset;
         switch(this.state) {
         // Text: characters only extend the pending range; newline, '&' and '<' are the only
         // characters acted on.
         case 0:
            while(this.state == 0) {
               if (nextChar == '\n') {
                  if (this.foldNewlines) {
                     this.endMark = this.baseOffset;
                     this.valueEnd = this.endMark;
                     this.flushText(3);
                  }
               } else if (nextChar == '&') {
                  if (!this.entitiesDisabled) {
                     this.valueEnd = this.baseOffset - 1;
                     this.entityStart = this.baseOffset;
                     this.state = 14;
                     continue;
                  }
               } else if (nextChar == '<') {
                  // Text before the '<' is flushed with its trailing whitespace split off, and
                  // tokenStart marks the first character after the '<'.
                  this.endMark = this.baseOffset - 1;
                  this.valueEnd = this.endMark;
                  this.tokenStart = this.baseOffset;
                  this.flushText(2);
                  this.state = 2;
                  if (!this.skipCallbacks) {
                     // A new list for each tag, so the list handed to an earlier TreeNode is not
                     // changed by later tags.
                     this.attributes = new Vector();
                  }
                  continue;
               }

               if (this.baseOffset == limit) {
                  break outer;
               }

               nextChar = this.buffer.charAt(this.baseOffset++);
            }
            break;
         // Tag name: name characters are skipped, and the first other character decides what the
         // '<' starts.
         case 1:
            while(this.state == 1) {
               if ((this.classTable[nextChar] & 4) != 0) {
                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               } else {
                  this.endMark = this.baseOffset;
                  if (nextChar == '!') {
                     this.tokenStart = this.baseOffset;
                     this.flushText(0);
                     this.state = 22;
                     continue;
                  }

                  if (nextChar == '?') {
                     this.tokenStart = this.baseOffset;
                     this.flushText(0);
                     this.state = 21;
                     continue;
                  }

                  // A '/' right after '<' starts an end tag, and tokenStart then points at its
                  // name.
                  if (nextChar == '/' && this.buffer.charAt(this.baseOffset - 2) == '<') {
                     this.state = 13;
                     this.tokenStart = this.baseOffset;
                     continue;
                  }

                  // Inside raw text, any other tag start is handed back to state 0 as text, with
                  // textStart and baseOffset each stepped back one.
                  if (this.inRawText) {
                     --this.textStart;
                     this.state = 0;
                     --this.baseOffset;
                     continue;
                  }

                  this.tokenEnd = this.baseOffset - 1;
                  this.currentTagName = this.slicer.intern(this.buffer, this.tokenStart, this.tokenEnd);
                  this.tokenStart = this.baseOffset;
                  this.pendingAttrName = "";
                  // A new scope level opens before the attributes are read, so declarations among
                  // them belong to this element.
                  if (this.namespaceAware) {
                     this.namespaceStack.current = null;
                     ++this.namespaceStack.depth;
                     this.openTags.addElement(this.currentTagName);
                  }

                  // '>' right after the name ends a tag that has no attributes, and textStart is
                  // set past it so the element content starts there.
                  if (nextChar == '>') {
                     this.textStart = this.baseOffset;
                     if (this.buffer.charAt(this.baseOffset - 2) == '/') {
                        this.emitEmptyElement();
                     } else {
                        this.emitStartTag(false);
                     }

                     this.state = 8;
                     continue;
                  }

                  // Any other character, such as whitespace or '/', leads to state 3 without being
                  // reread.
                  this.state = 3;
               }
            }
            break;
         case 2:
            // First character after '<'; the '<' itself is at baseOffset - 2, and lastTagEnd
            // records that position.
            this.lastTagEnd = this.baseOffset - 2;
            // If the character cannot start a name and is not '/', '?' or '!', the '<' becomes
            // text: textStart moves back onto it, and the character is reread in state 0.
            if ((this.classTable[nextChar] & 2) == 0 && nextChar != '/' && nextChar != '?' && nextChar != '!') {
               this.textStart = this.lastTagEnd;
               this.state = 0;
               --this.baseOffset;

               // Here baseOffset - 1 is the '<' itself, so in strict mode with checkLt any '<'
               // that cannot open a tag throws code 204.
               if (!this.isLenient() && this.checkLt && this.buffer.charAt(this.baseOffset - 1) == '<') {
                  throw new CryptoException2(204, StringTable2.decode(1141, 32, 68));
               }
            } else {
               this.state = 1;
               // the same character is read again in the new state
               --this.baseOffset;
            }
            break;
         case 3:
            // Between attributes: whitespace and '/' are skipped, with textStart following along
            // so it ends up past the tag.
            while((this.classTable[nextChar] & 1) != 0 || nextChar == '/') {
               this.textStart = this.baseOffset;
               if (this.baseOffset == limit) {
                  break outer;
               }

               nextChar = this.buffer.charAt(this.baseOffset++);
            }

            // '>' closes the start tag, and a '/' just before it makes it an empty element.
            if (nextChar == '>') {
               this.endMark = this.baseOffset;
               this.textStart = this.endMark;
               if (this.buffer.charAt(this.baseOffset - 2) == '/') {
                  this.emitEmptyElement();
               } else {
                  this.emitStartTag(false);
               }

               this.state = 8;
               continue;
            }

            // A name-start character begins the next attribute name, and in lenient mode any
            // character does. In strict mode anything else throws code 204.
            if (this.isLenient() || (this.classTable[nextChar] & 2) != 0) {
               this.tokenStart = this.baseOffset - 1;
               this.state = 4;
               continue;
            }

            throw new CryptoException2(204, StringTable2.decode(1173, 18, 39) + nextChar + StringTable2.decode(1191, 27, 43));
         case 4:
            // Attribute name: runs until whitespace, '=', '>' or '/'. In strict mode a non-name
            // character inside it throws.
            while(this.state == 4) {
               boolean whitespace = (this.classTable[nextChar] & 1) != 0;
               boolean tagEnd = nextChar == '>';
               boolean equalSign = nextChar == '=';
               if (!whitespace && !tagEnd && !equalSign && nextChar != '/') {
                  if (!this.isLenient() && (this.classTable[nextChar] & 4) == 0) {
                     throw new CryptoException2(204, StringTable2.decode(1218, 18, 64) + nextChar + StringTable2.decode(1236, 27, 104));
                  }

                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               } else {
                  // The name is interned, and tokenStart moves past the character that stopped it.
                  this.tokenEnd = this.baseOffset - 1;
                  this.pendingAttrName = this.slicer.intern(this.buffer, this.tokenStart, this.tokenEnd);
                  this.tokenStart = this.baseOffset;
                  if (whitespace) {
                     this.state = 5;
                  } else if (equalSign) {
                     this.state = 6;
                  } else {
                     // '>' or '/' right after the name makes an attribute with no value. tokenEnd
                     // is one before tokenStart, so attributeValue gives "".
                     this.tokenEnd = this.baseOffset - 1;
                     this.endAttribute();
                     if (tagEnd) {
                        this.textStart = this.baseOffset;
                        if (this.buffer.charAt(this.baseOffset - 2) == '/') {
                           this.emitEmptyElement();
                        } else {
                           this.emitStartTag(false);
                        }

                        this.state = 8;
                     } else {
                        // After '/', the scan continues in state 5, where a following '>' closes
                        // the tag.
                        this.state = 5;
                     }
                  }
               }
            }
            break;
         case 5:
            // Whitespace after an attribute name: '=' leads to the value, and anything else means
            // the attribute had no value.
            while((this.classTable[nextChar] & 1) != 0) {
               if (this.baseOffset == limit) {
                  break outer;
               }

               nextChar = this.buffer.charAt(this.baseOffset++);
            }

            this.tokenStart = this.baseOffset - 1;
            if (nextChar == '=') {
               this.state = 6;
               continue;
            }

            // '>' ends the tag after an attribute with no value; tokenEnd equals tokenStart, so
            // the value is empty.
            if (nextChar == '>') {
               this.endMark = this.baseOffset;
               this.tokenEnd = this.tokenStart;
               this.endAttribute();
               if (this.buffer.charAt(this.baseOffset - 2) == '/') {
                  this.emitEmptyElement();
               } else {
                  this.emitStartTag(false);
               }

               this.state = 8;
               continue;
            }

            // Any other character starts the next attribute name. The break lets the outer loop
            // read the character after it, which is already inside the range starting at
            // tokenStart.
            this.tokenEnd = this.tokenStart;
            this.endAttribute();
            this.tokenStart = this.baseOffset - 1;
            this.state = 4;
            break;
         case 6:
            // After '=', whitespace is skipped and the next character picks the path: a quote
            // selects state 12 or 11, '&' an unquoted value that starts with an entity (15), '>'
            // an empty value (an error in namespace mode), and anything else a plain unquoted
            // value (7).
            while((this.classTable[nextChar] & 1) != 0) {
               if (this.baseOffset == limit) {
                  break outer;
               }

               nextChar = this.buffer.charAt(this.baseOffset++);
            }

            if (nextChar == '"') {
               this.state = 12;
               this.tokenStart = this.baseOffset;
            } else if (nextChar == '\'') {
               this.state = 11;
               this.tokenStart = this.baseOffset;
            } else if (nextChar == '&') {
               this.state = 15;
               this.entityStart = this.baseOffset;
               this.decoding = true;
               this.decodedBuffer.setLength(0);
            } else if (nextChar == '>') {
               if (this.namespaceAware) {
                  throw new CryptoException2(204, StringTable2.decode(1263, 19, 8));
               }

               this.endMark = this.baseOffset;
               this.tokenEnd = this.endMark - 1;
               this.endAttribute();
               if (this.buffer.charAt(this.baseOffset - 2) == '/') {
                  this.emitEmptyElement();
               } else {
                  this.emitStartTag(false);
               }

               this.state = 8;
            } else {
               this.tokenStart = this.baseOffset - 1;
               this.state = 7;
            }
            break;
         case 7:
            // Unquoted value: it ends at whitespace or '>'. In "a=b/>", tokenEnd moves back one so
            // the '/' is left out of the value.
            while(this.state == 7) {
               boolean lastTagChar = nextChar == '>';
               // An entity switches the value to collection in decodedBuffer. tokenEnd marks the
               // '&', so state 15 can append the raw part before it.
               if (nextChar == '&') {
                  if (!this.decoding) {
                     this.decoding = true;
                     this.decodedBuffer.setLength(0);
                  }

                  this.tokenEnd = this.baseOffset - 1;
                  this.state = 15;
                  this.entityStart = this.baseOffset;
               } else if ((this.classTable[nextChar] & 1) != 0 || lastTagChar) {
                  this.tokenEnd = this.baseOffset - 1;
                  boolean grabExtra = this.buffer.charAt(this.baseOffset - 2) == '/';
                  if (lastTagChar && grabExtra) {
                     this.tokenEnd = this.baseOffset - 2;
                  }

                  this.endMark = this.baseOffset;
                  this.endAttribute();
                  if (lastTagChar) {
                     this.textStart = this.baseOffset;
                     if (grabExtra) {
                        this.emitEmptyElement();
                     } else {
                        this.emitStartTag(false);
                     }

                     this.state = 8;
                  } else {
                     // Whitespace ends the value but not the tag, so state 3 looks for more
                     // attributes.
                     this.state = 3;
                  }
               } else {
                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               }
            }
            break;
         case 8:
            // After a tag, whitespace is skipped. Unless lenientAttrs keeps it as text, the
            // whitespace is reported as ignorable, and the first other character is reread as
            // text. For "<a>  x", the two spaces go to ignorableWhitespace and "x" starts the
            // text.
            while((this.classTable[nextChar] & 1) != 0) {
               if (this.baseOffset == limit) {
                  break outer;
               }

               nextChar = this.buffer.charAt(this.baseOffset++);
            }

            if (nextChar == '<' || !this.lenientAttrs) {
               this.endMark = this.baseOffset - 1;
               this.valueEnd = this.endMark;
               this.tokenStart = this.endMark;
               this.flushText(1);
            }

            this.state = 0;
            // the same character is read again as text
            --this.baseOffset;
            break;
         case 9:
         case 10:
         default:
            break;
         case 11:
            // Single-quoted value: the closing quote returns to state 3 for more attributes, and
            // '&' switches to state 16 unless entitiesDisabled is set.
            while(this.state == 11) {
               if (nextChar == '&' && !this.entitiesDisabled) {
                  if (!this.decoding) {
                     this.decoding = true;
                     this.decodedBuffer.setLength(0);
                  }

                  this.tokenEnd = this.baseOffset - 1;
                  this.entityStart = this.baseOffset;
                  this.state = 16;
               } else if (nextChar == '\'') {
                  this.tokenEnd = this.baseOffset - 1;
                  this.endAttribute();
                  this.state = 3;
               } else {
                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               }
            }
            break;
         case 12:
            // Double-quoted value, handled like state 11 but with state 17 for entities.
            while(this.state == 12) {
               if (nextChar == '"') {
                  this.tokenEnd = this.baseOffset - 1;
                  this.endAttribute();
                  this.state = 3;
               } else if (nextChar == '&' && !this.entitiesDisabled) {
                  if (!this.decoding) {
                     this.decoding = true;
                     this.decodedBuffer.setLength(0);
                  }

                  this.tokenEnd = this.baseOffset - 1;
                  this.entityStart = this.baseOffset;
                  this.state = 17;
               } else {
                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               }
            }
            break;
         case 13:
            // If the character right after "</" cannot start a name, the "</" falls back to text
            // with textStart stepped back, as in the raw-text case of state 1.
            if (this.buffer.charAt(this.baseOffset - 2) == '/' && (this.classTable[nextChar] & 2) == 0) {
               --this.textStart;
               this.state = 0;
               --this.baseOffset;
               continue;
            }

            while((this.classTable[nextChar] & 4) != 0) {
               if (this.baseOffset == limit) {
                  break outer;
               }

               nextChar = this.buffer.charAt(this.baseOffset++);
            }

            // tokenEnd marks the end of the name, and the character that stopped the name is
            // handled at once by state 29 through the fall-through.
            this.state = 29;
            this.tokenEnd = this.baseOffset - 1;
         case 29:
            // Waits for the first non-whitespace character after the name, then reports the end
            // tag; '>' leads to state 8 and anything else to state 18. For "</a >", the space
            // keeps this state and the '>' reports "a".
            if ((this.classTable[nextChar] & 1) == 0) {
               this.endMark = this.baseOffset;
               this.emitEndTag(false);
               this.state = nextChar == '>' ? 8 : 18;
            }
            break;
         case 14:
            while(this.state == 14) {
               // Entity names run over name characters and '#', and the first other character ends
               // the entity. A ';' is consumed; any other terminator is read again as text, with
               // textStart moved back so the terminator stays in the text. For example, with
               // resolution on, "&lt x" yields '<' and then " x".
               if ((this.classTable[nextChar] & 4) == 0 && nextChar != '#') {
                  this.endMark = this.baseOffset;
                  this.entityEnd = this.endMark - 1;
                  this.flushText(0);
                  String literal = this.decodeEntity(nextChar);
                  this.valueEnd = this.baseOffset;
                  // A non-empty result is sent as characters and added to the node text. textStart
                  // then jumps past the reference so its raw form is not reported again as text.
                  if (literal.length() > 0) {
                     if(this.handler != null)
                        this.handler.characters(literal);
                     if (this.buildTree && this.current != null) {
                        this.current.text = StringUtil.concat(new StringBuilder(), this.current.text, literal);
                     }

                     this.discardable = this.endMark;
                     this.textStart = this.valueEnd;
                  }

                  this.state = 0;
                  if (nextChar != ';') {
                     --this.textStart;
                     --this.baseOffset;
                  }
               } else {
                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               }
            }
            break;
         case 15:
            // Entity inside an unquoted value. On its terminator the scan returns to state 7.
            while(this.state == 15) {
               if ((this.classTable[nextChar] & 4) == 0 && nextChar != '#') {
                  this.endMark = this.baseOffset;
                  this.entityEnd = this.endMark - 1;
                  String part = this.decodeEntity(nextChar);
                  // Coming straight from state 6, the token range still ends before tokenStart, so
                  // the guard appends no raw part. Coming from state 7, the range holds the text
                  // before the '&'.
                  if (this.tokenEnd > this.tokenStart) {
                     this.decodedBuffer.append(this.slice(this.tokenStart, this.tokenEnd));
                  }

                  this.decodedBuffer.append(part);
                  this.state = 7;
                  if (nextChar == ';') {
                     this.tokenStart = this.baseOffset;
                  } else {
                     --this.baseOffset;
                  }
               } else {
                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               }
            }
            break;
         case 16:
            while(this.state == 16) {
               if ((this.classTable[nextChar] & 4) == 0 && nextChar != '#') {
                  this.endMark = this.baseOffset;
                  this.entityEnd = this.endMark - 1;
                  String single = this.decodeEntity(nextChar);
                  // tokenEnd still marks the '&', so the raw part before the entity is appended
                  // first. The raw part then restarts after ';', or at the terminator so the
                  // terminator is kept. For example, 'a&amp;b' collects "a" and "&", and
                  // attributeValue adds "b".
                  this.decodedBuffer.append(this.slice(this.tokenStart, this.tokenEnd));
                  this.decodedBuffer.append(single);
                  this.tokenEnd = this.entityEnd;
                  this.tokenStart = this.tokenEnd;
                  this.state = 11;
                  if (nextChar == ';') {
                     this.tokenStart = this.baseOffset;
                  } else {
                     --this.baseOffset;
                  }
               } else {
                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               }
            }
            break;
         case 17:
            // Same steps as state 16, for double-quoted values, returning to state 12.
            while(this.state == 17) {
               if ((this.classTable[nextChar] & 4) == 0 && nextChar != '#') {
                  this.endMark = this.baseOffset;
                  this.entityEnd = this.endMark - 1;
                  String single = this.decodeEntity(nextChar);
                  this.decodedBuffer.append(this.slice(this.tokenStart, this.tokenEnd));
                  this.decodedBuffer.append(single);
                  this.tokenEnd = this.entityEnd;
                  this.tokenStart = this.tokenEnd;
                  this.state = 12;
                  if (nextChar == ';') {
                     this.tokenStart = this.baseOffset;
                  } else {
                     --this.baseOffset;
                  }
               } else {
                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               }
            }
            break;
         case 18:
            // Characters between an end-tag name and its '>'. They are an error in namespace mode;
            // otherwise they are skipped up to '>', after which text resumes in state 0.
            if (this.namespaceAware) {
               throw new CryptoException2(204, StringTable2.decode(1282, 19, 5));
            }

            if (nextChar == '>') {
               this.state = 0;
            }
            break;
         case 19:
            // After "<!-", a second '-' opens a comment whose body starts at the next character;
            // anything else is read as a declaration.
            if (nextChar == '-') {
               this.tokenStart = this.baseOffset;
               this.state = 20;
            } else {
               this.state = 23;
            }
            break;
         case 20:
            while(this.state == 20) {
               if (nextChar == '-') {
                  this.state = 30;
                  break;
               }

               if (this.baseOffset == limit) {
                  break outer;
               }

               nextChar = this.buffer.charAt(this.baseOffset++);
            }
            break;
         case 21:
            // Processing instruction: it ends at "?>", and tokenStart already sits just past the
            // '?'. So "<?pi a='1'?>" gives headerTag "pi a='1'", and "<??>" gives an empty one.
            while(this.state == 21) {
               if (nextChar == '>' && this.buffer.charAt(this.baseOffset - 2) == '?') {
                  this.endMark = this.baseOffset;
                  this.tokenEnd = this.endMark - 2;
                  this.flushText(0);
                  String headerTag = this.tokenStart < this.tokenEnd ? this.slice(this.tokenStart, this.tokenEnd) : "";
                  // Text after the first space is matched with attributePattern, and groups 1 and
                  // 3 of each match become an attribute with empty namespace and prefix. These
                  // pairs stay in attributes only until processingInstruction returns; then the
                  // list is cleared.
                  int firstSpaceIndex = headerTag.indexOf(" ");
                  if (firstSpaceIndex > -1) {
                     String argumentString = headerTag.substring(firstSpaceIndex + 1);
                     MatchCursor attributeScanner = attributePattern.matcher(argumentString);
                     if (attributeScanner.matched) {
                        do {
                           String argumentName = attributeScanner.group(1);
                           String argumentValue = attributeScanner.group(3);
                           argumentName.equalsIgnoreCase(StringTable2.decode(942, 8, 27));
                           if (!this.skipCallbacks) {
                              this.attributes.add(new Attribute(argumentName, "", "", argumentValue));
                           }
                        } while(attributeScanner.find());
                     }
                  }

                  if(this.handler != null)
                     this.handler.processingInstruction(headerTag);
                  if (!this.skipCallbacks) {
                     this.attributes.clear();
                  }

                  this.discardable = this.endMark;
                  this.tokenStart = this.baseOffset;
                  this.state = 8;
                  break;
               }

               if (this.baseOffset == limit) {
                  break outer;
               }

               nextChar = this.buffer.charAt(this.baseOffset++);
            }
            break;
         case 22:
            // After "<!": '-' may start a comment, '>' closes an empty "<!>", '[' starts a marked
            // section, and anything else starts a declaration.
            if (nextChar == '-') {
               this.state = 19;
            } else if (nextChar == '>') {
               this.textStart = this.baseOffset;
               this.state = 8;
            } else if (nextChar == '[') {
               this.tokenStart = this.baseOffset;
               this.state = 25;
            } else {
               this.state = 23;
            }
            break;
         case 23:
            // Declaration: it ends at '>', but quoted strings and a bracketed part are skipped
            // through states 26 to 28. In "<!DOCTYPE a [<!ENTITY x 'y'>]>", the inner '>' lies
            // inside the brackets, so only the last '>' ends it.
            while(this.state == 23) {
               if (nextChar == '\'') {
                  this.state = 26;
               } else if (nextChar == '"') {
                  this.state = 27;
               } else if (nextChar == '[') {
                  this.state = 28;
               } else if (nextChar == '>') {
                  // The declaration text runs from just after '!' to just before '>', and pending
                  // text is flushed before it is reported.
                  this.endMark = this.baseOffset;
                  this.tokenEnd = this.endMark - 1;
                  this.flushText(0);
                  String declTag = this.currentToken();
                  if(this.handler != null)
                     this.handler.declaration(declTag);

                  this.discardable = this.endMark;
                  this.state = 8;
               } else {
                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               }
            }
            break;
         case 24:
            // Marked-section content: it ends at "]]>", and valueEnd stops before the brackets.
            // For "<![X[ab]]>", the keyword is "X" and the content "ab".
            while(this.state == 24) {
               if (nextChar == '>' && this.buffer.charAt(this.baseOffset - 2) == ']' && this.buffer.charAt(this.baseOffset - 3) == ']') {
                  this.endMark = this.baseOffset;
                  this.valueEnd = this.endMark - 3;
                  this.emitCdata();
                  this.state = 0;
                  break;
               }

               if (this.baseOffset == limit) {
                  break outer;
               }

               nextChar = this.buffer.charAt(this.baseOffset++);
            }
            break;
         case 25:
            // Keyword after "<![": a second '[' starts the content, while "]>" closes a section
            // that has none; for "<![X]>", tokenEnd stops before ']' and the keyword is "X".
            while(this.state == 25) {
               if (nextChar == '[') {
                  this.state = 24;
                  this.textStart = this.baseOffset;
                  this.tokenEnd = this.textStart - 1;
                  break;
               }

               if (nextChar == '>' && this.buffer.charAt(this.baseOffset - 2) == ']') {
                  this.endMark = this.baseOffset;
                  this.tokenEnd = this.endMark - 2;
                  this.emitCdata();
                  this.state = 0;
                  break;
               }

               if (this.baseOffset == limit) {
                  break outer;
               }

               nextChar = this.buffer.charAt(this.baseOffset++);
            }
            break;
         case 26:
            // States 26 to 28 skip to the closing quote or ']' and then return to state 23.
            while(this.state == 26) {
               if (nextChar == '\'') {
                  this.state = 23;
               } else {
                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               }
            }
            break;
         case 27:
            while(this.state == 27) {
               if (nextChar == '"') {
                  this.state = 23;
               } else {
                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               }
            }
            break;
         case 28:
            while(this.state == 28) {
               if (nextChar == ']') {
                  this.state = 23;
               } else {
                  if (this.baseOffset == limit) {
                     break outer;
                  }

                  nextChar = this.buffer.charAt(this.baseOffset++);
               }
            }
            break;
         case 30:
            // After one '-' in a comment body, a second '-' reaches the end check, and anything
            // else returns to the body.
            if (nextChar == '-') {
               this.state = 31;
            } else {
               this.state = 20;
            }
            break;
         case 31:
            // After "--", a '>' ends the comment, whose body ends three characters before endMark,
            // so "<!--c-->" reports "c". In the lenientEntities mode, a third '-' goes back to
            // state 19, and whitespace right after "--" reports the comment so far while staying
            // in this state.
            if (this.lenientEntities) {
               if (nextChar == '-') {
                  this.state = 19;
                  continue;
               }

               if (Character.isWhitespace(nextChar)) {
                  if (this.buffer.charAt(this.baseOffset - 3) == '-' && this.buffer.charAt(this.baseOffset - 2) == '-') {
                     this.endMark = this.baseOffset;
                     this.tokenEnd = this.endMark - 3;
                     this.emitComment();
                  }
                  continue;
               }
            }

            // Outside that lenient mode, any character other than '>' after "--" throws code 204.
            if (nextChar == '>') {
               this.endMark = this.baseOffset;
               this.tokenEnd = this.endMark - 3;
               this.emitComment();
               this.textStart = this.baseOffset;
               this.state = 8;
            } else {
               throw new CryptoException2(204, StringTable2.decode(1088, 53, 106));
            }
         }
      }

      // Unless finalizeOnEnd is cleared, every scan call ends with throwPending from the base
      // class.
      if (this.finalizeOnEnd) {
         this.throwPending();
      }

   }

   /**
    * Reports an end tag. The name comes from currentTagName for a self-closing tag and from the
    * token range otherwise. Pending text is flushed first, so its characters come before the end
    * event.
    */
   public final void emitEndTag(boolean selfClosing) throws CryptoException2 {
      this.flushText(0);
      String fullName;
      if (selfClosing) {
         fullName = this.currentTagName;
      } else {
         fullName = this.slicer.intern(this.buffer, this.tokenStart, this.tokenEnd);
      }

      // The matching end tag leaves raw-text mode; case is ignored in the comparison.
      if (this.inRawText && fullName.equalsIgnoreCase(rawTextTagName)) {
         this.inRawText = false;
      }

      if (!this.buildTree && !this.namespaceAware) {
         String displayName = this.useRawNames ? fullName : this.stripPrefix(fullName);
         if(this.handler != null)
            this.handler.endElement("", displayName, fullName, selfClosing);
      } else {
         StringQuad nameParts;
         if (this.namespaceAware) {
            nameParts = this.trackElement(fullName, false);
         } else {
            String shortName = this.useRawNames ? fullName : this.stripPrefix(fullName);
            nameParts = new StringQuad(shortName);
         }

         // The node's content ends at the '<' of the end tag (lastTagEnd), or at its own start for
         // a self-closing tag, so level to depth spans the content.
         if (this.buildTree && this.current != null) {
            if (selfClosing) {
               this.current.depth = this.current.level;
            } else {
               this.current.depth = this.lastTagEnd;
            }

            // With lenientAttrs, when content() is empty and the span from level to depth holds
            // only whitespace, that whitespace becomes the node's text.
            if (this.lenientAttrs && this.current.content().length() == 0 && this.current.depth > this.current.level) {
               boolean allWhitespace = true;

               for(int i = this.current.level; allWhitespace && i < this.current.depth; ++i) {
                  boolean whitespace = (this.classTable[this.buffer.charAt(i)] & 1) != 0;
                  allWhitespace = allWhitespace && whitespace;
               }

               String inferred = Base64Util.substringOfBuilder(this.buffer, this.current.level, this.current.depth);
               if (allWhitespace) {
                  this.current.text = inferred;
               }
            }
         }

         // The parent is read before the callback so current can move up afterwards. The root
         // stays current after its own end tag, because its parent is null.
         TreeNode parentLink = this.current == null ? null : this.current.parent;
         String domName = nameParts.value;
         String nsUri = nameParts.comment;
         if(this.handler != null)
            this.handler.endElement(nsUri, domName, fullName, selfClosing);

         if (this.buildTree && parentLink != null) {
            this.current = parentLink;
         }

         // In namespace mode the end tag must match the last open tag, or code 201 is thrown.
         // endPrefixMapping then runs for each entry in the scope list.
         if (this.namespaceAware) {
            if (this.openTags.isEmpty() || !fullName.equals(this.openTags.lastElement())) {
               throw new CryptoException2(201, StringUtil.concat(new StringBuilder(), endTagErrorPrefix, fullName));
            }

            this.openTags.removeElementAt(this.openTags.size() - 1);
            List<PairedName> entries = this.namespaceStack.current;
            if (entries != null) {
               for(int i = 0; i < entries.size(); ++i) {
                  String boundPrefix = entries.get(i).localName;
                  if(this.handler != null)
                     this.handler.endPrefixMapping(boundPrefix);
               }
            }

            // elements without own declarations only count down; the scope list is dropped otherwise
            boolean keepScope = false;
            // A counter above 1 is lowered, and the method returns after the usual bookkeeping. At
            // exactly 1 it drops to 0 and the entry list is kept; at 0 the last entry is removed
            // first. Either way current becomes the new last entry, or null when none is left.
            int pending = this.namespaceStack.depth;
            if (pending > 0) {
               if ((this.namespaceStack.depth = pending - 1) != 0) {
                  this.tokenStart = this.baseOffset;
                  this.discardable = this.endMark;
                  return;
               }

               keepScope = true;
            }

            int size = this.namespaceStack.entries.size();
            if (!keepScope && size > 0) {
               --size;
               this.namespaceStack.entries.remove(size);
            }

            this.namespaceStack.current = size > 0 ? this.namespaceStack.entries.get(size - 1) : null;
         }
      }

      this.tokenStart = this.baseOffset;
      this.discardable = this.endMark;
   }

   /**
    * Reports a marked section as its trimmed keyword plus its content; the content is empty unless
    * valueEnd lies past textStart. When a tree is built and the untrimmed keyword equals one fixed
    * name, the content is also added to the node text. Afterwards discardable, textStart and
    * tokenStart all move past the section.
    */
   public final void emitCdata() {
      String elementContent = this.currentToken();
      String extraData = "";
      if (this.valueEnd > this.textStart) {
         extraData = this.currentText();
      }

      String keyword = elementContent.trim();
      if(this.handler != null)
         this.handler.markedSection(keyword, extraData);
      if (this.buildTree && elementContent.equals(StringTable2.decode(950, 5, 89)) && this.current != null) {
         this.current.text = StringUtil.concat(new StringBuilder(), this.current.text, extraData);
      }

      this.discardable = this.endMark;
      this.textStart = this.baseOffset;
      this.tokenStart = this.textStart;
   }

   /**
    * Returns the scanner to state 0 with every offset at zero. It empties the open-tag, scope,
    * attribute and namespace collections, drops the tree, and starts a new buffer and StringPool.
    * openTags, namespaceStack, attributes and namespaces must already exist.
    */
   public final void reset() {
      this.state = 0;
      this.inRawText = false;
      this.currentTagName = "";
      this.pendingAttrName = "";
      this.baseOffset = 0;
      this.lastTagEnd = 0;
      this.discardable = 0;
      this.endMark = 0;
      this.discardedTotal = 0;
      this.textStart = 0;
      this.valueEnd = 0;
      this.tokenStart = 0;
      this.tokenEnd = 0;
      this.entityStart = 0;
      this.entityEnd = 0;
      this.openTags.clear();
      this.namespaceStack.entries.clear();
      this.namespaceStack.current = null;
      this.namespaceStack.depth = 0;
      this.root = null;
      this.current = null;
      this.attributes.clear();
      this.namespaces.clear();
      this.slicer = new StringPool();
      this.buffer = new StringBuilder();
      this.logLine(StringTable2.decode(425, 5, 77));
   }

   public void emitText(String value) {
      if(this.handler != null)
         this.handler.characters(value);
   }

   public boolean isAttributePrefixLenient() {
      return (this.parseFlags & 1) != 0;
   }

   /**
    * Text collected for the current node, or "" when there is no current node.
    */
   public String currentNodeText() {
      return this.current == null ? "" : this.current.text.toString();
   }

   /**
    * "p:item" gives "item", while ":item" and "item" come back unchanged, since only a colon past
    * index 0 counts.
    */
   public final String stripPrefix(String raw) {
      int colonIndex = raw.indexOf(58);
      return colonIndex > 0 ? raw.substring(colonIndex + 1) : raw;
   }

   /**
    * Sets the defaults: appendDirect on, both prefix leniency bits on, newline folding and
    * finalizeOnEnd on, and raw names used. callback becomes the handler only if it is a Callback2.
    * The collections are created before reset, which needs them.
    */
   public MarkupTokenizer(Object callback, Object config) {
      super(config);
      this.classTable = charClassTable;
      this.state = 0;
      this.slicer = null;
      this.currentTagName = null;
      this.pendingAttrName = null;
      this.buffer = null;
      this.namespaceAware = false;
      this.buildTree = false;
      this.appendDirect = true;
      this.checkLt = true;
      this.allowDangling = false;
      this.lenientEntities = false;
      this.openTags = null;
      this.namespaces = null;
      this.recordNamespaces = true;
      this.eagerParse = true;
      this.attributes = null;
      this.root = null;
      this.current = null;
      this.parseFlags = 3;
      this.foldNewlines = true;
      this.inRawText = false;
      this.lenientAttrs = false;
      this.flagT = false;
      this.baseOffset = 0;
      this.decodedBuffer = new StringBuffer();
      this.decoding = false;
      this.handler = null;
      this.finalizeOnEnd = true;
      this.formatted = false;
      this.entitiesDisabled = false;
      this.useRawNames = true;
      this.noEntityCallback = false;
      this.skipCallbacks = false;
      this.namespaceStack = null;
      this.depth = 0;
      this.elementStack = new Stack<StringQuad>();
      if (callback instanceof Callback2) {
         this.handler = (Callback2)callback;
      }

      this.openTags = new Vector();
      this.namespaceStack = new NamespaceStack();
      this.attributes = new Vector();
      this.namespaces = new Vector();
      this.reset();
   }

   @Override
   public String handleCommand(ConfigEntry command) throws CryptoException2 {
      boolean currentValue;
      if (command.matches(StringTable2.decode(89, 26, 39))) {
         if (command.bare) {
            currentValue = (this.parseFlags & 1) != 0;
            return StringUtil.newBuilder("").append(currentValue).toString();
         } else {
            currentValue = command.booleanValue();
            // & -2 clears only bit 1 and & -3 only bit 2, so the other leniency bit is kept;
            // turning bit 1 off when parseFlags is 3 leaves 2.
            this.parseFlags = currentValue ? this.parseFlags | 1 : this.parseFlags & -2;
            return "";
         }
      } else if (command.matches(StringTable2.decode(115, 24, 97))) {
         if (command.bare) {
            currentValue = (this.parseFlags & 2) != 0;
            return StringUtil.newBuilder("").append(currentValue).toString();
         } else {
            currentValue = command.booleanValue();
            this.parseFlags = currentValue ? this.parseFlags | 2 : this.parseFlags & -3;
            return "";
         }
      } else if (command.matches(StringTable2.decode(139, 12, 75))) {
         if (command.bare) {
            return StringUtil.newBuilder("").append(this.appendDirect).toString();
         } else {
            this.appendDirect = command.booleanValue();
            return "";
         }
      } else if (command.matches(StringTable2.decode(151, 22, 118))) {
         if (command.bare) {
            return StringUtil.newBuilder("").append(this.noEntityCallback).toString();
         } else {
            this.noEntityCallback = command.booleanValue();
            return "";
         }
      } else if (command.matches(StringTable2.decode(173, 12, 6))) {
         if (command.bare) {
            return StringUtil.newBuilder("").append(this.lenientEntities).toString();
         } else {
            this.lenientEntities = command.booleanValue();
            return "";
         }
      } else if (command.matches(StringTable2.decode(185, 17, 69))) {
         if (command.bare) {
            return StringUtil.newBuilder("").append(this.eagerParse).toString();
         } else {
            this.eagerParse = command.booleanValue();
            return "";
         }
      } else if (command.matches(StringTable2.decode(202, 15, 97))) {
         if (command.bare) {
            return "";
         } else {
            // The value is split at its first colon, so "p:urn:x" gives alias "p" and URI "urn:x";
            // a value without a colon is ignored. While elements are open, the URI is filled into
            // open elements that carry this prefix and still have no URI, instead of declaring a
            // new scope.
            String declaredNamespace = command.value;
            int separatorIndex = declaredNamespace.indexOf(":");
            if (separatorIndex > -1) {
               String namespaceAlias = declaredNamespace.substring(0, separatorIndex);
               String namespaceUri = declaredNamespace.substring(separatorIndex + 1);
               PairedName newNamespace = new PairedName(namespaceUri, namespaceAlias);
               if (this.recordNamespaces) {
                  this.namespaces.add(newNamespace);
               }

               int activeElementCount = this.elementStack.size();
               if (activeElementCount > 0) {
                  for(int walker = 0; walker < activeElementCount; ++walker) {
                     StringQuad activeElement = (StringQuad)this.elementStack.get(walker);
                     if (activeElement.key.equals(namespaceAlias) && activeElement.comment.equals("")) {
                        activeElement.comment = namespaceUri;
                     }
                  }
               } else {
                  this.namespaceStack.declare(newNamespace);
               }
            }

            return "";
         }
      } else {
         if (command.matches(StringTable2.decode(217, 18, 62))) {
            if (command.bare) {
               return StringUtil.newBuilder("").append(this.lenientAttrs).toString();
            } else {
               this.lenientAttrs = command.booleanValue();
               return "";
            }
         } else if (command.matches(StringTable2.decode(235, 16, 9))) {
            if (command.bare) {
               return StringUtil.newBuilder("").append(this.flagT).toString();
            } else {
               this.flagT = command.booleanValue();
               return "";
            }
         } else if (!command.matches(StringTable2.decode(251, 8, 4)) || command.bare) {
            if (command.matches(StringTable2.decode(259, 21, 97))) {
               if (command.bare) {
                  return StringUtil.newBuilder("").append(this.finalizeOnEnd).toString();
               } else {
                  this.finalizeOnEnd = command.booleanValue();
                  return "";
               }
            } else if (command.matches(StringTable2.decode(280, 17, 72))) {
               if (command.bare) {
                  return StringUtil.newBuilder("").append(this.formatted).toString();
               } else {
                  // Enabling adds bit 2 to the digits 48 to 57 so they can start names, after the
                  // table is copied once so the shared static one stays unchanged. Disabling
                  // restores the digit entries from the static table.
                  boolean enabled = command.booleanValue();
                  if (enabled && this.classTable == charClassTable) {
                     byte[] existingClassTable = charClassTable;
                     this.classTable = new byte[existingClassTable.length];
                     System.arraycopy(existingClassTable, 0, this.classTable, 0, existingClassTable.length);
                  }

                  for(int i = 48; i < 58; ++i) {
                     this.classTable[i] = (byte)(enabled ? this.classTable[i] | 2 : charClassTable[i]);
                  }

                  this.formatted = enabled;
                  return "";
               }
            } else if (command.matches(StringTable2.decode(297, 9, 67)) && command.bare) {
               // Returns the buffer text between the current node's level and depth offsets, only
               // while appendDirect keeps those offsets in place.
               if (this.current != null && this.appendDirect) {
                  int treeDepth = this.current.level;
                  int treeLevel = this.current.depth;
                  return Base64Util.substringOfBuilder(this.buffer, treeDepth, treeLevel);
               } else {
                  return "";
               }
            } else if (command.matches(StringTable2.decode(306, 7, 62)) && command.bare) {
               return this.buffer.substring(this.discardable, this.endMark);
            } else if (command.matches(StringTable2.decode(313, 23, 37))) {
               if (command.bare) {
                  return StringUtil.newBuilder("").append(this.depth).toString();
               } else {
                  this.depth = command.intValue();
                  return "";
               }
            } else if (command.matches(StringTable2.decode(336, 20, 19)) && command.bare) {
               // When the buffer is trimmed, lastTagEnd is relative to what remains, so
               // discardedTotal is added: 100 removed characters and a lastTagEnd of 7 give 107.
               return this.appendDirect ? StringUtil.newBuilder("").append(this.lastTagEnd).toString() : StringUtil.newBuilder("").append(this.discardedTotal + this.lastTagEnd).toString();
            } else if (command.matches(StringTable2.decode(356, 20, 114))) {
               if (command.bare) {
                  return StringUtil.newBuilder("").append(this.checkLt).toString();
               } else {
                  this.checkLt = command.booleanValue();
                  return "";
               }
            } else if (command.matches(StringTable2.decode(376, 23, 62))) {
               if (command.bare) {
                  return this.allowDangling ? StringTable2.decode(399, 4, 72) : StringTable2.decode(403, 5, 82);
               } else {
                  this.allowDangling = command.booleanValue();
                  return "";
               }
            } else if (command.matches(StringTable2.decode(408, 17, 0))) {
               if (command.bare) {
                  return StringUtil.newBuilder("").append(this.entitiesDisabled).toString();
               } else {
                  this.entitiesDisabled = command.booleanValue();
                  return "";
               }
            } else {
               return super.handleCommand(command);
            }
         } else {
            // The non-bare form of this command tests a path. It answers true only when a tree
            // exists and findNode finds a node for a path other than empty or ".".
            String path = command.value;
            if (path != null && !path.equals("") && !path.equals(".") && this.root != null) {
               currentValue = this.findNode(path) != null;
            } else {
               currentValue = false;
            }

            return StringUtil.newBuilder("").append(currentValue).toString();
         }
      }
   }

   static {
      // The strings come from StringTable2 at class load, and attributePattern is compiled with
      // flag 0.
      attributePattern = new PatternCompiler(StringTable2.decode(0, 54, 42), 0);
      rawTextTagName = StringTable2.decode(54, 6, 8);
      namespacePrefix = StringTable2.decode(60, 5, 14);
      endTagErrorPrefix = StringTable2.decode(65, 24, 75);
      // One entry per char value, so any character indexes the table directly. Whitespace gets bit
      // 1; ':', '_', letters and the ranges below get 6, which is both name start and name
      // character. So 'a' maps to 6, a space to 1 and '<' to 0.
      charClassTable = new byte[65536];
      charClassTable[32] |= 1;
      charClassTable[9] |= 1;
      charClassTable[10] |= 1;
      charClassTable[13] |= 1;
      charClassTable[12] |= 1;
      charClassTable[58] |= 6;
      charClassTable[95] |= 6;

      int i;
      for(i = 65; i <= 90; ++i) {
         charClassTable[i] |= 6;
      }

      for(i = 97; i <= 122; ++i) {
         charClassTable[i] |= 6;
      }

      for(i = 192; i <= 214; ++i) {
         charClassTable[i] |= 6;
      }

      for(i = 216; i <= 246; ++i) {
         charClassTable[i] |= 6;
      }

      for(i = 248; i <= 767; ++i) {
         charClassTable[i] |= 6;
      }

      for(i = 880; i <= 893; ++i) {
         charClassTable[i] |= 6;
      }

      for(i = 895; i <= 8191; ++i) {
         charClassTable[i] |= 6;
      }

      for(i = 8204; i <= 8205; ++i) {
         charClassTable[i] |= 6;
      }

      for(i = 8304; i <= 8591; ++i) {
         charClassTable[i] |= 6;
      }

      for(i = 11264; i <= 12271; ++i) {
         charClassTable[i] |= 6;
      }

      for(i = 12289; i <= 55295; ++i) {
         charClassTable[i] |= 6;
      }

      for(i = 63744; i <= 64975; ++i) {
         charClassTable[i] |= 6;
      }

      for(i = 65008; i <= 65533; ++i) {
         charClassTable[i] |= 6;
      }

      // These characters, along with digits and the combining ranges below, may continue a name
      // but not start it, since states 2 and 3 test bit 2 for the first character; '7' maps to 4.
      charClassTable[45] |= 4;
      charClassTable[46] |= 4;
      charClassTable[183] |= 4;

      for(i = 48; i <= 57; ++i) {
         charClassTable[i] |= 4;
      }

      for(i = 768; i <= 879; ++i) {
         charClassTable[i] |= 4;
      }

      for(i = 8255; i <= 8256; ++i) {
         charClassTable[i] |= 4;
      }

   }
}
