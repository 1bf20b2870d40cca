/*
 * Forwards a home-page pull-to-refresh broadcast to the main activity's refresh method.
 */
package unnamed;

import com.finance.sdk.home.receiver.HomePagePulledRefreshReceiver;
import com.quarevan.financial.activity.MainActivity;

public final class MainPullRefreshReceiver extends HomePagePulledRefreshReceiver {

    public final MainActivity mActivity;

    public MainPullRefreshReceiver(MainActivity mainActivity) {
        mActivity = mainActivity;
    }

    @Override
    public final void onPulled() {
        mActivity.refresh();
    }
}
