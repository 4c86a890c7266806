/*
 * Names an export format and writes an OutputBundle to an OutputStream, possibly throwing
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface Exporter {
    String getName();

    void export(OutputBundle input, OutputStream output) throws IOException;
}
