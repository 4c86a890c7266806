package unnamed;

/**
 * A chunk of a byte buffer. Segments are linked to their neighbours in a circular list.
 * <p>
 * A byte array may be shared between segments; only the owning segment may write to it.
 */
final class Segment {

  /**
   * The size in bytes of a segment's array.
   */
  static final int SIZE = 8192;

  /**
   * The next byte to read in this segment.
   */
  int pos;

  /**
   * The first byte of available space to write to.
   */
  int limit;

  /**
   * True if other segments use the same byte array.
   */
  boolean shared;

  /**
   * True if this segment owns the byte array and can append to it, extending
   * {@code limit}.
   */
  boolean owner;

  /**
   * Next segment in the circular list.
   */
  Segment next;

  /**
   * Previous segment in the circular list.
   */
  Segment prev;

  /**
   * The bytes of this segment.
   */
  final byte[] data;

  /**
   * Creates a new segment with shared = false, owner = true.
   */
  Segment() {
    this.data = new byte[SIZE];
    owner = true;
    shared = false;
  }

  /**
   * Creates a new segment over the given bytes.
   */
  Segment(byte[] sharedBytes, int pos, int limit, boolean shared, boolean owner) {
    data = sharedBytes;
    this.pos = pos;
    this.limit = limit;
    this.shared = shared;
    this.owner = owner;
  }

  /**
   * Inserts {@code segment} after this one and returns it.
   */
  public final Segment push(Segment segment) {
    // This segment must already be in a list, since next.prev is dereferenced.
    segment.prev = this;
    segment.next = next;
    next.prev = segment;
    next = segment;
    return segment;
  }

  /**
   * Removes this segment from the list and returns the next one, or null if it was alone.
   */
  public final Segment pop() {
    // The result is taken before unlinking. A lone segment returns null.
    Segment result = next == this ? null : next;
    prev.next = next;
    next.prev = prev;
    next = null;
    prev = null;
    return result;
  }

  /**
   * Marks this segment as shared and returns a non-owning segment over the same bytes.
   */
  final Segment share() {
    shared = true;
    return new Segment(data, pos, limit, true, false);
  }

  /**
   * Moves the first {@code byteCount} bytes into a new segment placed before this one.
   */
  public final Segment split(int byteCount) {
    // byteCount must be 1 to the number of readable bytes.
    if (byteCount <= 0 || byteCount > limit - pos) throw new IllegalArgumentException();
    Segment result;

    // Large spans share the array, small ones are copied.
    if (byteCount >= 1024) {
      result = share();
    } else {
      result = SegmentCache.obtain();
      System.arraycopy(data, pos, result.data, 0, byteCount);
    }

    // A shared result starts at this segment's pos, so it covers exactly the first byteCount bytes
    // before pos advances.
    result.limit = result.pos + byteCount;
    pos += byteCount;
    prev.push(result);
    return result;
  }

  /**
   * Moves the contents of this segment into the previous one when they fit, then removes this
   * segment and returns it to the pool.
   */
  public final void compact() {
    if (prev == this) throw new IllegalStateException();
    if (!prev.owner) return; // Cannot compact: prev is read only.

    int byteCount = limit - pos;
    // A shared prev cannot shift its bytes, so space before pos counts only when unshared.
    // Example: pos 100, limit 8000 gives 8192 - 8000 + 100 = 292.
    int availableByteCount = SIZE - prev.limit + (prev.shared ? 0 : prev.pos);
    if (byteCount > availableByteCount) return; // Cannot compact: not enough writable space.

    writeTo(prev, byteCount);
    pop();
    // Recycled only after pop, so the pooled segment is unlinked.
    SegmentCache.recycle(this);
  }

  /**
   * Moves byteCount bytes from this segment to the end of sink. The sink must own its array.
   */
  public final void writeTo(Segment sink, int byteCount) {
    if (!sink.owner) throw new IllegalArgumentException();
    if (sink.limit + byteCount > SIZE) {
      // We can't fit byteCount bytes at the sink's current position. Shift sink first.
      if (sink.shared) throw new IllegalArgumentException();
      if (sink.limit + byteCount - sink.pos > SIZE) throw new IllegalArgumentException();
      // Shifting overwrites bytes that other segments may read, hence the shared check above.
      System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
      sink.limit -= sink.pos;
      sink.pos = 0;
    }

    System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
    sink.limit += byteCount;
    pos += byteCount;
  }
}
