/*
 * Home screen fragment that implements HomeView for twelve injected presenters and draws their
 * sections in an Epoxy-backed RecyclerView inside a pull-to-refresh frame. onCreateView binds the
 * views and gives every presenter this view. onViewCreated sets up the list, the scroll-driven
 * title fade and pull-to-refresh. Each resume or show refreshes the user presenter and
 * re-registers ten section presenters with the refresh presenter. A pull calls loadUser, showUser
 * starts the refresh, and trackHomeEntry starts the section loads. Each show method forwards its
 * data to the controller, and refreshComplete ends the pull.
 */
package com.finance.home.presentation.view.fragment;

import android.app.Activity;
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
import com.finance.home.presentation.presenter.home.HeadNewerIMGPresenter;
import com.finance.home.presentation.presenter.home.Home2ProductPresenter;
import com.finance.home.presentation.presenter.home.HomeAnnouncePresenter;
import com.finance.home.presentation.presenter.home.HomeBannerPresenter;
import com.finance.home.presentation.presenter.home.HomeBottomPresenter;
import com.finance.home.presentation.presenter.home.HomeFuncPresenter;
import com.finance.home.presentation.presenter.home.HomeHeadLinePresenter;
import com.finance.home.presentation.presenter.home.HomeMarketBannerPresenter;
import com.finance.home.presentation.presenter.home.HomeNewerWelfarePresenter;
import com.finance.home.presentation.presenter.home.HomeRefreshPresenter;
import com.finance.home.presentation.presenter.home.HomeRefreshUserPresenter;
import com.finance.home.presentation.presenter.home.HomeTitlePresenter;
import com.finance.home.presentation.view.HomeView;
import com.finance.home.presentation.view.ViewError;
import com.finance.home.presentation.view.list.controllers.Home2Controller;
import com.finance.home.presentation.view.list.models.base.SpaceEpoxyModel;
import com.finance.home.presentation.view.list.models.title.NewerTitleView;
import com.finance.home.presentation.view.list.models.title.OldTitleView;
import com.finance.home.presentation.view.widget.PullToRefreshHeader;
import com.sdkfinancehome.R;
import com.finance.home.presentation.view.list.models.divider.SpaceViewModel_;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class Home2Fragment extends BaseFragment implements HomeView {
    /**
     * Filled by component.inject inside injectComponent, which BaseFragment.onCreate calls, so
     * every presenter is set before onCreateView uses them.
     */
    @Inject
    Home2ProductPresenter productPresenter;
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
    /**
     * Receives the ten section presenters in loadRefreshSources; showUser tells it to start a
     * refresh.
     */
    @Inject
    HomeRefreshPresenter refreshPresenter;
    @Inject
    HomeTitlePresenter titlePresenter;
    /**
     * Kept out of the refresh list: it is refreshed on every resume and show and loads the user
     * when the list is pulled.
     */
    @Inject
    HomeRefreshUserPresenter refreshUserPresenter;
    @Inject
    HomeMarketBannerPresenter marketBannerPresenter;
    @Inject
    HeadNewerIMGPresenter newerImgPresenter;

    /**
     * The four views are bound by ButterKnife in onCreateView and are null before then.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ptr)
    PtrClassicFrameLayoutExt ptr;
    @BindView(R.id.oldTitle)
    OldTitleView oldTitle;
    @BindView(R.id.newerTitle)
    NewerTitleView newerTitle;

    /**
     * Created in onViewCreated; every show method calls it, so presenters must not deliver data
     * before onViewCreated has run.
     */
    private Home2Controller controller;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        prepareView();
        View view = inflater.inflate(R.layout.fin_home_sdk_home_fragment, container, false);
        // Views are bound before presenters get this view, so a presenter callback made from
        // setView already finds them set.
        ButterKnife.bind(this, view);
        bindPresenters();
        return view;
    }

    private void prepareView() {
        //do nothing
    }

    private void bindPresenters() {
        // Every injected presenter gets this fragment as its view; refreshUserPresenter goes
        // first.
        refreshUserPresenter.setView(this);
        productPresenter.setView(this);
        funcPresenter.setView(this);
        announcePresenter.setView(this);
        newerWelfarePresenter.setView(this);
        headLinePresenter.setView(this);
        bannerPresenter.setView(this);
        bottomPresenter.setView(this);
        refreshPresenter.setView(this);
        titlePresenter.setView(this);
        marketBannerPresenter.setView(this);
        newerImgPresenter.setView(this);
    }

    private void unbindPresenters() {
        // Starts nine section loads, all through load except the title presenter, which uses
        // loadTitle; newerWelfarePresenter, refreshPresenter and refreshUserPresenter are not
        // called here. trackHomeEntry invokes this method.
        funcPresenter.load();
        productPresenter.load();
        announcePresenter.load();
        headLinePresenter.load();
        bannerPresenter.load();
        bottomPresenter.load();
        titlePresenter.loadTitle();
        marketBannerPresenter.load();
        newerImgPresenter.load();
    }

    private void loadRefreshSources() {
        // Runs on every onResume and onShown, so the list is cleared before the ten section
        // presenters are added again.
        refreshPresenter.clearPresenters();
        refreshPresenter.addPresenter(productPresenter);
        refreshPresenter.addPresenter(announcePresenter);
        refreshPresenter.addPresenter(newerWelfarePresenter);
        refreshPresenter.addPresenter(headLinePresenter);
        refreshPresenter.addPresenter(bannerPresenter);
        refreshPresenter.addPresenter(bottomPresenter);
        refreshPresenter.addPresenter(titlePresenter);
        refreshPresenter.addPresenter(funcPresenter);
        refreshPresenter.addPresenter(marketBannerPresenter);
        refreshPresenter.addPresenter(newerImgPresenter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Final because the data observer below captures it to scroll.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        controller = new Home2Controller();
        recycler.setAdapter(controller.getAdapter());
        // With no item animator, model changes redraw in place without insert, move or fade
        // animations.
        recycler.setItemAnimator(null);
        controller.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Only inserts at the very top scroll back to position 0, so items added above the
                // first visible row show up instead of the list staying on its old first item.
                if (positionStart == 0) {
                    layoutManager.scrollToPosition(0);
                }
            }
        });
        controller.addInterceptor(new EpoxyController.Interceptor() {
            @Override
            public void intercept(@NonNull List<EpoxyModel<?>> models) {
                // Inserts a SpaceViewModel_ right after each SpaceEpoxyModel before the controller
                // applies the models. For example, [A, S, B] becomes [A, S, space1, B]: the id
                // uses S's current index, which earlier insertions shift. size() is read on every
                // pass, so the loop also walks over the models it inserts.
                for (int i = 0; i < models.size(); i++) {
                    if (models.get(i) instanceof SpaceEpoxyModel) {
                        models.add(i + 1, new SpaceViewModel_().id("space" + i));
                    }
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last measured heights. itemHeight keeps its previous value when the first item's
            // view cannot be found.
            private int titleHeight;
            private int itemHeight;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only the newer title fades; while it is gone, the status bar and the title theme
                // are left as they are.
                if (newerTitle.getVisibility() == View.GONE) {
                    return;
                }
                // An offset of exactly 0, meaning not scrolled, gives a transparent status bar and
                // the light title theme; any other value gives an opaque bar.
                float offset = calculateTitleAlpha(recyclerView);
                updateStatusBar(offset);
                newerTitle.setLightTheme(0 == offset);
                newerTitle.setTitleAlpha(offset);
            }

            /**
             * 根据首个 item 的滚动距离计算 newerTitle 的透明度
             * @param recyclerView
             * @return 0-1，首个 item 不可见或已滚出标题区域时为 1
             */
            private float calculateTitleAlpha(RecyclerView recyclerView) {
                // The cast holds because onViewCreated installs a LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = manager.findFirstVisibleItemPosition();
                // 第一个item为不可见
                if (0 != position) {
                    return 1;
                }

                // The height comes from the title's layout params, not from its measured size.
                titleHeight = newerTitle.getLayoutParams().height;
                View item = recyclerView.getLayoutManager().findViewByPosition(position);
                if (null != item) {
                    itemHeight = item.getHeight();
                }

                // How far the first item has scrolled above the top. If its view is missing, this
                // stays 0 and the method returns 0.
                int alphaTop = 0;
                if (null != item) {
                    alphaTop = -item.getTop();
                }

                // 若未滚动处理
                if (alphaTop <= 0) {
                    return 0;
                }

                //完全不透明
                if ((itemHeight - alphaTop) <= titleHeight) {
                    return 1;
                }
                // This line is reached only when 0 < alphaTop < itemHeight - titleHeight, so the
                // divisor is positive and the result lies strictly between 0 and 1. The 1.0f
                // avoids integer division.
                return alphaTop * 1.0f / (itemHeight - titleHeight);
            }

        });

        // Pull-to-refresh is set up last, after the list is ready.
        setupPullToRefresh();
    }

    @Override
    public void onShown() {
        super.onShown();
        // Same steps as onResume, so a show and a resume each trigger a user refresh and
        // re-register the refresh sources.
        refreshUserPresenter.refresh();
        loadRefreshSources();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserPresenter.refresh();
        loadRefreshSources();
    }

    @Override
    void injectComponent(ApplicationComponent component) {
        component.inject(this);
    }

    private void setupPullToRefresh() {
        PullToRefreshHeader pullToRefreshHeader = new PullToRefreshHeader(getContext());
        ptr.setHeaderView(pullToRefreshHeader);
        // The header is also registered as a UI handler so it follows the pull and refresh state
        // of the frame.
        ptr.addPtrUIHandler(pullToRefreshHeader);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull only starts loadUser; the header keeps spinning until refreshComplete is
                // called on this view.
                refreshUserPresenter.loadUser();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // super runs onShown or onHidden first, so those hooks see the old user-visible hint; the
        // hint is then set to match, which setTitleVisibility checks.
        super.onHiddenChanged(hidden);
        if (hidden) {
            setUserVisibleHint(false);
        } else {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void showUser(User user) {
        // The user argument is not used; this starts a refresh of the presenters registered in
        // loadRefreshSources.
        refreshPresenter.startRefresh();
    }

    @Override
    public void trackHomeEntry(User user) {
        // Section loads start before the entry events are sent.
        unbindPresenters();
        Map<String, String> businessMap = new HashMap<>();
        // user must be non-null. The flag is "1" when getLoggedIn is true and "0" otherwise; the
        // Skyline event below uses the same flag.
        String isNewer = user.getLoggedIn() ? "1" : "0";
        businessMap.put("newer", isNewer);
        PointSDK.trackEvent("HomeEntry", businessMap);

        //加入对skyline的埋点
        SkylineHelper.trackEvent(
                "finance_wcb_home_enter_page",
                "lc_newer",
                user.getLoggedIn() ? "1" : "0");
    }

    @Override
    public void showP2P(ModelWithUser<List<Classify>> classifies, ViewError errorType) {
        controller.setP2PModel(classifies, errorType);
    }

    @Override
    public void showFundProducts(List<Classify> classifies) {
        controller.setFundProductData(classifies);
    }

    @Override
    public void showFuncs(ModelWithUser<List<HomeFunc>> funcs) {
        controller.updateFuncBar(funcs);
    }

    @Override
    public void showAnnounce(Announce announce) {
        controller.setAnnounceData(announce);
    }

    @Override
    public void showMarketInfo(MarketInfo marketInfo) {
        controller.setMarketInfo(marketInfo);
    }

    @Override
    public void showHeadline(Headline headline) {
        controller.setHeadlineData(headline);
    }

    @Override
    public void showEntrance(Headline.Entrance entrance) {
        controller.setEntranceData(entrance);
    }

    @Override
    public void showBanners(List<Banner> banners) {
        controller.setBannerData(banners);
    }

    @Override
    public void showNewerEntrance(ModelWithUser<NewerEntrance> newerEntrance) {
        //unused
    }

    @Override
    public void showBottom(ModelWithUser<HomeBottom> bottom) {
        controller.setHomeBottomData(bottom);
    }

    @Override
    public void refreshComplete() {
        // Ends the refreshing state that a pull started.
        ptr.refreshComplete();
    }

    private void updateStatusBar(float offset) {
        // Exactly 0 gives a transparent bar. Any other value gives opaque white (0xffffffff, ARGB)
        // with light mode, meaning dark status bar icons.
        if (offset == 0) {
            BarUtils.transparentStatusBar(getActivity());
        } else {
            BarUtils.setStatusBarColor(getActivity(), 0xffffffff);
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }
    }

    @Override
    public void setTitleVisibility(boolean visibility, boolean isPreLoad) {
        // Calls are ignored while the fragment is not visible to the user; onHiddenChanged keeps
        // this hint in step with the hidden state.
        if (!getUserVisibleHint()) {
            return;
        }
        // Exactly one of the two titles is visible; both get the message flag and a top margin
        // equal to the status bar height.
        newerTitle.setVisibility(visibility ? View.VISIBLE : View.GONE);
        newerTitle.setMessageVisible(isPreLoad);
        BarUtils.addMarginTopEqualStatusBarHeight(newerTitle);
        oldTitle.setVisibility(visibility ? View.GONE : View.VISIBLE);
        oldTitle.setMessageVisible(isPreLoad);
        BarUtils.addMarginTopEqualStatusBarHeight(oldTitle);

        if (visibility) {
            // The bar and the theme are restored from the newer title's current alpha, so they
            // match the scroll position. The old title uses the fixed title background color with
            // light mode off.
            updateStatusBar(newerTitle.getTitleAlpha());
            newerTitle.setLightTheme(newerTitle.getTitleAlpha() == 0);
        } else {
            BarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(getContext(), R.color.fin_sdk_titleBg));
            BarUtils.setStatusBarLightMode(getActivity(), false);
        }
    }

    @Override
    public void setTitleLoading(boolean isLoading) {
        newerTitle.setLabelVisible(isLoading);
        // While loading, the newer title is forced to the light theme whatever the scroll alpha
        // is.
        newerTitle.setLightTheme(true);
        oldTitle.setLabelVisible(isLoading);
    }

    @Override
    public void showClassifies(List<com.lanrovan.android.finance.domain.model.Classify> classifies, ViewError viewError) {
        controller.setClassifies(classifies, viewError);
    }


    @Override
    public void showMarketBanners(ModelWithUser<List<MarketBanner>> marketBanners) {
        controller.setMarketNewerBanners(marketBanners);
    }

    @Override
    public void showHeadNewerImg(ModelWithUser<HeadNewerIMG> headImgs) {
        controller.setHeadNewerIMG(headImgs);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an Activity.
        return getActivity();
    }
}
