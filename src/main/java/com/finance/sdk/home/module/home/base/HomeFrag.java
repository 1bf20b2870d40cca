/*
 * Implements the home screen's view side as an abstract fragment driven by a presenter of type P.
 * injectView looks up every widget by id, and initView and initListener then attach adapters and
 * listeners, so both depend on injectView having run first. The presenter pushes data through the
 * show and update methods, and each show method usually has a paired View method that toggles
 * visibility. Taps such as collect, refresh and notice-close go back to the presenter, and collect
 * results return through the update methods, with fund-task states kept in one shared map.
 * onResume, onPause and onHiddenChanged start and stop the banners, the marquee and the
 * invest-opportunity loop.
 */
package com.finance.sdk.home.module.home.base;

import androidx.constraintlayout.widget.ConstraintSet;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.BankInfoList;
import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.FunctionMenu;
import com.finance.sdk.home.model.HomeAssetInfo;
import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.model.MsgNotice;
import com.finance.sdk.home.model.NewUserTask;
import com.finance.sdk.home.model.NewcomerResource;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module2.base.BaseFrag;
import com.finance.sdk.home.module.home.base.view.BannerViewHolder;
import com.finance.sdk.home.module.home.base.view.FinanceProductSelectionWidget;
import com.finance.sdk.home.module.home.base.view.FinancialStandardShelfGroupView;
import com.finance.sdk.home.module.home.base.view.FixedInvestShelfGroupView;
import com.finance.sdk.home.module.home.base.view.FunctionEntranceBar;
import com.finance.sdk.home.module.home.base.view.FundTaskBannerViewHolder;
import com.finance.sdk.home.module.home.base.view.HomeTitleListGroupView;
import com.finance.sdk.home.module.home.base.view.HotFundWordsView;
import com.finance.sdk.home.module.home.base.view.InvestOpportunityShelfGroupView;
import com.finance.sdk.home.module.home.view.MarqueeQuotesItemWidget;
import com.finance.sdk.home.module.home.base.view.MsgNoticeWidget;
import com.finance.sdk.home.module.home.base.view.NoticeWidget;
import com.finance.sdk.home.module.home.base.view.PullMoreGuideView;
import com.finance.sdk.home.module.home.base.view.ResearchShelfGroupViewV2;
import com.finance.sdk.home.module.home.base.view.SuperFunctionEntranceBar;
import com.finance.sdk.home.net.HomeSiteConfig;
import com.finance.sdk.home.receiver.HomePagePulledRefreshReceiver;
import com.finance.sdk.home.skyline.HomeTrackObserver;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.util.ViewSpaceScaler;
import com.finance.sdk.home.util.ViewThemeHelper;
import com.finance.sdk.home.view.mzbanner.MZBannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.widget.CompatScrollView;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.viewpager.widget.PagerAdapter;
import unnamed.FeatureFlags2;
import unnamed.EmptyRunnable;
import unnamed.ImageLoader2;
import unnamed.ResultCallback;
import unnamed.Router2;
import unnamed.SwitchHolder;
import unnamed.ToastUtils2;

/**
 * 主页UI层
 */
