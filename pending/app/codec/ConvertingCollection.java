package app.codec;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public abstract class ConvertingCollection <OUT_T,IN_T> implements Collection<OUT_T> {

	public Collection backing = null;
	public boolean readOnly = false;

	/** 
		decode the stored version into the expected format
	 */
	abstract public OUT_T decode (IN_T value);

	/** 
		encode the value into the stored version
	 */
	abstract public IN_T encode (OUT_T value);

	public ConvertingCollection (Collection backing, boolean readOnly) {
		this.backing = backing;
		this.readOnly = readOnly;
	}
	
	/** 
		Add a decoded value.
	 */
	@Override
	public boolean add (OUT_T o) {
		if ( readOnly ) {
			throw new UnsupportedOperationException (StringDecoder.decodeLabel (0, 40, 2));
		}
		else {
			return backing.add (toInner (o));
		}
	}

	/** 
		Collections of this variety do not support collection addition.
	 */
	@Override
	public boolean addAll (Collection<? extends OUT_T> c) {
		throw new RuntimeException (StringDecoder.decodeLabel (40, 30, 81));
	}

	/** 
		Remove content from the collection (but not the content of the content)
	 */
	@Override
	public void clear() {
		if (readOnly) {
			throw new UnsupportedOperationException (StringDecoder.decodeLabel (70, 40, 20));
		}
		backing.clear();
	}

	/** 
		Checks if an object is contained.
	 */
	@Override
	public boolean contains (Object o) {
		return backing.contains (toInner ((OUT_T) o));
	}

	/** 
		Checks if a collection of objects are contained.
	 */
	@Override
	public boolean containsAll (Collection c) {
		for (Object o : c) {
			if (!contains (o)) return false;
		}
		return true;
	}

	/** 
		used to encode values before they are either stored or searched.
	 */
	public final IN_T toInner (OUT_T o) {
		return o == null ? null : encode (o);
	}

	/** 
		used to decode values before they are passed out.
	 */
	public final OUT_T toOuter (IN_T i) {
		return i == null ? null : decode (i);
	}

	/** 
		returns true if there are no items in the collection.
	 */
	@Override
	public boolean isEmpty() {
		return backing.isEmpty();
	}

	/** 
		Provides an iterator pre-configured for content translation.
	 */
	@Override
	public Iterator<OUT_T> iterator() {
		return new ConvertingIterator<OUT_T,IN_T>(backing.iterator(), readOnly) {
			@Override
			public OUT_T convert (IN_T val) {
				return ConvertingCollection.this.decode (val);
			}};
	}

	/** 
		Removes the first found of the given member from the collection.
	 */

	@Override
	public boolean remove (Object o) {
		if (readOnly) {
			throw new UnsupportedOperationException (StringDecoder.decodeLabel (110, 40, 68));
		}
		return backing.remove (toInner ((OUT_T) o));
	}

	/** 
		Remove all members of the given sub-collection.
	 */
	@Override
	public boolean removeAll (Collection c) {
		if (readOnly) {
			throw new UnsupportedOperationException (StringDecoder.decodeLabel (150, 40, 50));
		}
		boolean modified = false;
		for (Object o : c) {
			if ( remove (o) ) modified = true;
		}
		return modified;
	}			

	/** 
		Do not remove anything from the collection that appears in the provided sub-collection
	 */
	@Override
	public boolean retainAll (Collection c) {
		if (readOnly) {
			throw new UnsupportedOperationException (StringDecoder.decodeLabel (190, 40, 113));
		}
		boolean modified = false;
		for ( Iterator iter = iterator(); iter.hasNext(); ) {
			Object o1 = iter.next();
			if ( ! c.contains (o1) ) {
				iter.remove();
				modified = true;
			}
		}
		return modified;
	}

	/** 
		report the size of the collection.
	 */
	@Override
	public int size() {
		return backing.size();
	}

	/** 
		convert members to an array for collection extraction.
	 */
	@Override
	public Object[] toArray() {
		return toArray (new Object[size()]);
	}

	/** 
		export members of the collection to an array.
	 */
	@Override
	public <T> T[] toArray (T[] a) {
		if (a.length < size()) a = (T[]) Array.newInstance (a.getClass().getComponentType(), size());
		Iterator it = iterator();
		for (int i = 0; it.hasNext(); i++) {
			a[i] = (T) it.next();
		}
		if (a.length > size()) {
			a[size()] = null;
		}
		return a;
	}
	
}
