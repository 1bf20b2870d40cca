/*
 * Looks up View's computeFitSystemWindows(Rect, Rect) once by reflection when the class loads,
 * makes it accessible, and keeps it in a static field. isRtl reports whether a view's layout
 * direction, read through LayoutDirectionHelper, equals 1.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public abstract class ViewUtils2 {
    public static final Method computeFitSystemWindowsMethod;

    static {
        Method method = null;
        try {
            method = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
        } catch (NoSuchMethodException e) {
        }
        computeFitSystemWindowsMethod = method;
    }

    public static boolean isRtl(View view) {
        // Reading the map makes sure its holder class is initialized
        WeakHashMap viewMap = ViewCompatHolder.viewMap;
        // Compares the layout direction with 1; any other value gives false.
        return LayoutDirectionHelper.getLayoutDirection(view) == 1;
    }
}
