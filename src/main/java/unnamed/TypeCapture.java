package unnamed;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type {@code T} together with its raw class.
 */
public class TypeCapture<T> {
    final Type type;
    final Class<? super T> rawType;
    final int cachedHash;

    /**
     * Constructs a new type token referencing the type argument for {@code T}.
     *
     * <p>Clients create an empty anonymous subclass. Doing so embeds the type
     * parameter in the anonymous class's type hierarchy so we can reconstitute it
     * at runtime despite erasure.
     */
    @SuppressWarnings("unchecked")
    protected TypeCapture() {
        // Must be called from a subclass, since getClass must return the anonymous class that
        // carries the type argument.
        this.type = captureSuperArgument(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        // The hash is computed once here because the type is final and equals compares the same
        // canonical type.
        this.cachedHash = type.hashCode();
    }

    /**
     * Reads the first type argument from the generic superclass of the given class.
     */
    static Type captureSuperArgument(Class<?> superClass) {
        Type superType = superClass.getGenericSuperclass();
        // A plain Class superclass means the subclass was declared without a type argument, so
        // there is nothing to capture.
        if (superType instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        return $Gson$Types.canonicalize(
                        ((ParameterizedType) superType).getActualTypeArguments()[0]);
    }


    /**
     * Returns the raw (non-generic) type for this type.
     */
    public final Class<? super T> getRawType() {
        return rawType;
    }

    /**
     * Returns the canonical form of the captured type.
     */
    public final Type getType() {
        return type;
    }

    @Override public final boolean equals(Object o) {
        // Equality depends only on the captured type, so a subclass token and one built by of
        // compare equal for the same type.
        return o instanceof TypeCapture
               && $Gson$Types.equals(this.type, ((TypeCapture<?>) o).type);
    }

    @Override public final int hashCode() {
        return this.cachedHash;
    }

    @Override public final String toString() {
        return $Gson$Types.typeToString(type);
    }

    /**
     * Gets type token for the given type.
     *
     * @param type {@link Type} object intended to be captured
     */
    public static TypeCapture<?> of(Type type) {
        return new TypeCapture<Object>(type);
    }

    /**
     * Gets type token for the given {@code Class} instance.
     */
    public static <T> TypeCapture<T> of(Class<T> type) {
        return new TypeCapture<T>(type);
    }


    /**
     * Constructs a type token for the given type.
     */
    TypeCapture(Type type) {
        // A null type is rejected before canonicalizing, so type and rawType are never null.
        $Gson$Preconditions.checkNotNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }
}
