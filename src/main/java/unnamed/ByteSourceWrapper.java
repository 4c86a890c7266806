/*
 * Exposes a vu as a ByteSource, forwarding byteAt to i(int) and size() to size().
 */
package unnamed;

final class ByteSourceWrapper implements ByteSource {
    private final vu source;

    ByteSourceWrapper(vu source) {
        this.source = source;
    }

    @Override
    public final byte byteAt(int i) {
        return source.i(i);
    }

    @Override
    public final int size() {
        return source.size();
    }
}