public abstract class HomeFrag<P extends IHome.Presenter<? extends IHome.View>> extends BaseFrag<P>
        implements IHome.View {

    /**
     * TextUtils.isEmpty treats null and "" alike, so callers can pass URLs unchecked and nothing
     * opens for them; any other value goes to Router2.open with the fragment context.
     */
    private void checkAndOpenWebView(String url) {
        if (TextUtils.isEmpty(url)) return;
        Router2.open(mContext, url);
    }

    /**
     * Lifecycle: onCreate in initBase, bindDisplayView on the scroll container after
     * notifyHomeScbMinor's delay, and onDestroy in onDestroy.
     */
    private final HomeTrackObserver mHomeTrackObserver = new HomeTrackObserver();

    private CompatScrollView mSvContainer;
    private MZBannerView<Banner> mMzbHomeBanner;
    private SuperFunctionEntranceBar mViewSuperMenus;
    private FunctionEntranceBar mViewMenus;
    private MsgNoticeWidget mViewMsgNotice;
    private HomeTitleListGroupView<NewUserTask.Product> mLvNewUserTask;
    /**
     * 新手任务下方的留白
     */
    private View mViewNewcomerTaskBottomSpace;

    /**
     * Holds the fund task banner; scale mode rescales its padding and rewrites the banner's ratio
     * constraint inside it.
     */
    private ConstraintLayout mViewFundTaskBannerContainer;
    /**
     * Its visibility is read by showNewUserTaskView to decide whether the newcomer bottom space
     * shows.
     */
    private MZBannerView<Product> mViewFundTaskBanner;

    /**
     * Its children are rebuilt by showMarqueeInfoList; flipping is controlled by
     * checkAndStartMarquee and doOnPause.
     */
    private ViewFlipper mVfMarquee;
    private NoticeWidget mNwNotice;
    /**
     * A pull here runs refreshHome, and the animation is ended by onRefreshSuccess.
     */
    private SmartRefreshLayout mSrlRefresh;
    private LinearLayoutCompat mLlFinancialProductLoadErrorContainer;
    /**
     * The two shelves share a widget type but route collect actions to separate presenter methods:
     * new-fund ones here, "old shelf" ones for the next field.
     */
    private FinanceProductSelectionWidget mViewNewFundProductShelf;
    private FinanceProductSelectionWidget mViewFinancialProductShelf;
    /**
     * 合作伙伴
     */
    private HomeTitleListGroupView<BankInfoList.Bank> mLvCooperateBank;
    private InvestOpportunityShelfGroupView mViewInvestOpportunity;

    /**
     * 投研产品
     */
    private ResearchShelfGroupViewV2 mViewSelectedShelf;
    private FinancialStandardShelfGroupView mViewFinancialStandardShelf;
    private FixedInvestShelfGroupView mViewFixedInvestShelf;

    private HotFundWordsView mViewHotFundWord;

    /**
     * Only ever hidden here, through hidePlaceholderBg.
     */
    private ImageView mIvHomePlaceholderBg;

    /**
     * Closed either by scrolling down or by tapping it; nothing in this class shows it again.
     */
    private PullMoreGuideView mViewPullMoreGuide;

    /**
     * 创建基金任务Banner的holder
     *
     * @see FundTaskBannerViewHolder
     */
    private FundTaskBannerViewHolder createFundTaskBannerHolder() {
        // Every holder gets the same mFundTaskCollectStates map, so a state stored by
        // updateFundTaskCollectState is visible to all pages once the adapter is notified. The
        // position argument is ignored; only the product is sent to the presenter.
        return new FundTaskBannerViewHolder(new FundTaskBannerViewHolder.OnCollectOperateListener() {
            @Override
            public void onAdd(int position, Product item) {
                presenter.addCollectForFundTask(item);
            }

            @Override
            public void onDel(int position, Product item) {
                presenter.delCollectForFundTask(item);
            }
        }, mFundTaskCollectStates);
    }

    /**
     * FundTaskBannerViewHolder 统一维护的收藏状态
     * key : productCode
     * value : CollectState
     * 按钮设置初始状态、更新状态，都应该从这个map中读取。
     */
    private final Map<String, CollectState> mFundTaskCollectStates = new HashMap<>(6);

    /**
     * 创建首页Banner的holder
     *
     * @see BannerViewHolder
     */
    private BannerViewHolder createBannerHolder() {
        // Each holder receives the banner view itself.
        return new BannerViewHolder(mMzbHomeBanner);
    }

    /**
     * Both adapters start with an empty list; rows arrive later through setNewListData in
     * showNewUserTask and showBankInfoList.
     */
    private void initListAdapter() {
        //新手任务
        mLvNewUserTask.setListAdapter(new BaseRecyclerAdapter<NewUserTask.Product>(R.layout.home_recycle_item_newuser_task, Collections.emptyList()) {
            // Opens the task link (a no-op when it is empty), records the tracking event, then
            // reports the click to the auto-track helper.
            @SensorsDataInstrumented
            private void onTaskClick(String redirectUrl, NewUserTask.Product item, View view) {
                checkAndOpenWebView(redirectUrl);
                SkyLineTrack.trackFinanceWcbAppHomeWelfare("C", item);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void onBind(BaseViewHolder holder, int position, NewUserTask.Product item) {
                // Runs on every bind, so recycled rows get their margins scaled again each time
                // they are reused.
                if (FeatureFlags2.scaleMode.isEnabled()) {
                    ViewSpaceScaler.scaleMarin(holder.itemView);
                }
                ImageLoader2.load(HomeFrag.this.mContext, item.getTaskImgUrl(), (ImageView) holder.getView(R.id.iv_task));
                String productRedirectUrl = item.getRedirectUrl();
                // Rows without a redirect URL are disabled so they do not react to taps; the
                // listener is still attached, and checkAndOpenWebView would ignore the empty URL
                // anyway.
                boolean enableClick = !TextUtils.isEmpty(productRedirectUrl);
                holder.itemView.setEnabled(enableClick);
                holder.itemView.setOnClickListener(view -> onTaskClick(productRedirectUrl, item, view));
            }
        });
        //合作伙伴
        mLvCooperateBank.setListAdapter(new BaseRecyclerAdapter<BankInfoList.Bank>(R.layout.home_recycle_item_bank_info, Collections.emptyList()) {
            @SensorsDataInstrumented
            private void onBankClick(BankInfoList.Bank item, View view) {
                // The detail link is the main site plus a fixed path and the bank's orgId; for
                // example, orgId 12 gives mainSite() + "/finance/cube/bank-dtl?orgId=12".
                checkAndOpenWebView(HomeSiteConfig.mainSite() + "/finance/cube/bank-dtl?orgId=" + item.getOrgId());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void onBind(BaseViewHolder holder, int position, BankInfoList.Bank item) {
                ImageLoader2.load(HomeFrag.this.mContext, item.getBankLogo(), (ImageView) holder.getView(R.id.iv_bank));
                holder.setText(R.id.tv_bank, item.getOrgName());
                holder.itemView.setOnClickListener(view -> onBankClick(item, view));
            }
        });
    }

    @Override
    public void injectView(View viewRoot) {
        // Every later method dereferences these fields without null checks, so each id must exist
        // in R.layout.home_frag_home.
        mSvContainer = viewRoot.findViewById(R.id.sv_container);
        mMzbHomeBanner = viewRoot.findViewById(R.id.mzb_home_banner);
        mViewSuperMenus = viewRoot.findViewById(R.id.super_fc_menus);
        mViewMenus = viewRoot.findViewById(R.id.feb_menus);
        mViewMsgNotice = viewRoot.findViewById(R.id.msg_notice);
        mLvNewUserTask = viewRoot.findViewById(R.id.lv_newcomer_task);
        mViewNewcomerTaskBottomSpace = viewRoot.findViewById(R.id.newcomer_task_bottom_space);
        mViewFundTaskBannerContainer = viewRoot.findViewById(R.id.fund_task_banner_container);
        mViewFundTaskBanner = viewRoot.findViewById(R.id.fund_task_banner);
        mVfMarquee = viewRoot.findViewById(R.id.vf_marquee);
        mNwNotice = viewRoot.findViewById(R.id.nw_notice);
        mSrlRefresh = viewRoot.findViewById(R.id.srl_refresh);
        mLlFinancialProductLoadErrorContainer = viewRoot.findViewById(R.id.ll_financial_product_load_error_container);
        mViewNewFundProductShelf = viewRoot.findViewById(R.id.new_fund_product_shelf);
        mViewFinancialProductShelf = viewRoot.findViewById(R.id.financial_product_shelf);
        mLvCooperateBank = viewRoot.findViewById(R.id.lv_cooperate_bank);
        mViewInvestOpportunity = viewRoot.findViewById(R.id.invest_opportunity);
        mViewSelectedShelf = viewRoot.findViewById(R.id.research_product_shelf);
        mViewFinancialStandardShelf = viewRoot.findViewById(R.id.financial_standard_shelf);
        mViewFixedInvestShelf = viewRoot.findViewById(R.id.fixed_invest_shelf);
        mViewHotFundWord = viewRoot.findViewById(R.id.hot_fund_word);
        mIvHomePlaceholderBg = viewRoot.findViewById(R.id.iv_home_placeholder_bg);
        mViewPullMoreGuide = viewRoot.findViewById(R.id.pull_more_guide);
        // Scale mode adjusts the two padding views around the super menu, the banner container's
        // padding, and the fund task banner's aspect ratio.
        if (FeatureFlags2.scaleMode.isEnabled()) {
            View bgViewOfTop = viewRoot.findViewById(R.id.super_fc_menus_padding1);
            if (FeatureFlags2.scaleMode.isEnabled() && bgViewOfTop != null) {
                // A ViewGroup has its children scaled, any other view is scaled itself, and a
                // missing view is skipped.
                if (bgViewOfTop instanceof ViewGroup) {
                    SwitchHolder.scaleChildren((ViewGroup) bgViewOfTop);
                } else {
                    SwitchHolder.scaleView(bgViewOfTop);
                }
            }
            View bgViewOfBottom = viewRoot.findViewById(R.id.super_fc_menus_padding2);
            if (FeatureFlags2.scaleMode.isEnabled() && bgViewOfBottom != null) {
                if (bgViewOfBottom instanceof ViewGroup) {
                    SwitchHolder.scaleChildren((ViewGroup) bgViewOfBottom);
                } else {
                    SwitchHolder.scaleView(bgViewOfBottom);
                }
            }
            ViewSpaceScaler.scalePadding(mViewFundTaskBannerContainer);
            // clone copies the container's current constraints, so only the banner's ratio changes
            // when applyTo writes them back.
            ConstraintSet cs = new ConstraintSet();
            cs.clone(mViewFundTaskBannerContainer);
            // "H," makes height follow width, so a width of 335 gives a height of 231.6, and a
            // width of 670 gives 463.2.
            cs.getConstraint(R.id.fund_task_banner).layout.dimensionRatio = "H,335:231.6";
            cs.applyTo(mViewFundTaskBannerContainer);
        }
    }

    @Override
    public void initListener() {
        // The help button is looked up from mViewRoot here rather than kept as a field, so it must
        // exist in the inflated layout.
        mNwNotice.setClosedListener(this::markNoticeClosed);
        mViewRoot.findViewById(R.id.iv_btn_help).setOnClickListener(this::openNewerHelp);
        mSvContainer.addOnScrollChangeListener(this::handleScrollForGuide);
        mSrlRefresh.setOnRefreshListener(this::refreshHome);
        // With nested scrolling off, the newcomer list does not scroll on its own and scroll
        // gestures go to the outer container.
        mLvNewUserTask.getListView().setNestedScrollingEnabled(false);
        // The category and item indices are passed through unchanged; the matching
        // updateNewFundShelfProductCollectState takes the same pair and hands it back to this
        // shelf's updateCollectState.
        mViewNewFundProductShelf.setCollectListener(new FinanceProductSelectionWidget.OnCollectOperateListener() {
            @Override
            public void onAddCollect(int categoryIndex, int itemIndexInCategory, Product item) {
                presenter.addNewFundShelfProductCollect(categoryIndex, itemIndexInCategory, item);
            }

            @Override
            public void onDelCollect(int categoryIndex, int itemIndexInCategory, Product item) {
                presenter.delNewFundShelfProductCollect(categoryIndex, itemIndexInCategory, item);
            }

            @Override
            public void onQueryCollectState(List<Product> item) {
                presenter.queryNewFundShelfProductCollectState(item);
            }
        });
        // Same wiring as the shelf above, but every call goes to the presenter's old-shelf collect
        // methods and their results return through updateOldShelfProductCollectState.
        mViewFinancialProductShelf.setCollectListener(new FinanceProductSelectionWidget.OnCollectOperateListener() {
            @Override
            public void onAddCollect(int categoryIndex, int itemIndexInCategory, Product item) {
                presenter.addOldShelfProductCollect(categoryIndex, itemIndexInCategory, item);
            }

            @Override
            public void onDelCollect(int categoryIndex, int itemIndexInCategory, Product item) {
                presenter.delOldShelfProductCollect(categoryIndex, itemIndexInCategory, item);
            }

            @Override
            public void onQueryCollectState(List<Product> item) {
                presenter.queryOldShelfProductCollectState(item);
            }
        });
        mViewPullMoreGuide.setOnClickListener(this::onPullMoreGuideClick);
    }

    /**
     * Any scroll that leaves the top (scrollY above 0) closes a showing guide; scrolling back to
     * the top does not reopen it.
     */
    private void handleScrollForGuide(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > 0 && mViewPullMoreGuide.isShowing()) {
            mViewPullMoreGuide.close();
        }
    }

    /**
     * 点击下拉引导，向下滚动半屏并关闭引导
     */
    @SensorsDataInstrumented
    private void onPullMoreGuideClick(View view) {
        // Scrolls by half the visible height using integer division, so a 1601 px container
        // scrolls 800 px.
        int height = mSvContainer.getHeight();
        mSvContainer.smoothScrollBy(0, height / 2);
        mViewPullMoreGuide.close();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void initView() {
        // Adapters must be set here before any showNewUserTask or showBankInfoList call supplies
        // rows.
        initListAdapter();
        mSvContainer.setFocusable(true);
        mSvContainer.setFocusableInTouchMode(true);
    }

    @Override
    public void initMsgNeutron(ResultCallback callback) {
        // Hands the caller's callback to ToastUtils2 together with a fixed address string; the
        // result is delivered through that callback.
        ToastUtils2.with(this).call(mContext, "nt://sdk-message/newmsgcount", callback);
    }

    @Override
    public int layoutId() {
        return R.layout.home_frag_home;
    }

    @Override
    public void initBase(Bundle savedInstanceState, Bundle arguments) {
        // Paired with the onDestroy call in onDestroy.
        mHomeTrackObserver.onCreate();
    }

    /**
     * Only reached through the delayed post in notifyHomeScbMinor.
     */
    private void bindTrackDisplay() {
        mHomeTrackObserver.bindDisplayView(mSvContainer);
    }


    @Override
    public void updateCollectState(List<CollectState> collectStates) {

    }

    /**
     * A null or empty list is ignored. Otherwise states are merged by product code, so a later
     * entry with the same code replaces an earlier one and codes not in the list keep their old
     * state.
     */
    @Override
    public void updateFundTaskCollectState(List<CollectState> collectStates) {
        if (null == collectStates || collectStates.isEmpty()) return;
        for (CollectState item : collectStates) {
            mFundTaskCollectStates.put(item.getProductCode(), item);
        }
        // The adapter is null until setPages has run; the states then stay in the map and are read
        // when holders are created.
        PagerAdapter adapter = mViewFundTaskBanner.getViewPager().getAdapter();
        if (null == adapter) return;
        // notifyDataSetChanged makes the pager rebuild its pages, so the holders pick up the new
        // states from the shared map.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateNewFundShelfProductCollectState(int index, int index1, List<CollectState> collectStates) {
        mViewNewFundProductShelf.updateCollectState(index, index1, collectStates);
    }

    @Override
    public void updateOldShelfProductCollectState(int index, int index1, List<CollectState> collectStates) {
        mViewFinancialProductShelf.updateCollectState(index, index1, collectStates);
    }


    @Override
    public void showAssetLogoutPlaceholderView(boolean enable) {
    }

    @Override
    public void showBankInfoList(List<BankInfoList.Bank> list) {
        mLvCooperateBank.setNewListData(list);
    }

    @Override
    public void showBankInfoListView(boolean enable) {
        mLvCooperateBank.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // Each page gets a fresh BannerViewHolder from the factory. The indicator shows only with
        // more than one banner, so a single banner hides it and three banners show it.
        mMzbHomeBanner.setPages(banners, this::createBannerHolder);
        mMzbHomeBanner.setIndicatorVisible(banners.size() > 1);
    }

    @Override
    public void showBannersView(boolean enable) {
        mMzbHomeBanner.setVisibility(enable ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showFinancialProductLoadErrorView(boolean enable) {
        mLlFinancialProductLoadErrorContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNewUserTask(List<NewUserTask.Product> productList) {
        mLvNewUserTask.setNewListData(productList);
    }

    @Override
    public void showNewUserTaskTitle(NewUserTask newUserTask) {
        // The more button shows only for a non-empty URL, but the URL is bound in either case.
        mLvNewUserTask.setTitle(newUserTask.getClassifyName());
        mLvNewUserTask.setMoreButtonText(newUserTask.getDesc());
        mLvNewUserTask.setMoreBtnVisible(!TextUtils.isEmpty(newUserTask.getUrl()));
        mLvNewUserTask.bindMoreButtonClick(newUserTask.getUrl());
    }

    @Override
    public void showNewUserTaskView(boolean isVisible) {
        mLvNewUserTask.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The space shows only when the task list is visible and the fund task banner is not.
        // showFundTaskBannerView applies the same rule from the other side, so the last call of
        // either keeps it consistent; for example, task list shown and banner gone leaves the
        // space visible.
        mViewNewcomerTaskBottomSpace.setVisibility(isVisible && mViewFundTaskBanner.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNewcomerResource(List<NewcomerResource.FreshBenefit> resources) {

    }

    @Override
    public void showNewcomerResourceView(boolean isShow) {

    }

    @Override
    public void showFuncMenus(List<FunctionMenu> menus) {
        mViewMenus.showFuncMenus(menus);
    }

    @Override
    public void showFuncMenusView(boolean isShow) {
        mViewMenus.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFundTaskBanner(List<Product> pageItems) {
        // After the pages are set, the presenter is asked for their collect states, which come
        // back through updateFundTaskCollectState.
        mViewFundTaskBanner.setPages(pageItems, this::createFundTaskBannerHolder);
        mViewFundTaskBanner.setIndicatorVisible(pageItems.size() > 1);
        presenter.queryFundTaskCollectState(pageItems);
    }

    @Override
    public void showFundTaskBannerView(boolean isShow) {
        mViewFundTaskBanner.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Uses the new banner state rather than reading the view back, and otherwise mirrors the
        // rule in showNewUserTaskView.
        mViewNewcomerTaskBottomSpace.setVisibility(mLvNewUserTask.getVisibility() == View.VISIBLE && !isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefreshSuccess(boolean isFinish) {
        // Ends the pull-to-refresh started in refreshHome, passing the presenter's flag through.
        mSrlRefresh.finishRefresh(isFinish);
    }

    @Override
    public void showHomeNotice(Notice notice) {
        mNwNotice.showNotice(notice);
    }

    @Override
    public void showHomeNoticeView(boolean isShow) {
        mNwNotice.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMarqueeInfoList(List<MarqueeInfoList.MarqueeInfo> marqueeInfoList) {
        // A null or empty list returns early, so items already shown keep flipping.
        if (null == marqueeInfoList || marqueeInfoList.isEmpty()) return;
        //已有跑马灯时，先停止翻动，延时后重新填充
        if (mVfMarquee.getChildCount() > 0) {
            // The new list is captured by the delayed task and used after 800 ms, once the old
            // items have stopped.
            mVfMarquee.stopFlipping();
            mVfMarquee.postDelayed(() -> showMarqueeInfoListNow(marqueeInfoList), 800);
        } else {
            updateAndShowMarquee(marqueeInfoList);
        }
    }

    /**
     * Clearing first is required because updateAndShowMarquee only adds children; without it the
     * old items would remain beside the new ones.
     */
    private void showMarqueeInfoListNow(List<MarqueeInfoList.MarqueeInfo> marqueeInfoList) {
        mVfMarquee.removeAllViews();
        updateAndShowMarquee(marqueeInfoList);
    }

    /**
     * Adds one widget per item, each with its own click handler. checkAndStartMarquee then decides
     * whether to flip, and one display event is tracked per fill.
     */
    public void updateAndShowMarquee(List<MarqueeInfoList.MarqueeInfo> marqueeInfoList) {
        for (MarqueeInfoList.MarqueeInfo item : marqueeInfoList) {
            MarqueeQuotesItemWidget itemView = new MarqueeQuotesItemWidget(mContext);
            mVfMarquee.addView(itemView);
            itemView.show(item);
            itemView.setOnClickListener(view -> onMarqueeItemClick(item, view));
        }
        checkAndStartMarquee();
        SkyLineTrack.trackFinanceScbAppHomeInfo("D", null);
    }

    @SensorsDataInstrumented
    public void onMarqueeItemClick(MarqueeInfoList.MarqueeInfo item, View view) {
        checkAndOpenWebView(item.getUrl());
        SkyLineTrack.trackFinanceScbAppHomeInfo("C", item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Flipping needs at least two children. With one item, auto-start is turned off and flipping
     * stops, so it stays still; with three items, flipping starts if it is not already running.
     * doOnStart also calls this to resume after doOnPause.
     */
    private void checkAndStartMarquee() {
        int marqueeChildCount = mVfMarquee.getChildCount();
        if (marqueeChildCount > 1) {
            mVfMarquee.setAutoStart(true);
            if (!mVfMarquee.isFlipping()) {
                mVfMarquee.startFlipping();
            }
        } else {
            mVfMarquee.setAutoStart(false);
            mVfMarquee.stopFlipping();
        }
    }

    @Override
    public void showMarqueeInfoListView(boolean isShow) {
        mVfMarquee.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTransferInfo(CharSequence uiInfo) {
    }

    @Override
    public void showTransferInfoView(boolean isShow) {
    }

    @Override
    public void showNewFundShelf(FinancialProduct financialProduct) {
        mViewNewFundProductShelf.showProduct(financialProduct);
    }

    @Override
    public void showNewFundShelfView(boolean isShow) {
        mViewNewFundProductShelf.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMsgNotice(MsgNotice msgNotice) {
        mViewMsgNotice.showNotice(msgNotice);
    }

    @Override
    public void showMsgNoticeView(boolean isShow) {
        mViewMsgNotice.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHomeAssetInfo(HomeAssetInfo homeAssetInfo) {
    }

    @Override
    public void showHomeAssetInfoView(boolean isShow) {
    }

    @Override
    public void showFinancialProduct(FinancialProduct financialProduct) {
        mViewFinancialProductShelf.showProduct(financialProduct);
    }

    @Override
    public void showFinancialProductView(boolean isShow) {
        mViewFinancialProductShelf.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFinancialStandardShelf(FinancialProduct financialProduct) {
        // The shelves receive the child fragment manager, so any fragments they add are owned by
        // this fragment.
        mViewFinancialStandardShelf.showShelf(getChildFragmentManager(), financialProduct);
    }

    @Override
    public void showFinancialStandardShelfView(boolean isShow) {
        mViewFinancialStandardShelf.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWacResearchShelf(FinancialProduct financialProduct) {
        mViewSelectedShelf.showShelf(getChildFragmentManager(), financialProduct);
    }

    @Override
    public void showWacResearchShelfView(boolean isShow) {
        mViewSelectedShelf.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showInvestOpportunity(FinancialProduct financialProduct) {
        mViewInvestOpportunity.showShelf(getChildFragmentManager(), financialProduct);
    }

    @Override
    public void showInvestOpportunityView(boolean isShow) {
        mViewInvestOpportunity.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFixedInvestShelf(FinancialProduct financialProduct) {
        mViewFixedInvestShelf.showShelf(getChildFragmentManager(), financialProduct);
    }

    @Override
    public void showFixedInvestShelfView(boolean isShow) {
        mViewFixedInvestShelf.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFixedInvestShelfExtra(List<Banner> extra) {
        mViewFixedInvestShelf.showExtra(extra);
    }

    @Override
    public void showFixedInvestShelfExtraView(boolean isShow) {
        // Toggles only the extra area inside the fixed-invest shelf; the shelf itself is toggled
        // by showFixedInvestShelfView.
        mViewFixedInvestShelf.showExtraView(isShow);
    }

    @Override
    public void showSuperFuncMenus(List<FunctionMenu> menus) {
        mViewSuperMenus.showFuncMenus(menus);
    }

    @Override
    public void showSuperFuncMenuBg(String url) {
        // The URL goes to the super menu bar, which loads its own background.
        mViewSuperMenus.showBg(url);
    }

    @Override
    public void showSuperFuncMenusView(boolean isShow) {
        mViewSuperMenus.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHotFundWordView(boolean isShow) {
        mViewHotFundWord.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showHotWord(FinancialProduct financialProduct) {
        mViewHotFundWord.showHotWord(financialProduct);
    }

    @Override
    public void hidePlaceholderBg() {
        mIvHomePlaceholderBg.setVisibility(View.GONE);
    }

    @Override
    public void showPullMoreGuideView(boolean enable) {

    }

    @Override
    public void showGreyTheme(boolean isOpen) {
        // Skipped while mViewRoot is null, so a call before the view exists has no effect.
        if (null != mViewRoot) ViewThemeHelper.INSTANCE.switchGrey(mViewRoot, isOpen);
    }

    @Override
    public void notifyHomeScbMinor() {
        // Tracking binds 1000 ms after the notice, and each call posts another bind.
        mSvContainer.postDelayed(this::bindTrackDisplay, 1000);
    }

    private void markNoticeClosed(Notice notice) {
        // The closed notice is handed to the presenter.
        presenter.markClosedNotice(notice);
    }

    @SensorsDataInstrumented
    private void openNewerHelp(View view) {
        // Sends a fixed event name with the flag false, then opens the help URL from the site
        // config.
        EmptyRunnable.trackEventWithDefaults("finance_wcb_home_newerquestion_click", false);
        checkAndOpenWebView(HomeSiteConfig.getNewerHelpUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void refreshHome(RefreshLayout refreshLayout) {
        // The presenter reloads and a broadcast is sent through the receiver; the spinner stays
        // until onRefreshSuccess.
        presenter.doRefresh();
        HomePagePulledRefreshReceiver.send(mContext);
    }

    private void onRefreshClick() {
        // Only asks the presenter to reload the asset info.
        presenter.getHomeAssetInfo();
    }

    /**
     * 首次加载标记
     */
    private boolean firstLoad = true;

    /**
     * Called from onResume and from onHiddenChanged(false), so each start call here may run twice
     * in a row; checkAndStartMarquee guards with isFlipping.
     */
    private void doOnStart() {
        //非首次加载且不可见时不处理
        if (!firstLoad && !isVisible()) return;
        // After the first run, this method works only while Fragment.isVisible() is true, so an
        // onResume while hidden does not restart the loops.
        firstLoad = false;
        mMzbHomeBanner.start();
        mViewFundTaskBanner.start();
        checkAndStartMarquee();
        mViewInvestOpportunity.loopEnable(true);
        mViewInvestOpportunity.start();
        // The auto-refresh check runs on every accepted start, including the first.
        presenter.checkAndAutoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        doOnStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hiding runs the same stops as onPause, so hidden tabs stop auto-scrolling and
            // flipping.
            doOnPause();
        } else {
            doOnStart();
        }
    }

    /**
     * Runs without conditions and undoes each start in doOnStart except the presenter check. The
     * marquee's autoStart flag is left as is; only flipping stops.
     */
    private void doOnPause() {
        mMzbHomeBanner.pause();
        mViewFundTaskBanner.pause();
        mVfMarquee.stopFlipping();
        mViewInvestOpportunity.loopEnable(false);
        mViewInvestOpportunity.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The parent's onPause runs first, then the loops stop.
        doOnPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the observer created in initBase.
        mHomeTrackObserver.onDestroy();
    }
}
