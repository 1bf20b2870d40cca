/*
 * Adds a fragment to MainActivity under a tab tag and then shows it at the stored tab index.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.quarevan.financial.activity.MainActivity;

public final class TabAttachCallback extends ImageFontUtils {
   public final MainActivity activity;
   public final int tabIndex;

   public TabAttachCallback(MainActivity activity, int tabIndex) {
      this.activity = activity;
      this.tabIndex = tabIndex;
   }

   @Override
   public final void attachTab(Fragment fragment) {
      // The tag is fixed at index 4 of tabTags, independent of tabIndex.
      String tag = MainActivity.tabTags[4];
      MainActivity activity = this.activity;
      activity.addFragmentWithTag(fragment, tag);
      activity.showTab(fragment, this.tabIndex);
   }
}
