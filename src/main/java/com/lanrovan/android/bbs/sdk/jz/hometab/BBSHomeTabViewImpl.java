/*
 * Builds the home tab screen once and keeps it: a SwipeRefreshLayout around a RecyclerView whose
 * single multipart adapter joins six sub-adapters in fixed order (search, banner, buttons, type
 * bar, feeds, footer). A second copy of the type bar, typeHolder, sits over the list and is shown
 * once the in-list type row reaches or passes the top. A shared synchronizer keeps the type bars
 * scrolled to the same offset. The presenter must be set before createView, which reads its
 * fragment. After that, the presenter pushes data in through the setters, each forwarding to one
 * sub-adapter or to both type-bar copies.
 */
package com.lanrovan.android.bbs.sdk.jz.hometab;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.base.BBSBasePresenter;
import com.lanrovan.android.bbs.lib.profession.config.BBSLibConfig;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSBannerData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSHomeTabFeedsTipsData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSJzTypeVO;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSPiaoDaiData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabDarenData;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTopic;
import com.lanrovan.android.bbs.lib.profession.remote.vo.ButtonTypeData;
import com.lanrovan.android.bbs.lib.profession.utils.BBSPointUtils;
import com.lanrovan.android.bbs.lib.profession.utils.BBSUrlUtils;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.BBSNeutronLaunchUtils;
import com.lanrovan.android.bbs.sdk.RecyclerButtonViewUtils;
import com.lanrovan.android.bbs.sdk.jz.hometab.banner.BBSTipsTabBannerAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.button.BBSTipsTabButtonAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.feeds.BBSHomeTabFeedsAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.footer.BBSTipsTabFooterAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.search.BBSJzSearchAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.type.BBSTipsTabTypeAdapter;
import com.lanrovan.android.bbs.sdk.jz.hometab.type.BBSTipsTabTypeHolder;
import com.lanrovan.android.bbs.sdk.jz.hometab.type.BBSTipsTypeScrollView;
import com.lanrovan.android.bbs.sdk.widget.PostAnimationView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

class BBSHomeTabViewImpl implements BBSHomeTabContract.BBSTipsTabView {

    /**
     * Assigned through setPresenter or setPresent. createView, the scroll listeners and the click
     * handlers all call it.
     */
    private BBSHomeTabContract.BBSTipsTabPresent presenter;
    private View rootView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BBSJzSearchAdapter searchAdapter;
    private BBSTipsTabBannerAdapter bannerAdapter;
    private BBSTipsTabButtonAdapter buttonAdapter;
    private BBSTipsTabTypeAdapter typeAdapter;
    private BBSHomeTabFeedsAdapter feedsAdapter;

    private BBSTipsTabFooterAdapter footerAdapter;
    private ArrayList<ButtonTypeData> buttonTypes;
    private BBSMultipartAdapter multipartAdapter;
    private Activity activity;
    private PostAnimationView postMenuButton;
    private SimpleDraweeView piaodaiImage;
    /**
     * Created in createView and passed to both the in-list type adapter and the floating
     * typeHolder, so one horizontal scroll moves every attached type bar.
     */
    private BBSTipsTabTypeHolder.CoordinateSynchronizer coordinateSynchronizer;
    private BBSTipsTabTypeHolder typeHolder;
    private FrameLayout typeBarContent;
    private View piaodaiClose;
    private View piaodaiLayout;

    /**
     * Casts to the tab's presenter interface, so any other BBSBasePresenter type fails with
     * ClassCastException.
     */
    @Override
    public void setPresenter(BBSBasePresenter presenter) {
        setPresent((BBSHomeTabContract.BBSTipsTabPresent) presenter);
    }

