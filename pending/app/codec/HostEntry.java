/*
 * Holds three texts, each in its own TextBuffer, plus one flag, and the getters return each
 * buffer's current text. The four-argument constructor sets all of them, while the no-argument one
 * leaves the buffers as created and the flag false.
 */
package app.codec;

import app.crypto.BaseRecord;
import app.crypto.TextBuffer;

public class HostEntry extends BaseRecord
{
  public TextBuffer label = new TextBuffer();
  public TextBuffer path = new TextBuffer();
  public boolean flag;
  public TextBuffer extra = new TextBuffer();
  
  public HostEntry()
  {
    flag = false;
  }
  public HostEntry(String label, String path, boolean flag, String extra)
  {
    this.label.setText(label);
    this.path.setText(path);
    this.extra.setText(extra);
    this.flag = flag;
  }
  
  public String getExtra()
  {
    return extra.getText();
  }
  public String getPath()
  {
    return path.getText();
  }
  public boolean isFlag()
  {
    return flag;
  }
  public String getLabel()
  {
    return label.getText();
  }
}
