/*
 * Looks up, once at class load, the hidden View field holding attach info and the stable and
 * content inset fields of that info class, making each accessible for later reads.
 * reflectionAvailable is true only when all three lookups succeed.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewInsetsReflector {
    public static final Field attachInfoField;
    public static final Field stableInsetsField;
    public static final Field contentInsetsField;
    public static final boolean reflectionAvailable;

    static {
        Field attachInfo = null;
        Field stableInsets = null;
        Field contentInsets = null;
        boolean allOk = false;
        try {
            attachInfo = View.class.getDeclaredField("mAttachInfo");
            attachInfo.setAccessible(true);
            Class<?> clazz = Class.forName("android.view.View$AttachInfo");
            stableInsets = clazz.getDeclaredField("mStableInsets");
            stableInsets.setAccessible(true);
            contentInsets = clazz.getDeclaredField("mContentInsets");
            contentInsets.setAccessible(true);
            allOk = true;
        } catch (ReflectiveOperationException e) {
            e.getMessage();
        }
        
        attachInfoField = attachInfo;
        stableInsetsField = stableInsets;
        contentInsetsField = contentInsets;
        reflectionAvailable = allOk;
    }
}
