package app.crypto;

import app.codec.CertificateEntry;
import app.codec.CryptoContext;
import app.codec.EntryIndex;
import app.codec.EntrySelector;
import app.codec.HandshakeState;
import app.codec.Strings;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

public class CertUtil
{
	public static final String TYPE_CERT_HEADER = Strings.parseExistingEntry(154, 17, 78);
	public static final String WRAPPED_TEXT = Strings.parseExistingEntry(309, 69, 5) + CertUtil.CORE_TEXT + Strings.parseExistingEntry(378, 11, 70);
	/** Error text after which no further format is tried. */
	public static final String TYPE_KEY_J = Strings.parseExistingEntry(389, 58, 101);
	public static final String LONG_LABEL = Strings.parseExistingEntry(485, 19, 93);
	public static final String SHORT_LABEL = Strings.parseExistingEntry(511, 7, 102);
	


	/** Reads certificates and key values from the element tree of the text. */
	public static void parseNodes(String text, Vector certificates, Vector keys)
	{
		// Tree parsing is only tried when one of these markers occurs in the text. Otherwise error
		// 271 is thrown without parsing.
		if ( (text.indexOf(Strings.parseExistingEntry(13922, 11, 46)) >= 0) || (text.indexOf(Strings.parseExistingEntry(13933, 11, 43)) >= 0) || (text.indexOf(Strings.parseExistingEntry(13944, 8, 38)) >= 0) )
		{
			// Build a tree of elements from the text.
			MarkupTokenizer markParser = new MarkupTokenizer(null, new Object());
			markParser.setBuildTree(true);
			markParser.appendText(text);
			
			// Walk the tree, last pushed node first.
			Vector nodeTagHierarchy = new Vector();
			TreeNode markupTags = markParser.root;
			if (markupTags != null) { nodeTagHierarchy.add(markupTags); }
			// The vector is used as a stack, popping from the end, so the walk is depth-first.
			// Children are visited last-first, so certificates and keys are added in reverse
			// sibling order.
			while (nodeTagHierarchy.size() > 0)
			{
				TreeNode node = (TreeNode)nodeTagHierarchy.get(nodeTagHierarchy.size()-1);
				nodeTagHierarchy.removeElementAt(nodeTagHierarchy.size()-1);
				// A matched node's children are not pushed. Entries nested inside a certificate or
				// key node are never reached.
				if (node.matches(Strings.parseExistingEntry(13952, 8, 114)) == true)
				{
					TreeNode certKeyNode = node.findChild(Strings.parseExistingEntry(13960, 15, 51));
					if (certKeyNode != null)
					{
						certificates.add(new CertificateEntry(ByteUtil.compressString(certKeyNode.getText())));
					}
				}
				else if (node.matches(Strings.parseExistingEntry(13975, 11, 10)) == true)
				{
					HandshakeState privKey = new HandshakeState();
					// Stage 1 holds private key values and stage 2 public key values. Child tags
					// that match none of these are ignored, and absent children leave their fields
					// unset.
					privKey.stage = 1;
					for (int i=0; i < node.childCount; i++)
					{
						TreeNode xmlRow = node.childAt(i);
						if (xmlRow.matches(Strings.parseExistingEntry(13986, 7, 105)) == true) { privKey.stageOneData.primaryValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches(Strings.parseExistingEntry(13993, 8, 110)) == true) { privKey.stageOneData.secondaryValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("D") == true) { privKey.stageOneData.dValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("P") == true) { privKey.stageOneData.pValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("Q") == true) { privKey.stageOneData.qValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches(Strings.parseExistingEntry(14001, 8, 70)) == true) { privKey.stageOneData.extraValue = ByteUtil.compressString(xmlRow.getText()); }
					}
					keys.add(privKey);
				}
				else if (node.matches(Strings.parseExistingEntry(14009, 11, 72)) == true)
				{
					HandshakeState pubKey = new HandshakeState();
					pubKey.stage = 2;
					for (int i=0; i < node.childCount; i++)
					{
						TreeNode xmlRow = node.childAt(i);
						if (xmlRow.matches("P") == true) { pubKey.stageTwoData.pValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("Q") == true) { pubKey.stageTwoData.qValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("G") == true) { pubKey.stageTwoData.gValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("Y") == true) { pubKey.stageTwoData.yValue = ByteUtil.compressString(xmlRow.getText()); }
						else if (xmlRow.matches("X") == true) { pubKey.stageTwoData.xValue = ByteUtil.compressString(xmlRow.getText()); }
					}
					keys.add(pubKey);
				}
				else
				{
					for (int i=0; i < node.childCount; i++)
					{
						TreeNode xmlRow = node.childAt(i);
						nodeTagHierarchy.add(xmlRow);
					}
				}
			}
			// Error 271 is also thrown when the markers were present but no certificate or key
			// node was found.
			if ((certificates.size() <= 0) && (keys.size() <= 0))
			{
				throw new CryptoException2(271, Strings.parseExistingEntry(14020, 62, 60));
			}
		}
		else
		{
			throw new CryptoException2(271, Strings.parseExistingEntry(14082, 62, 61));
		}
	}
	
