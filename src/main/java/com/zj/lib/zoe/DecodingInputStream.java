/*
 * Input stream wrapper that passes every call to the wrapped stream and, on array reads, hands the
 * bytes to ZoeUtils.decode along with their stream position. The bytesRead counter supplies that
 * position and advances with array reads and skips.
 */
package com.zj.lib.zoe;

import java.io.IOException;
import java.io.InputStream;

public class DecodingInputStream extends InputStream {
    /**
     * Offset of the next byte in the wrapped stream, as passed to the native decoder.
     */
    long bytesRead = 0;
    protected volatile InputStream wrapped;

    public DecodingInputStream(InputStream inputStream) {
        this.wrapped = inputStream;
    }

    public int available() throws IOException {
        return this.wrapped.available();
    }

    public void close() throws IOException {
        this.wrapped.close();
    }

    public synchronized void mark(int readLimit) {
        this.wrapped.mark(readLimit);
    }

    public boolean markSupported() {
        return this.wrapped.markSupported();
    }

    public int read() throws IOException {
        return this.wrapped.read();
    }

    public synchronized void reset() throws IOException {
        this.wrapped.reset();
        this.bytesRead = 0;
    }

    public long skip(long count) throws IOException {
        long skip = this.wrapped.skip(count);
        this.bytesRead += skip;
        return skip;
    }

    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Decoding uses the position from before this read, so after 100 bytes the next chunk is
        // decoded starting at position 100.
        int read = this.wrapped.read(buffer, offset, length);
        ZoeUtils.decode(buffer, offset, length, this.bytesRead);
        if (read != -1) {
            this.bytesRead += (long) read;
        }
        return read;
    }
}
