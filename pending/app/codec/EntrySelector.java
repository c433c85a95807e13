/*
 * Keeps a list of CryptoContext items, each carrying one or more key sources, and resolves which
 * item, certificate and key are in use. select sets index from an alias; with a single item, it
 * instead moves that item's current certificate. current, currentItem, currentCertificate and
 * hasKey read from the chosen item, falling back to the first item when no index is set. load
 * fills state through CertUtil.decodeInto, addEntry appends an engine-only item, and collectItems
 * gathers certificates across all items.
 */
package app.codec;

import java.util.Vector;

import app.crypto.Base64Util;
import app.crypto.CertUtil;
import app.crypto.CryptoException2;
import app.crypto.CryptoSession;
import app.crypto.EncryptedDocument;
import app.crypto.Pkcs12Reader;
import app.crypto.TaggedDecoder;
import app.crypto.TextBuffer;

/**
 * Holds a list of key sources and selects the current one by alias.
 */
public class EntrySelector
{
  public Vector items = new Vector();
  
  public String name = "";
  
  /**
   * -1 means no selection; current() then returns the first item.
   */
  public int index = -1;
  
  public TextBuffer state = new TextBuffer();
  
  /**
   * Set by load from the decoder's out-parameter; it stays -1 until then.
   */
  public int status = -1;
  
  public EntrySelector()
  {
    // reading the field makes sure CryptoSession is initialized
    byte[] empty = CryptoSession.EMPTY_BYTES;
  }
  
  public boolean hasKey()
  {
    // True only when the current item has a Pkcs12Reader stream; other sources do not count as a
    // key here.
    return (current() != null) && (current().stream != null);
  }
  
  public CertificateEntry currentItem()
  {
    CryptoContext item = current();
    if (item == null) {
      return null;
    }
    // Sources are checked in a fixed priority: stream, keyStore, buffer, settings, then tracker,
    // which may itself be null for an engine-only item.
    if (item.stream != null) {
      return item.stream.certificate;
    }
    if (item.keyStore != null) {
      return item.keyStore.head;
    }
    if (item.buffer != null) {
      return item.buffer.entries;
    }
    if (item.settings != null) {
      return item.settings.signer;
    }
    return item.tracker;
  }
  
  public void select(String alias)
  {
    // The selection is cleared first, so a null, empty or "*" alias, or an empty list, leaves the
    // fallback to the first item.
    this.index = -1;
    if ((alias == null) || (alias.length() == 0) || (alias.equals("*")) || (this.items.size() == 0)) {
      return;
    }
    // With one item, index stays -1 and the alias picks a certificate inside that item. Every
    // present source is searched. stream and keyStore throw code 271 on no match, while settings
    // keeps its old signer.
    if (this.items.size() == 1)
    {
      if (((CryptoContext)this.items.get(0)).stream != null)
      {
        Pkcs12Reader stream = ((CryptoContext)this.items.get(0)).stream;
        int i = CertUtil.findCertificateIndex(stream.certBags, alias);
        if (i < 0) {
          throw new CryptoException2(271, Strings.decode(17384, 54, 96));
        }
        stream.certificate = new CertificateEntry((TaggedDecoder)stream.certBags.get(i));
        if (!Base64Util.isEmpty((String)stream.certFriendlyNames.get(i))) {
          // The key is loaded only when the matched certificate has a non-empty friendly name, and
          // it is looked up by that name.
          CertUtil.loadKey(stream.keyNotFound, stream.getKeyByName((String)stream.certFriendlyNames.get(i)));
        }
      }
      if (((CryptoContext)this.items.get(0)).keyStore != null)
      {
        EntryIndex keyStore = ((CryptoContext)this.items.get(0)).keyStore;
        int i = CertUtil.findCertificateIndex(keyStore.entries, alias);
        if (i < 0) {
          throw new CryptoException2(271, Strings.decode(17438, 54, 89));
        }
        keyStore.head = new CertificateEntry((TaggedDecoder)keyStore.entries.get(i));
      }
      if (((CryptoContext)this.items.get(0)).settings != null)
      {
        EncryptedDocument settings = ((CryptoContext)this.items.get(0)).settings;
        int i = CertUtil.findCertificateIndex(settings.certificates, alias);
        if (i >= 0)
        {
          settings.signer = new CertificateEntry((TaggedDecoder)settings.certificates.get(i));
          CertUtil.loadKey(settings.store, (String)settings.recipients.get(i));
        }
      }
    }
    else
    {
      // Flattens one candidate per source across all items, then maps the match back to its item.
      // ends holds the running count after each item. E.g. items with 2 and 1 sources give ends
      // [2, 3]; slot 2 is not below 2 but is below 3, so index becomes 1.
      Vector sequential = new Vector();
      Vector ends = new Vector();
      for (int i = 0; i < this.items.size(); i++)
      {
        CryptoContext item = (CryptoContext)this.items.get(i);
        if (item.stream != null) {
          sequential.add(item.stream.certificate.encoded);
        }
        if (item.keyStore != null) {
          sequential.add(item.keyStore.head.encoded);
        }
        if (item.tracker != null) {
          sequential.add(item.tracker.encoded);
        }
        if (item.engine != null) {
          // Engine sources add a null placeholder so slot numbers still line up with ends.
          sequential.add(null);
        }
        if (item.buffer != null) {
          sequential.add(item.buffer.entries);
        }
        if (item.settings != null) {
          sequential.add(item.settings.signer);
        }
        ends.add(Integer.valueOf(sequential.size()));
      }
      int slot = CertUtil.findCertificateIndex(sequential, alias);
      // A negative slot skips the loop and leaves index negative, which leads to the exception
      // below.
      this.index = slot;
      for (int i = 0; (slot >= 0) && (i < ends.size()); i++) {
        if (slot < ((Integer)ends.get(i)).intValue()) {
          this.index = i;
          break;
        }
      }
      if (this.index < 0) {
        throw new CryptoException2(271, Strings.decode(17492, 54, 29));
      }
    }
  }
  
