/*
 * Resources subclass that forwards each lookup to a wrapped Resources object, so callers see the
 * values the base would return. Its one addition is getDrawable(int), which also stores each
 * loaded drawable in DrawableCache, keyed by the owning context and the resource id. The context
 * is held weakly. Configuration changes are pushed to both this object and the base, keeping the
 * inherited state in step.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.xmlpull.v1.XmlPullParserException;

public final class ResourcesWrapper extends Resources {
    /**
     * Held weakly so this wrapper does not by itself keep the ResourcesContextWrapper reachable;
     * once that is collected, get returns null and drawables are no longer cached.
     */
    public final WeakReference contextRef;
    /**
     * Every override below reads from this object rather than from the inherited state, so its
     * configuration is what resolves resource qualifiers.
     */
    public final Resources base;

    public ResourcesWrapper(ResourcesContextWrapper resourcesContextWrapper,
                            Resources resources) {
        // The superclass gets the base's assets, metrics and configuration only so that it is a
        // valid Resources; lookups still go to base.
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        this.base = resources;
        this.contextRef = new WeakReference<>(resourcesContextWrapper);
    }

    @Override
    public final void updateConfiguration(Configuration configuration, DisplayMetrics displayMetrics) {
        // Updating super as well keeps the inherited configuration matching the base's.
        super.updateConfiguration(configuration, displayMetrics);
        // the super constructor calls this before base is assigned
        if (base != null) {
            base.updateConfiguration(configuration, displayMetrics);
        }
    }

    @Override
    public final XmlResourceParser getAnimation(int id) throws NotFoundException {
        return base.getAnimation(id);
    }

    @Override
    public final boolean getBoolean(int id) throws NotFoundException {
        return base.getBoolean(id);
    }

    @Override
    public final int getColor(int id) throws NotFoundException {
        return base.getColor(id);
    }

    @Override
    public final ColorStateList getColorStateList(int id) throws NotFoundException {
        return base.getColorStateList(id);
    }

    @Override
    public final Configuration getConfiguration() {
        // Returns the base's configuration, so a change made through updateConfiguration shows
        // here once it has reached base.
        return base.getConfiguration();
    }

    @Override
    public final float getDimension(int id) throws NotFoundException {
        return base.getDimension(id);
    }

    @Override
    public final int getDimensionPixelOffset(int id) throws NotFoundException {
        return base.getDimensionPixelOffset(id);
    }

    @Override
    public final int getDimensionPixelSize(int id) throws NotFoundException {
        return base.getDimensionPixelSize(id);
    }

    @Override
    public final DisplayMetrics getDisplayMetrics() {
        // As with getConfiguration, the metrics come from base, not from the ones handed to the
        // superclass.
        return base.getDisplayMetrics();
    }

    @Override
    public final Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        // Themed loads skip DrawableCache; only getDrawable(int) records drawables.
        return base.getDrawable(id, theme);
    }

    @Override
    public final Drawable getDrawable(int id) throws NotFoundException {
        // An unknown id throws NotFoundException from base before anything is cached.
        Drawable drawable = base.getDrawable(id);
        Context ctx = (Context) contextRef.get();
        // A null drawable or a collected context skips caching, but the drawable is still
        // returned.
        if (drawable != null && ctx != null) {
            DrawableCache.getInstance().putDrawable(ctx, id, drawable);
        }
        return drawable;
    }

    @Override
    public final Drawable getDrawableForDensity(int id, int density, Theme theme) throws NotFoundException {
        return base.getDrawableForDensity(id, density, theme);
    }

    @Override
    public final Drawable getDrawableForDensity(int id, int density) throws NotFoundException {
        return base.getDrawableForDensity(id, density);
    }

    @Override
    public final float getFraction(int id, int baseValue, int parentBase) {
        return base.getFraction(id, baseValue, parentBase);
    }

    @Override
    public final int getIdentifier(String name, String defType, String defPackage) {
        return base.getIdentifier(name, defType, defPackage);
    }

    @Override
    public final int[] getIntArray(int id) throws NotFoundException {
        return base.getIntArray(id);
    }

    @Override
    public final int getInteger(int id) throws NotFoundException {
        return base.getInteger(id);
    }

    @Override
    public final XmlResourceParser getLayout(int id) throws NotFoundException {
        return base.getLayout(id);
    }

    @Override
    public final Movie getMovie(int id) throws NotFoundException {
        return base.getMovie(id);
    }

    @Override
    public final String getQuantityString(int id, int quantity, Object... formatArgs) throws NotFoundException {
        return base.getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public final String getQuantityString(int id, int quantity) throws NotFoundException {
        return base.getQuantityString(id, quantity);
    }

    @Override
    public final CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
        return base.getQuantityText(id, quantity);
    }

    @Override
    public final String getResourceEntryName(int id) throws NotFoundException {
        return base.getResourceEntryName(id);
    }

    @Override
    public final String getResourceName(int id) throws NotFoundException {
        return base.getResourceName(id);
    }

    @Override
    public final String getResourcePackageName(int id) throws NotFoundException {
        return base.getResourcePackageName(id);
    }

    @Override
    public final String getResourceTypeName(int id) throws NotFoundException {
        return base.getResourceTypeName(id);
    }

    @Override
    public final String getString(int id, Object... formatArgs) throws NotFoundException {
        return base.getString(id, formatArgs);
    }

    @Override
    public final String getString(int id) throws NotFoundException {
        return base.getString(id);
    }

    @Override
    public final String[] getStringArray(int id) throws NotFoundException {
        return base.getStringArray(id);
    }

    @Override
    public final CharSequence getText(int id) throws NotFoundException {
        return base.getText(id);
    }

    @Override
    public final CharSequence getText(int id, CharSequence defaultValue) {
        return base.getText(id, defaultValue);
    }

    @Override
    public final CharSequence[] getTextArray(int id) throws NotFoundException {
        return base.getTextArray(id);
    }

    @Override
    public final void getValue(String name, TypedValue typedValue, boolean resolveRefs) throws NotFoundException {
        base.getValue(name, typedValue, resolveRefs);
    }

    @Override
    public final void getValue(int id, TypedValue typedValue, boolean resolveRefs) throws NotFoundException {
        base.getValue(id, typedValue, resolveRefs);
    }

    @Override
    public final void getValueForDensity(int id, int density, TypedValue typedValue, boolean resolveRefs) throws NotFoundException {
        base.getValueForDensity(id, density, typedValue, resolveRefs);
    }

    @Override
    public final XmlResourceParser getXml(int id) throws NotFoundException {
        return base.getXml(id);
    }

    @Override
    public final TypedArray obtainAttributes(AttributeSet attributeSet, int[] attrs) {
        return base.obtainAttributes(attributeSet, attrs);
    }

    @Override
    public final TypedArray obtainTypedArray(int id) throws NotFoundException {
        return base.obtainTypedArray(id);
    }

    @Override
    public final InputStream openRawResource(int id, TypedValue typedValue) throws NotFoundException {
        return base.openRawResource(id, typedValue);
    }

    @Override
    public final InputStream openRawResource(int id) throws NotFoundException {
        return base.openRawResource(id);
    }

    @Override
    public final AssetFileDescriptor openRawResourceFd(int id) throws NotFoundException {
        return base.openRawResourceFd(id);
    }

    @Override
    public final void parseBundleExtra(String tagName, AttributeSet attributeSet, Bundle bundle) throws XmlPullParserException {
        base.parseBundleExtra(tagName, attributeSet, bundle);
    }

    @Override
    public final void parseBundleExtras(XmlResourceParser xmlResourceParser, Bundle bundle) throws IOException, XmlPullParserException {
        base.parseBundleExtras(xmlResourceParser, bundle);
    }
}
