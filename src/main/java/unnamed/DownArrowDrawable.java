/*
 * Fills a downward arrow, made of a shaft and a head, sized to the drawable's bounds using the
 * paint from BasePaintDrawable. The path is built on the first draw and rebuilt only when the
 * width or height changes. Because cachedWidth and cachedHeight start at 0, a 0x0 bounds never
 * builds a path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public final class DownArrowDrawable extends BasePaintDrawable {
    public final Path path = new Path();
    public int cachedHeight = 0;
    public int cachedWidth = 0;

    public DownArrowDrawable() {
        super(1);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        int i = this.cachedWidth;
        Path path2 = this.path;
        // Rebuild the arrow path only when the bounds have changed
        if (!(i == width && this.cachedHeight == height)) {
            // The shaft thickness is 30/225 of the width, using integer division: a width of 225
            // gives 30, and a width of 100 gives 13.
            int i2 = (width * 30) / 225;
            path2.reset();
            float f = (float) i2;
            // 0.70710677 is 1/√2, the x and y offset of a step of length f along a 45° line.
            float f2 = f * 0.70710677f;
            float f3 = ((float) width) / 2.0f;
            // The outline starts at the bottom-centre tip and runs up the left side of the head.
            path2.moveTo(f3, (float) height);
            float f4 = ((float) height) / 2.0f;
            path2.lineTo(0.0f, f4);
            float f5 = f4 - f2;
            path2.lineTo(f2, f5);
            float f6 = f / 2.0f;
            float f7 = f3 - f6;
            // The shaft meets the head at this y. For a 225x225 bound with f = 30, that is 225 −
            // 42.43 − 15 = 167.57.
            float f8 = (((float) height) - (f / 0.70710677f)) - f6;
            path2.lineTo(f7, f8);
            path2.lineTo(f7, 0.0f);
            float f9 = f3 + f6;
            path2.lineTo(f9, 0.0f);
            path2.lineTo(f9, f8);
            path2.lineTo(((float) width) - f2, f5);
            path2.lineTo((float) width, f4);
            path2.close();
            this.cachedWidth = width;
            this.cachedHeight = height;
        }
        canvas.drawPath(path2, this.paint);
    }
}
