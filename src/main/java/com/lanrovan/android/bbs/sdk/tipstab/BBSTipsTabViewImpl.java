package com.lanrovan.android.bbs.sdk.tipstab;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.banner.BBSTipsTabBannerAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.feeds.BBSTipsTabFeedsAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.footer.BBSTipsTabFooterAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.type.BBSTipsTabTypeAdapter;
import com.lanrovan.android.bbs.sdk.tipstab.type.BBSTipsTabTypeHolder;
import com.lanrovan.android.bbs.sdk.tipstab.type.BBSTipsTypeScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Q&A tab's list: banners, the type strip, the selected type's feed and the footer, under a
 * pull to refresh; the feed pages on as the list nears its end.
 */
class BBSTipsTabViewImpl implements BBSTipsTabContract.BBSTipsTabView {
    private final Activity activity;
    private final View root;
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final View progress;
    private final TextView signText;
    private final TextView badgeText;
    private final View adLayout;
    private final SimpleDraweeView adImage;
    private final View adCloseButton;
    private final BBSMultipartAdapter multipartAdapter = new BBSMultipartAdapter();
    private BBSTipsTabBannerAdapter bannerAdapter;
    private BBSTipsTabTypeAdapter typeAdapter;
    private BBSTipsTabFeedsAdapter feedsAdapter;
    private BBSTipsTabFooterAdapter footerAdapter;
    private BBSTipsTabContract.BBSTipsTabPresent present;

    BBSTipsTabViewImpl(Activity activity) {
        this.activity = activity;
        root = LayoutInflater.from(activity).inflate(R.layout.bbs_tips_tab_fragment, null);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) root.findViewById(R.id.tips_tab_recycler);
        progress = root.findViewById(R.id.progress);
        signText = (TextView) root.findViewById(R.id.tips_tab_sign);
        badgeText = (TextView) root.findViewById(R.id.tips_tab_badge);
        adLayout = root.findViewById(R.id.piaodai_layout);
        adImage = (SimpleDraweeView) root.findViewById(R.id.piaodai_image);
        adCloseButton = root.findViewById(R.id.piaodai_close);
    }

    /** Wires the list to the presenter; the type strip needs it for its taps. */
    View bind(final BBSTipsTabContract.BBSTipsTabPresent present) {
        this.present = present;
        bannerAdapter = new BBSTipsTabBannerAdapter(multipartAdapter, activity);
        typeAdapter = new BBSTipsTabTypeAdapter(multipartAdapter, present, new BBSTipsTabTypeHolder.CoordinateSynchronizer() {
            @Override
            public void attach(BBSTipsTypeScrollView scrollView) {
            }

            @Override
            public void onScrollChanged(BBSTipsTypeScrollView scrollView, int x, int y) {
            }
        });
        feedsAdapter = new BBSTipsTabFeedsAdapter(multipartAdapter, activity);
        footerAdapter = new BBSTipsTabFooterAdapter(multipartAdapter);
        multipartAdapter.setSubAdapters(new ArrayList<BBSMultipartAdapter.SubAdapter>(
                Arrays.asList(bannerAdapter, typeAdapter, feedsAdapter, footerAdapter)));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(multipartAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // load more when one of the last five rows shows
                if (layoutManager.findLastVisibleItemPosition() > multipartAdapter.getItemCount() - 1 - 5) {
                    present.loadMoreFeeds();
                }
            }
        });
        refreshLayout.setOnRefreshListener(present::refresh);
        return root;
    }

    @Override
    public BBSBannerData getBanner() {
        return bannerAdapter.getData();
    }

    @Override
    public void showBanner(BBSBannerData banner) {
        bannerAdapter.setData(banner);
    }

    @Override
    public void showBannerLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public List<BBSQuestionType.DataBean> getTypes() {
        return typeAdapter.getItems();
    }

    @Override
    public void setTypes(List<BBSQuestionType.DataBean> types) {
        typeAdapter.setItems(types);
    }

    @Override
    public BBSQuestionType.DataBean getSelectedType() {
        return typeAdapter.getSelectedType();
    }

    @Override
    public void setSelectedType(BBSQuestionType.DataBean type) {
        typeAdapter.setSelectedType(type);
    }

    @Override
    public BBSTipsTabFeedsData getFeeds() {
        return feedsAdapter.getFeedsData();
    }

    @Override
    public void showFeeds(BBSTipsTabFeedsData feeds, boolean showBanner) {
        bannerAdapter.setVisible(showBanner);
        feedsAdapter.setFeedsData(feeds);
    }

    @Override
    public void showFeedsLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resetFeeds() {
        feedsAdapter.setFeedsData(null);
    }

    @Override
    public void notifyFeedsChanged() {
        multipartAdapter.notifyDataSetChanged();
    }

    @Override
    public BBSFooterHolder.FooterStatus getFooterStatus() {
        return footerAdapter.getStatus();
    }

    @Override
    public void setFooterStatus(BBSFooterHolder.FooterStatus status) {
        footerAdapter.setStatus(status);
    }

    @Override
    public void showDarenList(List<BBSTipsTabDarenData.DataBean> darenList) {
        feedsAdapter.setDarenList(darenList);
    }

    @Override
    public void showDarenLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSignStatus(boolean signed) {
        signText.setVisibility(View.VISIBLE);
        signText.setText(signed ? R.string.bbs_tips_tab_signed : R.string.bbs_tips_tab_sign);
    }

    /** A count of 0 hides the badge. */
    @Override
    public void showTabBadge(int count) {
        badgeText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badgeText.setText(String.valueOf(count));
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void startRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void setAdVisibility(int visibility) {
        adLayout.setVisibility(visibility);
    }

    @Override
    public void showAd(BBSPiaoDaiData.DataBean ad, View.OnClickListener clickListener, View.OnClickListener closeListener) {
        adImage.setImageURI(BBSUrlUtils.formatImageUrl(ad.imageUrl));
        adImage.setOnClickListener(clickListener);
        adCloseButton.setOnClickListener(closeListener);
    }
}