    @Override
    public void refreshAdapter() {
        multipartAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Loads the ribbon image through Fresco and wires the two click handlers. Only onFailure acts,
     * hiding the whole ribbon layout when the image cannot load; every other callback is empty.
     */
    @Override
    public void showPiaodai(BBSPiaoDaiData.DataBean data, View.OnClickListener imageClickListener,
            View.OnClickListener closeClickListener) {
        ControllerListener listener = new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                // The untyped Fresco callbacks are cast to ImageInfo and forwarded to the two
                // typed no-op methods below.
                onFinalImageInfo(id, (ImageInfo) imageInfo, animatable);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {
                onIntermediateImageInfo(id, (ImageInfo) imageInfo);
            }

            public void onIntermediateImageInfo(String id, @Nullable ImageInfo imageInfo) {}

            public void onFinalImageInfo(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {}

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                setPiaodaiVisibility(View.GONE);
            }

            @Override
            public void onRelease(String id) {

            }
        };

        // The URL goes through BBSUrlUtils.formatImageUrl before loading. data must be non-null
        // because imageUrl is read directly.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(BBSUrlUtils.formatImageUrl(data.imageUrl))
                .setControllerListener(listener)
                .build();

        piaodaiImage.setController(controller);
        piaodaiImage.setOnClickListener(imageClickListener);
        piaodaiClose.setOnClickListener(closeClickListener);
    }

    @Override
    public void setPiaodaiVisibility(int visibility) {
        piaodaiLayout.setVisibility(visibility);
    }

