/*
 * Output sink that stores nothing and only totals in byteCount how many bytes were written.
 */
package unnamed;

import java.io.OutputStream;

final class CountingOutputStream extends OutputStream {

    long byteCount;

    @Override
    public final void write(byte[] buffer, int offset, int count ) {
        byteCount += count;
    }

    @Override
    public final void write(int oneByte) {
        ++byteCount;
    }
}
