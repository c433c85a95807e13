/*
 * Holds one command as a kind code (0 to 16), a phase code (0 to 5), a name, header and body
 * bytes, key state, extra bytes, a sequence number and a delay, and turns these into labelled
 * header entries in addHeaders. Each code maps to a fixed label and to group tests, and an unknown
 * code gives an empty label. The static helpers move a key of type "EC" between a writer's object
 * text and a StateHolder. readScript fills the holder field by field, and encodeKeyBlock writes it
 * back as an object, which addHeaders uses for its key entry.
 */
package app.crypto;

import app.codec.ErrorMessages;
import app.codec.Message2;
import app.codec.Utf8Buffer;
import java.util.Vector;
import mo.BufferSizer;

public class ScriptCommand extends Message2 {
  /**
   * Each call's first argument equals the previous call's first plus second argument (0+6=6, then
   * 6+8=14), and the phase labels continue the same chain from 177 to 230+7.
   */
  public static final String kindLabel0 = ErrorMessages
      .getMessage(0, 6, 85);
  public static final String kindLabel1 = ErrorMessages
      .getMessage(6, 8, 91);
  public static final String kindLabel2 = ErrorMessages
      .getMessage(14, 12, 102);
  public static final String kindLabel3 = ErrorMessages
      .getMessage(26, 6, 23);
  public static final String kindLabel4 = ErrorMessages
      .getMessage(32, 6, 117);
  public static final String kindLabel5 = ErrorMessages
      .getMessage(38, 6, 27);
  public static final String kindLabel6 = ErrorMessages
      .getMessage(44, 3, 67);
  public static final String kindLabel7 = ErrorMessages
      .getMessage(47, 7, 28);
  public static final String kindLabel8 = ErrorMessages
      .getMessage(54, 14, 50);
  public static final String kindLabel9 = ErrorMessages
      .getMessage(68, 14, 59);
  public static final String kindLabel10 = ErrorMessages
      .getMessage(82, 14, 47);
  public static final String kindLabel11 = ErrorMessages
      .getMessage(96, 9, 39);
  public static final String kindLabel12 = ErrorMessages
      .getMessage(105, 9, 21);
  public static final String kindLabel13 = ErrorMessages
      .getMessage(114, 9, 116);
  public static final String kindLabel14 = ErrorMessages
      .getMessage(123, 18, 56);
  public static final String kindLabel15 = ErrorMessages
      .getMessage(141, 18, 73);
  public static final String kindLabel16 = ErrorMessages
      .getMessage(159, 18, 13);
  public static final String phaseLabel0 = ErrorMessages
      .getMessage(177, 13, 94);
  public static final String phaseLabel1 = ErrorMessages
      .getMessage(190, 13, 31);
  public static final String phaseLabel2 = ErrorMessages
      .getMessage(203, 13, 18);
  public static final String phaseLabel3 = ErrorMessages
      .getMessage(216, 7, 39);
  public static final String phaseLabel4 = ErrorMessages
      .getMessage(223, 7, 57);
  public static final String phaseLabel5 = ErrorMessages
      .getMessage(230, 7, 21);
  /**
   * The kind code, which getKindLabel and the isKind tests interpret for values 0 to 16.
   */
  public int kind;
  /**
   * The phase code: 0 to 2 count as init and 3 to 5 count as run.
   */
  public int phase;
  public int sequence;
  public TextBuffer name = new TextBuffer();
  public TextBuffer headerBytes = new TextBuffer();
  public TextBuffer bodyBytes = new TextBuffer();
  public StateHolder keyInfo = new StateHolder();
  public Utf8Buffer extraData = new Utf8Buffer();
  /**
   * A positive value overrides the phase-based default in getDelay, and zero or less means the
   * default is used.
   */
  public int delay;

  public ScriptCommand() {
    reset3();
  }

  /**
   * Prepares a compact writer in state 3 for the given token name, reads its input and appends "$"
   * before collecting the key fields through readScript.
   */
  public static void buildScript(String tokenName, StateHolder stateHolder) {
    JsonWriter2 writer = new JsonWriter2(null, new Object());
    writer.setCurrent(3);
    writer.tokenName = tokenName;
    writer.setCompact(true);
    writer.readInput();
    writer.core.appendText("$");
    readScript(writer, stateHolder);
  }

