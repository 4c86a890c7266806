/*
 * Gson-style factory that serves one adapter for a whole class hierarchy. create compares only the
 * raw type against typeHierarchy and builds a HierarchyTypeAdapter for any match.
 */
package unnamed;

/**
 * Creates adapters only for types that are assignable to the given type hierarchy.
 */
final class TypeHierarchyFactory implements TypeAdapterFactory {

  final Class typeHierarchy;
  final TypeAdapter adapter;

  TypeHierarchyFactory(Class typeHierarchy, TypeAdapter adapter) {
    this.typeHierarchy = typeHierarchy;
    this.adapter = adapter;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override public <T2> TypeAdapter<T2> create(Gson gson, TypeCapture<T2> type) {
    Class<? super T2> type2 = type.getRawType();
    // Matching uses the raw class, so generic arguments play no part. With typeHierarchy
    // Number.class, a request for Integer gets an adapter and a request for String gets null.
    if (!typeHierarchy.isAssignableFrom(type2)) {
      return null;
    }
    return new HierarchyTypeAdapter(this, type2);
  }

  @Override public String toString() {
    // Shows the hierarchy's class name and the adapter's own toString.
    return "Factory[typeHierarchy=" + typeHierarchy.getName() + ",adapter=" + adapter + "]";
  }
}
