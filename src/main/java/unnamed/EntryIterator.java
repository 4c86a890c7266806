package unnamed;

import java.util.Map;

class EntryIterator extends  LinkedTreeMap.LinkedTreeMapIterator {
         final LinkedTreeMap.EntrySet entrySet;

         EntryIterator(LinkedTreeMap map, LinkedTreeMap.EntrySet entrySet) {
            // The enclosing map instance (the entry set's map) must be bound as the outer object
            // before any field here is set, so the base iterator walks that map.
            map.super();
            this.entrySet = entrySet;
        }

        @Override
        public Map.Entry next() {
            return nextNode();
        }
    }