  public static void readScript(JsonWriter2 writer, StateHolder stateHolder) {
    // The writer's text is saved before the lookups and is written back with writeRawText once
    // they end.
    TextBuffer out = new TextBuffer();
    out.setText(writer.getText());
    TextBuffer decoded = new TextBuffer();
    TextBuffer keyPrefix = new TextBuffer();
    TextBuffer fieldName = new TextBuffer();
    TextBuffer fieldValue = new TextBuffer();
    // index counts the lookups: it becomes 2 on the first pass, so the second key looked up ends
    // in "2]", the third in "3]", and so on until hasKey fails.
    int index = 1;
    keyPrefix.setText(ErrorMessages
        .getMessage(308, 3, 84));
    boolean hasNext = writer.hasKey(keyPrefix.getText());
    while (hasNext) {
      index++;
      fieldName.setText(writer.getLastValue());
      fieldValue.setText(writer.getErrorMessage());
      if (fieldName.equals(ErrorMessages
          .getMessage(311, 3, 15))) {
        // Only EC keys are read
        if (!fieldValue.equals("EC")) {
          // This stops the whole loop and leaves any fields read so far in the holder.
          break;
        }
      } else if (fieldName.equals(ErrorMessages
          .getMessage(314, 3, 14))) {
        // Curve names map to counts 0, 1, 2 or 10, and any other value leaves the count unchanged.
        if (fieldValue.equals(ErrorMessages
            .getMessage(317, 5, 125))) {
          stateHolder.setCount(0);
        } else if (fieldValue.equals(ErrorMessages
            .getMessage(322, 5, 121))) {
          stateHolder.setCount(1);
        } else if (fieldValue.equals(ErrorMessages
            .getMessage(327, 5, 16))) {
          stateHolder.setCount(2);
        } else if (fieldValue.equals(ErrorMessages
            .getMessage(332, 9, 102))) {
          stateHolder.setCount(10);
        }
      } else if (fieldName.equals("x")) {
        // decoded is emptied before each field so that only this field's bytes are copied into the
        // holder.
        decoded.clear();
        BufferSizer.decodeInto(fieldValue.getText(), decoded);
        byte[] bytes = decoded.toBytes();
        int len = decoded.length();
        // Exactly len bytes are copied, which is the decoded length.
        stateHolder.state.x = Base64Util.copyRange(bytes, 0, len);
      } else if (fieldName.equals("y")) {
        decoded.clear();
        BufferSizer.decodeInto(fieldValue.getText(), decoded);
        byte[] bytes = decoded.toBytes();
        int len = decoded.length();
        stateHolder.state.y = Base64Util.copyRange(bytes, 0, len);
      } else if (fieldName.equals("d")) {
        decoded.clear();
        BufferSizer.decodeInto(fieldValue.getText(), decoded);
        byte[] bytes = decoded.toBytes();
        int len = decoded.length();
        stateHolder.state.d = Base64Util.copyRange(bytes, 0, len);
      }
      keyPrefix.setText(ErrorMessages
          .getMessage(341, 4, 117));
      keyPrefix.appendInt(index);
      keyPrefix.appendChar(']');
      hasNext = writer.hasKey(keyPrefix.getText());
    }
    writer.writeRawText(out.getText());
    // Both buffers held field text and decoded key bytes, including any d value, and they are
    // wiped before the method returns.
    fieldValue.clearSecurely();
    decoded.clearSecurely();
  }

