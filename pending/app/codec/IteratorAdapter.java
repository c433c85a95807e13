/*
 * Wraps a ListIterator over inner values so it acts as one over outer values. Reads pass through
 * convert, and writes pass through the outer list's toInner.
 */
package app.codec;

import java.util.ListIterator;

public abstract class IteratorAdapter<OUT_T, IN_T> extends
		ConvertingIterator<OUT_T, IN_T> implements ListIterator<OUT_T> {
	public ListIterator delegate = null;
	public IteratorAdapter(ListIterator p_Delegate,
			boolean p_Unsupported) {
		super(p_Delegate, p_Unsupported);
		this.delegate = p_Delegate;
	}
	@Override
	public void add(OUT_T p_Value) {
		// Nulls pass through without conversion in both directions. The cast requires this object
		// to be a MappedList.ListItr.
		Object value = p_Value == null ? null
				: ((MappedList.ListItr) this).outer.toInner(p_Value);
		this.delegate.add(value);
	}
	@Override
	public boolean hasPrevious() {
		return this.delegate.hasPrevious();
	}
	@Override
	public int nextIndex() {
		return this.delegate.nextIndex();
	}
	@Override
	public OUT_T previous() {
		IN_T previousItem = (IN_T) this.delegate.previous();
		return previousItem == null ? null : convert(previousItem);
	}
	@Override
	public int previousIndex() {
		return this.delegate.previousIndex();
	}
	@Override
	public void set(OUT_T p_Value) {
		// set throws UnsupportedOperationException while readOnly is set.
		if (this.readOnly) {
			throw new UnsupportedOperationException(
					StringDecoder.decodeString(150, 46, 57));
		}
		Object value = p_Value == null ? null
				: ((MappedList.ListItr) this).outer.toInner(p_Value);
		this.delegate.set(value);
	}
}
