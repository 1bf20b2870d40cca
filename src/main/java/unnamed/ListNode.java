package unnamed;

import java.util.ArrayList;

/**
 * Node of a circular doubly linked list holding a BitmapKey and an item list.
 */
public final class ListNode {
    public final Object value;
    public ArrayList items;
    /**
     * A new node points to itself in both directions, so a lone node is already a valid empty
     * ring.
     */
    public ListNode prev = this;
    public ListNode next = this;

    public ListNode(BitmapKey sizeKey) {
        this.value = sizeKey;
    }
}
