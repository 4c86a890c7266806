package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class JsonElementIo {
    /**
     * Parses the next value of {@code reader} into a {@link JsonElement}. The first token
     * and its potential children are consumed from reader.
     *
     * @param reader the reader to read the JSON from.
     * @return a {@link JsonElement}.
     * @throws JsonSyntaxException if there is a syntax error in reader
     * @throws JsonIOException if reader cannot be read
     */
    public static JsonElement parse(JsonReader reader){
        // Separates end of input before any token, an empty document, from end of input inside a
        // value, which is a syntax error.
        boolean isEmpty = true;
        // EOFException is an IOException, so its catch must come before the IOException catch or
        // empty documents would be reported as I/O errors.
        try {
            // Forces the reader to find a first token. End of input here means there was no
            // content at all.
            reader.peek();
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(reader);
        } catch (EOFException e) {
            // empty documents are interpreted as null
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            // Malformed numbers are reported as syntax errors rather than raw
            // NumberFormatExceptions.
            throw new JsonSyntaxException(e);
        }
    }

    /** Writes the JSON representation of {@code element} to {@code writer}. */
    public static void write(JsonElement element, JsonWriter writer) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(writer, element);
    }

    /**
     * Adapts an {@link Appendable} to the {@link Writer} API.
     */
    private static final class AppendableWriter extends Writer {
        private final Appendable appendable;
        /**
         * One sequence is shared by every write, so this writer must not be used from several
         * threads at once.
         */
        private final CharArraySequence charSequence = new CharArraySequence();

        AppendableWriter(Appendable appendable) {
            this.appendable = appendable;
        }

        @Override public void write(char[] chars, int offset, int length) throws IOException {
            // The array is referenced, not copied. Since length() spans the whole array, offset
            // and offset + length index it directly: offset 2 and length 3 append chars 2 to 4.
            charSequence.chars = chars;
            appendable.append(charSequence, offset, offset + length);
        }

        @Override public void write(int i) throws IOException {
            // Keeps the low 16 bits of i, as Writer.write(int) specifies.
            appendable.append((char) i);
        }

        /**
         * Nothing is buffered, and closing leaves the appendable open.
         */
        @Override public void flush() {}

        @Override public void close() {}

        static class CharArraySequence implements CharSequence {
            char[] chars;

            @Override public char charAt(int i) {
                return chars[i];
            }

            @Override public int length() {
                return chars.length;
            }

            @Override public CharSequence subSequence(int start, int end) {
                return new String(chars, start, end - start);
            }
        }
    }


    /**
     * Returns a writer view of {@code appendable}.
     */
    public static Writer asWriter(Appendable appendable) {
        // An existing Writer is returned as is rather than wrapped again.
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }

}
