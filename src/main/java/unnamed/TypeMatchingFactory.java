/*
 * Adapter factory that hands out one fixed adapter for either of two raw classes and returns null
 * for every other type.
 */
package unnamed;

final class TypeMatchingFactory implements ValueAdapterFactory {
    final Class          type;
    final Class          altType;
    final ValueAdapter adapter;

    TypeMatchingFactory(final Class type, final Class altType, final ValueAdapter adapter) {
        this.type = type; this.altType = altType; this.adapter = adapter;
    }

    @Override
    public <T2> ValueAdapter<T2> create(final JsonEngine engine, final TypeHolder<T2> type) {
        final Class<? super T2> rawType = type.rawType();
        // Compares classes by identity, so subclasses of either class do not match.
        return rawType == this.type || rawType == this.altType ? adapter : null;
    }

    @Override public String toString() {
        return "Factory[type=" + type.getName() + "+" + altType.getName() + ",adapter=" + adapter + "]";
    }
}