    /**
     * Builds the view tree only on the first call; later calls return the same rootView. Needs
     * presenter already set, because the activity is taken from presenter.getFragment().
     */
    @Override
    public View createView() {
        if (rootView == null) {
            // Computed before initAdapters, which passes this list to the button adapter.
            buttonTypes = RecyclerButtonViewUtils.getButtonTypes(4);
            activity = this.presenter.getFragment().getActivity();
            rootView = LayoutInflater.from(activity).inflate(R.layout.bbs_jzhome_tab_fragment, null);

            // Registered type scroll views are kept in this anonymous object. onScrolled copies
            // the source's x and y to every other view and skips the source, so copying does not
            // loop back into it.
            coordinateSynchronizer = new BBSTipsTabTypeHolder.CoordinateSynchronizer() {
                private List<BBSTipsTypeScrollView> scrollViews = new ArrayList<>();
                @Override
                public void onScrolled(BBSTipsTypeScrollView from, int x, int y) {
                    for (BBSTipsTypeScrollView scrollView : scrollViews) {
                        if (scrollView != from) {
                            scrollView.setScrollX(x);
                            scrollView.setScrollY(y);
                            BBSTipsTabTypeHolder.tabPositions.containsKey(x);
                        }
                    }
                }

                @Override
                public void attach(BBSTipsTypeScrollView scrollView) {
                    scrollViews.add(scrollView);
                }
            };

            // The post button is shown only in SDK mode.
            postMenuButton = (PostAnimationView) findViewById(R.id.tip_post_menu_button_layout);
            postMenuButton.setVisibility(BBSLibConfig.isSdkMode() ? View.VISIBLE : View.GONE);
            piaodaiImage = (SimpleDraweeView) findViewById(R.id.piaodai_image);
            piaodaiLayout = findViewById(R.id.piaodai_layout);
            piaodaiClose = findViewById(R.id.piaodai_close);

            typeBarContent = (FrameLayout) findViewById(R.id.virtual_type_bar_content);
            // The floating type bar shares the presenter and synchronizer with the in-list type
            // adapter, so selections and scroll position match in both copies.
            typeHolder = BBSTipsTabTypeHolder.create(typeBarContent, presenter, coordinateSynchronizer);
            typeBarContent.addView(typeHolder.itemView);

            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
            // A pull-to-refresh asks the presenter to reload and also reports an analytics event.
            refreshLayout.setOnRefreshListener(this::onRefresh);

            recyclerView = (RecyclerView) findViewById(R.id.tips_tab_recycler);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            // Adapters must exist before setAdapter, and coordinateSynchronizer must already be
            // built, because the type adapter receives it.
            initAdapters();
            recyclerView.setAdapter(multipartAdapter);
            // Asks for more feeds near the end of the list. It runs on every scroll callback while
            // the condition holds, so loadMore can be called many times in a row.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    final RecyclerView.Adapter adapter = BBSHomeTabViewImpl.this.recyclerView.getAdapter();

                    if (adapter != null) {
                        layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                        // Load more when fewer than five items remain below the visible area
                        if (lastVisibleItem > adapter.getItemCount() - 1 - 5) {
                            presenter.loadMore();
                        }
                    }
                }
            });

            // The sum below is the global position of the in-list type row. Example: search,
            // banner and buttons each show 1 item, giving an offset of 3. First visible item 2
            // hides the floating bar, and 3 or more shows it, so it takes over as the inline row
            // leaves the top.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int typeBarOffset = 0;

                    for (BBSMultipartAdapter.SubAdapter adapter : multipartAdapter.getSubAdapters()) {
                        // Stops at the type adapter, which relies on it being added after search,
                        // banner and buttons in initAdapters.
                        if (adapter instanceof BBSTipsTabTypeAdapter) {
                            break;
                        }

                        typeBarOffset += adapter.getItemCount();
                    }

                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    typeHolder.itemView.setVisibility(firstVisibleItem < typeBarOffset ? View.INVISIBLE : View.VISIBLE);
                }
            });

            // 在设置 scene
            postMenuButton.setSceneMode(0);
            // Scene mode is set first, then the click listeners are attached.
            postMenuButton.setupClickListeners();

            View backIcon = findViewById(R.id.back_icon);

            // A back icon is shown only when the fragment runs as a standalone page, and tapping
            // it finishes the host activity.
            if (BBSBaseFragmentActivity.isStandalonePage(this.presenter.getFragment())) {
                backIcon.setVisibility(View.VISIBLE);
                backIcon.setOnClickListener((View view) -> {
                    onBackClick(view);
                });
            } else {
                backIcon.setVisibility(View.GONE);
            }

            BBSPointUtils.trackEvent("jizhangsdk_home_page");
        }

        return rootView;
    }

    /**
     * Delegates the reload to the presenter, then reports the pull gesture to analytics.
     */
    private void onRefresh() {
        presenter.refresh();
        BBSPointUtils.trackEvent("jizhangsdk_home_drag");
    }
    /**
     * Finishes the activity first, then records the click through the analytics helper that the
     * annotation pairs with.
     */
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        presenter.getFragment().getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The order the sub-adapters are added sets their order in the list. The type-bar offset loop,
     * scrollToTypeBar and scrollToSecondItem all depend on this order.
     */
    private void initAdapters() {
        multipartAdapter = new BBSMultipartAdapter();

        searchAdapter = new BBSJzSearchAdapter(multipartAdapter);
        bannerAdapter = new BBSTipsTabBannerAdapter(multipartAdapter);
        buttonAdapter = new BBSTipsTabButtonAdapter(multipartAdapter, buttonTypes);
        typeAdapter = new BBSTipsTabTypeAdapter(multipartAdapter, presenter, coordinateSynchronizer);
        feedsAdapter = new BBSHomeTabFeedsAdapter(multipartAdapter);
        footerAdapter = new BBSTipsTabFooterAdapter(multipartAdapter);

        List<BBSMultipartAdapter.SubAdapter> adapters = new ArrayList<>();

        adapters.add(searchAdapter);
        adapters.add(bannerAdapter);
        adapters.add(buttonAdapter);
        adapters.add(typeAdapter);
        adapters.add(feedsAdapter);
        adapters.add(footerAdapter);

        multipartAdapter.setSubAdapters(adapters);
    }

    @Override
    public BBSBannerData getBannerData() {
        return bannerAdapter.getData();
    }

    @Override
    public void setBannerData(BBSBannerData data) {
        bannerAdapter.setData(data);
    }

    @Override
    public void setBannerVisible(boolean visible) {
        bannerAdapter.setVisible(visible);
    }

    @Override
    public BBSHomeTabFeedsData getFeedsData() {
        return feedsAdapter.getFeedsData();
    }

    /**
     * The same create flag drives the feed, daren and topic refresh flags, so all three either
     * refresh together or not at all.
     */
    @Override
    public void setFeedsData(BBSHomeTabFeedsData data, boolean create) {
        feedsAdapter.setFeedsData(data);
        feedsAdapter.setFeedsRefresh(create);
        feedsAdapter.setDarenRefresh(create);
        feedsAdapter.setTopicRefresh(create);
    }

    @Override
    public void setFeedsLoading(boolean visible) {
        feedsAdapter.setLoading(visible);
    }

    @Override
    public void setDarenList(List<BBSTipsTabDarenData.DataBean> data) {
        feedsAdapter.setDarenList(data);
    }

    @Override
    public void setFeedsEnd(boolean visible) {
        feedsAdapter.setEnd(visible);
    }

    @Override
    public void setTopic(BBSTopic topic) {
        feedsAdapter.setTopic(topic);
    }

    @Override
    public BBSTopic getTopic() {
        return feedsAdapter.getTopic();
    }

    @Override
    public void setTopicLoading(boolean visible) {
        feedsAdapter.setTopicLoading(visible);
    }

    @Override
    public void setFeedsTips(BBSHomeTabFeedsTipsData tips) {
        feedsAdapter.setFeedsTips(tips);
    }

    @Override
    public void setFeedsTipsVisible(boolean visible) {
        feedsAdapter.setTipsVisible(visible);
    }

    @Override
    public void setFooterStatus(BBSFooterHolder.FooterStatus status) {
        footerAdapter.setStatus(status);
    }

    @Override
    public BBSFooterHolder.FooterStatus getFooterStatus() {
        return footerAdapter.getStatus();
    }

    /**
     * Checks the current state before setting it, so repeated calls leave an animation that is
     * already running alone.
     */
    @Override
    public void showRefreshing() {
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Both the in-list and floating type bars get the same list, so they show identical tabs.
     * Getters read only from typeAdapter.
     */
    @Override
    public void setJzTypes(List<BBSJzTypeVO.DataBean> types) {
        typeAdapter.setDataList(types);
        typeHolder.setDataList(types);
    }

    @Override
    public void setSelectedType(BBSJzTypeVO.DataBean selectedType) {
        typeAdapter.setSelectedBean(selectedType);
        typeHolder.setSelectedBean(selectedType);
    }

    @Override
    public BBSJzTypeVO.DataBean getSelectedType() {
        return typeAdapter.getSelectedBean();
    }

    private View findViewById(@IdRes int resId) {
        return rootView.findViewById(resId);
    }

    @Override
    public List<BBSJzTypeVO.DataBean> getJzTypes() {
        return typeAdapter.getDataList();
    }

    @Override
    public void scrollToTypeBar() {
        // Global position of the first type-bar row within the combined list.
        int typeBarPosition = multipartAdapter.getGlobalPosition(typeAdapter, 0);

        // Returns early while the type row is still below the top of the screen. Example: type bar
        // at 3 and first visible 10 scrolls back to 3, while first visible 1 leaves the list where
        // it is.
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() < typeBarPosition) {
            return;
        }

        recyclerView.scrollToPosition(typeBarPosition);
    }

    @Override
    public void selectButton(int position) {
        buttonAdapter.setSelectedPosition(position);
    }

    @Override
    public void setButtonVisible(boolean visible) {
        buttonAdapter.setVisible(visible);
    }

    @Override
    public void setButtonLoading(boolean visible) {
        buttonAdapter.setLoading(visible);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        buttonAdapter.setEnabled(enabled);
    }

    @Override
    public void openNeutronPage() {
        BBSNeutronLaunchUtils.openNeutronPage(activity);
    }

    @Override
    public void resetTypeHolder() {
        typeHolder.resetScroll();
    }

    /**
     * Puts item 1 at the very top, scrolling item 0 out of view. Given the adapter order, item 0
     * is the search section when it has a row, and its adapter is told it has scrolled away.
     */
    public void scrollToSecondItem () {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        searchAdapter.onScrolledAway();
    }

    /**
     * Called by setPresenter after the cast. It must run before createView.
     */
    public void setPresent(BBSHomeTabContract.BBSTipsTabPresent present) {
        this.presenter = present;
    }
}
