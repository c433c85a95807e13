/*
 * Key-bundle store that loads a sequence of certificate-like entries from bytes or from a file and
 * keeps them in entries as one chain ordered by subject and issuer names. getEntry picks one entry
 * by alias or by encoded bytes and copies its details into an EntryResult. As it does so, it
 * records currentAlias and currentEncoded on the store.
 */
package app.codec;

import java.io.File;
import java.util.Vector;

import app.crypto.Asn1ExtendedSequenceNode;
import app.crypto.Base64Util;
import app.crypto.CertUtil;
import app.crypto.ConditionalCodec;
import app.crypto.CryptoException2;
import app.crypto.KeyBundleStore;
import app.crypto.TaggedDecoder;

public class ListenerOutput extends KeyBundleStore {
	/**
	 * Same linking rule as in EntryIndex, applied to EntryRecord wrappers: backward finds the
	 * issuer of l_Issuer, forward finds an entry that l_Issuer issued. The match is removed from
	 * p_List, and null means there is none.
	 */
	public final EntryRecord removeNeighbor(EntryRecord l_Issuer, Vector p_List, boolean p_Backward) {
		String l_IssuerAlias = aliasOf(l_Issuer.entry);
		String l_IssuerName = issuerOf(l_Issuer.entry);
		if (p_Backward) {
			for (int l_Index = 0; l_Index < p_List.size(); l_Index++) {
				EntryRecord l_Current = (EntryRecord) p_List.get(l_Index);
				String l_CurrentAlias = aliasOf(l_Current.entry);
				if (l_IssuerName.equals(l_CurrentAlias)) {
					p_List.removeElementAt(l_Index);
					return l_Current;
				}
			}
		} else {
			for (int l_Index = 0; l_Index < p_List.size(); l_Index++) {
				EntryRecord l_Current = (EntryRecord) p_List.get(l_Index);
				String l_CurrentIssuer = issuerOf(l_Current.entry);
				if (l_IssuerAlias.equals(l_CurrentIssuer)) {
					p_List.removeElementAt(l_Index);
					return l_Current;
				}
			}
		}
		return null;
	}
	/**
	 * Every entry is checked, and a later match replaces an earlier one, so the last match wins.
	 * The exception is a substring match, which counts only while nothing has matched yet.
	 */
	@Override
	public EntryResult getEntry(String p_Alias, byte[] p_Thumbprint) {
		EntryRecord l_Match = null;
		for (int l_Index = 0; l_Index < this.entries.size(); l_Index++) {
			EntryRecord l_Current = (EntryRecord) this.entries.get(l_Index);
			String l_CurrentAlias = aliasOf(l_Current.entry);
			// "*" matches every entry and so ends up on the last one. Example: with alias "ab" and
			// entries "xaby" then "ab", the first entry is taken by substring, and the second
			// replaces it by exact match.
			if (p_Alias.equals("*")
					|| Base64Util.equalsIgnoreCaseStr(l_CurrentAlias, p_Alias)
					|| CertUtil.sortParameters(l_CurrentAlias).equalsIgnoreCase(CertUtil.sortParameters(p_Alias))
					|| (l_Match == null && (l_CurrentAlias.toLowerCase().indexOf(
							p_Alias.toLowerCase()) > -1 || CertUtil.sortParameters(l_CurrentAlias).toLowerCase().indexOf(
							CertUtil.sortParameters(p_Alias.toLowerCase())) > -1))) {
				l_Match = l_Current;
			}
			// Equal encoded bytes override any alias result for this entry.
			byte[] l_EncodedForMatch = encodedOf(l_Current.entry);
			if (Base64Util.equalBytes(p_Thumbprint, l_EncodedForMatch)) {
				l_Match = l_Current;
			}
		}
		EntryResult l_Result = new EntryResult();
		if (l_Match == null) {
			throw new CryptoException2(168 + 104, CodecStrings.get(286, 34, 22));
		}
		// These store fields change only on success; when nothing matches, the exception leaves
		// them as they were.
		this.currentAlias = aliasOf(l_Match.entry);
		byte[] l_EncodedForMatch = encodedOf(l_Match.entry);
		l_Result.setEncoded(l_EncodedForMatch);
		l_Result.attributes = attributesOf(l_Match.entry);
		l_Result.signatureAlgorithm = signatureAlgorithmOf(l_Match.entry);
		l_Result.extensions = extensionsOf(l_Match.entry);
		l_Result.issuer = issuerOf(l_Match.entry);
		l_Result.subjectFields = CertUtil.formatFieldList(l_Match.entry.content.fields.subjectName.value, true);
		l_Result.alias = l_Match.alias;
		l_Result.subject = subjectOf(l_Match.entry);
		CertUtil.getKeyLength(l_Match.entry.content.fields.publicKeyInfo);
		l_Result.serialHex = serialHex(l_Match.entry);
		l_Result.algorithm = CertUtil.mapAlgorithmName(l_Match.entry.content.signatureAlgorithm.algorithm.value);
		l_Result.currentAlias = this.currentAlias;
		l_Result.issuerFields = CertUtil.formatFieldList(l_Match.entry.content.fields.issuerName.value, true);
		CertUtil.encryptToString(CodecStrings.get(273, 3, 30),
				l_EncodedForMatch);
		l_Result.encryptedFirst = CertUtil.encryptToString(CodecStrings.get(276, 4, 72),
				l_EncodedForMatch);
		l_Result.encryptedSecond = CertUtil.encryptToString(CodecStrings.get(280, 6, 47),
				l_EncodedForMatch);
		versionOf(l_Match.entry);
		l_Result.data = l_Match.data;
		this.currentEncoded = l_Result.encoded;
		return l_Result;
	}
	@Override
	public void setKeyEntry(int p_Type, byte[] p_Data, String p_Password) {
		// Type 11 means p_Data holds a file name, and its contents replace p_Data. A missing or
		// unreadable file raises an exception that names the file.
		if (p_Type == 11) {
			String l_FileName = Base64Util.bytesToStringDropTerminator(p_Data);
			File l_File = new File(l_FileName);
			if (!l_File.exists()) {
				throw new CryptoException2(167 + 136, CodecStrings.get(0, 21, 62)
						+ l_File.getName() + ").");
			}
			try {
				p_Data = CertUtil.readFileBytes(l_FileName);
			} catch (Exception _ex) {
				throw new CryptoException2(305,
						CodecStrings.get(21, 21, 6) + l_File.getName() + ").");
			}
		}
		byte[] l_BeginPattern = Base64Util.stringToBytes(CodecStrings.get(42,
				21, 9));
		byte[] l_EndPattern = Base64Util.stringToBytes(CodecStrings.get(63,
				19, 64));
		boolean l_HasBeginPattern = false;
		int l_Offset = 0;
		int l_PatternLength = l_BeginPattern.length;
		// With l_Offset at zero this reduces to a length check: null data, or data shorter than
		// the begin pattern, skips straight to the text branch.
		if (p_Data == null || l_BeginPattern.length - l_Offset < l_PatternLength
				|| p_Data.length - l_Offset < l_PatternLength) {
			l_HasBeginPattern = false;
		} else {
			l_HasBeginPattern = true;
			for (int l_Index = 0; l_Index < l_PatternLength; l_Index++) {
				if (l_BeginPattern[l_Offset + l_Index] != p_Data[l_Offset
						+ l_Index]) {
					l_HasBeginPattern = false;
					break;
				}
			}
		}
		if (l_HasBeginPattern) {
			int l_Start;
			// Skips any CR and LF bytes right after the begin pattern.
			for (l_Start = l_Offset + l_BeginPattern.length; l_Start < p_Data.length
					&& (p_Data[l_Start] == 13 || p_Data[l_Start] == 10); l_Start++) {
				;
			}
			// search backwards for the last occurrence of the end pattern
			int l_Index = p_Data.length - 1 - (l_EndPattern.length - 1);
			boolean l_FoundEnd = false;
			if (l_Index >= 0) {
				byte l_FirstEndByte = l_EndPattern[0];
				while (l_Index > -1 && l_FoundEnd == false) {
					if (p_Data[l_Index] == l_FirstEndByte) {
						l_FoundEnd = true;
						for (int l_SubIndex = 1; l_SubIndex < l_EndPattern.length; l_SubIndex++) {
							if (p_Data[l_Index + l_SubIndex] != l_EndPattern[l_SubIndex]) {
								l_FoundEnd = false;
								break;
							}
						}
					}
					if (!l_FoundEnd) {
						l_Index--;
					}
				}
			}
			// If the data is shorter than the end pattern or does not contain it, l_Index ends
			// below zero and the input is rejected.
			if (l_Index < 0) {
				throw new CryptoException2(
						0,
						CodecStrings.get(82, 50, 49));
			}
			// Moves back from the start of the end pattern past any CR and LF bytes.
			for (l_Index--; l_Index >= 0
					&& (p_Data[l_Index] == 13 || p_Data[l_Index] == 10); l_Index--) {
				;
			}
			// Example: with the begin pattern and line break ending at 12 and the end pattern at
			// 20 after CR LF at 18 and 19, the index goes 20, 19, 18, 17, so the count is 17 - 12
			// + 1 = 6.
			int l_ByteCount = l_Index - l_Start + 1;
			byte[] l_Encoded = null;
			l_Encoded = Base64Util.copyRange(p_Data, l_Start, l_ByteCount);
			p_Data = Base64Util.transformBytesDefault(l_Encoded);
		} else if (Base64Util.isAsciiSafe(p_Data)) {
			String l_TextData = Base64Util.bytesToStringDropTerminator(p_Data);
			String l_TextBeginPattern = CodecStrings.get(50 + 82,
					35, 104);
			String l_TextEndPattern = CodecStrings.get(88 + 79, 33,
					32);
			int l_BeginIndex = l_TextData.indexOf(l_TextBeginPattern);
			if (l_BeginIndex >= 0) {
				int l_EndIndex = l_TextData.indexOf(l_TextEndPattern,
						l_BeginIndex);
				if (l_EndIndex > l_BeginIndex) {
					String l_EncodedText = l_TextData.substring(
							l_BeginIndex + CodecStrings.get(200, 35, 21).length(), l_EndIndex);
					l_EncodedText = l_EncodedText.replace("\r", "");
					l_EncodedText = l_EncodedText.replace("\n", "");
					l_EncodedText = l_EncodedText.replace("\t", "");
					l_EncodedText = l_EncodedText.replace(" ", "");
					// If the conversion fails, the error is ignored and p_Data stays as it was.
					try {
						p_Data = Base64Util.compressString(l_EncodedText);
					} catch (Exception _ex) {
					}
				}
			}
		}
		ConditionalCodec l_Decoder = new ConditionalCodec();
		l_Decoder.decode(p_Data);
		if (!(l_Decoder.transform.mainStage instanceof Asn1ExtendedSequenceNode)) {
			throw new CryptoException2(167 + 104,
					CodecStrings.get(235, 38, 104));
		}
		Asn1ExtendedSequenceNode l_RootSequence = (Asn1ExtendedSequenceNode) l_Decoder.transform.mainStage;
		// Each item is wrapped with its alias worked out once here. Earlier entries are kept,
		// because entries is not cleared.
		for (int l_EntryIndex = 0; l_EntryIndex < l_RootSequence.optionalTaggedA
				.itemCount(); l_EntryIndex++) {
			EntryRecord l_EntryRecord = new EntryRecord();
			l_EntryRecord.entry = (TaggedDecoder) l_RootSequence.optionalTaggedA
					.item(l_EntryIndex);
			l_EntryRecord.alias = aliasOf(l_EntryRecord.entry);
			this.entries.add(l_EntryRecord);
		}
		// order the entries into a chain, each linked to its neighbour by name
		if (this.entries.size() > 1) {
			Vector l_Ordered = new Vector();
			EntryRecord l_CurrentRecord = (EntryRecord) this.entries.get(0);
			this.entries.removeElementAt(0);
			l_Ordered.add(l_CurrentRecord);
			// Same two passes as in EntryIndex: prepend issuers of the first record, then append
			// records issued by the last. Records neither pass reaches are dropped.
			do {
				l_CurrentRecord = removeNeighbor(l_CurrentRecord, this.entries,
						true);
				if (l_CurrentRecord != null) {
					l_Ordered.insertElementAt(l_CurrentRecord, 0);
				}
			} while (l_CurrentRecord != null);
			l_CurrentRecord = (EntryRecord) l_Ordered.get(l_Ordered.size() - 1);
			do {
				l_CurrentRecord = removeNeighbor(l_CurrentRecord, this.entries,
						false);
				if (l_CurrentRecord != null) {
					l_Ordered.add(l_CurrentRecord);
				}
			} while (l_CurrentRecord != null);
			this.entries.clear();
			for (int l_EntryIndex = 0; l_EntryIndex < l_Ordered.size(); l_EntryIndex++) {
				this.entries.add(l_Ordered.get(l_EntryIndex));
			}
		}
	}
}
