/*
 * Closeable source whose read takes an okio Buffer and a byte count.
 */
package unnamed;

import okio.Buffer;

import java.io.Closeable;
import java.io.IOException;

public interface StreamSource extends Closeable {
    long read(Buffer bufferedSink, long byteCount);

    @Override
    void close() throws IOException;
}
