/*
 * A key record whose equality check compares the key bytes, the IV bytes and the version of
 * another CipherKey, and falls back to the inherited check for any other object.
 */
package app.crypto;

public class CipherKey extends BaseRecord {
  public TextBuffer keyBlock = new TextBuffer();
  public TextBuffer ivBlock = new TextBuffer();
  public int version = 2;

  @Override
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof CipherKey) {
      CipherKey other = (CipherKey) o;
      return other.keyBlock.equalsBytes(keyBlock.toBytes())
          && other.ivBlock.equalsBytes(ivBlock.toBytes())
          && other.version == version;
    }
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }
}
