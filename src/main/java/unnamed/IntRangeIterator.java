/*
 * Iterates an inclusive int progression from start to end by step, and returns each value boxed.
 * The iterator is read-only.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator {
    public final int last;
    public final int step;
    public int next;
    /**
     * False for an empty range, and false again once the last value has been returned.
     */
    public boolean hasMore;

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Object next() {
        int current = next;
        // Reaching last clears hasMore instead of advancing. For example, start 1, end 7 and step
        // 3 yield 1, 4 and 7, and then stop.
        if (current != last) {
            next = step + current;
        } else if (hasMore) {
            hasMore = false;
        } else {
            throw new NoSuchElementException();
        }
        return current;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.last = end;
        boolean nonEmpty = true;
        // A non-positive step counts down, so that range is empty only when start < end.
        if (step > 0) {
            if (start > end) {
                nonEmpty = false;
            }
        } else if (start < end) {
            nonEmpty = false;
        }
        this.hasMore = nonEmpty;
        // An empty range parks next at end with hasMore false, so calling next() throws
        // NoSuchElementException.
        this.next = !nonEmpty ? end : start;
    }
}
