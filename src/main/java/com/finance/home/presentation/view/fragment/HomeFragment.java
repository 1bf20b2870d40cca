/*
 * Home screen fragment that shows a scrolling list of sections, backed by eleven injected
 * presenters whose results come back through the HomeView methods. onCreateView binds the views
 * and sets this fragment as the view of every presenter. onViewCreated builds the list controller,
 * the fading newer title bar and pull-to-refresh. On resume or when shown, the user is refreshed
 * and the section presenters are registered again with refreshPresenter. A pull to refresh calls
 * loadUser, showUser asks refreshPresenter to refresh, and trackHomeEntry loads every section
 * directly and logs an entry event.
 */
package com.finance.home.presentation.view.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.blankj.utilcode.util.BarUtils;
import com.jalvotra.point.PointSDK;
import com.finance.home.domain.model.Announce;
import com.finance.home.domain.model.Banner;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.HeadNewerIMG;
import com.finance.home.domain.model.Headline;
import com.finance.home.domain.model.HomeBottom;
import com.finance.home.domain.model.HomeFunc;
import com.finance.home.domain.model.MarketBanner;
import com.finance.home.domain.model.MarketInfo;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.NewerEntrance;
import com.finance.home.domain.model.User;
import com.finance.home.presentation.internal.di.component.ApplicationComponent;
import com.finance.home.presentation.presenter.home.HomeAnnouncePresenter;
import com.finance.home.presentation.presenter.home.HomeBannerPresenter;
import com.finance.home.presentation.presenter.home.HomeBottomPresenter;
import com.finance.home.presentation.presenter.home.HomeFuncPresenter;
import com.finance.home.presentation.presenter.home.HomeHeadLinePresenter;
import com.finance.home.presentation.presenter.home.HomeNewerEntrancePresenter;
import com.finance.home.presentation.presenter.home.HomeNewerWelfarePresenter;
import com.finance.home.presentation.presenter.home.HomeProductPresenter;
import com.finance.home.presentation.presenter.home.HomeRefreshPresenter;
import com.finance.home.presentation.presenter.home.HomeRefreshUserPresenter;
import com.finance.home.presentation.presenter.home.HomeTitlePresenter;
import com.finance.home.presentation.view.HomeView;
import com.finance.home.presentation.view.ViewError;
import com.finance.home.presentation.view.list.controllers.HomeController;
import com.finance.home.presentation.view.list.models.base.SpaceEpoxyModel;
import com.finance.home.presentation.view.list.models.divider.SpaceViewModel_;
import com.finance.home.presentation.view.list.models.title.NewerTitleView;
import com.finance.home.presentation.view.list.models.title.OldTitleView;
import com.finance.home.presentation.view.widget.PullToRefreshHeader;
import com.sdkfinancehome.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 首页Fragment
 */
public class HomeFragment extends BaseFragment implements HomeView {

    /**
     * The presenter fields are filled through injectComponent, and onCreateView calls setView on
     * each, so injection must happen before the view is created.
     */
    @Inject
    HomeProductPresenter productPresenter;
    @Inject
    HomeFuncPresenter funcPresenter;
    @Inject
    HomeAnnouncePresenter announcePresenter;
    @Inject
    HomeNewerWelfarePresenter newerWelfarePresenter;
    @Inject
    HomeHeadLinePresenter headLinePresenter;
    @Inject
    HomeBannerPresenter bannerPresenter;
    @Inject
    HomeBottomPresenter bottomPresenter;
    @Inject
    HomeNewerEntrancePresenter newerEntrancePresenter;
    @Inject
    HomeRefreshPresenter refreshPresenter;
    @Inject
    HomeTitlePresenter titlePresenter;
    @Inject
    HomeRefreshUserPresenter refreshUserPresenter;

