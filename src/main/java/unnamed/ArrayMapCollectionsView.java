/*
 * Adapts an ArrayMap to the col* hooks of MapCollections by forwarding each hook to the map's own
 * fields and methods. No state is copied, so any change made through a hook lands in the map
 * itself.
 */
package unnamed;

import java.util.Map;

class ArrayMapCollectionsView extends MapCollections {
    final ArrayMap map;

    ArrayMapCollectionsView(ArrayMap map) {
        this.map = map;
    }

    @Override
    protected int colGetSize() {
        return map.mSize;
    }

    @Override
    protected Object colGetElement(int offset, int index) {
        // Keys and values sit side by side in mArray, so entry offset 3 reads slot 6 with index 0
        // and slot 7 with index 1.
        return map.mArray[(offset << 1) + index];
    }

    @Override
    protected int colIndexOfKey(Object key) {
        return map.indexOfKey(key);
    }

    @Override
    protected int colIndexOfValue(Object value) {
        return map.indexOfValue(value);
    }

    @Override
    protected Map colGetMap() {
        return map;
    }

    @Override
    protected void colPut(Object key, Object value) {
        map.put(key, value);
    }

    @Override
    protected Object colSetValue(int offset, Object value) {
        return map.setValueAt(offset, value);
    }

    @Override
    protected void colRemoveAt(int offset) {
        map.removeAt(offset);
    }

    @Override
    protected void colClear() {
        map.clear();
    }
}
