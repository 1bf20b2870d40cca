/*
 * Keeps one lazily created TintManager around a DrawableCache with a TintDelegate, and applies
 * colour-filter tints to drawables. getInstance creates the instance on first use under the class
 * lock. applyTint works without the instance and uses the builder's flags to pick a colour list
 * and a mode.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class TintManager {
    public static TintManager instance;
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    public DrawableCache resourceManager;

    public static synchronized TintManager getInstance() {
        TintManager tintManager;
        synchronized (TintManager.class) {
            if (instance == null) {
                ensureInstance();
            }
            tintManager = instance;
        }
        return tintManager;
    }

    public final synchronized Drawable getDrawable(Context context, int i) {
        return this.resourceManager.get(context, i);
    }

    public static synchronized PorterDuffColorFilter getColorFilter(int i, PorterDuff.Mode mode) {
        return DrawableCache.obtainColorFilter(i, mode);
    }

    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new TintManager();
            instance.resourceManager = DrawableCache.create();
            instance.resourceManager.setDelegate(new TintDelegate());
        }
    }

    public static void applyTint(Drawable drawable, ConnectionSpecBuilder connectionSpecBuilder, int[] iArr) {
        PorterDuff.Mode defaultMode = DrawableCache.defaultMode;
        // A wrapped drawable whose mutate returns a different object is left untouched.
        if (DrawableCompatHelper.isWrapped(drawable) && drawable.mutate() != drawable) {
            return;
        }
        // The colour list is used only when extensionsEnabled is set. The mode comes from
        // tlsVersions only when tlsEnabled is set, and from DrawableCache.defaultMode otherwise.
        // If either ends up null the filter is set to null, and with neither flag set any filter
        // is cleared.
        if (connectionSpecBuilder.extensionsEnabled || connectionSpecBuilder.tlsEnabled) {
            PorterDuff.Mode mode;
            PorterDuffColorFilter colorFilter;
            ColorStateList colorStateList = null;
            if (connectionSpecBuilder.extensionsEnabled) {
                colorStateList = (ColorStateList) connectionSpecBuilder.cipherSuites;
            }
            if (connectionSpecBuilder.tlsEnabled) {
                mode = (PorterDuff.Mode) connectionSpecBuilder.tlsVersions;
            } else {
                mode = DrawableCache.defaultMode;
            }
            if (colorStateList == null || mode == null) {
                colorFilter = null;
            } else {
                // The colour is the list's entry for the given state set, falling back to 0.
                colorFilter = DrawableCache.obtainColorFilter(colorStateList.getColorForState(iArr, 0), mode);
            }
            drawable.setColorFilter(colorFilter);
        } else {
            drawable.clearColorFilter();
        }
        // API 23 and below also get an explicit invalidateSelf.
        if (Build.VERSION.SDK_INT <= 23) {
            drawable.invalidateSelf();
        }
    }
}
