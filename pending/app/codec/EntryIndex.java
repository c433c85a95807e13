/*
 * Decodes a sequence of certificate-like entries, orders them into one chain by matching subject
 * and issuer names, and wraps the first entry of the chain in a CertificateEntry as head.
 * parseEntries calls unlinkNeighbor twice over the remaining list: first backward to put issuers
 * in front of the first entry, then forward to append the entries issued by the last. Entries that
 * neither pass reaches are dropped from entries.
 */
package app.codec;

import java.util.Vector;

import app.crypto.Asn1ExtendedSequenceNode;
import app.crypto.CertUtil;
import app.crypto.ConditionalCodec;
import app.crypto.CryptoException2;
import app.crypto.CryptoSession;
import app.crypto.TaggedDecoder;

public class EntryIndex {
	public Vector entries = new Vector();
	public CertificateEntry head = null;
	/**
	 * Removes and returns the first entry in p_List linked to p_Issuer. With p_Backward, that is
	 * one whose subject equals p_Issuer's issuer; otherwise it is one whose issuer equals
	 * p_Issuer's subject. Names are compared after CertUtil.formatKey. A null result means no link
	 * was found, and that ends the callers' loops.
	 */
	public final TaggedDecoder unlinkNeighbor(TaggedDecoder p_Issuer,
			Vector p_List, boolean p_Backward) {
		String l_IssuerAlias = CertUtil.formatKey(p_Issuer.content.fields.subjectName.value);
		String l_IssuerName = CertUtil.formatKey(p_Issuer.content.fields.issuerName.value);
		if (p_Backward) {
			for (int l_Index = 0; l_Index < p_List.size(); l_Index++) {
				TaggedDecoder l_Current = (TaggedDecoder) p_List.get(l_Index);
				String l_CurrentAlias = CertUtil
						.formatKey(l_Current.content.fields.subjectName.value);
				if (l_IssuerName.equals(l_CurrentAlias)) {
					p_List.removeElementAt(l_Index);
					return l_Current;
				}
			}
		} else {
			for (int l_Index = 0; l_Index < p_List.size(); l_Index++) {
				TaggedDecoder l_Current = (TaggedDecoder) p_List.get(l_Index);
				String l_CurrentIssuer = CertUtil.formatKey(l_Current.content.fields.issuerName.value);
				if (l_IssuerAlias.equals(l_CurrentIssuer)) {
					p_List.removeElementAt(l_Index);
					return l_Current;
				}
			}
		}
		return null;
	}
	public EntryIndex() {
		byte[] l_Empty = CryptoSession.EMPTY_BYTES;
		this.head = null;
	}
	public void parseEntries(byte[] p_Data) {
		ConditionalCodec l_Decoder = new ConditionalCodec();
		l_Decoder.decode(p_Data);
		// A root that is not a sequence is rejected with an exception before anything is added.
		if (!(l_Decoder.transform.mainStage instanceof Asn1ExtendedSequenceNode)) {
			throw new CryptoException2(167 + 104,
					ChainStrings.get(18921, 38, 81));
		}
		Asn1ExtendedSequenceNode l_RootSequence = (Asn1ExtendedSequenceNode) l_Decoder.transform.mainStage;
		// entries is not cleared first, so a second call adds to whatever earlier calls left.
		for (int l_EntryIndex = 0; l_EntryIndex < l_RootSequence.optionalTaggedA
				.itemCount(); l_EntryIndex++) {
			this.entries.add(l_RootSequence.optionalTaggedA
					.item(l_EntryIndex));
		}
		// order the entries into a chain, each linked to its neighbour by name
		if (this.entries.size() > 1) {
			Vector l_Ordered = new Vector();
			TaggedDecoder l_CurrentCert = (TaggedDecoder) this.entries
					.get(0);
			this.entries.removeElementAt(0);
			l_Ordered.add(l_CurrentCert);
			// Example: given A, B and C, where B issued A and C issued B, starting from A this
			// loop prepends B and then C, giving C, B, A, and it stops when C has no issuer left
			// in the list.
			do {
				l_CurrentCert = unlinkNeighbor(l_CurrentCert, this.entries,
						true);
				if (l_CurrentCert != null) {
					l_Ordered.insertElementAt(l_CurrentCert, 0);
				}
			} while (l_CurrentCert != null);
			// The forward pass starts from the last element, which is still the original first
			// entry, and appends the entries it issued.
			l_CurrentCert = (TaggedDecoder) l_Ordered.get(l_Ordered.size() - 1);
			do {
				l_CurrentCert = unlinkNeighbor(l_CurrentCert, this.entries,
						false);
				if (l_CurrentCert != null) {
					l_Ordered.add(l_CurrentCert);
				}
			} while (l_CurrentCert != null);
			this.entries.clear();
			for (int l_EntryIndex = 0; l_EntryIndex < l_Ordered.size(); l_EntryIndex++) {
				this.entries.add(l_Ordered.get(l_EntryIndex));
			}
		}
		// With no entries, head becomes null rather than an empty wrapper.
		if (this.entries.size() == 0) {
			this.head = null;
		} else {
			this.head = new CertificateEntry(
					(TaggedDecoder) this.entries.get(0));
		}
	}
}
