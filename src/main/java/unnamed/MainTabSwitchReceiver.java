/*
 * Passes tab-switch notifications to the main activity, sending on the position and page name with
 * 0 as the middle argument.
 */
package unnamed;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.util.tab_switch.NotifySwitchTabPageReceiver;

public final class MainTabSwitchReceiver extends NotifySwitchTabPageReceiver {
    public final MainActivity activity;

    public MainTabSwitchReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void switchTab(int position, String pageName) {
        String[] tabTags = MainActivity.tabTags;
        this.activity.switchToTab(position, 0, pageName);
    }
}
