/*
 * Adapts one of two indexed collections to the UriFetcher2 operations: when kind2 is 0 the target
 * is an IndexedHashMap, and for any other kind it is an IndexedHashSet. Each method casts target
 * according to kind2 and forwards to the matching collection call. Map entries live in one flat
 * array, with the key at slot 2i and the value at slot 2i+1, while set elements sit at slot i.
 * getDataMap and set work only for the map and throw UnsupportedOperationException for the set.
 */
package unnamed;

import java.util.Map;

public final class MapCollectionsAdapter extends UriFetcher2 {
    @Override
    public final Map getDataMap() {
        switch (this.kind2) {
            case 0:
                return (IndexedHashMap) this.target;
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final int getIndex(Object key) {
        switch (this.kind2) {
            case 0:
                return ((IndexedHashMap) this.target).indexOfValue(key);
            default: {
                IndexedHashSet set = (IndexedHashSet) this.target;
                return key == null ? set.indexOfNull() : set.indexOf(key.hashCode(), key);
            }
        }
    }

    @Override
    public final Object getItem(int index, int offset) {
        switch (this.kind2) {
            case 0:
                // Entry i of the map covers slots 2i and 2i+1. For example, index 2 with offset 0
                // reads key slot 4, and offset 1 reads value slot 5. The set ignores offset.
                return ((IndexedHashMap) this.target).array[(index << 1) + offset];
            default:
                return ((IndexedHashSet) this.target).array[index];
        }
    }

    @Override
    public final int indexOf(Object key) {
        switch (this.kind2) {
            case 0:
                return ((IndexedHashMap) this.target).indexOfKey(key);
            default: {
                IndexedHashSet set = (IndexedHashSet) this.target;
                return key == null ? set.indexOfNull() : set.indexOf(key.hashCode(), key);
            }
        }
    }

    /**
     * For the set only first is added and second is ignored.
     */
    @Override
    public final void put2(Object first, Object second) {
        switch (this.kind2) {
            case 0:
                ((IndexedHashMap) this.target).put(first, second);
                return;
            default:
                ((IndexedHashSet) this.target).add(first);
                return;
        }
    }

    @Override
    public final Object set(int index, Object value) {
        switch (this.kind2) {
            case 0: {
                // Writes the value in place and returns the value it replaced; the key and the
                // size stay unchanged.
                IndexedHashMapBase map = (IndexedHashMap) this.target;
                // values sit at the odd slots of the key/value array
                int valueIndex = (index << 1) + 1;
                Object[] array = map.array;
                Object old = array[valueIndex];
                array[valueIndex] = value;
                return old;
            }
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final void removeAt(int index) {
        switch (this.kind2) {
            case 0:
                ((IndexedHashMap) this.target).removeAt(index);
                return;
            default:
                ((IndexedHashSet) this.target).removeAt(index);
                return;
        }
    }

    /**
     * Empties the whole target collection.
     */
    @Override
    public final void cancelLoad() {
        switch (this.kind2) {
            case 0:
                ((IndexedHashMap) this.target).clear();
                return;
            default:
                ((IndexedHashSet) this.target).clear();
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (this.kind2) {
            case 0:
                return ((IndexedHashMap) this.target).size;
            default:
                return ((IndexedHashSet) this.target).size;
        }
    }

    /**
     * 0 selects the map; any other value selects the set.
     */
    public final int kind2;
    public final Object target;
    public MapCollectionsAdapter(Object target, int kind) {
        this.kind2 = kind;
        this.target = target;
    }
}
