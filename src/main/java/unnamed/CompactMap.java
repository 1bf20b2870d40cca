/*
 * Implements java.util.Map over CompactArrayMap's storage, which is a hash array plus an object
 * array with two slots per entry. The three view methods share one MapCollectionsAdapter, created
 * on first use. Each view is cached in one of its slots: model for entries, source for keys and
 * result for values. Repeated calls therefore return the same view object. The copying constructor
 * and putAll both size the arrays once before inserting.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class CompactMap extends CompactArrayMap implements Map {
    public MapCollectionsAdapter collections;

    public CompactMap() {
    }

    public CompactMap(final CompactArrayMap source) {
        final int size = source.size;
        // Capacity is reserved for every source entry up front; 3 entries need 3 hash slots and 6
        // object slots, matching the two arraycopy lengths below.
        this.allocArrays(size);
        if (this.size == 0) {
            // an empty map takes over the arrays directly
            if (size > 0) {
                System.arraycopy(source.hashes, 0, this.hashes, 0, size);
                System.arraycopy(source.array, 0, this.array, 0, size << 1);
                this.size = size;
            }
        } else {
            // Otherwise each entry goes through put one at a time instead of copying raw array
            // positions.
            for (int i = 0; i < size; i++) {
                this.put(source.keyAt(i), source.valueAt(i));
            }
        }
    }

    @Override
    public final Set entrySet() {
        if (this.collections == null) {
            this.collections = new MapCollectionsAdapter(this, 0);
        }
        final UriFetcher2 collections = this.collections;
        if ((MapCollectionView)collections.model == null) {
            collections.model = new MapCollectionView(collections, 0);
        }
        return (MapCollectionView)collections.model;
    }

    @Override
    public final Set keySet() {
        if (this.collections == null) {
            this.collections = new MapCollectionsAdapter(this, 0);
        }
        final UriFetcher2 collections = this.collections;
        if ((MapCollectionView)collections.source == null) {
            collections.source = new MapCollectionView(collections, 1);
        }
        return (MapCollectionView)collections.source;
    }

    @Override
    public final void putAll(final Map map) {
        final int size = this.size;
        // Grows once to the current size plus the incoming count so the puts below don't resize
        // one by one; keys already present are overwritten, which leaves the extra capacity
        // unused.
        this.allocArrays(map.size() + size);
        for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            this.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        if (this.collections == null) {
            this.collections = new MapCollectionsAdapter(this, 0);
        }
        final UriFetcher2 collections = this.collections;
        if ((WrappedCollection)collections.result == null) {
            collections.result = new WrappedCollection(collections, 1);
        }
        return (WrappedCollection)collections.result;
    }
}
