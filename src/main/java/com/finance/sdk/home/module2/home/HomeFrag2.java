/*
 * Runs a home-screen fragment as the view half of a presenter contract: injectView looks up every
 * widget, and initView and initListener then use those fields, so injectView has to run first. The
 * HomePresenter made in setPresenter pushes data back through the show methods, and each section
 * has a matching method that only toggles its visibility. Pull-to-refresh calls
 * presenter.doRefresh, and onRefreshFinished closes the header. onResume and onPause start and
 * stop the banner and marquee animations. A tracking observer lives from initBase to onDestroy.
 */
package com.finance.sdk.home.module2.home;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.lanrovan.webview.WebViewSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.finance.sdk.home.R;
import com.finance.sdk.home.model.BankInfoList;
import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.FuncEntrance;
import com.finance.sdk.home.model.HomeAssetInfo;
import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.model.NewcomerResource;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module2.base.BaseFrag;
import com.finance.sdk.home.module.home.view.BannerViewHolder;
import com.finance.sdk.home.module2.home.view.FinanceProductSelectionWidget;
import com.finance.sdk.home.module2.home.view.FunctionEntranceBar;
import com.finance.sdk.home.module2.home.view.HomeSearchToolbar;
import com.finance.sdk.home.module2.home.view.HomeTitleListGroupView;
import com.finance.sdk.home.module2.home.view.MarqueeQuotesItemWidget;
import com.finance.sdk.home.module2.home.view.NoticeWidget;
import com.finance.sdk.home.module2.home.view.RecommendProductItemContainer;
import com.finance.sdk.home.net.Constants;
import com.finance.sdk.home.skyline.HomeTrackObserver;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.util.ColorUtil;
import com.finance.sdk.home.util.DensityUtil;
import com.finance.sdk.home.view.AssetView;
import com.finance.sdk.home.view.PullToRefreshHeader;
import com.finance.sdk.home.view.mzbanner.MZBannerView;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.widget.CompatScrollView;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Collections;
import java.util.List;

public class HomeFrag2 extends BaseFrag<IHome.Presenter> implements IHome.View {

    private CompatScrollView mSvContainer;
    private MZBannerView<Banner> mMzbHomeBanner;
    private HomeSearchToolbar mToolbar;
    private AssetView mAvAsset;
    private FunctionEntranceBar mFebMenus;
    private HomeTitleListGroupView<NewcomerResource.FreshBenefit> mLvNewcomerBenefit;
    private ViewFlipper mVfMarquee;
    private NoticeWidget mNwNotice;
    private PtrClassicFrameLayoutExt mPcfleRefresh;
    private ImageView mIvHolderBanner;
    private HomeTitleListGroupView<BankInfoList.Bank> mLvCooperateBank;
    private HomeTitleListGroupView<Product> mLvRecommendProducts;
    private View mCvHolderBanner;
    private FinanceProductSelectionWidget mFpsFinanceProductSelection;
    private LinearLayoutCompat mLlFinancialProductLoadErrorContainer;
    /**
     * Lives for the whole fragment. It is started in initBase, bound to the scroll container in
     * notifyHomeScbMinor and stopped in onDestroy.
     */
    private final HomeTrackObserver mHomeTrackObserver = new HomeTrackObserver();
    /**
     * Hidden by hidePlaceholderBg. Nothing in this class shows it again.
     */
    private ImageView mIvHomePlaceholderBg;
    /**
     * Its top offset is the scroll threshold checked in initListener. Its visibility also follows
     * showFinancialProductView.
     */
    private ImageView mIvProductTitle;

    @Override
    protected int layoutId() {
        return R.layout.home_frag_home2;
    }

    @Override
    public void initBase(Bundle savedInstance, Bundle arguments) {
        // Paired with mHomeTrackObserver.onDestroy in onDestroy, so the observer's start and stop
        // follow the fragment's creation and destruction.
        mHomeTrackObserver.onCreate();
    }


