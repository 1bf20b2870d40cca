package unnamed;

/**
 * The hit area of one dot of the gesture password grid, in view pixels.
 */
public final class CellArea {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public CellArea(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
