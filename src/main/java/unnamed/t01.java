/*
 * Abstract Drawable base that keeps one fill-style, anti-aliased Paint and sends color, alpha and
 * color filter changes to it, leaving drawing to subclasses. kind is stored and switched on in
 * every method, but every branch does the same thing. As a result, each kind gets the same
 * starting color and behaves alike.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class t01 extends Drawable {
    public final int kind;
    public final Paint paint;

    public t01(int kind) {
        super();
        this.kind = kind;
        // Case 1 and the default build the same paint, so any kind starts with the same color. The
        // final field is assigned inside each branch to satisfy Java's definite-assignment rule.
        switch (kind) {
            case 1:
                Paint paint = new Paint();
                this.paint = paint;
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
                paint.setColor(-5592406);
                return;
            default:
                Paint paint2 = new Paint();
                this.paint = paint2;
                paint2.setStyle(Paint.Style.FILL);
                paint2.setAntiAlias(true);
                paint2.setColor(-5592406);
                return;
        }
    }

    /**
     * Only changes the paint; this method does not call invalidateSelf.
     */
    public final void setColor(int i) {
        switch (this.kind) {
            case 0:
                this.paint.setColor(i);
                return;
            default:
                this.paint.setColor(i);
                return;
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // Returns the same constant opacity for every kind, whatever alpha is set on the paint.
        switch (this.kind) {
            case 0:
                return -3;
            default:
                return -3;
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        switch (this.kind) {
            case 0:
                this.paint.setAlpha(i);
                return;
            default:
                this.paint.setAlpha(i);
                return;
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        switch (this.kind) {
            case 0:
                this.paint.setColorFilter(colorFilter);
                return;
            default:
                this.paint.setColorFilter(colorFilter);
                return;
        }
    }
}
