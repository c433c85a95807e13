/*
 * Shows a List of inner values as a List of outer values and converts on each access. Writes pass
 * elements through toInner, reads come back through toOuter, and iterators and sub lists use
 * decode and encode. Elements are not copied into this list: calls go to the delegate, so a change
 * made through either one shows in both. add, remove and set throw UnsupportedOperationException
 * when readOnly is set.
 */
package app.codec;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public abstract class ConvertingList<OUT_T,IN_T> extends ConvertingCollection<OUT_T,IN_T>
  implements List<OUT_T> {

  public List delegate = null;

  public ConvertingList(List dl, boolean readOnly)
  {
    super(dl, readOnly);
    this.delegate = dl;
  }

  @Override
  public void add(int index, OUT_T element)
  {
    if (readOnly) throw new UnsupportedOperationException(CollectionMessages.get(0,40,68));
    delegate.add(index, toInner(element));
  }

  @Override
  public boolean addAll(int index, Collection<? extends OUT_T> c)
  {
    throw new RuntimeException(CollectionMessages.get(40,30,15));
  }

  @Override
  public OUT_T get(int index) { return toOuter((IN_T)delegate.get(index)); }

  @Override
  public int indexOf(Object o)
  {
    // The casts are unchecked, so any object reaches toInner, and the lookup compares converted
    // inner values.
    return delegate.indexOf((IN_T) toInner((OUT_T) o));
  }

  @Override
  public int lastIndexOf(Object o)
  {
    return delegate.lastIndexOf((IN_T) toInner((OUT_T) o));
  }

  @Override
  public ListIterator<OUT_T> listIterator() { return listIterator(0); }

  @Override
  public ListIterator<OUT_T> listIterator(int index)
  {
    // The iterator starts from the delegate's iterator at the same index, converts with decode and
    // is given readOnly as well.
    return new IteratorAdapter<OUT_T,IN_T>(delegate.listIterator(index), readOnly) {
      @Override
      public OUT_T convert(IN_T v) { return ConvertingList.this.decode(v); }
    };
  }

  @Override
  public OUT_T remove(int index)
  {
    if (readOnly) throw new UnsupportedOperationException(CollectionMessages.get(70,40,100));
    return toOuter((IN_T)delegate.remove(index));
  }

  @Override
  public OUT_T set(int index, OUT_T element)
  {
    if (readOnly) throw new UnsupportedOperationException(CollectionMessages.get(110,40,35));
    return toOuter((IN_T)delegate.set(index,toInner(element)));
  }

  @Override
  public List<OUT_T> subList(int fromIndex, int toIndex)
  {
    // The sub list is a view: changes to it are reflected in this list.
    return new ConvertingList<OUT_T,IN_T>(delegate.subList(fromIndex, toIndex), readOnly) {
      @Override
      public OUT_T decode(IN_T d) { return ConvertingList.this.decode(d); }
      @Override
      public IN_T encode(OUT_T d) { return ConvertingList.this.encode(d); }
    };
  }
}
