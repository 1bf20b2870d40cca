/*
 * Fragment for the finance home screen, acting as the view half of a presenter pair: the presenter
 * pushes data in through the show* methods, and each screen section has a setter for its
 * visibility and one for its data. injectView looks up the widgets, initView wires the help
 * button, scroll, and pull-to-refresh callbacks, and init installs list adapters that start empty.
 * Lifecycle callbacks drive the moving parts: the banner runs between resume and pause, the
 * marquee runs between start and stop, and each resume asks the presenter whether to refresh.
 * Tracking events use "D" when a section is displayed and "C" when an item is clicked, while
 * mHomeTrackObserver lives from init until onDestroy.
 */
package com.finance.sdk.home.module.home;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.lanrovan.webview.WebViewSDK;
import com.finance.sdk.home.R;
import com.finance.sdk.home.model.BankInfoList;
import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.FinancialTypeTag;
import com.finance.sdk.home.model.FuncEntrance;
import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.model.NewcomerResource;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.model.ToolbarLogo;
import com.finance.sdk.home.module.base.BaseFrag;
import com.finance.sdk.home.module.home.view.BannerViewHolder;
import com.finance.sdk.home.module.home.view.FinanceProductPagerAdapter;
import com.finance.sdk.home.module.home.view.FinanceProductSelectionWidget;
import com.finance.sdk.home.module.home.view.FunctionEntranceBar;
import com.finance.sdk.home.module.home.view.HomeCommonListView;
import com.finance.sdk.home.module.home.view.HomeToolbar;
import com.finance.sdk.home.module.home.view.MarqueeQuotesItemWidget;
import com.finance.sdk.home.module.home.view.NoticeWidget;
import com.finance.sdk.home.module.product.FinanceProductFrag;
import com.finance.sdk.home.net.Constants;
import com.finance.sdk.home.skyline.HomeTrackObserver;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.util.ColorUtil;
import com.finance.sdk.home.util.DensityUtil;
import com.finance.sdk.home.view.PullToRefreshHeader;
import com.finance.sdk.home.view.mzbanner.MZBannerView;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.ImageUtil;
import com.lanrovan.android.financelib.widget.CompatScrollView;
import com.lanrovan.android.financelib.widget.PtrClassicFrameLayoutExt;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every IHome.View callback only updates widgets or starts navigation; data loading and the
 * refresh decision stay in the presenter created by setPresenter.
 */
public class HomeFrag extends BaseFrag<IHome.Presenter> implements IHome.View {
    private HomeToolbar mToolbar;
    private MZBannerView<Banner> mMzbHomeBanner;
    private ViewPager mVpFinancePages;
    private LinearLayoutCompat mLlFinancialProductLoadErrorContainer;
    private FunctionEntranceBar mFebMenus;
    private SlidingTabLayout mStlFinanceTypes;
    private HomeCommonListView<NewcomerResource.InvestTips> mLvInvestRead;
    private HomeCommonListView<NewcomerResource.FreshBenefit> mLvNewcomerBenefit;
    private HomeCommonListView<BankInfoList.Bank> mLvCooperateBank;
    private CompatScrollView mSvContainer;
    private ViewFlipper mVfMarquee;
    private NoticeWidget mNwNotice;
    PtrClassicFrameLayoutExt mPcfleRefresh;
    private FinanceProductPagerAdapter mPagerAdapter;
    private FinanceProductSelectionWidget mFpsFinanceProductSelection;
    private View mVBannerPlaceholder;
    /**
     * Maps a type label id to its product fragment and survives repeated showFinancialTypePages
     * calls, so a label returned again keeps the same fragment instance instead of getting a new
     * one.
     */
    private SparseArray<Fragment> mFragCaches = new SparseArray<>();
    /**
     * Held so the previous listener can be removed before a new one is attached; without that,
     * every call would add another listener and each page selection would be tracked several
     * times.
     */
    private ViewPager.SimpleOnPageChangeListener mOnPageChangeListener;
    /**
     * Created with the fragment; onCreate runs in init, onDestroy in onDestroy, and it is bound to
     * the scroll container in notifyHomeScbMinor.
     */
    private final HomeTrackObserver mHomeTrackObserver = new HomeTrackObserver();

