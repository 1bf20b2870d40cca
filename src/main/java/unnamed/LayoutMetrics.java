/*
 * Mutable holder for a count, an index and a float scale, with no behaviour of its own.
 */
package unnamed;

public final class LayoutMetrics {
    public int count;
    public float scale;
    public int index;
}
