package unnamed;

import android.view.View;

import com.finance.sdk.home.module.home.base.view.ResearchShelfGroupViewV2;

/**
 * The research shelf's "more" buttons: kind 0 the header one, any other kind the bottom one.
 */
public final class ShelfClickListener implements View.OnClickListener {
    private final ResearchShelfGroupViewV2 view;
    private final String url;
    private final int kind;

    public ShelfClickListener(ResearchShelfGroupViewV2 view, String url, int kind) {
        this.view = view;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            ResearchShelfGroupViewV2.forwardOnMoreClick(view, url, v);
        } else {
            ResearchShelfGroupViewV2.forwardOnBottomMoreClick(view, url, v);
        }
    }
}
