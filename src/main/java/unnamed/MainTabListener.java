package unnamed;

import androidx.fragment.app.Fragment;

import com.quarevan.financial.activity.MainActivity;

public final class MainTabListener extends ImageFontUtils {
   public final int tabIndex;
   public final MainActivity activity;

   public MainTabListener(MainActivity activity, int tabIndex) {
      this.tabIndex = tabIndex;
      this.activity = activity;
   }

   public final void onFragmentSelected(Fragment fragment) {
      int tabIndex = this.tabIndex;
      MainActivity activity = this.activity;
      switch(tabIndex) {
      case 0:
         activity.switchFragment(fragment, MainActivity.tabTags[0]);
         break;
      default:
         activity.switchFragment(fragment, MainActivity.tabTags[3]);
      }

   }
}
