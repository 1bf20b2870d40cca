/*
 * Click listener for one nav bar button, chosen by index. Index 0 runs the hosting activity's back
 * handling and reports the click to Sensors Data autotrack. Any other index passes the view to the
 * nav bar's close handler.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.lanrovan.webview.app.nav.NavBarImpl;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public final class NavBarClickListener implements View.OnClickListener {
    public final int index;
    public final NavBarImpl navBar;

    public NavBarClickListener(NavBarImpl navBar, int index) {
        this.index = index;
        this.navBar = navBar;
    }

    @Override
    public final void onClick(View v) {
        int index = this.index;
        NavBarImpl navBar = this.navBar;

        switch (index) {
            case 0:
                int mode = NavBarImpl.DEFAULT_MODE;
                // The activity is looked up from the nav bar's context, and onBackPressed is
                // called only if one is found.
                Activity activity = NavBarImpl.getActivity(navBar.getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
                // The click is tracked whether or not an activity was found.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            default:
                NavBarImpl.onCloseClick(navBar, v);
                return;
        }
    }
}
