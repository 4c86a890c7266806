/*
 * Converts a Character to and from a one-character JSON string, with JSON null mapping to a null
 * Character both ways.
 */
package unnamed;

import java.io.IOException;

final class CharacterTypeAdapter extends TypeAdapter<Character> {
    @Override
    public Character read(JsonReader in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();//跳到下一个token
            return null;
        }
        String str = in.nextString();
        // Empty strings and strings of two or more characters are rejected with
        // JsonParseException.
        if (str.length() != 1) {
            throw new JsonParseException("Expecting character, got: " + str);
        }
        return str.charAt(0);
    }

    @Override
    public void write(JsonWriter out, Character value) throws IOException {
        out.value(value == null ? null : String.valueOf(value));
    }
}
