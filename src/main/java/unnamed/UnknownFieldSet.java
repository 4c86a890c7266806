/*
 * Only the first count slots of tags and values are in use. storeField appends a pair and grows
 * both arrays together, but it is refused once the set is frozen. The shared default is empty and
 * frozen, and newInstance gives a mutable set with room for 8. mergeFrom builds a new mutable set
 * holding the first set's pairs followed by the second's. equals and hashCode look only at the
 * used slots, in order.
 */
package unnamed;

import java.util.Arrays;

/**
 * Tag/value pairs kept in parallel arrays; can be frozen with {@link #makeImmutable()}.
 */
public final class UnknownFieldSet
{

	private static final UnknownFieldSet DEFAULT_INSTANCE;
	private int count;
	private int[] tags;
	private Object[] values;
	private boolean mutable;
	private int memoizedSerializedSize = -1;

	static UnknownFieldSet mergeFrom(UnknownFieldSet unknownFieldSet1, UnknownFieldSet unknownFieldSet2)
	{
		// Example: sets of 2 and 3 pairs give arrays of length 5, with the first set's pairs at
		// 0..1 and the second's at 2..4. Both inputs are left unchanged, and the result starts
		// full.
		int i = unknownFieldSet1.count + unknownFieldSet2.count;
		int[] array = Arrays.copyOf(unknownFieldSet1.tags, i);
		System.arraycopy(unknownFieldSet2.tags, 0, array, unknownFieldSet1.count, unknownFieldSet2.count);
		Object[] array2 = Arrays.copyOf(unknownFieldSet1.values, i);
		System.arraycopy(unknownFieldSet2.values, 0, array2, unknownFieldSet1.count, unknownFieldSet2.count);
		return new UnknownFieldSet(i, array, array2, true);
	}

	static
	{
		DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);
	}

	private UnknownFieldSet()
	{
		this(0, new int[8], new Object[8], true);
	}

	public static UnknownFieldSet getDefaultInstance()
	{
		return UnknownFieldSet.DEFAULT_INSTANCE;
	}

	static UnknownFieldSet newInstance()
	{
		return new UnknownFieldSet();
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof UnknownFieldSet)) {
			return false;
		}
		final UnknownFieldSet other = (UnknownFieldSet) o;
		final int count = this.count;
		final int count2 = other.count;
		if (count != count2) {
			return false;
		}
		final int[] tags = this.tags;
		final int[] tags2 = other.tags;
		// Only the first count slots are compared, so spare capacity never affects equality.
		for (int n2 = 0; n2 < count; ++n2) {
			if (tags[n2] != tags2[n2]) {
				return false;
			}
		}
		final Object[] values = this.values;
		final Object[] values2 = other.values;
		final int count3 = this.count;
		for (int n3 = 0; n3 < count3; ++n3) {
			if (!values[n3].equals(values2[n3])) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		final int count = this.count;
		// (count + 527) * 31 equals (17 * 31 + count) * 31, the usual 17/31 hash seeded with
		// count; an empty set hashes to 506991.
		int n = (count + 527) * 31;

		final int[] tags = this.tags;
		int n2 = 17;
		for (int i = 0; i < count; ++i) {
			n2 = n2 * 31 + tags[i];
		}

		int n3 = (n + n2) * 31;

		final Object[] values = this.values;
		int n4 = 17;
		for (int i = 0; i < this.count; ++i) {
			n4 = n4 * 31 + values[i].hashCode();
		}

		return n3 + n4;
	}

	private UnknownFieldSet(final int count, final int[] tags, final Object[] values, final boolean mutable) {
		this.count = count;
		this.tags = tags;
		this.values = values;
		this.mutable = mutable;
	}

	public final void makeImmutable() {
		this.mutable = false;
	}

	final void printTo(final StringBuilder sb, final int n) {
		// the field number is the tag without its 3 wire-type bits
		for (int i = 0; i < this.count; ++i) {
			// Example: tag 90 prints as field 11.
			MessageTextPrinter.printField(sb, n, String.valueOf(this.tags[i] >>> 3), this.values[i]);
		}
	}

	final void storeField(final int tag, final Object obj) {
		// The shared default, like any frozen set, rejects new pairs.
		if (!this.mutable) {
			throw new UnsupportedOperationException();
		}
		final int count = this.count;
		if (count == this.tags.length) {
			// Below 4 entries the arrays grow by 8, and otherwise by half the count: 8 slots
			// become 12, and 12 become 18. An empty merged set grows from 0 slots to 8.
			final int n = (count < 4) ? 8 : (count >> 1);
			final int n2 = count + n;
			this.tags = Arrays.copyOf(this.tags, n2);
			this.values = Arrays.copyOf(this.values, n2);
		}
		this.tags[count] = tag;
		this.values[count] = obj;
		this.count = count + 1;
	}
}
