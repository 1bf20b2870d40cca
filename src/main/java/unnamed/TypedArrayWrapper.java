/*
 * Wraps a TypedArray together with its Context so that colors, drawables and fonts given by
 * resource id are resolved through AppCompat helpers, with the plain TypedArray lookups as
 * fallback. Create one with obtain or obtainStyledAttributes, read values by attribute index, then
 * call recycle when done, which releases the underlying array.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class TypedArrayWrapper {
    /**
     * Scratch value reused by getFont and created on its first use.
     */
    public TypedValue typedValue;
    public final Context context;
    public final TypedArray typedArray;

    public TypedArrayWrapper(Context context, TypedArray typedArray) {
        this.context = context;
        this.typedArray = typedArray;
    }

    public static TypedArrayWrapper obtain(Context context, AttributeSet attributeSet, int[] attrs) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(attributeSet, attrs));
    }

    /**
     * defStyleAttr and defStyleRes supply defaults for attributes missing from the AttributeSet.
     */
    public static TypedArrayWrapper obtainStyledAttributes(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes));
    }

    public final ColorStateList getColorStateList(int index) {
        int resourceId;
        // A resource reference goes through AppCompatResources first. If that gives null, or the
        // attribute holds an inline color, the platform lookup is used.
        if (this.typedArray.hasValue(index)) {
            resourceId = this.typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = androidx.appcompat.content.res.AppCompatResources.getColorStateList(this.context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        // Also reached when the attribute is absent, in which case the platform call decides the
        // result.
        return this.typedArray.getColorStateList(index);
    }

    public final Drawable getDrawable(int index) {
        if (this.typedArray.hasValue(index)) {
            // A non-zero resource id always returns the AppCompatResources result, with no platform
            // fallback.
            int resourceId = this.typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return androidx.appcompat.content.res.AppCompatResources.getDrawable(this.context, resourceId);
            }
        }
        // Reached when the attribute is absent or holds no resource reference.
        return this.typedArray.getDrawable(index);
    }


    /**
     * Unlike getDrawable, this returns null when the attribute is absent or is not a resource
     * reference, and it resolves the id through the shared tint manager's resource manager.
     */
    public final Drawable getDrawableIfKnown(int index) {
        if (this.typedArray.hasValue(index)) {
            int resourceId = this.typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                DrawableTintManager tintManager = DrawableTintManager.get();
                Drawable drawable;
                // The lookup runs under the tint manager's lock, so concurrent callers take turns.
                synchronized (tintManager) {
                    drawable = tintManager.resourceManager.getDrawable(this.context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }


    /**
     * Returns null when the attribute has no resource id or the context is restricted; otherwise
     * fontCallback, style and the scratch value are passed to FontResources.loadFont.
     */
    public final Typeface getFont(int index, int style, FontCallback fontCallback) {
        // There is no hasValue check here: a missing attribute reads as id 0 and yields null.
        int resourceId = this.typedArray.getResourceId(index, 0);
        if (resourceId != 0) {
            if (this.typedValue == null) {
                this.typedValue = new TypedValue();
            }
            // Restricted contexts cannot load font resources
            if (!this.context.isRestricted()) {
                return FontResources.loadFont(this.context, resourceId, this.typedValue, style, fontCallback, true, false);
            }
        }
        return null;
    }


    /**
     * Call once after all reads; the wrapper must not be used afterwards.
     */
    public final void recycle() {
        this.typedArray.recycle();
    }
}
