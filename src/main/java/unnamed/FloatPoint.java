/*
 * Mutable pair of float coordinates; the int constructor ignores its argument and starts at the
 * origin.
 */
package unnamed;

public final class FloatPoint {
    public float x;
    public float y;

    public FloatPoint(float pointX, float pointY) {
        this.x = pointX;
        this.y = pointY;
    }

    public FloatPoint(int unused) {
        this.x = 0.0f;
        this.y = 0.0f;
    }
}
