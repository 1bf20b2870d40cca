/*
 * Receives a ready Fragment and adds it to MainActivity under a tab tag chosen by the stored
 * index: index 0 uses tabTags[0], and every other index uses tabTags[3].
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.util.neutron.SimpleNeutronViewBack;

public final class MainTabListener extends SimpleNeutronViewBack {
   public final int tabIndex;
   public final MainActivity activity;

   public MainTabListener(MainActivity activity, int tabIndex) {
      this.tabIndex = tabIndex;
      this.activity = activity;
   }

   @Override
   public final void onDone(Fragment fragment) {
      int tabIndex = this.tabIndex;
      MainActivity activity = this.activity;
      switch(tabIndex) {
      case 0:
         activity.addTabFragment(fragment, MainActivity.tabTags[0]);
         break;
      default:
         activity.addTabFragment(fragment, MainActivity.tabTags[3]);
      }

   }
}
