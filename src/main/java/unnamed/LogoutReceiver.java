package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.teldatro.wax.FundWaxFragment;

/** On logout ("fund_asset_user_logout") the fund page drops the user's own tab page and goes back to the fund tab. */
public final class LogoutReceiver extends BroadcastReceiver {
    public final FundWaxFragment fragment;

    public LogoutReceiver(FundWaxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Fragment mine = fragment.pageFragments[1];
        if (mine != null && fragment.isAdded()) {
            fragment.getChildFragmentManager().beginTransaction().remove(mine).commitAllowingStateLoss();
        }
        fragment.pageFragments[1] = null;
        if (fragment.isAdded()) {
            fragment.selectTab(0);
        }
    }
}
