package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Wraps an action mode callback (library copy, moved out of MediaManager): holderA is the
 * delegate, holderB the wrapped callback.
 */
public final class ActionModeCallbackWrapper implements ActionModeCallback {
    public Object holderB;
    public Object holderA;

    public ActionModeCallbackWrapper(Object holderA, Object holderB) {
        this.holderA = holderA;
        this.holderB = holderB;
    }

    @Override
    public boolean onActionItemClicked2(ActionModeCompat actionModeCompat, MenuItem menuItem) {
        return ((ActionModeCallback) holderB).onActionItemClicked2(actionModeCompat, menuItem);
    }

    @Override
    public void onDestroyActionMode2(ActionModeCompat actionModeCompat) {
        ((ActionModeCallback) holderB).onDestroyActionMode2(actionModeCompat);
        androidx.appcompat.app.d appCompatDelegateImplV9 = (androidx.appcompat.app.d) holderA;
        if (appCompatDelegateImplV9.p != null) {
            appCompatDelegateImplV9.e.getDecorView().removeCallbacks(appCompatDelegateImplV9.q);
        }
        if (appCompatDelegateImplV9.o != null) {
            if (appCompatDelegateImplV9.r != null) {
                appCompatDelegateImplV9.r.cancel();
            }
            ViewAnimation v = ViewCompatUtils.animate(appCompatDelegateImplV9.o);
            v.alpha(0.0f);
            appCompatDelegateImplV9.r = v;
            v.setListener(new ListenerAdapter(this, 2));
        }

        appCompatDelegateImplV9.g.onSupportActionModeFinished(appCompatDelegateImplV9.n);
        appCompatDelegateImplV9.n = null;
        ViewCompatUtils.requestApplyInsets(appCompatDelegateImplV9.t);
    }

    @Override
    public boolean onCreateActionMode(ActionModeCompat actionModeCompat, Menu menu) {
        return ((ActionModeCallback) holderB).onCreateActionMode(actionModeCompat, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionModeCompat actionModeCompat, Menu menu) {
        ViewCompatUtils.requestApplyInsets(((androidx.appcompat.app.d) holderA).t);
        return ((ActionModeCallback) holderB).onPrepareActionMode(actionModeCompat, menu);
    }
}