    @Override
    protected int layoutId() {
        return R.layout.home_frag_home1;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle arguments) {
        // init reads the list and pager fields, so injectView must already have assigned them.
        mHomeTrackObserver.onCreate();
        // Starts with an empty list; real items arrive through setNewListData in
        // showNewcomerResource.
        mLvNewcomerBenefit.setListAdapter(new BaseRecyclerAdapter<NewcomerResource.FreshBenefit>(R.layout.home_recycle_item_newcomer_benefit, Collections.emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, NewcomerResource.FreshBenefit model) {
                ImageUtil.load(HomeFrag.this.mContext, model.getPicUrl(), (ImageView) holder.getView(R.id.iv_benefit));
                TextView tvBenefit = (TextView) holder.getView(R.id.tv_benefit);
                // Status 1 means the benefit is active: it shows the active text and stays
                // enabled; any other status shows the disabled text and disables the row.
                tvBenefit.setText(model.getStatus() == 1 ? model.getActiveText() : model.getDisableText());
                // One parsed color is used for both the text and the 0.8dp outline, so the two
                // always match.
                int color = ColorUtil.parse(model.getColor());
                tvBenefit.setTextColor(color);
                // The cast requires the layout to give tv_benefit a GradientDrawable background,
                // otherwise binding throws ClassCastException.
                GradientDrawable gd = (GradientDrawable) tvBenefit.getBackground();
                gd.setStroke(DensityUtil.dp2px(0.8F), color);
                // A disabled Android view does not perform clicks, so the listener set below only
                // fires for status 1 items.
                holder.itemView.setEnabled(model.getStatus() == 1);
                holder.itemView.setOnClickListener(v -> {
                    // Resource type 2 is handed to the presenter with its url; every other type
                    // opens the url as a web page, and an empty url does nothing.
                    if (model.getRscType() == 2) {
                        presenter.handleNewcomerBenefit(model.getUrl());
                    } else {
                        checkAndOpenWebView(model.getUrl());
                    }
                    SkyLineTrack.trackFinanceWcbAppHomeWelfare("C", model);
                });
            }
        });
        mLvInvestRead.setListAdapter(new BaseRecyclerAdapter<NewcomerResource.InvestTips>(R.layout.home_recycle_item_invest_read, Collections.<NewcomerResource.InvestTips>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, NewcomerResource.InvestTips model) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Margins are set on every bind because holders are recycled, so a holder that
                // showed position 0 with 20dp must be reset to 5dp when reused, for example at
                // position 3.
                if (position == 0) {
                    layoutParams.setMarginStart(DensityUtil.dp2px(20F));
                } else {
                    layoutParams.setMarginStart(DensityUtil.dp2px(5F));
                }
                holder.itemView.setLayoutParams(layoutParams);
                ImageUtil.load(HomeFrag.this.mContext, model.getPicUrl(), (ImageView) holder.getView(R.id.iv_course));
                holder.itemView.setOnClickListener(v -> {
                    checkAndOpenWebView(model.getUrl());
                    SkyLineTrack.trackFinanceWcbAppHomeEdu("C", model);
                });
            }
        });
        mLvCooperateBank.setListAdapter(new BaseRecyclerAdapter<BankInfoList.Bank>(R.layout.home_recycle_item_bank_info, Collections.<BankInfoList.Bank>emptyList()) {
            @Override
            public void onBind(BaseViewHolder holder, int position, BankInfoList.Bank model) {
                ImageUtil.load(HomeFrag.this.mContext, model.getBankLogo(), (ImageView) holder.getView(R.id.iv_bank));
                holder.setText(R.id.tv_bank, model.getOrgName());
                // The bank page address is built from the main site plus the org id, for example
                // orgId 12 becomes sMainSite + "/finance/cube/bank-dtl?orgId=12".
                holder.itemView.setOnClickListener(v -> checkAndOpenWebView(Constants.sMainSite + "/finance/cube/bank-dtl?orgId="
                        + model.getOrgId()));
            }
        });
        // Keeps up to 10 pages on each side of the current one alive, so switching tabs does not
        // tear down product fragments.
        mVpFinancePages.setOffscreenPageLimit(10);
        mPagerAdapter = new FinanceProductPagerAdapter(getChildFragmentManager());
        mVpFinancePages.setAdapter(mPagerAdapter);
    }

    @Override
    public void showFinancialTypePages(List<FinancialTypeTag> types) {
        // A null or empty list is ignored, and the pages already shown stay in place.
        if (types == null || types.isEmpty()) {
            return;
        }
        List<Fragment> frags = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (FinancialTypeTag type : types) {
            // Reuses the fragment cached for this label id; only unseen labels get a new
            // FinanceProductFrag, which is then cached.
            Fragment frag = mFragCaches.get(type.getLabelId());
            if (frag == null) {
                frag = FinanceProductFrag.newInstance(type);
                mFragCaches.put(type.getLabelId(), frag);
            }
            frags.add(frag);
            names.add(type.getLabelName());
        }
        // The adapter gets fragments, titles and tags in the same order, and that index lines up
        // with the pager position used below.
        mPagerAdapter.recreateItems(frags, names, types);
        // Rebinding the tab strip after the adapter's items change makes it rebuild its tabs from
        // the new titles.
        mStlFinanceTypes.setViewPager(mVpFinancePages);
        mVpFinancePages.removeOnPageChangeListener(mOnPageChangeListener);
        mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                List<FinancialTypeTag> currentTags = mPagerAdapter.getTags();
                // Guards against a position beyond the adapter's current tags, so a stale index
                // never reaches get.
                if (position < currentTags.size()) {
                    FinancialTypeTag tag = currentTags.get(position);
                    SkyLineTrack.trackFinanceWcbAppHomeRec("D", tag, null);
                }
            }
        };
        mVpFinancePages.addOnPageChangeListener(mOnPageChangeListener);

        // onPageSelected does not fire for the page already showing, so the current page's display
        // event is sent here directly; with current item 2 and three tags, the tag at index 2 is
        // tracked.
        List<FinancialTypeTag> currentTags = mPagerAdapter.getTags();
        int position = mVpFinancePages.getCurrentItem();
        if (currentTags != null && position >= 0 && position < currentTags.size()) {
            SkyLineTrack.trackFinanceWcbAppHomeRec("D", currentTags.get(position), null);
        }
    }

    @Override
    public void showHomeNotice(Notice notice) {
        mNwNotice.showNotice(notice);
    }

    @Override
    public void showBannersView(boolean isShow) {
        mMzbHomeBanner.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mVBannerPlaceholder.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // The banner display event is tracked only for a non-null list, but setPages is called
        // either way.
        if (banners != null) {
            SkyLineTrack.trackFinanceWcbAppHomeBanner("D", null);
        }
        mMzbHomeBanner.setPages(banners, BannerViewHolder::new);
    }

    @Override
    public void showMsgView(boolean isShow) {
        mToolbar.showMsgUI(isShow);
    }

    @Override
    public void showMsgLab(boolean hasRead) {
        mToolbar.showMsgLab(hasRead);
    }

    @Override
    public void initMsgNeutron(INeutronCallBack callBack) {
        // Starts the router route for the new message count, and the presenter's callback receives
        // the result.
        NeutronProviders.of(mContext).start("nt://sdk-message/newmsgcount", mContext, callBack);
    }

    @Override
    public void showFuncEntranceMenusView(boolean isShow) {
        mFebMenus.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFuncEntranceMenus(List<FuncEntrance.Func> funcs) {
        mFebMenus.showFuncMenus(funcs);
    }

    @Override
    public void showToolbarLogo(ToolbarLogo logo) {
        mToolbar.showToolbarLogo(logo);
    }

    @Override
    public void showBankInfoListView(boolean isShow) {
        mLvCooperateBank.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBankInfoList(List<BankInfoList.Bank> bankInfoList) {
        mLvCooperateBank.setNewListData(bankInfoList);
    }

    @Override
    public void showNewcomerResourceView(boolean isShowBenefit, boolean isShowInvestRead) {
        mLvNewcomerBenefit.setVisibility(isShowBenefit ? View.VISIBLE : View.GONE);
        mLvInvestRead.setVisibility(isShowInvestRead ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNewcomerResource(List<NewcomerResource.FreshBenefit> benefitList, List<NewcomerResource.InvestTips> investTipsList) {
        // Each display event is tracked only when its list is non-null; both lists are still
        // handed to their views, even when null.
        if (benefitList != null) {
            SkyLineTrack.trackFinanceWcbAppHomeWelfare("D", (NewcomerResource.FreshBenefit) null);
        }
        mLvNewcomerBenefit.setNewListData(benefitList);
        if (investTipsList != null) {
            SkyLineTrack.trackFinanceWcbAppHomeEdu("D", null);
        }
        mLvInvestRead.setNewListData(investTipsList);
    }

    @Override
    public void showFinancialProductView(boolean isShow) {
        mFpsFinanceProductSelection.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFinancialProduct(FinancialProduct product) {
        mFpsFinanceProductSelection.showProduct(product);
    }

    @Override
    public void showFinancialProductLoadErrorView(boolean isShow) {
        mLlFinancialProductLoadErrorContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFinancialTypePagesView(boolean isShow) {
        mStlFinanceTypes.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mVpFinancePages.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMarqueeInfoListView(boolean isShow) {
        mVfMarquee.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMarqueeInfoList(List<MarqueeInfoList.MarqueeInfo> marqueeInfoList) {
        // A null or empty list returns early, so the marquee keeps its previous items.
        if (marqueeInfoList == null || marqueeInfoList.isEmpty()) {
            return;
        }
        // Flipping stops and old items are cleared before rebuilding, so items from an earlier
        // load are not left mixed in with the new ones.
        if (mVfMarquee.getChildCount() > 0) {
            mVfMarquee.stopFlipping();
            mVfMarquee.removeAllViews();
        }
        for (MarqueeInfoList.MarqueeInfo info : marqueeInfoList) {
            MarqueeQuotesItemWidget item = new MarqueeQuotesItemWidget(mContext);
            mVfMarquee.addView(item);
            item.show(info);
            // Each item opens its own url, skipping empty ones, and tracks a click with its own
            // info.
            item.setOnClickListener(v -> {
                checkAndOpenWebView(info.getUrl());
                SkyLineTrack.trackFinanceScbAppHomeInfo("C", info);
            });
        }
        // Flipping resumes or stays off depending on how many items were just added.
        checkAndStartMarquee();
        SkyLineTrack.trackFinanceScbAppHomeInfo("D", null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the marquee when the fragment becomes visible again after onStop stopped it.
        checkAndStartMarquee();
    }

    @Override
    public void onStop() {
        super.onStop();
        mVfMarquee.stopFlipping();
    }

    private void checkAndStartMarquee() {
        // Only two or more items flip; with one item auto start is turned off and it shows
        // statically, and with zero nothing runs.
        if (mVfMarquee.getChildCount() > 1) {
            mVfMarquee.setAutoStart(true);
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
        // The observer is bound to the scroll container one second after this call rather than at
        // once.
        mSvContainer.postDelayed(() -> {
            HomeFrag.this.mHomeTrackObserver.bindDisplayView(HomeFrag.this.mSvContainer);
        }, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner runs only while the fragment is resumed; onPause pauses it.
        mMzbHomeBanner.start();
        // Every resume asks the presenter to decide whether an automatic refresh is due.
        presenter.checkAndAutoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMzbHomeBanner.pause();
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter(this);
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.iv_btn_help).setOnClickListener(v -> {
            SkylineHelper.track("finance_wcb_home_newerquestion_click");
            checkAndOpenWebView(Constants.getNewerHomeBottom());
        });

        // The toolbar is in activity mode only while the page is scrolled to the very top (scrollY
        // 0); any scroll turns it off.
        mSvContainer.addOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                mToolbar.setActivityMode(scrollY == 0));
        mSvContainer.setFocusable(true);
        mSvContainer.setFocusableInTouchMode(true);
        // The header is both the header view and a UI handler, so it receives pull and refresh
        // progress callbacks and can draw them.
        PullToRefreshHeader header = new PullToRefreshHeader(getContext());
        mPcfleRefresh.setHeaderView(header);
        mPcfleRefresh.addPtrUIHandler(header);
        mPcfleRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling hands the work to the presenter; the header stays in its refreshing
                // state until the presenter calls onRefreshFinished, which calls refreshComplete.
                presenter.doRefresh();
            }
        });
        // Turns off nested scrolling on the benefit list inside the scroll container, so vertical
        // scrolling goes to the container.
        mLvNewcomerBenefit.getListView().setNestedScrollingEnabled(false);
    }

    /**
     * Shared click target for all lists, the marquee and the help button; TextUtils.isEmpty treats
     * null and "" alike, so neither opens anything.
     */
    final void checkAndOpenWebView(String url) {
        if (!TextUtils.isEmpty(url)) {
            WebViewSDK.open(mContext, url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the onCreate call made in init.
        mHomeTrackObserver.onDestroy();
    }

    @Override
    protected void injectView(View view) {
        mSvContainer = (CompatScrollView) view.findViewById(R.id.sv_container);
        mMzbHomeBanner = (MZBannerView) view.findViewById(R.id.mzb_home_banner);
        mToolbar = (HomeToolbar) view.findViewById(R.id.toolbar);
        mMzbHomeBanner = (MZBannerView) view.findViewById(R.id.mzb_home_banner);
        mVpFinancePages = (ViewPager) view.findViewById(R.id.vp_finance_pages);
        mFebMenus = (FunctionEntranceBar) view.findViewById(R.id.feb_menus);
        mLvInvestRead = (HomeCommonListView) view.findViewById(R.id.lv_invest_read);
        mLvCooperateBank = (HomeCommonListView) view.findViewById(R.id.lv_cooperate_bank);
        mLvNewcomerBenefit = (HomeCommonListView) view.findViewById(R.id.lv_newcomer_benefit);
        mLlFinancialProductLoadErrorContainer = (LinearLayoutCompat) view.findViewById(R.id.ll_financial_product_load_error_container);
        mFpsFinanceProductSelection = (FinanceProductSelectionWidget) view.findViewById(R.id.fps_finance_product_selection);
        mStlFinanceTypes = (SlidingTabLayout) view.findViewById(R.id.stl_finance_types);
        mVfMarquee = (ViewFlipper) view.findViewById(R.id.vf_marquee);
        mNwNotice = (NoticeWidget) view.findViewById(R.id.nw_notice);
        // Assigned without a cast; findViewById infers the field's type.
        mPcfleRefresh = view.findViewById(R.id.pcfle_refresh);
        mVBannerPlaceholder = view.findViewById(R.id.v_banner_placeholder);
    }
}
