/*
 * Forwards a view click to one of two HomeFrag handlers chosen by the type given at construction:
 * 0 goes to the help-button handler, and any other value goes to the pull-more-guide handler.
 */
package unnamed;

import android.view.View;

import com.finance.sdk.home.module.home.base.HomeFrag;

public final class HomeFragClickListener implements View.OnClickListener {
    public final HomeFrag frag;
    public final int type;

    public HomeFragClickListener(HomeFrag homeFrag, int i) {
        this.type = i;
        this.frag = homeFrag;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                HomeFrag.onHelpButtonClick(this.frag, view);
                return;
            default:
                HomeFrag.onPullMoreGuideClick(this.frag, view);
                return;
        }
    }
}
