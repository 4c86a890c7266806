/*
 * Declares a buffered byte source that is also a ReadableByteChannel, exposing its okio Buffer and
 * operations moving bytes to Sources and Sinks.
 */
package unnamed;

import okio.Buffer;
import okio.Sink;
import okio.Source;

import java.nio.channels.ReadableByteChannel;

public interface BufferSource
extends StreamSource,
ReadableByteChannel {
    public boolean require(long byteCount);

    public Buffer getBuffer();

    public long copyTo(Source source);

    public int readFrom(Sink sink);

    public long writeTo(Source source);
}
