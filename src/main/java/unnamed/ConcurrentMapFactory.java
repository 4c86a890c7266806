/*
 * Supplies a new, empty ConcurrentHashMap on each createMap call, so no two callers share a map.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

class ConcurrentMapFactory implements Supplier {
    final ConstructorConstructor source;

    ConcurrentMapFactory(ConstructorConstructor source) {
        this.source = source;
    }

    @Override
    public Object createMap() {
        return new ConcurrentHashMap<>();
    }
}
