/*
 * One listener class serves two toolbar buttons. Type 0 sends clicks to HomeToolbar.onMessageClick
 * and any other value to onCustomerServiceClick. Each handler receives the toolbar and the clicked
 * view.
 */
package unnamed;

import android.view.View;

import com.finance.sdk.home.module.home.base.view.HomeToolbar;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final HomeToolbar toolbar;

    public ToolbarClickListener(HomeToolbar homeToolbar, int i) {
        this.type = i;
        this.toolbar = homeToolbar;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        HomeToolbar homeToolbar = this.toolbar;
        switch (i) {
            case 0:
                HomeToolbar.onMessageClick(homeToolbar, view);
                return;
            default:
                HomeToolbar.onCustomerServiceClick(homeToolbar, view);
                return;
        }
    }
}
