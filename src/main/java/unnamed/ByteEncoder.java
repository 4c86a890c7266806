/*
 * Turns an entity of type T into bytes; encoding may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ByteEncoder<T> {
   byte[] encode(T entity) throws IOException;
}
