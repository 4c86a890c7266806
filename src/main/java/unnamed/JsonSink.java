/*
 * Declares a sink that provides a JSON payload and accepts timestamped JSON records.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonSink {
    JSONObject getPayload();

    void putRecord(long time, JSONObject json);
}
