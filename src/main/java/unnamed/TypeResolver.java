package unnamed;

import java.lang.reflect.Type;

/**
 * Supplies a value for a reflective type.
 */
public interface TypeResolver<T> {
	/**
	 * Resolve a value for the given type.
	 *
	 * @param type the type to resolve
	 * @return the resolved value
	 */
	T resolve(Type type);
}
