/*
 * Contract for views whose image tint list and tint blending mode can be read and set through
 * support methods.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface ImageTintTarget {
   ColorStateList getSupportImageTintList();

   PorterDuff.Mode getSupportImageTintMode();

   void setSupportImageTintList(ColorStateList tintList);

   void setSupportImageTintMode(PorterDuff.Mode tintMode);
}
