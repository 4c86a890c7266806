/*
 * Converts a StringBuffer to and from a JSON string. A JSON null reads as null and a null buffer
 * is written through value(null); otherwise the text is read with nextString and written with
 * toString.
 */
package unnamed;

import java.io.IOException;

final class StringBufferTypeAdapter extends TypeAdapter<StringBuffer> {
    @Override
    public StringBuffer read(JsonReader in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return new StringBuffer(in.nextString());
    }

    @Override
    public void write(JsonWriter out, StringBuffer value) throws IOException {
        out.value(value == null ? null : value.toString());
    }
}
