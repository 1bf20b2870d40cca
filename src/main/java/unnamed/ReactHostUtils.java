package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.rn.bridge.ui.WacReactFragment;

/** Where a React page runs: straight in its activity, or in a WacReactFragment of one. */
public final class ReactHostUtils {
    /** An activity with no fragment manager cannot hold the fragment, so it hosts the page itself. */
    public static boolean isPlainActivity(Activity activity) {
        return !(activity instanceof FragmentActivity);
    }

    /** The activity's React fragment, or null when it holds none. */
    public static WacReactFragment findReactFragment(Activity activity) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WacReactFragment) {
                return (WacReactFragment) fragment;
            }
        }
        return null;
    }
}
