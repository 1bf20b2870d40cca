package com.lanrovan.android.bbs.sdk.jz.hometab;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.BBSLibLaunchUtils;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSToastGenerator;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;

/**
 * The "jz" home tab's presenter. The cached sections show first, then every section is loaded
 * from the server; the groups come before the selected group's feed, which pages on as the list
 * nears its end. The "more groups" entry opens its own page instead of a feed.
 */
class BBSHomeTabPresentImpl implements BBSHomeTabContract.BBSTipsTabPresent {
    private static final int MORE_GROUP_ID = -2147483647;
    private final Fragment fragment;
    private final BBSHomeTabContract.BBSTipsTabView view;
    private final BBSHomeTabContract.BBSTipsTabRepository repository;
    private boolean adClosed;

    BBSHomeTabPresentImpl(Fragment fragment, BBSHomeTabContract.BBSTipsTabView view,
            BBSHomeTabContract.BBSTipsTabRepository repository) {
        this.fragment = fragment;
        this.view = view;
        this.repository = repository;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public Activity getActivity() {
        return fragment.getActivity();
    }

    /** Shows what the cache holds (where the server has not answered yet), then refreshes. */
    @Override
    public void start() {
        repository.getJzTypes(true).subscribe(types -> {
            if (view.getJzTypes() == null) {
                showTypes(types);
            }
        }, this::ignore);
        repository.getBanner(true).subscribe(banner -> {
            if (view.getBannerData() == null) {
                view.setBannerData(banner);
            }
        }, this::ignore);
        repository.getTopic(true).subscribe(topic -> {
            if (view.getTopic() == null) {
                view.setTopic(topic);
            }
        }, this::ignore);
        repository.getFeedsTips(true).subscribe(view::setFeedsTips, this::ignore);
        repository.getFeeds(null, -1, true).subscribe(feeds -> {
            if (view.getFeedsData() == null) {
                view.setFeedsData(feeds, true);
            }
        }, this::ignore);
        refresh();
    }

    /** Reloads every section; a failed one keeps what it showed and the net error is toasted. */
    @Override
    public void refresh() {
        view.showRefreshing();
        view.setTopicLoading(true);
        repository.getBanner(false).subscribe(view::setBannerData, this::ignore);
        repository.getTopic(false).doOnTerminate(() -> view.setTopicLoading(false))
                .subscribe(view::setTopic, this::ignore);
        repository.getFeedsTips(false).subscribe(view::setFeedsTips, this::ignore);
        repository.getDarenList().subscribe(view::setDarenList, this::ignore);
        repository.getJzTypes(false).subscribe(types -> {
            showTypes(types);
            loadFeeds();
        }, this::ignore);
        repository.watchLoadingFinished().subscribe(succeeded -> {
            view.hideRefreshing();
            if (!succeeded) {
                BBSToastGenerator.showResource(R.string.bbs_hint_net_error);
            }
        });
        loadPiaodai();
    }

    /** Shows the groups and keeps the selected one, or selects the first (recommended). */
    private void showTypes(BBSJzTypeVO types) {
        if (types == null || BBSJzTypeVO.isEmpty(types.data)) {
            return;
        }
        view.setJzTypes(types.data);
        BBSJzTypeVO.DataBean selected = view.getSelectedType();
        view.setSelectedType(selected != null && types.data.contains(selected) ? selected : types.data.get(0));
    }

    /** The first page of the selected group's feed; an answer for a group no longer selected is dropped. */
    private void loadFeeds() {
        final BBSJzTypeVO.DataBean type = view.getSelectedType();
        if (type == null) {
            return;
        }
        view.setFeedsLoading(true);
        repository.getFeeds(type, -1, false).doOnTerminate(() -> view.setFeedsLoading(false)).subscribe(feeds -> {
            if (type.equals(view.getSelectedType())) {
                view.setFeedsData(feeds, true);
                view.setFooterStatus(feeds == null || feeds.list == null || feeds.list.isEmpty()
                        ? BBSFooterHolder.FooterStatus.NO_MORE : BBSFooterHolder.FooterStatus.READY);
            }
        }, e -> {
            if (type.equals(view.getSelectedType()) && view.getFeedsData() == null) {
                BBSToastGenerator.showResource(R.string.bbs_hint_net_error);
            }
        });
    }

    /** Appends the posts below the last one shown, until the server has no more. */
    @Override
    public void loadMore() {
        final BBSHomeTabFeedsData feeds = view.getFeedsData();
        final BBSJzTypeVO.DataBean type = view.getSelectedType();
        if (type == null || feeds == null || feeds.list == null || feeds.list.isEmpty()
                || view.getFooterStatus() != BBSFooterHolder.FooterStatus.READY) {
            return;
        }
        view.setFooterStatus(BBSFooterHolder.FooterStatus.LOADING);
        repository.getFeeds(type, feeds.list.get(feeds.list.size() - 1).id, false).subscribe(more -> {
            if (feeds != view.getFeedsData()) {
                return;
            }
            if (more == null || more.list == null || more.list.isEmpty()) {
                view.setFooterStatus(BBSFooterHolder.FooterStatus.NO_MORE);
            } else {
                feeds.list.addAll(more.list);
                view.setFooterStatus(BBSFooterHolder.FooterStatus.READY);
                view.refreshAdapter();
            }
        }, e -> view.setFooterStatus(BBSFooterHolder.FooterStatus.READY));
    }

    @Override
    public void selectTab(BBSJzTypeVO.DataBean type) {
        if (type.id == MORE_GROUP_ID) {
            view.openNeutronPage();
            return;
        }
        if (type.equals(view.getSelectedType())) {
            return;
        }
        view.setSelectedType(type);
        view.setFeedsData(null, true);
        view.scrollToTypeBar();
        loadFeeds();
    }

    /** The ad strip shows until closed; a closed strip stays hidden while this tab lives. */
    private void loadPiaodai() {
        repository.getPiaodai().subscribe(ad -> {
            if (adClosed || BBSPiaoDaiData.isEmpty(ad)) {
                view.setPiaodaiVisibility(View.GONE);
                return;
            }
            view.setPiaodaiVisibility(View.VISIBLE);
            view.showPiaodai(ad.data, v -> BBSLibLaunchUtils.openUrl(getActivity(), BBSUrlUtils.formatUrl(ad.data.url)), v -> {
                adClosed = true;
                view.setPiaodaiVisibility(View.GONE);
            });
        }, e -> view.setPiaodaiVisibility(View.GONE));
    }

    private void ignore(Throwable error) {
        // a section that fails keeps what it shows; watchLoadingFinished reports the failure
    }
}
