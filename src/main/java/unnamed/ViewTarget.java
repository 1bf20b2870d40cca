package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An image view that a loaded image is shown in. A transition (ItemMatcher) may show the resource
 * itself, e.g. by cross-fading; otherwise the resource is set directly.
 */
public abstract class ViewTarget {
    public final ImageView view;

    public ViewTarget(ImageView view) {
        this.view = view;
    }

    public void onResourceReady(Object resource, ItemMatcher transition) {
        if (transition == null || !transition.matches(resource, this)) {
            setResource(resource);
        }
    }

    public void setResource(Object resource) {
        setValue(resource);
    }

    public void setValue(Object value) {
        view.setImageDrawable((Drawable) value);
    }
}