  public static void encodeKeyBlock(StateHolder stateHolder, TextBuffer out) {
    // A count of 0, 1, 2 or 10 selects the curve name, which is the reverse of readScript's
    // mapping; any other count throws error 101 before anything is written.
    int count = stateHolder.getCount();
    String curve;
    if (count == 0) {
      curve = ErrorMessages
          .getMessage(261, 5, 86);
    } else if (count == 1) {
      curve = ErrorMessages
          .getMessage(266, 5, 108);
    } else if (count == 2) {
      curve = ErrorMessages
          .getMessage(271, 5, 36);
    } else {
      if (count != 10) {
        throw new CryptoException2(101, ErrorMessages
            .getMessage(285, 17, 21));
      }
      curve = ErrorMessages
          .getMessage(276, 9, 68);
    }

    JsonWriter2 writer = new JsonWriter2(null, new Object());
    writer.openObject();
    writer.writeNamedValue(ErrorMessages
        .getMessage(302, 3, 92), "EC", 2);
    writer.writeNamedValue(ErrorMessages
        .getMessage(305, 3, 64), curve, 2);
    TextBuffer buf = new TextBuffer();
    // Once a curve is chosen, x and y are written, and d is written only when the holder is not
    // empty.
    byte[] bytes = Base64Util.nullToEmptyBytes(stateHolder.state.x);
    BufferSizer.encodeInto(bytes, 0, bytes.length, buf);
    String xText = buf.getText();
    writer.writeToken("x", 4);
    writer.writeValue(xText, 2);
    bytes = Base64Util.nullToEmptyBytes(stateHolder.state.y);
    buf.clear();
    BufferSizer.encodeInto(bytes, 0, bytes.length, buf);
    String yText = buf.getText();
    writer.writeToken("y", 4);
    writer.writeValue(yText, 2);
    if (!stateHolder.isEmpty()) {
      bytes = Base64Util.nullToEmptyBytes(stateHolder.state.d);
      buf.clear();
      BufferSizer.encodeInto(bytes, 0, bytes.length, buf);
      String dText = buf.getText();
      writer.writeToken("d", 4);
      writer.writeValue(dText, 2);
    }
    writer.closeObject();
    // The finished object is appended to out, so callers clear out first, as addHeaders does.
    out.append2(writer.getOutput());
  }

  /**
   * If text starts with either prefix, out is replaced by the decoded text from index 5 on;
   * otherwise out holds text as given.
   */
  public static void unquote(String text, TextBuffer out) {
    out.setText(text);
    if (out.startsWith2(ErrorMessages
        .getMessage(345, 5, 108)) || out.startsWith2(ErrorMessages
        .getMessage(350, 5, 126))) {
      TextBuffer inner = new TextBuffer();
      inner.setText(out.substringFrom(5));
      out.clear();
      BufferSizer.decodeInto(inner.getText(), out);
    }
  }

  public int getPhase() {
    return phase;
  }

  /**
   * Phases 0 to 2 are init and 3 to 5 are run, so any other value is neither.
   */
  public boolean isPhaseInit() {
    int current = phase;
    return current == 0 || current == 1 || current == 2;
  }

  /**
   * The kind groups are A for 0-2, E for 3-5, six on its own, D for 7-10, B for 11-13 and C for
   * 14-16, so each valid kind falls in exactly one group.
   */
  public boolean isKindB() {
    int current = kind;
    return current == 11 || current == 12 || current == 13;
  }

  public String getName() {
    return name.getText();
  }

  public boolean isKindC() {
    int current = kind;
    return current == 14 || current == 15 || current == 16;
  }

  public boolean isKindD() {
    int current = kind;
    return current == 7 || current == 8 || current == 9 || current == 10;
  }

  public void appendExtra(byte[] bs) {
    extraData.set(bs);
  }

  public void setPhase(int value) {
    phase = value;
  }

  public boolean isPhaseRun() {
    int current = phase;
    return current == 3 || current == 4 || current == 5;
  }

  /**
   * A kind outside 0 to 16 gets an empty label, and addHeaders still adds that label.
   */
  public String getKindLabel() {
    String label;
    switch (kind) {
      case 0:
        label = kindLabel0;
        break;
      case 1:
        label = kindLabel1;
        break;
      case 2:
        label = kindLabel2;
        break;
      case 3:
        label = kindLabel3;
        break;
      case 4:
        label = kindLabel4;
        break;
      case 5:
        label = kindLabel5;
        break;
      case 6:
        label = kindLabel6;
        break;
      case 7:
        label = kindLabel7;
        break;
      case 8:
        label = kindLabel8;
        break;
      case 9:
        label = kindLabel9;
        break;
      case 10:
        label = kindLabel10;
        break;
      case 11:
        label = kindLabel11;
        break;
      case 12:
        label = kindLabel12;
        break;
      case 13:
        label = kindLabel13;
        break;
      case 14:
        label = kindLabel14;
        break;
      case 15:
        label = kindLabel15;
        break;
      case 16:
        label = kindLabel16;
        break;
      default:
        label = "";
        break;
    }
    return label;
  }

