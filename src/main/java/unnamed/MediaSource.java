/*
 * Describes a media item by its name, length and tags, and opens its content as a stream.
 */
package unnamed;

import java.io.InputStream;

public interface MediaSource {
    String getName();

    long getLength();

    InputStream openStream();

    String[] getTags();
}
