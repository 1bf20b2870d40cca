package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator {
    public final int last;
    public final int step;
    public int next;
    public boolean hasMore;

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Object next() {
        int i = next;
        if (i != last) {
            next = step + i;
        } else if (hasMore) {
            hasMore = false;
        } else {
            throw new NoSuchElementException();
        }
        return i;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.last = end;
        boolean z = true;
        if (step > 0) {
            if (start > end) {
                z = false;
            }
        } else if (start < end) {
            z = false;
        }
        this.hasMore = z;
        this.next = !z ? end : start;
    }
}
