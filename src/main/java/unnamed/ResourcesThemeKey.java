/*
 * Value key pairing a Resources with a Theme, for hash-based lookups that need both to match.
 */
package unnamed;

import android.content.res.Resources;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires exactly this class, so objects of any other type never compare equal.
        if (obj != null && ResourcesThemeKey.class == obj.getClass()) {
            ResourcesThemeKey resourcesThemeKey = (ResourcesThemeKey) obj;
            // resources is dereferenced and so must be non-null; theme is compared through
            // ObjectsUtil.equal.
            if (this.resources.equals(resourcesThemeKey.resources) && ObjectsUtil.equal(this.theme, resourcesThemeKey.theme)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys land in the same bucket.
        return ObjectsUtil.hash(this.resources, this.theme);
    }
}
