/*
 * Bundles a cipher object with four separate text buffers, each created with the instance and
 * reachable through public fields.
 */
package app.codec;

import app.crypto.ScriptCommand;
import app.crypto.TextBuffer;

public class ConnectionState {
  public ScriptCommand cipher = new ScriptCommand();
  public TextBuffer sendBuffer = new TextBuffer();
  public TextBuffer receiveBuffer = new TextBuffer();
  public TextBuffer scratchBuffer = new TextBuffer();
  public TextBuffer outputBuffer = new TextBuffer();
}
