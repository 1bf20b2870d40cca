/*
 * Contract for views whose background tint list and tint blending mode can be read and set through
 * these four methods.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableBackgroundView {
   ColorStateList getSupportBackgroundTintList();

   PorterDuff.Mode getSupportBackgroundTintMode();

   void setSupportBackgroundTintList(ColorStateList tint);

   void setSupportBackgroundTintMode(PorterDuff.Mode tintMode);
}
