package com.lanrovan.android.bbs.sdk.hometab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragment;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;

/**
 * The forum home tab and its presenter. The cached sections show first, then every section is
 * loaded from the server; the feed pages on as the list nears its end.
 */
public class BBSHomeTabFragment extends BBSBaseFragment implements BBSHomeTabContract.BBSHomeTabPresenter {
    private final BBSHomeTabContract.BBSHomeTabView view = new BBSHomeTabViewImpl();
    private final BBSHomeTabContract.BBSHomeTabRepository repository = new BBSHomeTabRepositoryImpl();
    private boolean loaded;
    private boolean adClosed;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view.setPresenter(this);
        View root = view.createView();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        view.setSdkModeVisible(BBSLibConfig.isSdkMode());
        view.setFeedsTipsEnabled(true);
        view.refreshProtocolVisibility(true);
        if (!loaded) {
            loaded = true;
            loadCache();
            refresh();
        }
        return root;
    }

    private void loadCache() {
        repository.loadSignStatus(true).subscribe(view::setSignStatus, this::ignore);
        repository.loadTopic(true).subscribe(view::setTopic, this::ignore);
        repository.loadTags(true).subscribe(view::setTags, this::ignore);
        repository.loadFeedsTips(true).subscribe(view::setFeedsTips, this::ignore);
        repository.loadFeeds(true).subscribe(view::setFeeds, this::ignore);
    }

    /** Reloads every section; a failed one keeps what it showed and the net error is toasted. */
    @Override
    public void refresh() {
        view.showRefreshing();
        view.setTopicLoading(true);
        view.setTagsLoading(true);
        view.setFeedsLoading(true);
        repository.loadSignStatus(false).subscribe(view::setSignStatus, this::ignore);
        repository.loadTopic(false).doOnTerminate(() -> view.setTopicLoading(false))
                .subscribe(view::setTopic, this::ignore);
        repository.loadTags(false).doOnTerminate(() -> view.setTagsLoading(false))
                .subscribe(view::setTags, this::ignore);
        repository.loadFeedsTips(false).subscribe(view::setFeedsTips, this::ignore);
        repository.loadFeeds(false).doOnTerminate(() -> view.setFeedsLoading(false))
                .subscribe(this::showNewFeeds, this::ignore);
        repository.waitForRequests().subscribe(succeeded -> {
            view.hideRefreshing();
            if (!succeeded) {
                BBSToastGenerator.showResource(R.string.bbs_hint_net_error);
            }
        });
        loadAd();
    }

    /** Shows the first page and, when an older page was shown, how many posts are new. */
    private void showNewFeeds(BBSHomeTabFeedsData feeds) {
        BBSHomeTabFeedsData old = view.getFeeds();
        int fresh = 0;
        if (old != null && old.list != null && !old.list.isEmpty() && feeds.list != null) {
            for (BBSHomeTabFeedsData.DataBean post : feeds.list) {
                if (post.id > old.list.get(0).id) {
                    fresh++;
                }
            }
        }
        view.setFeeds(feeds);
        view.setFooterStatus(feeds.list == null || feeds.list.isEmpty()
                ? BBSFooterHolder.FooterStatus.NO_MORE : BBSFooterHolder.FooterStatus.READY);
        view.showUpdateTips(fresh);
    }

    /** Appends the posts below the last one shown, until the server has no more. */
    @Override
    public void loadMore() {
        final BBSHomeTabFeedsData feeds = view.getFeeds();
        if (feeds == null || feeds.list == null || feeds.list.isEmpty()
                || view.getFooterStatus() != BBSFooterHolder.FooterStatus.READY) {
            return;
        }
        view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
        repository.loadMoreFeeds(feeds.list.get(feeds.list.size() - 1).id).subscribe(more -> {
            if (more.list == null || more.list.isEmpty()) {
                view.setFooterStatus(BBSFooterHolder.FooterStatus.NO_MORE);
            } else {
                feeds.list.addAll(more.list);
                view.setFooterStatus(BBSFooterHolder.FooterStatus.READY);
                view.notifyDataChanged();
            }
        }, e -> view.setFooterStatus(BBSFooterHolder.FooterStatus.READY));
    }

    /** The ad strip shows until closed; a closed strip stays hidden while this tab lives. */
    private void loadAd() {
        repository.loadPiaoDaiAd().subscribe(ad -> {
            if (adClosed || BBSPiaoDaiData.isEmpty(ad)) {
                view.setAdVisibility(View.GONE);
                return;
            }
            view.setAdVisibility(View.VISIBLE);
            view.showAd(ad.data, v -> BBSLibLaunchUtils.openUrl(getActivity(), BBSUrlUtils.formatUrl(ad.data.url)), v -> {
                adClosed = true;
                view.setAdVisibility(View.GONE);
            });
        }, e -> view.setAdVisibility(View.GONE));
    }

    @Override
    public void onSearchClick() {
        BBSLibLaunchUtils.openUrl(getActivity(), "nt://sdk-bbs2/search");
    }

    @Override
    public void onSignClick() {
        BBSLibLaunchUtils.openUrl(getActivity(), BBSHostConfig.getHost() + "/app/sign-in");
    }

    @Override
    public void onProtocolAgreed() {
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        view.stopPostAnimation();
    }

    private void ignore(Throwable error) {
        // a section that fails keeps what it shows; waitForRequests reports the failure
    }

    @Override
    protected String getPageName() {
        return "bbs_home_page";
    }
}
