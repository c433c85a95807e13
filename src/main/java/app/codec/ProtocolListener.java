/*
 * Extends HandshakeLog with one callback for each kind of protocol event: counts, indexed or
 * tagged text, document entries, flag sets, labelled comments, a close reason and string pairs.
 * Implementers receive each event already split into typed arguments.
 */
package app.codec;

/**
 * Listener for protocol events.
 */
public interface ProtocolListener extends HandshakeLog {

  public abstract void onCount(int count);

  public abstract void onIndexedText(int recnum, String content);

  public abstract void onEntry(String title, String lastModified, String author,
                               String pubdate, String doc, boolean expired);

  public abstract void onTriple(String id, int priority, String shortName);

  public abstract void onFlags(String commentChars, boolean[] required);

  public abstract void onTagged(int num, String tag);

  public abstract void onLabelled(String subject, int number, String comment);

  public abstract void onClosed(int reason);

  public abstract void onStringPair(String typeUrl, String serverUrl);

}
