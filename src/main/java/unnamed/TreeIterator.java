/*
 * Walks a linked chain of Event entries, forward through next when direction is 0 and backward
 * through previous otherwise. Field last is the cursor that next returns, and field first is the
 * entry where the walk stops; both are swapped from the constructor arguments. handle moves either
 * one when its entry is removed.
 */
package unnamed;

import java.util.Iterator;

public final class TreeIterator extends ActionHandler2 implements Iterator {

    public final int direction;
    public Event first;
    public Event last;

    /**
     * For example, entries A, B and C with new TreeIterator(A, C, 0) return A, B, C, then hasNext
     * is false because C is the stop entry.
     */
    public TreeIterator(Event first, Event last, int kind) {
        super();
        this.direction = kind;
        this.first = last;
        this.last = first;
    }

    public final Event childOf(Event event) {
        switch (this.direction) {
            case 0:
                return event.next;
            default:
                return event.previous;

        }
    }

    // Keeps the iterator valid when an entry is removed during iteration
    @Override
    public final void handle(Event event) {
        if (first == event && event == last) {
            first = null;
            last = null;
        }
        // A removed stop entry moves one step back toward the cursor, against the walk direction.
        if (first == event) {
            switch (this.direction) {
                case 0:
                    this.first = event.previous;
                    break;
                default:
                    first = event.next;
                    break;
            }
        }
        if (last == event) {
            Event current = this.last;
            // A removed cursor advances as next would, or ends the iteration if it was also the
            // stop entry.
            this.last = current != this.first && first != null ? this.childOf(current) : null;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.last != null;
    }

    @Override
    public final Object next() {
        Event current = this.last;
        this.last = current != this.first && this.first != null ? this.childOf(current) : null;
        return current;
    }
}
