/*
 * Single-method contract that turns a JsonSource into a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonConverter {
  JSONObject convert(JsonSource source);
}
