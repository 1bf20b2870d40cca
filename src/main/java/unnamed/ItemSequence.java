/*
 * Makes an InputSource iterable: each iterator() call builds a new ItemIterator over the same
 * shared source.
 */
package unnamed;

import java.util.Iterator;

public final class ItemSequence implements Iterable {
    public final InputSource source;

    public final Iterator iterator() {
        return new ItemIterator(this.source);
    }

    public ItemSequence(InputSource inputSource) {
        this.source = inputSource;
    }
}
