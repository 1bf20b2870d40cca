/*
 * Collection view whose kind picks the backing store. Kind 0 wraps an Object[] read-only: lookups
 * scan the array, and every mutator throws. Other kinds wrap a UriFetcher2 and turn each operation
 * into its index calls (getIndex, getItem, getCount and removeAt), so removals, clear and bulk
 * edits change the fetcher. add and addAll throw for every kind. backing must match kind, because
 * every method casts it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class WrappedCollection implements Collection {
    /**
     * An Object[] for kind 0 and a UriFetcher2 otherwise; a mismatch fails with ClassCastException
     * at the first cast.
     */
    public final Object backing;
    public final int kind;

    @Override // Collection
    public boolean add(Object o) {
        // Adding is unsupported for every kind; only kind 0 gives the read-only message.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // Collection
    public boolean addAll(Collection collection) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // Collection
    public void clear() {
        // Clearing a fetcher view calls cancelLoad instead of removing items one by one.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                ((UriFetcher2) backing).cancelLoad();
                return;
        }
    }

    @Override // Collection
    public boolean contains(Object obj) {
        switch (kind) {
            case 0:
                Object[] array = (Object[]) backing;
                int i = 0;
                // Null is matched by ==, since calling equals on null would throw. For example,
                // {"a", null} finds null at index 1.
                if (obj == null) {
                    int length = array.length;
                    while (true) {
                        if (i >= length) {
                            i = -1;
                            break;
                        } else if (array[i] == null) {
                            break;
                        } else {
                            i++;
                        }
                    }
                } else {
                    // Non-null values are matched with obj.equals, so the argument's equality rule
                    // decides.
                    int length = array.length;
                    while (true) {
                        if (i >= length) {
                            i = -1;
                            break;
                        } else if (obj.equals(array[i])) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
                // i is -1 when the scan ends without a match.
                return i >= 0;
            default:
                // A negative index from getIndex means the element is absent.
                return ((UriFetcher2) backing).getIndex(obj) >= 0;
        }
    }

    @Override // Collection
    public boolean containsAll(Collection collection) {
        switch (kind) {
            case 0:
                Collection others = collection;
                // An empty argument counts as contained; both branches return true for it.
                if (!others.isEmpty()) {
                    for (Object element : others) {
                        if (!contains(element)) {
                            return false;
                        }
                    }
                }
                return true;
            default:
                for (Object element : collection) {
                    if (!contains(element)) {
                        return false;
                    }
                }
                return true;
        }
    }

    @Override // Collection
    public boolean isEmpty() {
        switch (kind) {
            case 0:
                return ((Object[]) backing).length == 0;
            default:
                return ((UriFetcher2) backing).getCount() == 0;
        }
    }

    @Override // Collection
    public Iterator iterator() {
        switch (kind) {
            case 0:
                return kotlin.jvm.internal.ArrayIteratorKt.iterator((Object[]) backing);
            default:
                return new IndexedIterator((UriFetcher2) backing, 1);
        }
    }

    @Override // Collection
    public boolean remove(Object obj) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                UriFetcher2 fetcher = (UriFetcher2) backing;
                int index = fetcher.getIndex(obj);
                // Removes only the element at the index that getIndex returns, and returns false
                // when it is absent.
                if (index >= 0) {
                    fetcher.removeAt(index);
                    return true;
                }
                return false;
        }
    }

    @Override // Collection
    public boolean removeAll(Collection collection) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                UriFetcher2 fetcher = (UriFetcher2) backing;
                int count = fetcher.getCount();
                boolean changed = false;
                for (int i = 0; i < count; i++) {
                    if (collection.contains(fetcher.getItem(i, 1))) {
                        fetcher.removeAt(i);
                        // After a removal, count and i step back so that slot i is checked again,
                        // covering the element that moves into it when removeAt shifts later items
                        // down. For example, removing {x} from [x, x, y] leaves [x, y] after the
                        // first removal; slot 0 is rechecked and cleared, leaving [y].
                        count--;
                        i--;
                        changed = true;
                    }
                }
                return changed;
        }
    }

    @Override // Collection
    public boolean retainAll(Collection collection) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                UriFetcher2 fetcher = (UriFetcher2) backing;
                int count = fetcher.getCount();
                boolean changed = false;
                for (int i = 0; i < count; i++) {
                    // Uses the same recheck of slot i as removeAll, with the test inverted so that
                    // items absent from the argument are dropped.
                    if (!collection.contains(fetcher.getItem(i, 1))) {
                        fetcher.removeAt(i);
                        count--;
                        i--;
                        changed = true;
                    }
                }
                return changed;
        }
    }

    @Override // Collection
    public int size() {
        switch (kind) {
            case 0:
                return ((Object[]) backing).length;
            default:
                return ((UriFetcher2) backing).getCount();
        }
    }

    @Override // Collection
    public Object[] toArray() {
        switch (kind) {
            case 0:
                Object[] array = (Object[]) backing;
                // Returns a fresh Object[] copy, so writes to the result do not reach the backing
                // array.
                Object[] copy = Arrays.copyOf(array, array.length, Object[].class);
                return copy;
            default:
                UriFetcher2 fetcher = (UriFetcher2) backing;
                // Sized once from getCount and then filled by index.
                Object[] result = new Object[fetcher.getCount()];
                int length = result.length;
                for (int i = 0; i < length; i++) {
                    result[i] = fetcher.getItem(i, 1);
                }
                return result;
        }
    }

    @Override // Collection
    public Object[] toArray(Object[] array) {
        switch (kind) {
            case 0:
                return AppUtils4.collectionToTypedArray(this, array);
            default:
                return ((UriFetcher2) backing).toArray(array, 1);
        }
    }

    public WrappedCollection(Object backing, int kind) {
        this.kind = kind;
        this.backing = backing;
    }
}
