/*
 * Reads a run of child items from one buffer, making each with newItem and feeding bytes to the
 * newest unfinished one until the sequence is finished or the input runs out. Each finished child
 * adds its header and data lengths to consumed. In normal mode the sequence ends once consumed
 * reaches this reader's own dataLength. In lastBlock mode it ends when a zero byte and a zero
 * value follow a child.
 */
package app.codec;

import java.util.Vector;

import app.crypto.GzipHeaderReader;

public abstract class ChunkSequence extends GzipHeaderReader {
	public int consumed = 0;
	public Vector items = new Vector();

	public ChunkSequence() {
		this.expectedMethod = 49;
	}

	public abstract GzipHeaderReader newItem();

	public GzipHeaderReader item(int p_Index) {
		return (GzipHeaderReader) this.items.get(p_Index);
	}

	public int itemCount() {
		return this.items.size();
	}

	@Override
	public int readBody(byte[] p_Buffer, int p_Offset) {
		int l_Offset = p_Offset;
		// A new item is started only when the list is empty or the last item has finished, so
		// input that stopped part way through an item resumes that same item on the next call.
		while (!this.finished) {
			GzipHeaderReader l_CurrentItem;
			if (this.items.size() <= 0 || item(this.items.size() - 1).finished) {
				l_CurrentItem = newItem();
				this.items.add(l_CurrentItem);
			} else {
				l_CurrentItem = item(this.items.size() - 1);
			}
			l_CurrentItem.strictCheck = false;
			l_Offset = l_CurrentItem.processInput(p_Buffer, l_Offset);
			// The child ran out of input, so the offset reached so far is returned and consumed is
			// left unchanged.
			if (!l_CurrentItem.finished) {
				break;
			}
			l_CurrentItem.resetExpected();
			this.consumed += l_CurrentItem.headerLength
					+ l_CurrentItem.dataLength;
			if (this.lastBlock) {
				// a zero byte followed by a zero value ends the sequence
				if (p_Buffer.length > l_Offset + 1
						&& (p_Buffer[l_Offset] & 255) == 0
						&& readUnsigned(p_Buffer, l_Offset + 1) == 0) {
					this.finished = true;
					l_Offset += 2;
				}
				// In lastBlock mode the length total is never checked; if the two-byte terminator
				// is not there, the loop reads another item.
				continue;
			}
			if (this.consumed >= this.dataLength) {
				this.finished = true;
			}
		}
		return l_Offset;
	}
}
