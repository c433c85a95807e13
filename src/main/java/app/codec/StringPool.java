/*
 * Interns ranges of a StringBuilder, returning one shared String for equal content. Strings are
 * kept in a chained hash table of PoolNode lists with mask + 1 buckets, a power of two that
 * doubles as strings are added. The hash is seeded from the clock when the pool is created, so
 * bucket placement differs between instances.
 */
package app.codec;

public class StringPool {
	public class PoolNode {
		public String value;
		public int hash;
		public PoolNode next;

		public PoolNode(String p_Value, int p_Hash, PoolNode p_Next) {
			this.value = p_Value;
			this.hash = p_Hash;
			this.next = p_Next;
		}
	}
	/**
	 * Number of strings stored; compared with mask to decide when to grow.
	 */
	public int size;
	public int seed = (int) System.currentTimeMillis();
	public int mask = 31;
	public PoolNode[] buckets = new PoolNode[mask + 1];
	public String intern(StringBuilder p_Buffer, int p_Start, int p_End) {
		int l_Length = p_End - p_Start;
		// Empty or reversed ranges return the empty literal and leave the table untouched.
		if (l_Length <= 0) {
			return "";
		}
		// Each character is folded in by a shift, xor and add. The three subtract-shift steps then
		// spread high bits downward, because the bucket index uses only the low bits under mask.
		int l_Hash = this.seed + l_Length;
		l_Hash += l_Hash << 7 ^ p_Buffer.charAt(p_Start);
		for (int l_Index = p_Start + 1; l_Index < p_End; l_Index++) {
			l_Hash += l_Hash << 7 ^ p_Buffer.charAt(l_Index);
		}
		l_Hash -= l_Hash >> 17;
		l_Hash -= l_Hash >> 11;
		l_Hash -= l_Hash >> 5;
		PoolNode l_Candidate;
		for (l_Candidate = this.buckets[l_Hash & this.mask]; l_Candidate != null; l_Candidate = l_Candidate.next) {
			// The stored hash is compared first, then the length and characters, so different
			// strings sharing a hash are told apart.
			if (l_Candidate.hash == l_Hash) {
				boolean l_Match = true;
				if (l_Length == l_Candidate.value.length()) {
					for (int l_Index = 0; l_Index < l_Length; l_Index++) {
						if (l_Candidate.value.charAt(l_Index) != p_Buffer
								.charAt(p_Start + l_Index)) {
							l_Match = false;
							break;
						}
					}
				} else {
					l_Match = false;
				}
				if (l_Match) {
					return l_Candidate.value;
				}
			}
		}
		String l_NewString = p_Buffer.substring(p_Start, p_End);
		int l_Slot = l_Hash & this.mask;
		// New nodes go at the head of their bucket's list.
		PoolNode l_NewNode = new PoolNode(l_NewString, l_Hash,
				this.buckets[l_Slot]);
		this.buckets[l_Slot] = l_NewNode;
		// grow the table once it holds as many strings as it has buckets
		if (this.size++ == this.mask) {
			int l_NewMask = (this.mask << 1) + 1;
			PoolNode[] l_NewBuckets = new PoolNode[l_NewMask + 1];
			for (int l_Bucket = 0; l_Bucket < this.buckets.length; l_Bucket++) {
				for (l_Candidate = this.buckets[l_Bucket]; l_Candidate != null;) {
					// Stored hashes are reused, so no string is hashed again. One extra low bit
					// decides whether a node stays in its slot or moves up by the old bucket
					// count.
					int l_NewSlot = l_Candidate.hash & l_NewMask;
					PoolNode l_Next = l_Candidate.next;
					l_Candidate.next = l_NewBuckets[l_NewSlot];
					l_NewBuckets[l_NewSlot] = l_Candidate;
					l_Candidate = l_Next;
				}
			}
			this.buckets = l_NewBuckets;
			this.mask = l_NewMask;
		}
		return l_NewString;
	}
}
