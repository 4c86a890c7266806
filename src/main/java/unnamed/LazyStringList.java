/*
 * Each mutator defined here calls ensureMutable before it touches the backing list. get writes the
 * decoded text back over a byte-based entry only when that entry is valid UTF-8. add and set
 * accept only Strings, while attach stores an ExtensionSchemaLite undecoded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * A {@link ChainableList} backed by an {@link java.util.ArrayList} whose elements are held
 * as String, {@link ExtensionSchemaLite} or UTF-8 encoded byte[] and are turned into
 * Strings when read.
 */
public final class LazyStringList extends AbstractProtoList
    implements ChainableList, RandomAccess {

  /**
   * Shared empty list, made immutable as soon as the class initializes.
   */
  private static final LazyStringList EMPTY = new LazyStringList();
  static {
    EMPTY.makeImmutable();
  }

  private static final ChainableList UNMODIFIABLE = EMPTY;

  private final List<Object> list;

  public LazyStringList() {
    this(10);
  }

  public LazyStringList(final int initialCapacity) {
    this(new ArrayList<Object>(initialCapacity));
  }


  /**
   * Adopts the given list without copying it; copyWithCapacity hands over its fresh list this way.
   */
  private LazyStringList(final ArrayList<Object> list) {
    this.list = list;
  }

  @Override
  public void add(final int index, Object element) {
    // The cast runs first, so a non-String element throws ClassCastException even on a frozen
    // list.
    String s = (String) element;
    ensureMutable();
    list.add(index, s);
    modCount++;
  }

  @Override
  public boolean addAll(int index, Collection c) {
    ensureMutable();
    // When copying from another ChainableList, directly copy the underlying
    // elements in their internal native type.
    Collection<?> collection;
    if (c instanceof ChainableList) {
      collection = ((ChainableList) c).snapshot();
    } else {
      collection = c;
    }
    // modCount is bumped even when the collection was empty.
    boolean ret = list.addAll(index, collection);
    modCount++;
    return ret;
  }

  @Override
  public void clear() {
    ensureMutable();
    list.clear();
    modCount++;
  }

  @Override
  public String get(int index) {
    // Example: reading a valid UTF-8 byte entry through get(0) replaces it with its String, so the
    // next get(0) returns at the first branch. Invalid bytes stay stored and are decoded again on
    // each read.
    Object o = list.get(index);
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ExtensionSchemaLite)
	{
      ExtensionSchemaLite bs = (ExtensionSchemaLite) o;
      String s = bs.toString(Utf8Helper.UTF_8);
      if (bs.isValidUtf8()) {
        list.set(index, s);
      }
      return s;
    } else
	{
      // Any entry that is neither a String nor an ExtensionSchemaLite is treated as a byte[].
      byte[] ba = (byte[]) o;
      String s = Utf8Helper.decode(ba);
      if (Utf8Helper.isValid(ba)) {
        list.set(index, s);
      }
      return s;
    }
  }

  @Override
  public String remove(int index) {
    ensureMutable();
    Object o = list.remove(index);
    modCount++;
    return coerceToString(o);
  }

  @Override
  public String set(int index, Object element) {
    String s = (String) element;
    ensureMutable();
    return coerceToString(list.set(index, s));
  }

  /**
   * Decodes without caching, because it serves only entries that leave the list through remove and
   * set.
   */
  private static String coerceToString(Object o) {
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ExtensionSchemaLite) {
      return ((ExtensionSchemaLite) o).toString(Utf8Helper.UTF_8);
    } else {
      return Utf8Helper.decode((byte[]) o);
    }
  }

  @Override
  public boolean addAll(Collection c) {
    return addAll(size(), c);
  }

  @Override
  public int size() {
    return list.size();
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public ProtoList copyWithCapacity(int capacity) {
    // Example: with 5 entries, a capacity of 3 throws, while a capacity of 8 yields a new list of
    // that capacity holding the same 5 raw entries.
    if (capacity < size()) {
      // Capacity is less than current size.
      throw new IllegalArgumentException();
    }
    ArrayList<Object> newList = new ArrayList<Object>(capacity);
    newList.addAll(list);
    return new LazyStringList(newList);
  }

  @Override
  public void attach(ExtensionSchemaLite bs) {
    ensureMutable();
    list.add(bs);
    modCount++;
  }


  @Override
  public ChainableList duplicate() {
    // While mutable, the caller gets an UnmodifiableStringList over this list; a frozen list is
    // returned as itself.
    return isMutable() ? new UnmodifiableStringList(this) : this;
  }

  @Override
  public boolean isMutable() {
    return super.isMutable();
  }

  @Override
  public boolean remove(Object o) {
    return super.remove(o);
  }

  @Override
  public boolean removeAll(Collection c) {
    return super.removeAll(c);
  }

  @Override
  public boolean retainAll(Collection c) {
    return super.retainAll(c);
  }

  @Override
  public List<?> snapshot() {
    // Live, read-only view of the raw entries, which stay undecoded.
    return Collections.unmodifiableList(list);
  }
}
