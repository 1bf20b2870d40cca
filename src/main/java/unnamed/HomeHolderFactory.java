/*
 * Passes three kinds of callbacks for one HomeFrag to its static methods: pull to refresh, closing
 * a notice, and creating banner view holders. Only holder creation reads kind. A kind of 0 builds
 * the fund task banner holder, and any other value builds the plain banner holder, so one instance
 * serves one banner type. Refresh and notice-close calls ignore kind.
 */
package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.module.home.base.HomeFrag;
import com.finance.sdk.home.module.home.base.view.NoticeWidget;
import com.finance.sdk.home.view.mzbanner.holder.MZHolderCreator;
import com.finance.sdk.home.view.mzbanner.holder.MZViewHolder;

public final class HomeHolderFactory implements MZHolderCreator, NoticeWidget.OnClosedListener, ResultCallback3 {
    public final int kind;

    public final HomeFrag frag;

    public HomeHolderFactory(HomeFrag homeFrag, int i) {
        this.kind = i;
        this.frag = homeFrag;
    }

    @Override
    public void onResult2(RefreshLayout loadEvent) {
        HomeFrag.onPullToRefresh(frag, loadEvent);
    }

    @Override
    public MZViewHolder createViewHolder() {
        switch (kind) {
            case 0:
                return HomeFrag.createFundTaskBannerViewHolder(this.frag);
            default:
                return HomeFrag.createBannerViewHolder(this.frag);
        }
    }

    @Override
    public void onClosed(Notice notice) {
        HomeFrag.onHomeNoticeClosed(frag, notice);
    }
}
