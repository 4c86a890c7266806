/*
 * Converts an AtomicLongArray to and from a JSON-style array, passing each element through
 * elementAdapter; write streams the current values one by one, while read buffers them in a list
 * and then builds the array.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLongArray;

final class AtomicLongArrayAdapter extends TypeAdapter<AtomicLongArray> {
  @SuppressWarnings("unchecked")
  final TypeAdapter elementAdapter;

  @SuppressWarnings("unchecked")
  AtomicLongArrayAdapter(TypeAdapter elementAdapter) {
    this.elementAdapter = elementAdapter;
  }

  @Override public void write(JsonWriter out, AtomicLongArray value) throws IOException {
    out.beginArray();
    for (int i = 0, length = value.length(); i < length; i++) {
      elementAdapter.write(out, value.get(i));
    }
    out.endArray();
  }

  @Override public AtomicLongArray read(JsonReader in) {
    // The element count is unknown until the closing bracket, so values are buffered first; an
    // empty array yields a length-0 result, and an element that is not a Number fails at the cast.
    List<Long> list = new ArrayList<Long>();
    in.beginArray();
    while (in.hasNext()) {
      long value = ((Number) elementAdapter.read(in)).longValue();
      list.add(value);
    }
    in.endArray();
    int length = list.size();
    AtomicLongArray array = new AtomicLongArray(length);
    for (int i = 0; i < length; ++i) {
      array.set(i, list.get(i));
    }
    return array;
  }
}
