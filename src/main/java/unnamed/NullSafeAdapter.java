/*
 * Wraps another TypeAdapter and handles JSON nulls itself. A null value is written as a JSON null,
 * and a NULL token is consumed and returned as null; everything else goes to the delegate.
 */
package unnamed;

import java.io.IOException;

class NullSafeAdapter extends TypeAdapter {
    final TypeAdapter delegate;
    NullSafeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            delegate.write(out, value);
        }
    }

    @Override
    public Object read(JsonReader in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return delegate.read(in);
    }
}
