/*
 * Wraps a Gson type adapter so that writing uses the value's runtime class when the declared type
 * is a plain class or a type variable, while reading always goes to the delegate. write resolves
 * the runtime type, asks gson for a new adapter only when that type differs, and falls back to the
 * delegate when the new adapter is reflective and the delegate is not.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

final class TypeAdapterWrapper<T> extends TypeAdapter<T> {
    private final Gson gson;
    private final TypeAdapter<T> delegate;
    private final Type declaredType;

    TypeAdapterWrapper(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = delegate;
        Type runtimeType = resolveType(declaredType, value);
        if (runtimeType != declaredType) {
            chosen = gson.getAdapter(TypeCapture.of(runtimeType));
            // A custom adapter for the declared type is kept over a reflective one for the
            // subclass. Example: for a declared Animal with a custom delegate and a Dog value, if
            // gson only has a reflective adapter for Dog, the delegate writes it.
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = delegate;
            }
        }
        chosen.write(out, value);
    }

    private Type resolveType(Type declared, Object value) {
        // Null values and declared types such as parameterized types stay as declared, so the
        // delegate writes them.
        if (value != null && (declared == Object.class || declared instanceof TypeVariable || declared instanceof Class)) {
            return value.getClass();
        }
        return declared;
    }
}
