package unnamed;

import java.nio.ByteBuffer;

/**
 * Holds input data in a {@link ByteBuffer}.
 */
public class ByteBufferInput extends BaseBuffer {

    public final FormatHolder formatHolder;

    public ByteBuffer buffer;
    public long timestampUs;
    private final int allocationMode;

    /**
     * Creates a new instance whose buffer is never replaced.
     */
    public static ByteBufferInput createUnsized() {
        // With mode 0, ensureCapacity throws whenever growth is needed, so the caller must assign
        // a buffer that is large enough.
        return new ByteBufferInput(0);
    }

    /**
     * @param bufferReplacementMode How a buffer of insufficient capacity is replaced: 1 allocates a
     *     heap buffer, 2 a direct buffer; with 0 the buffer is never replaced.
     */
    public ByteBufferInput(int bufferReplacementMode) {
        this.formatHolder = new FormatHolder();
        this.allocationMode = bufferReplacementMode;
    }


    @Override
    public void clearData() {
        super.clearData();
        if (buffer != null) {
            // Resets position and limit but keeps the capacity, so the same buffer is reused.
            buffer.clear();
        }
    }

    /**
     * Ensures {@link #buffer} is sufficiently large to read data into.
     *
     * @param length The length of the data that will be read, in bytes.
     */
    public void ensureCapacity(int length) {
        if (buffer == null) {
            buffer = createBuffer(length);
            return;
        }

        int capacity = buffer.capacity();
        int position = buffer.position();
        // Counts bytes already written. For example, position 100 and length 50 require 150.
        int requiredCapacity = position + length;
        if (capacity >= requiredCapacity) {
            return;
        }

        // Allocate a new buffer.
        ByteBuffer newBuffer = createBuffer(requiredCapacity);

        // Copy data up to the current position from the old buffer to the new one.
        if (position > 0) {
            // Limiting to the position copies only written bytes. The new buffer's position ends
            // after them, so later writes continue where the old ones stopped.
            buffer.position(0);
            buffer.limit(position);
            newBuffer.put(buffer);
        }

        // Set the new buffer.
        buffer = newBuffer;
    }

    public final boolean isEncrypted() {
        // encrypted buffer flag
        return hasFlag(1073741824);
    }

    /**
     * Returns whether no buffer is allocated and buffer replacement is disabled.
     */
    public final boolean isPlaceholder() {
        return buffer == null && allocationMode == 0;
    }

    public final void prepareForRead() {
        // Sets the limit to the written end and the position to 0. This fails when no buffer was
        // ever assigned.
        buffer.flip();
    }

    private ByteBuffer createBuffer(int capacity) {
        if (allocationMode == 2) {
            return ByteBuffer.allocateDirect(capacity);
        } else if (allocationMode == 1) {
            return ByteBuffer.allocate(capacity);
        } else {
            // Reports 0 when no buffer exists yet.
            int currentCapacity = buffer == null ? 0 : buffer.capacity();
            throw new IllegalStateException(
                    "Buffer too small (" + currentCapacity + " < " + capacity + ")");
        }
    }


}
