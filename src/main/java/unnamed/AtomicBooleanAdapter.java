/*
 * Maps AtomicBoolean to a plain JSON boolean: read wraps nextBoolean in a new instance, and write
 * emits value.get().
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

final class AtomicBooleanAdapter extends TypeAdapter<AtomicBoolean> {
  @Override
  public AtomicBoolean read(JsonReader in) {
    return new AtomicBoolean(in.nextBoolean());
  }

  @Override
  public void write(JsonWriter out, AtomicBoolean value) throws IOException {
    out.value(value.get());
  }
}