  public void addEntry(HandshakeState engine)
  {
    CryptoContext context = new CryptoContext();
    context.engine = engine;
    this.items.add(context);
  }
  
  public void load(byte[] buf, String algorithm)
  {
    int[] peer = { 0 };
    boolean[] flag = { false };
    CertUtil.decodeInto(this, buf, algorithm, this.state, flag, peer);
    
    // peer and flag are one-element arrays used as out-parameters of decodeInto.
    this.status = peer[0];
    if (flag[0])
    {
      // When the decoder sets the flag, buf is also taken as a file name with its terminator
      // dropped and passed to CertUtil.readFileBytes.
      this.name = Base64Util.bytesToStringDropTerminator(buf);
      CertUtil.readFileBytes(this.name);
    }
  }
  
  public HandshakeState currentCertificate()
  {
    // An engine source wins over every other source. After it, the order is stream, keyStore,
    // tracker, buffer, settings, which differs from currentItem.
    if ((current() != null) && (current().engine != null)) {
      return current().engine;
    }
    if (hasKey()) {
      return current().stream.keyNotFound;
    }
    if ((current() != null) && (current().keyStore != null)) {
      return current().keyStore.head.key;
    }
    if ((current() != null) && (current().tracker != null)) {
      return current().tracker.key;
    }
    if ((current() != null) && (current().buffer != null)) {
      return current().buffer.key;
    }
    if ((current() != null) && (current().settings != null)) {
      return current().settings.store;
    }
    return null;
  }
  
  public Vector collectItems()
  {
    Vector toHandle = new Vector();
    for (int i = 0; i < this.items.size(); i++)
    {
      CryptoContext item = (CryptoContext)this.items.get(i);
      // Only the first present source of each item is gathered; engine-only items add nothing.
      // stream, keyStore and settings contribute a new CertificateEntry for every stored
      // certificate, not just the current one.
      if (item.stream != null)
      {
        for (int j = 0; j < item.stream.certBags.size(); j++) {
          toHandle.add(new CertificateEntry((TaggedDecoder)item.stream.certBags.get(j)));
        }
      }
      else if (item.keyStore != null)
      {
        for (int j = 0; j < item.keyStore.entries.size(); j++) {
          toHandle.add(new CertificateEntry((TaggedDecoder)item.keyStore.entries.get(j)));
        }
      }
      else if (item.tracker != null)
      {
        toHandle.add(item.tracker);
      }
      else if ((item.buffer != null) && (item.buffer.entries != null))
      {
        toHandle.add(item.buffer.entries);
      }
      else if (item.settings != null)
      {
        for (int j = 0; j < item.settings.certificates.size(); j++) {
          toHandle.add(new CertificateEntry((TaggedDecoder)item.settings.certificates.get(j)));
        }
      }
    }
    return toHandle;
  }
  
  public final CryptoContext current()
  {
    // An out-of-range index falls back to the first item, the same as having no selection.
    if ((this.index >= 0) && (this.index < this.items.size())) {
      return (CryptoContext)this.items.get(this.index);
    }
    if (this.items.size() > 0) {
      return (CryptoContext)this.items.get(0);
    }
    return null;
  }
}
