/*
 * Plain mutable record of two measured sizes and two boolean flags, with no behaviour of its own.
 */
package unnamed;

public final class MeasureState {
    public int measuredWidth;
    public int measuredHeight;
    public boolean widthChanged;
    public boolean heightChanged;
}
