package unnamed;

import androidx.fragment.app.Fragment;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.util.neutron.SimpleNeutronViewBack;

/** Answer of the asset route (nt://sdk-finance-asset/get-asset): the page goes into the asset tab. */
public final class AssetTabListener extends SimpleNeutronViewBack {
    public final MainActivity activity;
    public final int tab;

    public AssetTabListener(MainActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onDone(Fragment fragment) {
        activity.addTabFragment(fragment, MainActivity.tabTags[4]);
        activity.updateStatusBar(fragment, tab);
    }
}