    /**
     * The four views are bound in onCreateView and are null before that.
     */
    @BindView(R.id.ptr)
    PtrClassicFrameLayoutExt ptr;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.newerTitle)
    NewerTitleView newerTitle;
    @BindView(R.id.oldTitle)
    OldTitleView oldTitle;

    /**
     * Created in onViewCreated, and every show method writes into it, so none of them may run
     * before onViewCreated.
     */
    private HomeController homeController;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fin_home_sdk_home_fragment, container, false);
        ButterKnife.bind(this, view);
        // Presenters receive this view here, but no load starts until refreshPresenters or
        // refreshPresenter.refresh runs.
        attachPresenters();
        return view;
    }

    /**
     * Runs once per view creation and registers this fragment with all eleven presenters.
     */
    private void attachPresenters() {
        refreshUserPresenter.setView(this);

        productPresenter.setView(this);
        funcPresenter.setView(this);
        announcePresenter.setView(this);
        newerWelfarePresenter.setView(this);
        headLinePresenter.setView(this);
        bannerPresenter.setView(this);
        bottomPresenter.setView(this);
        newerEntrancePresenter.setView(this);

        refreshPresenter.setView(this);
        titlePresenter.setView(this);
    }

    /**
     * Starts a load on the nine section and title presenters, the same nine that
     * attachRefreshPresenters registers; trackHomeEntry is its only caller in this class.
     */
    private void refreshPresenters() {
        funcPresenter.load();

        productPresenter.loadProducts();
        announcePresenter.load();
        newerWelfarePresenter.loadWelfare();
        headLinePresenter.load();
        bannerPresenter.load();
        bottomPresenter.load();
        newerEntrancePresenter.load();

        titlePresenter.loadTitle();
    }

    /**
     * clearPresenters runs first because both onShown and onResume call this, so the list is
     * rebuilt from the start each time rather than added to.
     */
    private void attachRefreshPresenters() {
        refreshPresenter.clearPresenters();
        refreshPresenter.addPresenter(productPresenter);
        refreshPresenter.addPresenter(announcePresenter);
        refreshPresenter.addPresenter(newerWelfarePresenter);
        refreshPresenter.addPresenter(headLinePresenter);
        refreshPresenter.addPresenter(bannerPresenter);
        refreshPresenter.addPresenter(bottomPresenter);
        refreshPresenter.addPresenter(newerEntrancePresenter);

        refreshPresenter.addPresenter(titlePresenter);
        refreshPresenter.addPresenter(funcPresenter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The observer below captures this layout manager to scroll back to the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        homeController = new HomeController();
        recycler.setAdapter(homeController.getAdapter());
        // With no item animator, controller rebuilds swap rows in place without change animations.
        recycler.setItemAnimator(null);
        // When rows are inserted at position 0, the list scrolls back to the top. RecyclerView
        // would otherwise keep the old first row in place and leave the new section above the
        // screen.
        homeController.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (positionStart == 0){
                    layoutManager.scrollToPosition(0);
                }
            }
        });
        // Runs on each model build and inserts a SpaceViewModel_ right after every
        // SpaceEpoxyModel. The loop reads models.size() on each pass, so inserted rows are
        // counted. Example: [A, S, B] with S at index 1 becomes [A, S, space1, B], and the id
        // comes from the index of the model the spacer follows.
        homeController.addInterceptor(new EpoxyController.Interceptor() {
            @Override
            public void intercept(@NonNull List<EpoxyModel<?>> models) {
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i) instanceof SpaceEpoxyModel) {
                        models.add(i + 1, new SpaceViewModel_().id("space" + i));
                    }
                }
            }
        });

        // Fades the newer title bar in as the first list row scrolls up beneath it.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int childHeight;
            private int titleHeight;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(newerTitle.getVisibility() == View.GONE){
                    //新手标题隐藏时无需处理
                    return;
                }
                newerTitle.setTitleAlpha(calculateAlpha(recyclerView));
            }

            // Returns 1 once row 0 is no longer the first visible row. Otherwise it returns
            // scrolled pixels divided by (childHeight - titleHeight). Example: childHeight 600,
            // titleHeight 100, top -250 gives 250 / 500 = 0.5. At top -500, 600 - 500 = 100 <=
            // 100, so it returns 1.
            private float calculateAlpha(RecyclerView recyclerView) {
                int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                if (firstItem != 0) {
                    return 1;
                }

                // This reads the layout-param height, which is a pixel size only when the title's
                // layout gives it a fixed height.
                titleHeight = newerTitle.getLayoutParams().height;

                View child = recyclerView.getLayoutManager().findViewByPosition(0);
                if (child != null) {
                    childHeight = child.getHeight();
                }

                int calculateScrollOffset = 0;

                if (child != null) {
                    // The top of row 0 goes negative as it scrolls up, so negating it gives the
                    // pixels scrolled.
                    calculateScrollOffset = -child.getTop();
                }

                // Covers the resting position and a missing row view, where the offset stays 0.
                if (calculateScrollOffset <= 0) {
                    return 0;
                }

                // The part of row 0 still visible fits under the title, so the title is fully
                // opaque.
                if (childHeight - calculateScrollOffset <= titleHeight) {
                    return 1;
                }

                // This point is reached only when 0 < offset < childHeight - titleHeight, so the
                // divisor is positive and the ratio meets 1 exactly where the check above takes
                // over.
                return calculateScrollOffset * 1.0f / (childHeight - titleHeight);
            }
        });
        // Must run after ButterKnife has bound ptr.
        initPullToRefresh();
    }

    @Override
    public void onShown() {
        super.onShown();

        // onResume makes the same two calls, so a fragment that is shown and resumed runs them
        // twice.
        refreshUserPresenter.refresh();
        attachRefreshPresenters();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserPresenter.refresh();
        attachRefreshPresenters();
    }

    /**
     * The header is also added as a UI handler so it follows the pull and refresh states.
     * PtrDefaultHandler lets a pull start only when the list cannot scroll further up. A pull only
     * calls loadUser, and refreshComplete ends the header animation.
     */
    private void initPullToRefresh() {
        PullToRefreshHeader pullToRefreshHeader = new PullToRefreshHeader(getContext());
        ptr.setHeaderView(pullToRefreshHeader);
        ptr.addPtrUIHandler(pullToRefreshHeader);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshUserPresenter.loadUser();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void showUser(User user) {
        // The user argument is not read here; the reload goes through refreshPresenter and the
        // list that attachRefreshPresenters filled.
        refreshPresenter.refresh();
    }

    @Override
    public void trackHomeEntry(User user) {
        // Loads all sections, then reports the entry to both trackers with "1" when the user is
        // logged in and "0" otherwise; user must not be null.
        refreshPresenters();
        Map<String, String> maps = new HashMap<>();
        maps.put("newer", user.getLoggedIn() ? "1" : "0");
        PointSDK.trackEvent("HomeEntry",maps);
        SkylineHelper.trackEvent("finance_wcb_home_enter_page","lc_newer",user.getLoggedIn() ? "1" : "0");
    }

    @Override
    public void showP2P(ModelWithUser<List<Classify>> model, ViewError error) {
        // This and the following show methods hand their data to homeController, which rebuilds
        // the list models.
        homeController.setP2PModel(model, error);
    }

    @Override
    public void showFundProducts(List<Classify> classify) {
        homeController.setFundProductData(classify);
    }

    @Override
    public void showFuncs(ModelWithUser<List<HomeFunc>> funcModel) {
        homeController.updateFuncBar(funcModel);
    }

    @Override
    public void showAnnounce(Announce announce) {
        homeController.setAnnounceData(announce);
    }

    @Override
    public void showMarketInfo(MarketInfo marketInfo) {
        homeController.setMarketInfo(marketInfo);
    }

    @Override
    public void showMarketBanners(ModelWithUser<List<MarketBanner>> marketBanners) {
    }

    @Override
    public void showHeadline(Headline headline) {
        homeController.setHeadlineData(headline);
    }

    @Override
    public void showEntrance(Headline.Entrance entrance) {
        homeController.setEntranceData(entrance);
    }

    @Override
    public void showBanners(List<Banner> banners) {
        homeController.setBannerData(banners);
    }

    @Override
    public void showBottom(ModelWithUser<HomeBottom> homeBottomModelWithUser) {
        homeController.setHomeBottomData(homeBottomModelWithUser);
    }

    @Override
    public void showNewerEntrance(ModelWithUser<NewerEntrance> newerEntrance) {
        homeController.setNewerEntranceData(newerEntrance);
    }

    @Override
    public void refreshComplete() {
        // Ends the refresh animation that a pull started in initPullToRefresh.
        ptr.refreshComplete();
    }

    @Override
    public void setTitleVisibility(boolean isNewer, boolean showUnReadMessageDot) {
        // Exactly one of the two title bars is visible: newerTitle when isNewer, oldTitle
        // otherwise. Both get the unread dot flag and a top margin equal to the status bar height.
        // Because onScrolled returns early while newerTitle is gone, the scroll fade applies only
        // in the newer mode.
        newerTitle.setVisibility(isNewer ? View.VISIBLE : View.GONE);
        newerTitle.setMessageVisible(showUnReadMessageDot);
        BarUtils.addMarginTopEqualStatusBarHeight(newerTitle);
        oldTitle.setVisibility(isNewer ? View.GONE : View.VISIBLE);
        oldTitle.setMessageVisible(showUnReadMessageDot);
        BarUtils.addMarginTopEqualStatusBarHeight(oldTitle);
        // A white status bar takes light mode so its icons stay readable; the other branch
        // changes the color and clears light mode.
        if (isNewer){
            BarUtils.setStatusBarColor(getActivity(), Color.WHITE);
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }else{
            BarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.fin_sdk_titleBg));
            BarUtils.setStatusBarLightMode(getActivity(), false);
        }
    }

    @Override
    public void setTitleLoading(boolean isLoading) {
        // The label is set on both bars, whichever one is visible.
        newerTitle.setLabelVisible(isLoading);
        oldTitle.setLabelVisible(isLoading);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public void showClassifies(List<com.lanrovan.android.finance.domain.model.Classify> classifies, ViewError error) {

    }

    @Override
    public void showHeadNewerImg(ModelWithUser<HeadNewerIMG> model) {
    }

    @Override
    void injectComponent(ApplicationComponent appComponent) {
        // The component assigns the @Inject presenter fields, as
        // HomeFragment_MembersInjector.injectMembers shows.
        appComponent.inject(this);
    }
}
