/*
 * Finds an entry by id and loads its data into the shared title, items and path buffers.
 * selectNodeById fails at once when stack is empty; otherwise it takes the first entry whose
 * rounds equals the id and joins its first keySize cipherState values with slashes, such as a/b/c.
 */
package app.codec;

import java.util.Vector;

import app.crypto.TextBuffer;

public class NodeTree {
  public Vector entries = new Vector();
  public TextBuffer stack = new TextBuffer();
  public TextBuffer title = new TextBuffer();
  public TextBuffer items = new TextBuffer();
  public TextBuffer pathBuilder = new TextBuffer();
  public int index;

  public boolean selectNodeById(int nodeId) {
    if (this.stack.length() <= 0) return false;
    int i;
    for (i = 0; i < this.entries.size(); i++) {
      ProviderState node = (ProviderState) this.entries.get(i);
      if (nodeId != node.rounds) continue;
      this.title.setBytesLength(node.buffer.getBytes(), node.buffer.getLength());
      this.items.copyFrom(node.digest);
      this.pathBuilder.clear();
      int d = 0;
      while (d < node.keySize) {
        if (d != 0) this.pathBuilder.append2("/");
        this.pathBuilder.append2(node.cipherState.get(d));
        d++;
      }
      return true;
    }
    return false;
  }
}
