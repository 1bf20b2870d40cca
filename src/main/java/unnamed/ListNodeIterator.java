/*
 * Walks a SafeIterableMap's linked Event nodes forward from the map's head. As a removal listener,
 * it also moves its cursor back when the node under the cursor is removed.
 */
package unnamed;

import java.util.Iterator;

public final class ListNodeIterator extends EntryRemovalListener implements Iterator {
    public boolean first;
    public Event current;
    public final SafeIterableMap head;

    public ListNodeIterator(SafeIterableMap head) {
        super();
        this.first = true;
        this.head = head;
    }

    @Override
    public final void handle(Event event) {
        // Stepping back to the predecessor keeps next landing on the node that followed the
        // removed one. With no predecessor, the iterator returns to its start state and begins
        // again from the head.
        if (event == this.current) {
            Event current = this.current;
            this.current = current.previous;
            this.first = (this.current == null);
        }

    }

    @Override
    public final boolean hasNext() {
        // Before the first next call, an element exists exactly when the map has a head.
        return this.first?this.head.head != null:this.current != null && this.current.next != null;
    }

    @Override
    public final Object next() {
        if (this.first) {
            this.first = false;
            this.current = head.head;
        } else {
            Event current = this.current;
            this.current = current!=null?current.next:null;
        }
        return this.current;
    }
}