	/**
	 * Decodes the given bytes, or the file whose name they hold, and adds the entries found to the selector.
	 * The codes written to signatureType differ by whether the bytes named an existing file.
	 * @param entrySelector is a collection that will receive the new selections.
	 * @param textsSelectedAreFiles receives whether the bytes named an existing file.
	 * @param signatureType receives a code for the format that was found.
	 */
	public static void decodeInto(EntrySelector entrySelector, byte[] textBytes, String privateKeyPassword, TextBuffer textOutput, boolean[] textsSelectedAreFiles, int[] signatureType)
	{
		// Clear any previous selections.
		entrySelector.items.clear();
		// The selector is emptied first, so a call that recognizes nothing leaves no items. The
		// nested call at the end of the PEM path relies on this to replace earlier items.
		entrySelector.name = "";
		entrySelector.state.reset();
		entrySelector.index = -1;
		
		// Initialize return values.
		if (textsSelectedAreFiles != null)
		{
			textsSelectedAreFiles[0] = false;
		}
		if (signatureType != null)
		{
			// It stays 0 when no format is recognized.
			signatureType[0] = 0;
		}
		
		
		// Try to find filename.
		boolean bFilenameFailed = true;
		// Only inputs under 1024 bytes are tried as a file name. Larger input is always taken as
		// content, and bFilenameFailed stays true.
		if (textBytes.length < 1024)
		{
			File file = null;
			// The terminator is dropped before the bytes are used as a path.
			String filename = ByteUtil.bytesToStringDropTerminator(textBytes);
			file = new File(filename);
			if (file.exists() == true)
			{
				// Load binary text from file.
				if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(14860, 31, 71)); }
				// From here on, textBytes holds the file contents rather than the name.
				textBytes = readFileBytes(filename);
				bFilenameFailed = false;
				if (textsSelectedAreFiles != null)
				{
					textsSelectedAreFiles[0] = true;
				}
			}
		}
		
		
		String text = ByteUtil.decodeDefault(textBytes);
		
		Vector certificates = new Vector();
		Vector keys = new Vector();
		Vector texts = new Vector();
		Vector headers = new Vector();
		Vector bytesVec = new Vector();
		boolean certified = false;
		byte[] certBytes = CryptoSession.EMPTY_BYTES;
		boolean PEMFormatted = parsePemBlocks(text, texts, headers, bytesVec);
		if (PEMFormatted)
		{
			if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(14891, 37, 81)); }
			HandshakeState privKey = null;
			CertificateEntry x509cert = null;
			for (int i=0; i < texts.size(); i++)
			{
				// Each block gets its own state, so values from one block never leak into the
				// next.
				HandshakeState privKeyPart = new HandshakeState();
				String txt = (String)texts.get(i);
				Hashtable tm = (Hashtable)headers.get(i);
				byte[] bytes = (byte[])bytesVec.get(i);
				if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(14928, 13, 103) + txt + "\r\n"); }
				if (txt.equals(Strings.parseExistingEntry(14941, 5, 95)) == true)
				{
					EntryIndex keyStore = new EntryIndex();
					keyStore.parseEntries(bytes);
					if (signatureType != null)
					{
						// The code pairs follow bFilenameFailed: 12 when the bytes were content,
						// 11 when they named a file. The other pairs follow the same pattern.
						signatureType[0] = ((bFilenameFailed == true) ?  12 :  11);
					}
					CryptoContext csel = new CryptoContext();
					csel.keyStore = keyStore;
					entrySelector.items.add(csel);
				}
				else if (txt.equals(Strings.parseExistingEntry(14946, 11, 34)) == true)
				{
					x509cert = new CertificateEntry(bytes);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.tracker = x509cert;
					ByteUtil.encodePemBlock(bytes, Strings.parseExistingEntry(14957, 11, 35));
					entrySelector.items.add(csel);
				}
				else if (txt.equals(Strings.parseExistingEntry(14968, 26, 126)) == true)
				{
					HandshakeState prvKey = privKeyPart;
					parseKeyWithPassword(prvKey, bytes, privateKeyPassword);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.engine = prvKey;
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
				}
				else if (txt.equals(Strings.parseExistingEntry(14994, 15, 12)) == true)
				{
					HandshakeState prvKey = privKeyPart;
					parseEncodedKey(prvKey, bytes);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.engine = prvKey;
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
				}
				else if (txt.equals(Strings.parseExistingEntry(15009, 19, 41)) == true)
				{
					HandshakeState prvKey = privKeyPart;
					parsePrivateEnvelope(prvKey, bytes, privateKeyPassword);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.engine = prvKey;
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
				}
				else if ( (txt.equals(Strings.parseExistingEntry(15028, 21, 105)) == true) || (txt.equals(Strings.parseExistingEntry(15049, 11, 117)) == true) )
				{
					HandshakeState prvKey = privKeyPart;
					processPayload(prvKey, bytes, false, txt.equals(Strings.parseExistingEntry(15060, 21, 124)), privateKeyPassword);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.engine = prvKey;
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
					privKey = privKeyPart;
				}
				else if (txt.equals(Strings.parseExistingEntry(15081, 10, 77)) == true)
				{
					HandshakeState pubKey = privKeyPart;
					byte[] pemBytes = ByteUtil.encodePemBlock(bytes, Strings.parseExistingEntry(15091, 10, 98));
					String input = ByteUtil.decodeDefault(pemBytes);
					
					
					parseKeyData(pubKey, input);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.engine = pubKey;
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
				}
				else
				{
					String algorithm = null;
					byte[] cipherIVText = null;
					// The header value is split on commas. The first token is taken as the
					// algorithm and the second as the IV text. Without the header, algorithm and
					// cipherIVText stay null when passed to transform.
					if ( (tm != null) && (tm.get(Strings.parseExistingEntry(15101, 8, 12)) != null) )
					{
						String row = (String)tm.get(Strings.parseExistingEntry(15109, 8, 5));
						String[] tokens = ByteUtil.splitTrimmed(row, ",", true);
						algorithm = tokens[0];
						cipherIVText = ByteUtil.transformBytes(8, tokens[1].getBytes());
					}
					
					if (txt.equals(Strings.parseExistingEntry(15117, 15, 81)) == true)
					{
						HandshakeState pubKey = privKeyPart;
						setPayloadType(pubKey, 1, transform(bytes, privateKeyPassword, algorithm, cipherIVText, false));
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
						}
						CryptoContext csel = new CryptoContext();
						csel.engine = pubKey;
						ByteUtil.writeText(toDisplayString(csel.engine));
						entrySelector.items.add(csel);
						privKey = privKeyPart;
					}
					else if (txt.equals(Strings.parseExistingEntry(15132, 15, 37)) == true)
					{
						HandshakeState pubKey = privKeyPart;
						setPayloadType(pubKey, 2, transform(bytes, privateKeyPassword, algorithm, cipherIVText, false));
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
						}
						CryptoContext csel = new CryptoContext();
						csel.engine = pubKey;
						ByteUtil.writeText(toDisplayString(csel.engine));
						entrySelector.items.add(csel);
						privKey = privKeyPart;
					}
					else if (txt.equals(Strings.parseExistingEntry(15147, 14, 60)) == true)
					{
						HandshakeState pubKey = privKeyPart;
						setPayloadType(pubKey, 3, transform(bytes, privateKeyPassword, algorithm, cipherIVText, false));
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
						}
						CryptoContext csel = new CryptoContext();
						csel.engine = pubKey;
						ByteUtil.writeText(toDisplayString(csel.engine));
						entrySelector.items.add(csel);
						privKey = privKeyPart;
					}
					else if (txt.equals(Strings.parseExistingEntry(15161, 14, 27)) == true)
					{
						HandshakeState pubKey = privKeyPart;
						byte[] pemBytes = ByteUtil.encodePemBlock(bytes, Strings.parseExistingEntry(15175, 14, 84));
						String input = ByteUtil.decodeDefault(pemBytes);
						
						parseKeyData(pubKey, input);
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
						}
						CryptoContext csel = new CryptoContext();
						csel.engine = pubKey;
						ByteUtil.writeText(toDisplayString(csel.engine));
						entrySelector.items.add(csel);
					}
					else if (txt.equals(Strings.parseExistingEntry(15189, 14, 13)) == true)
					{
						HandshakeState pubKey = privKeyPart;
						byte[] pemBytes = ByteUtil.encodePemBlock(bytes, Strings.parseExistingEntry(15203, 14, 25));
						String input = ByteUtil.decodeDefault(pemBytes);
						
						parseKeyData(pubKey, input);
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
						}
						CryptoContext csel = new CryptoContext();
						csel.engine = pubKey;
						ByteUtil.writeText(toDisplayString(csel.engine));
						entrySelector.items.add(csel);
					}
					else if (txt.equals(Strings.parseExistingEntry(15217, 13, 28)) == true)
					{
						HandshakeState pubKey = privKeyPart;
						byte[] pemBytes = ByteUtil.encodePemBlock(bytes, Strings.parseExistingEntry(15230, 13, 114));
						String input = ByteUtil.decodeDefault(pemBytes);
						
						parseKeyData(pubKey, input);
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
						}
						CryptoContext csel = new CryptoContext();
						csel.engine = pubKey;
						ByteUtil.writeText(toDisplayString(csel.engine));
						entrySelector.items.add(csel);
					}
					else if (txt.equals(Strings.parseExistingEntry(15243, 12, 51)) == true)
					{
						RecordParser tag = new RecordParser();
						// This parses the whole input text, not just this block's bytes. The code
						// is 22 whether or not the bytes named a file.
						tag.parse(text);
						if (signatureType != null)
						{
							signatureType[0] = 22;
						}
						CryptoContext csel = new CryptoContext();
						csel.buffer = tag;
						entrySelector.items.add(csel);
					}
					else
					{
						// An unmatched label is only logged, and the loop goes on with the next
						// block.
						if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15255, 17, 60) + txt + Strings.parseExistingEntry(15272, 16, 122)); }
					}
				}
			}
			
			// Combine certificate and key when both blocks were found.
			if ( (texts.size() == 2) && (x509cert != null) && (privKey != null) )
			{
				// This runs only when the input held exactly two blocks, one a certificate and one
				// a key that set privKey. Only the processPayload and setPayloadType branches set
				// privKey; the other key branches leave it null. The pair is rebuilt into one
				// envelope and decoded again. That call clears the selector first, so the
				// per-block items added above are replaced by its result.
				byte[] derEncoded = buildEnvelope(x509cert.structure.primaryDecoder, privateKeyPassword, privKey, null);
				// Null outputs keep the nested call from writing to signatureType, textOutput or
				// textsSelectedAreFiles. The code is set again just below.
				decodeInto(entrySelector, derEncoded, privateKeyPassword, null, null, null);
				if (signatureType != null)
				{
					signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
				}
			}
			// PEM input always ends here. The binary and element-tree attempts are never made,
			// even when no block label matched.
			return;
		}
		else
		{
			// For non-PEM input, text that passes the base64 check is decoded to bytes. Any other
			// input is used byte for byte.
			if (isBase64String(text) == true)
			{
				certBytes = ByteUtil.compressString(text);
			}
			else
			{
				certBytes = textBytes;
			}
		}
		
		
		// Only input that passes the BER check reaches these binary formats. They are tried in a
		// fixed order: PKCS12, then a single certificate, then a key store, then an encrypted
		// document. The first one that succeeds sets certified and skips the rest.
		if (BerCodec.isValid(certBytes, true) == true)
		{
			try
			{
				Pkcs12Reader pkcs12 = new Pkcs12Reader();
				pkcs12.load(certBytes, privateKeyPassword);
				if (signatureType != null)
				{
					signatureType[0] = ((bFilenameFailed == true) ?  3 :  2);
				}
				CryptoContext csel = new CryptoContext();
				csel.stream = pkcs12;
				entrySelector.items.add(csel);
				certified = true;
				if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15288, 58, 19)); }
			}
			catch (Exception err)
			{
				if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15346, 52, 16) + CryptoException2.describe(err) + "\r\n"); }
				if (err instanceof CryptoException2)
				{
					// Error code 500 from the PKCS12 load still counts as recognized. Later
					// formats are skipped, and no item is added to the selector.
					if (((CryptoException2)err).errorCode == 500)
					{
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  3 :  2);
						}
						certified = true;
					}
				}
			}
			
			
			if (certified == false)
			{
				try
				{
					CertificateEntry x509cert = new CertificateEntry(certBytes);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  7 :  6);
					}
					CryptoContext csel = new CryptoContext();
					csel.tracker = x509cert;
					ByteUtil.encodePemBlock(certBytes, Strings.parseExistingEntry(15398, 11, 31));
					entrySelector.items.add(csel);
					certified = true;
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15409, 59, 49)); }
				}
				catch (Exception err)
				{
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15468, 53, 112) + CryptoException2.describe(err) + "\r\n"); }
				}
			}
			
			if (certified == false)
			{
				try
				{
					EntryIndex keyStore = new EntryIndex();
					keyStore.parseEntries(certBytes);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  12 :  11);
					}
					CryptoContext csel = new CryptoContext();
					csel.keyStore = keyStore;
					entrySelector.items.add(csel);
					certified = true;
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15521, 58, 67)); }
				}
				catch (Exception err)
				{
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15579, 52, 49) + CryptoException2.describe(err) + "\r\n"); }
				}
			}
			
			if (certified == false)
			{
				try
				{
					EncryptedDocument encData = new EncryptedDocument();
					encData.parse(certBytes, privateKeyPassword);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  21 :  20);
					}
					CryptoContext csel = new CryptoContext();
					csel.settings = encData;
					entrySelector.items.add(csel);
					certified = true;
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15631, 58, 37)); }
				}
				catch (Exception err)
				{
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15689, 54, 60) + CryptoException2.describe(err) + "\r\n"); }
				}
			}
		}
		
		
		// This is reached when the BER check failed or every binary format threw. Each fallback
		// below runs only when the one before it threw, and its failure is only logged.
		if (certified == false)
		{
			try
			{
				parseNodes(text, certificates, keys);
				if (signatureType != null)
				{
					signatureType[0] = ((bFilenameFailed == true) ?  17 :  16);
				}
				for (int i=0; i < certificates.size(); i++)
				{
					CryptoContext csel = new CryptoContext();
					csel.tracker = (CertificateEntry)certificates.get(i);
					// A certificate with no structure is encoded as empty bytes.
					byte[] derBytes = ((csel.tracker.structure != null) ?  csel.tracker.structure.toBytes() :  CryptoSession.EMPTY_BYTES);
					ByteUtil.encodePemBlock(derBytes, Strings.parseExistingEntry(15743, 11, 73));
					entrySelector.items.add(csel);
				}
				
				for (int i=0; i < keys.size(); i++)
				{
					CryptoContext csel = new CryptoContext();
					csel.engine = (HandshakeState)keys.get(i);
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
				}
				if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15754, 46, 106)); }
				certified = true;
			}
			catch (Exception err)
			{
				if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15800, 34, 124) + CryptoException2.describe(err) + "\r\n"); }
				try
				{
					HandshakeState prvKey = new HandshakeState();
					decodeEnvelope(prvKey, text, privateKeyPassword);
					if (signatureType != null)
					{
						signatureType[0] = ((bFilenameFailed == true) ?  15 :  14);
					}
					CryptoContext csel = new CryptoContext();
					csel.engine = prvKey;
					ByteUtil.writeText(toDisplayString(csel.engine));
					entrySelector.items.add(csel);
					certified = true;
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15834, 46, 81)); }
				}
				catch (Exception err1)
				{
					if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15880, 34, 88) + CryptoException2.describe(err1) + "\r\n"); }
					// A failure whose description equals TYPE_KEY_J exactly is treated as
					// recognized. No later format is tried, and no item is added.
					if (CryptoException2.describe(err1).equals(TYPE_KEY_J) == true)
					{
						if (signatureType != null)
						{
							signatureType[0] = ((bFilenameFailed == true) ?  15 :  14);
						}
						certified = true;
					}
					else
					{
						try
						{
							HandshakeState key = new HandshakeState();
							parseKeyEntries(key, text);
							if (signatureType != null)
							{
								signatureType[0] = ((bFilenameFailed == true) ?  19 :  18);
							}
							CryptoContext csel = new CryptoContext();
							csel.engine = key;
							ByteUtil.writeText(toDisplayString(csel.engine));
							entrySelector.items.add(csel);
							certified = true;
							if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15914, 46, 84)); }
						}
						catch (Exception err2)
						{
							if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15960, 34, 82) + CryptoException2.describe(err2) + "\r\n"); }
							try
							{
								HandshakeState key = new HandshakeState();
								parseHeaderLine(key, text);
								if (signatureType != null)
								{
									// Here a file gives 13 and content gives 10.
									signatureType[0] = ((bFilenameFailed == true) ?  10 :  13);
								}
								CryptoContext csel = new CryptoContext();
								csel.engine = key;
								ByteUtil.writeText(toDisplayString(csel.engine));
								entrySelector.items.add(csel);
								certified = true;
								if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(15994, 61, 106)); }
							}
							catch (Exception err3)
							{
								if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(16055, 49, 109) + CryptoException2.describe(err3) + "\r\n"); }
								try
								{
									HandshakeState key = new HandshakeState();
									// This fallback works on certBytes, the decoded or raw bytes,
									// rather than on the text.
									parseEncodedKey(key, certBytes);
									if (signatureType != null)
									{
										signatureType[0] = ((bFilenameFailed == true) ?  10 :  13);
									}
									CryptoContext csel = new CryptoContext();
									csel.engine = key;
									ByteUtil.writeText(toDisplayString(csel.engine));
									entrySelector.items.add(csel);
									certified = true;
									if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(16104, 72, 70)); }
								}
								catch (Exception err4)
								{
									if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(16176, 60, 3) + CryptoException2.describe(err4) + "\r\n"); }
								}
							}
						}
					}
				}
			}
		}
		
		
		if (certified == false)
		{
			if (textOutput != null) { textOutput.append2(Strings.parseExistingEntry(16236, 45, 6)); }
		}
	}
	
	/** Sets the key's stage and reads its data from the given bytes. */
	public static void setPayloadType(HandshakeState privKey, int type, byte[] payload)
	{
		// The stage is set before parsing, so it holds even if parsing throws.
		privKey.stage = type;
		String objId = decodeObjectId(payload);
		boolean encrypted = ((objId != "") ? true : false);
		parseAsn1Structure(privKey, payload, encrypted);
	}
}