  /**
   * When no positive delay is set, the phase picks a default: 0 gives 32, 1 gives 48, 2 gives 64,
   * 4 gives 24, 5 gives 32, and 3 or any other value gives 16. For example, delay 0 in phase 2
   * returns 64, while delay 5 returns 5 in any phase.
   */
  public int getDelay() {
    int d = delay;
    if (d <= 0) {
      int current = phase;
      if (current == 0) {
        d = 32;
      } else if (current == 1) {
        d = 48;
      } else if (current == 2) {
        d = 64;
      } else if (current == 4) {
        d = 24;
      } else if (current == 5) {
        d = 32;
      } else {
        d = 16;
      }
    }
    return d;
  }

  public boolean isKindSix() {
    return kind == 6;
  }

  public void setSequence(int value) {
    sequence = value;
  }

  public void appendPayload(byte[] bs) {
    bodyBytes.setBytes(bs);
  }

  public boolean isKindA() {
    int current = kind;
    return current == 0 || current == 1 || current == 2;
  }

  /**
   * Clears the inherited state through reset and then each field of this class; the constructor
   * relies on this for its starting values.
   */
  public void reset3() {
    reset();
    name.clear();
    headerBytes.clear();
    bodyBytes.clear();
    keyInfo.clearState();
    extraData.clear();
    sequence = 0;
    kind = 0;
    phase = 0;
    delay = 0;
  }

  /**
   * Uses the same scheme as getKindLabel: phases 0 to 5 get their labels, and any other value gets
   * an empty label.
   */
  public String getPhaseLabel() {
    int current = phase;
    return current != 0 ? current != 1 ? current != 2 ? current != 3 ? current != 4 ? current != 5 ? ""
        : phaseLabel5
        : phaseLabel4
        : phaseLabel3
        : phaseLabel2
        : phaseLabel1
        : phaseLabel0;
  }

  public void setName(String value) {
    name.setText(value);
  }

  public boolean isKindE() {
    int current = kind;
    return current == 3 || current == 4 || current == 5;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  @Override
  public void addHeaders(Vector headers) {
    // One buffer is reused for every value, so it is cleared before each one.
    TextBuffer out = new TextBuffer();
    // The kind entry is always added. The phase, name and byte entries are added only when
    // non-empty, the key only when the holder is not idle, and the sequence only when it is
    // positive.
    Message2.addEntry(headers, ErrorMessages
        .getMessage(237, 3, 15), getKindLabel(), 2);
    String phaseText = getPhaseLabel();
    if (!Base64Util.isEmpty(phaseText)) {
      Message2.addEntry(headers, ErrorMessages
          .getMessage(240, 3, 5), phaseText, 2);
    }
    if (name.length() > 0) {
      Message2.addEntry(headers, ErrorMessages
          .getMessage(243, 3, 42), name.getText(), 2);
    }
    // The key is added as the object text from encodeKeyBlock, which throws for an unsupported
    // count.
    if (!keyInfo.isIdle()) {
      out.clear();
      encodeKeyBlock(keyInfo, out);
      Message2.addEntry(headers, ErrorMessages
              .getMessage(246, 3, 62), out.getText(),
          0);
    }
    if (headerBytes.length() > 0) {
      out.clear();
      // Each byte field is text-encoded with BufferSizer.encodeInto over its full length.
      BufferSizer.encodeInto(headerBytes.toBytes(), 0, headerBytes
          .length(), out);
      Message2.addEntry(headers, ErrorMessages
              .getMessage(249, 3, 76), out.getText(),
          2);
    }
    if (bodyBytes.length() > 0) {
      out.clear();
      BufferSizer.encodeInto(bodyBytes.toBytes(), 0, bodyBytes
          .length(), out);
      Message2.addEntry(headers, ErrorMessages
              .getMessage(252, 3, 89), out.getText(), 2);
    }
    if (sequence > 0) {
      out.clear();
      out.appendInt(sequence);
      Message2.addEntry(headers, ErrorMessages
              .getMessage(255, 3, 102), out.getText(),
          3);
    }
    if (extraData.length() > 0) {
      out.clear();
      BufferSizer.encodeInto(extraData.toByteArray(), 0, extraData.length(),
          out);
      Message2.addEntry(headers, ErrorMessages
              .getMessage(258, 3, 34), out.getText(),
          2);
    }
  }
}
