package unnamed;

import android.graphics.Rect;

public final class NonEmptyRectProvider extends RectSource {
    public final int mode;
    public final Rect rect;

    public NonEmptyRectProvider(int mode, Rect rect) {
        this.mode = mode;
        this.rect = rect;
    }

    // Mode 0 returns the rect as is; any other mode returns null for an empty rect.
    @Override
    public Rect getRect() {
        int mode = this.mode;
        // Returns the stored Rect itself, not a copy. Any change a caller makes shows up in later
        // calls.
        Rect result = this.rect;
        switch(mode) {
            case 0:
                break;
            default:
                if(result.isEmpty()) {
                    result = null;
                }
        }

        return result;
    }
}
