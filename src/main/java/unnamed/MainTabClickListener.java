/*
 * Click handler bound to one tab position that switches the main activity to the tab one above
 * that position and reports the click to the analytics tracker. Positions 0 to 3 map to tabs 1 to
 * 4, and any other position opens tab 5. The two outer tabs also refresh the activity when the
 * user arrives from another tab.
 */
package unnamed;

import android.view.View;

import com.quarevan.financial.activity.MainActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class MainTabClickListener implements View.OnClickListener {
    public final int tabIndex;
    public final MainActivity activity;

    public MainTabClickListener(MainActivity activity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final int tabIndex = this.tabIndex;
        final MainActivity activity = this.activity;
        switch (tabIndex) {
            case 0:
                // The current tab is read before switching, so refresh runs only when the user
                // comes from another tab. Tapping tab 1 while already on it does not reload it.
                final int n = activity.currentTab;
                activity.switchToTab(1, 0, null);
                if (n != 1) {
                    activity.refresh();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            case 1: {
                String[] tabNames = MainActivity.tabTags;
                activity.switchToTab(2, 0, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                String[] tabNames = MainActivity.tabTags;
                activity.switchToTab(3, 0, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 3: {
                String[] tabNames = MainActivity.tabTags;
                activity.switchToTab(4, 0, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default:
                final int tab = activity.currentTab;
                activity.switchToTab(5, 0, null);
                // Tab 5 refreshes only when the user arrives from another tab and an account is
                // logged in.
                if (tab != 5 && AccountUtils.isLoggedIn()) {
                    activity.refresh();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