    @Override
    public void initListener() {

        // Default click target for the holder banner. showHolderBanner replaces this listener when
        // a banner with an image URL arrives. showDefHolderBanner does not replace it, so the
        // fallback image keeps this fixed link.
        mIvHolderBanner.setOnClickListener(view ->
                FinanceLink.open(mContext, "https://site.example/page/11444"));
        // A click on the asset view asks the presenter again only for asset info (onRefreshClick),
        // not for the whole page.
        mAvAsset.setOnAssetOnclickListener(this::onRefreshClick);
        // Tracks the click first, then opens the help URL through checkAndOpenWebView, which skips
        // empty or null URLs.
        mViewRoot.findViewById(R.id.iv_btn_help).setOnClickListener((v) -> {
            SkylineHelper.track("finance_wcb_home_newerquestion_click");
            checkAndOpenWebView(Constants.getNewerHomeBottom());
        });
        mSvContainer.addOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        });

        // The same header object is set as the header view and added as a UI handler, so it gets
        // the pull-distance and state callbacks that drive its own drawing.
        PullToRefreshHeader pullToRefreshHeader = new PullToRefreshHeader(getContext());
        mPcfleRefresh.setHeaderView(pullToRefreshHeader);
        mPcfleRefresh.addPtrUIHandler(pullToRefreshHeader);
        mPcfleRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starts the refresh through the presenter. The header stays in its refreshing
                // state until the presenter calls onRefreshFinished, which calls refreshComplete.
                presenter.doRefresh();
            }
        });
        // With nested scrolling off, the inner list does not take vertical drags, so they scroll
        // the outer container.
        mLvNewcomerBenefit.getListView().setNestedScrollingEnabled(false);

        // Compares the current scroll offset with the product title's top in pixels. For example,
        // with the title at 600px, a scrollY of 650 passes true and 500 passes false.
        mSvContainer.addOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                showFixedProductTitle(scrollY >= mIvProductTitle.getTop()));
    }

    @Override
    public void initView() {
        // The adapters have to be installed before any show method calls setNewListData on these
        // list views.
        initListAdapter();
        mSvContainer.setFocusable(true);
        mSvContainer.setFocusableInTouchMode(true);
    }

    private void initListAdapter() {
        // Every list starts with an empty list. Data arrives later through setNewListData from the
        // presenter callbacks. The items use wrap-content margin params so that onBind can cast
        // and change their margins.
        mLvRecommendProducts.setListAdapter(new BaseRecyclerAdapter<Product>(RecommendProductItemContainer.class,
                new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT),
                Collections.emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, Product item) {
                RecommendProductItemContainer itemView = (RecommendProductItemContainer) holder.itemView;
                itemView.showProduct(item);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                // Only the first item gets a 20dp start margin. All others are reset to 0 because
                // item views are recycled, and a view that was once first would otherwise keep its
                // 20dp inset. Every item gets a 10dp end margin.
                if (position == 0) {
                    layoutParams.setMarginStart(DensityUtil.dp2px(20));
                } else {
                    layoutParams.setMarginStart(DensityUtil.dp2px(0));
                }
                layoutParams.setMarginEnd(DensityUtil.dp2px(10));
                itemView.setLayoutParams(layoutParams);
            }
        });

        // Each benefit row binds an image, a status-dependent label and a colour, and sets a click
        // action based on the resource type.
        mLvNewcomerBenefit.setListAdapter(new BaseRecyclerAdapter<NewcomerResource.FreshBenefit>(R.layout.home_recycle_item_newcomer_benefit, Collections.emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, NewcomerResource.FreshBenefit item) {
                ImageUtil.load(mContext, item.getPicUrl(), (ImageView) holder.getView(R.id.iv_benefit));
                TextView tvBenefit = (TextView) holder.getView(R.id.tv_benefit);
                tvBenefit.setText(item.getStatus() == 1 ? item.getActiveText() : item.getDisableText());
                int parse = ColorUtil.parse(item.getColor());
                tvBenefit.setTextColor(parse);
                ((GradientDrawable) tvBenefit.getBackground()).setStroke(DensityUtil.dp2px(0.8f), parse);
                // A disabled view does not dispatch clicks, so the listener below only fires for
                // items whose status is 1.
                holder.itemView.setEnabled(item.getStatus() == 1);
                holder.itemView.setOnClickListener(v -> {
                    // A resource type of 2 is handed to the presenter with the item URL. Every
                    // other type opens the URL in the web view. The "C" tracking event fires in
                    // both cases.
                    if (item.getRscType() == 2) {
                        presenter.handleNewcomerBenefit(item.getUrl());
                    } else {
                        checkAndOpenWebView(item.getUrl());
                    }
                    SkyLineTrack.trackFinanceWcbAppHomeWelfare("C", item);
                });
            }
        });

        mLvCooperateBank.setListAdapter(new BaseRecyclerAdapter<BankInfoList.Bank>(R.layout.home_recycle_item_bank_info, Collections.emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, BankInfoList.Bank item) {
                ImageUtil.load(mContext, item.getBankLogo(), (ImageView) holder.getView(R.id.iv_bank));
                holder.setText(R.id.tv_bank, item.getOrgName());
                // The detail link is built from Constants.sMainSite plus the bank's orgId as a
                // query parameter.
                holder.itemView.setOnClickListener(v ->
                        checkAndOpenWebView(Constants.sMainSite + "/finance/cube/bank-dtl?orgId=" + item.getOrgId())
                );
            }
        });
    }


    @Override
    public void injectView(View contentView) {
        // Each lookup is cast to the concrete widget type the layout is expected to hold. The
        // generic casts for the list views are unchecked, so a mismatched item type would only
        // fail later, inside onBind.
        mSvContainer = (CompatScrollView) contentView.findViewById(R.id.sv_container);
        mMzbHomeBanner = (MZBannerView<Banner>) contentView.findViewById(R.id.mzb_home_banner);
        mToolbar = (HomeSearchToolbar) contentView.findViewById(R.id.toolbar);
        mAvAsset = (AssetView) contentView.findViewById(R.id.av_asset);
        mFebMenus = (FunctionEntranceBar) contentView.findViewById(R.id.feb_menus);
        mLvNewcomerBenefit = (HomeTitleListGroupView<NewcomerResource.FreshBenefit>) contentView.findViewById(R.id.lv_newcomer_benefit);
        mVfMarquee = (ViewFlipper) contentView.findViewById(R.id.vf_marquee);
        mNwNotice = (NoticeWidget) contentView.findViewById(R.id.nw_notice);
        mPcfleRefresh = (PtrClassicFrameLayoutExt) contentView.findViewById(R.id.pcfle_refresh);
        mIvHolderBanner = (ImageView) contentView.findViewById(R.id.iv_holder_banner);
        mCvHolderBanner = contentView.findViewById(R.id.cv_holder_banner);
        mLlFinancialProductLoadErrorContainer = (LinearLayoutCompat) contentView.findViewById(R.id.ll_financial_product_load_error_container);
        mFpsFinanceProductSelection = (FinanceProductSelectionWidget) contentView.findViewById(R.id.fps_finance_product_selection);
        mIvProductTitle = (ImageView) contentView.findViewById(R.id.iv_financial_product_title);
        mLvCooperateBank = (HomeTitleListGroupView<BankInfoList.Bank>) contentView.findViewById(R.id.lv_cooperate_bank);
        mLvRecommendProducts = (HomeTitleListGroupView<Product>) contentView.findViewById(R.id.lv_recommend_products);
        mIvHomePlaceholderBg = (ImageView) contentView.findViewById(R.id.iv_home_placeholder_bg);
    }

    @Override
    public void hidePlaceholderBg() {
        mIvHomePlaceholderBg.setVisibility(View.GONE);
    }

    private void showFixedProductTitle(boolean showConditions) {
    }

    @Override
    public void showHomeNotice(Notice notice) {
        mNwNotice.showNotice(notice);
    }

    @Override
    public void showHolderBannerView(boolean isShow) {
        mCvHolderBanner.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showUserAvatar(String url) {
        mToolbar.showUserAvatar(url);
    }

    @Override
    public void showHolderBanner(List<Banner> urlList) {
        // Uses only the first banner, so the list must be non-empty and non-null.
        Banner banner = urlList.get(0);
        // An empty image URL shows the bundled default drawable. The click listener set in
        // initListener stays in place.
        if (TextUtils.isEmpty(banner.getImageUrl())) {
            showDefHolderBanner();
        } else {
            // Glide falls back to the same default drawable if loading fails.
            // DiskCacheStrategy.SOURCE caches the downloaded source data on disk.
            Glide.with(getContext()).load(banner.getImageUrl())
                    .error(R.drawable.home_banner_ic_holder_banner_def)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mIvHolderBanner);
            // Replaces the fixed default link from initListener with this banner's landing page.
            // The banner is captured in the lambda, so later clicks use this banner even if the
            // list changes.
            mIvHolderBanner.setOnClickListener(v -> {
                FinanceLink.open(mContext, banner.getLandingPageUrl());
            });
        }
    }

    @Override
    public void showDefHolderBanner() {
        mIvHolderBanner.setImageResource(R.drawable.home_banner_ic_holder_banner_def);
    }

    private void onRefreshClick() {
        presenter.getHomeAssetInfo();
    }

    @Override
    public void showHomeAssetInfo(HomeAssetInfo homeAssetInfo) {
        mAvAsset.showHomeAssetInfo(homeAssetInfo);
    }

    @Override
    public void showBannersView(boolean mIsShow) {
        mMzbHomeBanner.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // Logs a "D" tracking event with no banner each time a banner list is shown.
        SkyLineTrack.trackFinanceWcbAppHomeBanner("D",null);
        // The method reference serves as the factory that creates a BannerViewHolder for each
        // page.
        mMzbHomeBanner.setPages(banners, BannerViewHolder::new);
        // Shows the indicator only when there is more than one page. For example, 1 banner hides
        // it and 3 banners show it.
        mMzbHomeBanner.setIndicatorVisible(banners.size() > 1);
    }

    @Override
    public void showMsgView(boolean mIsShow) {
        mToolbar.showMsgUI(mIsShow);
    }

    @Override
    public void showMsgLab(boolean mIsShow) {
        mToolbar.showMsgLab(mIsShow);
    }

    @Override
    public void initMsgNeutron(INeutronCallBack iNeutronCallBack) {
        // Starts the message route through the Neutron provider. The new-message count comes back
        // through the callback that the presenter supplies.
        NeutronProviders.of(mContext)
                .start("nt://sdk-message/newmsgcount", mContext, iNeutronCallBack);
    }

    @Override
    public void showFuncEntranceMenusView(boolean mIsShow) {
        mFebMenus.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showFuncEntranceMenus(List<FuncEntrance.Func> mList) {
        mFebMenus.showFuncMenus(mList);
    }

    @Override
    public void showBankInfoListView(boolean mIsShow) {
        mLvCooperateBank.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBankInfoList(List<BankInfoList.Bank> banks) {
        mLvCooperateBank.setNewListData(banks);
    }

    @Override
    public void showNewcomerResourceView(boolean mIsShow) {
        mLvNewcomerBenefit.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNewcomerResource(List<NewcomerResource.FreshBenefit> freshBenefitList) {
        // The "D" welfare tracking event fires only for a non-null list. The list is handed to the
        // view even when it is null.
        if (freshBenefitList != null) {
            SkyLineTrack.trackFinanceWcbAppHomeWelfare("D", (NewcomerResource.FreshBenefit) null);
        }
        mLvNewcomerBenefit.setNewListData(freshBenefitList);
    }

    @Override
    public void showFinancialProductLoadErrorView(boolean mIsShow) {
        mLlFinancialProductLoadErrorContainer.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFinancialProductView(boolean mIsShow) {
        // The title image and the selection widget share one visibility state. The title's top is
        // also the scroll threshold checked in initListener.
        mIvProductTitle.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
        mFpsFinanceProductSelection.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFinancialProduct(FinancialProduct userValue) {
        mFpsFinanceProductSelection.showProduct(userValue);
    }


    @Override
    public void showHomeAssetInfoView(boolean mIsShow) {
        mAvAsset.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMarqueeInfoListView(boolean mIsShow) {
        mVfMarquee.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMarqueeInfoList(List<MarqueeInfoList.MarqueeInfo> marqueeInfoList) {
        // A null or empty list returns at once, leaving any marquee already shown untouched and
        // still flipping.
        if (marqueeInfoList == null || marqueeInfoList.isEmpty())
            return;
        // When items already exist, flipping is stopped and the old views are removed 800ms later
        // before the rebuild. A first fill happens at once.
        if (mVfMarquee.getChildCount() > 0) {
            mVfMarquee.stopFlipping();
            mVfMarquee.postDelayed(() -> {
                mVfMarquee.removeAllViews();
                updateAndShowMarquee(marqueeInfoList);
            }, 800);
        } else {
            updateAndShowMarquee(marqueeInfoList);
        }
    }

    public void updateAndShowMarquee(List<MarqueeInfoList.MarqueeInfo> marqueeInfoList) {
        // Creates one marquee widget per entry, in list order. Each view is added to the flipper
        // before it is bound.
        for (MarqueeInfoList.MarqueeInfo info : marqueeInfoList) {
            MarqueeQuotesItemWidget view = new MarqueeQuotesItemWidget(mContext);
            mVfMarquee.addView(view);
            view.show(info);
            // A click opens the entry URL if it is non-empty and logs a "C" event for that entry.
            view.setOnClickListener(viewI -> {
                checkAndOpenWebView(info.getUrl());
                SkyLineTrack.trackFinanceScbAppHomeInfo("C", info);
            });
        }
        // Decides whether to flip based on the new child count. After that, a single "D" event is
        // logged for the batch.
        checkAndStartMarquee();
        SkyLineTrack.trackFinanceScbAppHomeInfo("D", null);
    }

    private void checkAndStartMarquee() {
        // Flips only with two or more children. For example, one quote sets auto-start off and
        // stops flipping, so it stays still. Three quotes start flipping unless it is already
        // running.
        if (mVfMarquee.getChildCount() > 1) {
            mVfMarquee.setAutoStart(true);
            if (!mVfMarquee.isFlipping())
                mVfMarquee.startFlipping();
        } else {
            mVfMarquee.setAutoStart(false);
            mVfMarquee.stopFlipping();
        }
    }


    @Override
    public void onRefreshFinished() {
        mPcfleRefresh.refreshComplete();
    }

    @Override
    public void notifyHomeScbMinor() {
        // Waits 1000ms before binding the scroll container to the tracking observer.
        mSvContainer.postDelayed(() -> {
            mHomeTrackObserver.bindDisplayView(mSvContainer);
        }, 1000);
    }

    @Override
    public void showRecommendProductList(List<Product> result) {
        mLvRecommendProducts.setNewListData(result);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner and marquee stopped in onPause. checkAndStartMarquee again applies
        // the two-item rule, so a lone quote does not start flipping.
        mMzbHomeBanner.start();
        checkAndStartMarquee();
        presenter.checkAndAutoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Auto-refresh is asked for only when the fragment becomes visible again, not when it is
        // hidden.
        if (!hidden) {
            presenter.checkAndAutoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner and marquee while the fragment is not in the foreground. onResume
        // starts them again.
        mMzbHomeBanner.pause();
        mVfMarquee.stopFlipping();
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter(this);
    }

    final void checkAndOpenWebView(String url) {
        // TextUtils.isEmpty is true for both null and "", so neither reaches WebViewSDK.open.
        // Every web link in this class goes through this check.
        if (!TextUtils.isEmpty(url)) {
            WebViewSDK.open(mContext, url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the tracking observer's lifetime, matching its onCreate in initBase.
        mHomeTrackObserver.onDestroy();
    }
}
