/*
 * Iterates over a UriFetcher2 container's key-value slots and returns itself as the Map.Entry for
 * the current slot, so each entry is a live view that moves with the next call to next(). getItem
 * with column 0 reads a key and column 1 a value; equals, hashCode and toString follow the
 * Map.Entry contract on that pair. remove deletes the current slot through removeAt and moves the
 * cursor back, so the element that shifts into the gap is visited next.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class EntryIterator implements Iterator, Map.Entry {
    public final UriFetcher2 container;
    /**
     * True only between next() and the following remove(). While it is false, the entry methods
     * are routed to the illegal-state helper instead of reading the container.
     */
    public boolean entryValid;
    /**
     * Index of the last slot. It is set from the count at construction and lowered on each remove,
     * so changes made to the container by other code are not noticed.
     */
    public int end;
    public int index;

    public EntryIterator(UriFetcher2 container) {
        this.container = container;
        this.entryValid = false;
        // With 3 items end is 2 and index starts at -1, so next() yields indices 0, 1 and 2. An
        // empty container gives end -1, and hasNext() is false at once.
        this.end = container.getCount() - 1;
        this.index = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this.entryValid) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            UriFetcher2 container = this.container;
            Object item = container.getItem(this.index, 0);
            if (key != item && (key == null || !key.equals(item))) {
                return false;
            }
            Object value = entry.getValue();
            Object item2 = container.getItem(this.index, 1);
            return value == item2 || value != null && value.equals(item2);
        }
        ApiResponseHandler.throwIllegalState("This container does not support retaining Map.Entry objects");
        return false;
    }

    @Override
    public final Object getKey() {
        if (this.entryValid) {
            return this.container.getItem(this.index, 0);
        }
        ApiResponseHandler.throwIllegalState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final Object getValue() {
        if (this.entryValid) {
            return this.container.getItem(this.index, 1);
        }
        ApiResponseHandler.throwIllegalState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public final int hashCode() {
        if (this.entryValid) {
            UriFetcher2 container = this.container;
            int i = 0;
            Object item = container.getItem(this.index, 0);
            Object item2 = container.getItem(this.index, 1);
            int hashCode = item == null ? 0 : item.hashCode();
            if (item2 != null) {
                i = item2.hashCode();
            }
            return hashCode ^ i;
        }
        ApiResponseHandler.throwIllegalState("This container does not support retaining Map.Entry objects");
        return 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.index++;
            this.entryValid = true;
            return this;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (this.entryValid) {
            this.container.removeAt(this.index);
            // Example: removing index 1 of 3 leaves index 0 and end 1, so the next call to next()
            // returns the former third item, now at index 1.
            this.index--;
            this.end--;
            this.entryValid = false;
            return;
        }
        ErrorHelper.throwIllegalStateEmpty();
    }

    @Override
    public final Object setValue(Object value) {
        if (this.entryValid) {
            return this.container.set(this.index, value);
        }
        ApiResponseHandler.throwIllegalState("This container does not support retaining Map.Entry objects");
        return null;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
