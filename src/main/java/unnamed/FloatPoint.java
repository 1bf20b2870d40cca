package unnamed;

public final class FloatPoint {
    public float x;
    public float y;

    public FloatPoint(float f, float f2) {
        this.x = f;
        this.y = f2;
    }

    /**
     * The argument is ignored, and the point is always at the origin.
     */
    public FloatPoint(int unused) {
        this.x = 0.0f;
        this.y = 0.0f;
    }
}
