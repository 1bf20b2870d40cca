/*
 * View target that writes a loaded value into its ImageView, treating the value as a Bitmap when
 * kind is 0 and as a Drawable for any other kind.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTarget extends ViewTarget {

    public final int kind;

    public ImageViewTarget(ImageView imageView, int kind) {
        super(imageView);
        this.kind = kind;
    }

    @Override
    public void setValue(Object value) {
        // The kind decides the cast, so a value of the wrong type for that kind fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                setBitmap((Bitmap) value);
                return;
            default:
                {
                    Drawable drawable = (Drawable) value;
                    view.setImageDrawable(drawable);
                    return;
                }
        }
    }

    public void setBitmap(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

}
