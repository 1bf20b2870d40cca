/*
 * Static pass-throughs to TextView getters and setters for break strategy, hyphenation frequency
 * and compound drawable tint, each calling the view directly. All of these TextView methods were
 * added in API level 23, so callers on older devices must check the level first.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.TextView;

public abstract class TextViewHelper {
   public static int getBreakStrategy(TextView view) {
      return view.getBreakStrategy();
   }

   public static ColorStateList getCompoundDrawableTintList(TextView view) {
      return view.getCompoundDrawableTintList();
   }

   public static PorterDuff.Mode getCompoundDrawableTintMode(TextView view) {
      return view.getCompoundDrawableTintMode();
   }

   public static int getHyphenationFrequency(TextView view) {
      return view.getHyphenationFrequency();
   }

   public static void setBreakStrategy(TextView view, int breakStrategy) {
      view.setBreakStrategy(breakStrategy);
   }

   public static void setCompoundDrawableTintList(TextView view, ColorStateList tint) {
      // A null tint list clears the compound drawable tint.
      view.setCompoundDrawableTintList(tint);
   }

   public static void setCompoundDrawableTintMode(TextView view, PorterDuff.Mode tintMode) {
      view.setCompoundDrawableTintMode(tintMode);
   }

   public static void setHyphenationFrequency(TextView view, int hyphenationFrequency) {
      view.setHyphenationFrequency(hyphenationFrequency);
   }
}
