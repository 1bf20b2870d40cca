/*
 * Single-method predicate that decides whether an ItemData is accepted.
 */
package unnamed;

public interface ItemFilter {
    boolean accept(ItemData item);
}
