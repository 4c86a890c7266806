/*
 * Read-only ListIterator over a ReadOnlyStringList's items. Moves and index queries go to a
 * delegate iterator over list.items, while add, remove and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

final class UnmodifiableListIterator implements ListIterator {
  private final ReadOnlyStringList list;
  private final int startIndex;
  private ListIterator<String> delegate;

  UnmodifiableListIterator(ReadOnlyStringList list, int startIndex) {
    this.list = list;
    this.startIndex = startIndex;

    // The delegate is created once here. With startIndex 2, the first next() returns the item at
    // index 2, nextIndex() is 2 and previousIndex() is 1. An index outside 0 to size makes
    // listIterator throw IndexOutOfBoundsException.
    this.delegate = list.items.listIterator(startIndex);
  }
  @Override public final void add(Object e) {
    throw new UnsupportedOperationException();
  }
  @Override public final boolean hasNext() {
    return delegate.hasNext();
  }
  @Override public final boolean hasPrevious() {
    return delegate.hasPrevious();
  }
  @Override public final Object next() {
    return delegate.next();
  }
  @Override public final int nextIndex() {
    return delegate.nextIndex();
  }
  @Override public final Object previous() {
    return delegate.previous();
  }
  @Override public final int previousIndex() {
    return delegate.previousIndex();
  }
  @Override public final void remove() {
    throw new UnsupportedOperationException();
  }
  @Override public final void set(Object e) {
    throw new UnsupportedOperationException();
  }
}
