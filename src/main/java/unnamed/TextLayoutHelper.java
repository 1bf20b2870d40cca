/*
 * Hooks used when building a StaticLayout for a TextView; configureBuilder does nothing in this
 * base class.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public class TextLayoutHelper {
    public void configureBuilder(StaticLayout.Builder builder, TextView textView) {
    }

    public boolean isHorizontallyScrolling(TextView textView) {
        boolean isHorizontallyScrolling = false;
        try {
            // Read by reflection; any failure, including a missing method, leaves the result
            // false.
            isHorizontallyScrolling = (boolean) ReflectionHelper.findMethod("getHorizontallyScrolling").invoke(textView);
        } catch (Exception e) {
        }
        return isHorizontallyScrolling;
    }
}
