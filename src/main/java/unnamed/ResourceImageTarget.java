/*
 * Load target that puts a finished resource onto a StyleableImageView. The resource must be an
 * AnimatedDrawable, and every mode value chosen at construction sets the drawable the same way.
 */
package unnamed;

import com.quarevan.financial.widget.imageview.StyleableImageView;

public final class ResourceImageTarget extends ResourceTarget {
    public final StyleableImageView imageView;
    public final int mode;

    public ResourceImageTarget(StyleableImageView styleableImageView, int mode) {
        this.mode = mode;
        this.imageView = styleableImageView;
    }

    @Override
    public final void onResourceReady(Object resource, ItemMatcher animation) {
        StyleableImageView styleableImageView;
        switch (this.mode) {
            case 0:
                styleableImageView = this.imageView;
                styleableImageView.setImageDrawable((AnimatedDrawable) resource);
                return;
            default:
                styleableImageView = this.imageView;
                styleableImageView.setImageDrawable((AnimatedDrawable) resource);
                return;
        }
    }
}
