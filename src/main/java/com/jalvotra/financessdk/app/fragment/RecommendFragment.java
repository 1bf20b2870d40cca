/*
 * Builds a recommendation list screen on top of the base banner and list fragment. It supplies the
 * tab and banner data streams, turns product classifies into typed display rows, and draws each
 * row type with its own view. The button bar and announcement managers are created in
 * onSetupListView and reloaded together by the init, refresh and pull-refresh hooks. A sign event
 * or an account change seen in onFragmentShow triggers work the next time the fragment is shown.
 * The onlyCreditItem flag, set during row conversion, picks the footer row type and the credit row
 * background. The adapter's slide footer adds or removes an intro row at the end of the list,
 * using timed scrolls.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.event.SignEvent;
import com.jalvotra.financessdk.utils.BaseAdapterHelper;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.widget.RecommendFpView;
import com.jalvotra.financessdk.widget.RecommendFundView;
import com.jalvotra.financessdk.widget.RecommendNewbieView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;
import com.jalvotra.financessdk.widget.buttonbar.ButtonBarManager;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.BannerListBean;
import com.sdk.finances.http.model.FpClassifyBean;
import com.sdk.finances.http.model.FpItemBean;
import com.sdk.finances.http.model.FpTabDataBean;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.link.UrlDistributorHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.Observable;

public class RecommendFragment extends BannerFpListFragment {
    /**
     * Created in onSetupListView, so the load hooks depend on the list being set up first.
     */
    private AnnounceViewManager announceViewManager;
    /**
     * Also created in onSetupListView. Both the announcement callback and onFragmentShow use it
     * after that point.
     */
    ButtonBarManager buttonBarManager;

    /**
     * Account seen when the view was created or when the last reload ran. onFragmentShow compares
     * it with the current account to detect a switch.
     */
    private String lastAccountId;

    /**
     * Written by onConvertRawDataToDisplayItems and read later by the adapter's credit row. It is
     * true only when the single classify returned is the newbie one (id 109).
     */
    boolean onlyCreditItem = false;

    /**
     * Main-thread handler created with the fragment. The slide footer posts its delayed toggles on
     * it.
     */
    Handler handler = new Handler();

    /**
     * Set by a sign event and cleared once onFragmentShow has refreshed the sign state. This
     * defers the work until the fragment is visible.
     */
    private boolean pendingSignRefresh;

    @Override
    public void onViewCreated(View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Recorded here so the first onFragmentShow does not count as an account change.
        lastAccountId = SDKManager.getInstance().getUserInfo().getAccountId();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy. Without that pair the event bus
        // would keep delivering SignEvent to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(SignEvent event) {
        // If the button bar is already refreshing, the event is dropped because that refresh is
        // expected to cover it. Otherwise it is queued for the next show.
        if (!ButtonBarManager.isRefreshing()) {
            pendingSignRefresh = true;
        }
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();

        String curId = SDKManager.getInstance().getUserInfo().getAccountId();
        // The comparison ignores case. Going from null to an id triggers a reload. Going from an
        // id to null also triggers one, because equalsIgnoreCase(null) returns false. Null to null
        // does not.
        if ((lastAccountId == null && curId != null)
                || lastAccountId != null && !lastAccountId.equalsIgnoreCase(curId)) {
            lastAccountId = SDKManager.getInstance().getUserInfo().getAccountId();
            // Reloads everything, forcing the button bar, as on a manual pull.
            onPullRefreshBegin();
        }

        if (pendingSignRefresh) {
            // Runs after any account-change reload above, then clears the flag so each event
            // causes at most one sign refresh.
            buttonBarManager.refreshSignState(getSubscription());
            pendingSignRefresh = false;
        }
    }

    @Override
    protected void onSetupListView(ListView listView) {
        super.onSetupListView(listView);

        if (listView != null) {
            listView.setBackgroundResource(R.color.fin_sdk_white);
        }

        // Must be built before the hooks below call refreshButtonBar or the announcement callback
        // fires. fpListView is presumably assigned by the superclass setup call above.
        buttonBarManager = new ButtonBarManager(getActivity(), fpListView);

        announceViewManager = new AnnounceViewManager();
        announceViewManager.setLoadCompleteListener(new AnnounceViewManager.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete() {

                // Runs whenever an announcement load completes. User state is requested only for a
                // logged-in user.
                buttonBarManager.onAnnounceLoaded();

                if (SDKManager.getInstance().getUserInfo().isLoggedIn()) {
                    buttonBarManager.requestUserState();
                }

            }
        });
    }

    @Override
    protected Observable<FpTabDataBean> onBuildInitDataObservable() {
        // Observable.concat subscribes to the three sources one after another, so their results
        // arrive in order 1, 2, 3.
        return Observable.concat(DataObservables.getFpTabData(1),
                            DataObservables.getFpTabData(2),
                            DataObservables.getFpTabData(3));
    }

    @Override
    protected Observable<FpTabDataBean> onBuildRefreshDataObservable() {
        // A refresh fetches only source 3, not the full sequence used on first load.
        return DataObservables.getFpTabData(3);
    }

    @Override
    protected Observable<BannerListBean> buildInitialBannerObservable() {
        // Same ordered concat pattern as the tab data, applied to banners.
        return Observable.concat(DataObservables.getBannerList(1),
                            DataObservables.getBannerList(2),
                            DataObservables.getBannerList(3));

    }

    @Override
    protected Observable<BannerListBean> buildRefreshBannerObservable() {
        return DataObservables.getBannerList(3);
    }

    @Override
    protected void onInitDisplayData() {
        // Initial load. The button bar is forced.
        super.onInitDisplayData();
        loadAnnouncements();
        refreshButtonBar(true);
    }

    @Override
    protected void startRefreshDisplayData() {
        // Ordinary refresh. The button bar is not forced.
        super.startRefreshDisplayData();
        loadAnnouncements();
        refreshButtonBar(false);
    }

    @Override
    protected void onPullRefreshBegin() {
        // Calls the superclass refresh directly rather than this class's override. Otherwise
        // announcements would load twice and the button bar would also get a non-forced refresh.
        super.startRefreshDisplayData();
        loadAnnouncements();
        refreshButtonBar(true);
    }

    @Override
    protected boolean needRefreshWhenResume() {
        // Opts out of refreshing on resume. Reloads here come from init, refresh, pull, or the
        // account check in onFragmentShow.
        return false;
    }

    private void loadAnnouncements() {
        // The arguments are passed through unchanged: the subscription container, the value 1 and
        // the list view.
        announceViewManager.loadAnnounce(getActivity(), getSubscription(), 1, fpListView);
    }

    private void refreshButtonBar(boolean isForce) {
        // isForce is true on init and on pull or account change, and false on a plain refresh.
        buttonBarManager.loadButtons(getSubscription(), isForce);
    }

    @Override
    protected ArrayList<DisplayItem> onConvertRawDataToDisplayItems(ArrayList<FpClassifyBean> classifies) {
        // Example trace for classify 109 with 2 products followed by classify 103 with 3 products.
        // First come two 20000 rows. Next comes a 24000 spacer, because the previous row is
        // newbie, then title 100, three 22000 rows and load-more 25000 with data 103. Last comes
        // footer 23000, for 9 rows in total. A null list would throw here.
        ArrayList<DisplayItem> displayItems = new ArrayList<>();
        int classifyCount = classifies.size();
        // Side effect read later by createCreditView. Only the classify list [109] sets it true.
        onlyCreditItem = 1 == classifyCount && isNewbieProduct(classifies.get(0).getId()); // 只有新手
        for (int i = 0; i < classifyCount; ++i) {
            FpClassifyBean classifyBean = classifies.get(i);
            int classifyId = classifyBean.getId();

            // A spacer goes between classifies, never before the first. The newbie spacer is used
            // only if the row just added is a newbie product. A newbie classify with no products
            // therefore gets the 600 spacer.
            if (i != 0) {
                // 添加分类之间的空白
                if (isNewbieAt(displayItems, displayItems.size() - 1)) {
                    displayItems.add(new DisplayItem(24000, null));
                } else {
                    displayItems.add(new DisplayItem(600, null));
                }
            }

            // Newbie classifies get neither a title nor a load-more row.
            if (!isNewbieProduct(classifyId)) {
                // 添加分类标题
                displayItems.add(new DisplayItem(100, classifyBean));
            }

            // 填充产品列表
            ArrayList<FpItemBean> fpItemBeans = classifyBean.getProducts();
            // A null product list is treated as empty. The classify still gets its title and
            // load-more row.
            int fpCount = (fpItemBeans != null) ? fpItemBeans.size() : 0;
            for (int j = 0; j < fpCount; ++ j) {
                FpItemBean itemBean = fpItemBeans.get(j);

                // Each product row keeps its classify id so click handling can report it.
                RecommendDisplayItem displayItem =
                        new RecommendDisplayItem(this, resolveDisplayType(classifyId), itemBean, classifyId);
                displayItems.add(displayItem);
            }

            if (!isNewbieProduct(classifyId)) {
                // 添加 '加载更多'按钮
                displayItems.add(new DisplayItem(25000, classifyId));
            }
        }

        // An empty result gets no footer at all. Otherwise a single newbie classify gets the 26000
        // slide footer, and anything else gets the 23000 credit footer.
        if (displayItems.size() > 0) {
            if (!onlyCreditItem) {
                displayItems.add(new DisplayItem(23000, null));
            } else {
                displayItems.add(new DisplayItem(26000, null));
            }
        }

        return displayItems;
    }

    private boolean isNewbieProduct(int productType) {
        return 109 == productType;
    }

    /**
     * Bounds and null checks let the caller pass size()-1 on an empty list, which gives -1, and
     * get false.
     */
    private boolean isNewbieAt(ArrayList<DisplayItem> displayItems, int index) {
        if (index >= 0 && index < displayItems.size() && displayItems.get(index) != null) {
            return 20000 == displayItems.get(index).getViewType();
        } else{
            return false;
        }
    }

    /**
     * Maps 109 to 20000 and 103 to 22000. Every other id falls back to 21000, which is also the
     * adapter's default view.
     */
    final int resolveDisplayType(int classifyId) {
        int newType;
        switch (classifyId) {
            case 109:
                newType = 20000;
                break;
            case 103:
                newType = 22000;
                break;
            default:
                newType = 21000;
                break;
        }
        return newType;
    }

    @Override
    protected FpListFragment.FpListAdapter onCreateFpListAdapter() {
        return new RecommendListAdapter(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Only product rows react. Titles, spacers and footers are plain DisplayItem objects and
        // fall through.
        Object item = adapterView.getAdapter().getItem(pos);
        if (item instanceof RecommendDisplayItem) {
            RecommendDisplayItem fpItem = (RecommendDisplayItem) item;
            if (fpItem.getData() instanceof FpItemBean) {

                String productCode = ((FpItemBean) fpItem.getData()).getCode();

                // Two analytics records go out, both keyed by classify id and product code, before
                // the detail page opens.
                JalvotraFundEnv.getActionRecord().recordByIdWithName(5329, fpItem.getClassifyId() + ";" + productCode);

                JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_main_recommend_product",
                                                  GlobalHelper.buildTypeIdMap(Integer.toString(fpItem.getClassifyId()), productCode));

                gotoDetail(((FpItemBean) fpItem.getData()).getUrl());
            }
        }
    }

    public static class RecommendDisplayItem extends DisplayItem {
        /**
         * Holds the owning fragment alongside the row data.
         */
        final RecommendFragment fragment;
        int classifyId;

        public RecommendDisplayItem(RecommendFragment fragment, int viewType, Object data, int classifyId) {
            super(viewType, data);
            this.fragment = fragment;
            this.classifyId = classifyId;
        }


        public int getClassifyId() {
            return classifyId;
        }
    }

    public static class RecommendListAdapter extends FpListFragment.FpListAdapter {
        /**
         * Set when the intro row (27000) is built and cleared on setItems or collapse. The slide
         * click uses null here to mean no intro row exists yet.
         */
        View introView;
        ImageView slideIcon;
        /**
         * While true, further slide clicks are ignored.
         */
        boolean slideAnimating;
        /**
         * The expanded state is remembered so a rebuilt slide row shows the matching icon.
         */
        boolean slideExpanded;
        final RecommendFragment fragment;

        public RecommendListAdapter(RecommendFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        protected View createDefaultView(int viewType, View view, ViewGroup parent, DisplayItem displayItem) {
            // Only the newbie, product and fund rows reuse the recycled view. Every other type
            // builds a new view each time.
            switch (viewType) {
                case 20000:
                    view = createNewbieView(view, parent, displayItem);
                    break;
                case 21000:
                    view = createFpView(view, parent, displayItem);
                    break;
                case 22000:
                    view = createFundView(view, parent, displayItem);
                    break;
                case 24000:
                    view = createSpaceView(null, parent);
                    break;
                case 25000:
                    view = createLoadMoreView(parent, displayItem);
                    break;
                case 23000:
                    view = createCreditView(parent);
                    break;
                case 26000:
                    view = createSlideView(parent);
                    break;
                case 27000:
                    view = createIntroView(parent);
                    break;
                default:
                    view = createFpView(view, parent, displayItem);
                    break;
            }
            return view;
        }

        private View createIntroView(ViewGroup parent) {
            // Keeps the row's view in a field so the slide handler knows the intro row has been
            // added.
            introView = new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_recommend_intro_layout)
                    .setOnClickListener2(R.id.fin_sdk_more_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JalvotraFundEnv.getActionRecord().recordById(50063);
                            fragment.gotoDetail("http://8.finance.example/fcactive/aboutUs/app/index.html");
                        }
                    }).getView();
            return introView;
        }

        protected View createNewbieView(View view, ViewGroup parent, final DisplayItem displayItem) {
            // A recycled view of the same class is rebound. Otherwise a new one is created.
            if (view instanceof RecommendNewbieView) {
                view = ((RecommendNewbieView) view).bindData(displayItem);
            } else {
                view = new RecommendNewbieView(parent).bindData(displayItem);
            }

            // One listener serves both the whole row and its buy button. It logs under classify
            // 109, the same id that maps to this view type.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (displayItem.getData() instanceof FpItemBean) {
                        JalvotraFundEnv.getActionRecord().recordByIdWithName(5329,
                                                         "109;" + ((FpItemBean) displayItem.getData()).getCode());

                        JalvotraFundEnv.getActionRecord().recordByNameWithParams("client_main_recommend_product",
                                                          GlobalHelper.buildTypeIdMap(Integer.toString(109),
                                                                                       ((FpItemBean) displayItem.getData()).getCode()));

                        fragment.gotoDetail(((FpItemBean) displayItem.getData()).getUrl());
                    }
                }
            };
            view.setOnClickListener(clickListener);
            ((RecommendNewbieView) view).setOnBuyButtonClickListener(clickListener);

            return view;
        }

        protected View createFpView(View view, ViewGroup parent, DisplayItem displayItem) {
            if (view instanceof RecommendFpView) {
                view = ((RecommendFpView) view).bindData(displayItem);
            } else {
                view = new RecommendFpView(parent).bindData(displayItem);
            }
            return view;
        }

        protected View createFundView(View view, ViewGroup parent, DisplayItem displayItem) {
            if (view instanceof RecommendFundView) {
                view = ((RecommendFundView) view).bindData(displayItem);
            } else {
                view = new RecommendFundView(parent).bindData(displayItem);
            }
            return view;
        }

        protected View createCreditView(ViewGroup parent) {
            View view = new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_recommend_credit_view_item).getView();
            // Click logs two analytics records and opens a fixed page.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JalvotraFundEnv.getActionRecord().recordById(5334);

                    JalvotraFundEnv.getActionRecord().recordByName("client_main_credit_section");

                    fragment.gotoDetail("http://8.finance.example/fcactive/aboutUs/app/index.html");
                }
            });

            // 只有新手的时候，需要恢复背景色
            View creditArea = view.findViewById(R.id.llCreditArea);
            if (null != creditArea) {
                // Depends on onlyCreditItem from the most recent conversion. Conversion must
                // therefore run before this row is drawn.
                if(fragment.onlyCreditItem) {
                    creditArea.setBackgroundResource(R.drawable.fin_sdk_list_click_bg);
                }else {
                    creditArea.setBackgroundResource(R.color.fin_sdk_normalBack);
                }
            }

            return view;
        }

        @Override
        public void setItems(ArrayList<DisplayItem> items) {
            // 每次重新刷新的时候，需要重新计算滑动区域的计算逻辑
            introView = null;
            slideAnimating = false;
            slideExpanded = false;

            super.setItems(items);
        }

        protected View createSlideView(ViewGroup parent) {
            View view = new BaseAdapterHelper(parent.getContext(), parent, R.layout.fin_sdk_recommend_intro_bottom_slide)
                    .setOnClickListener2(R.id.fin_sdk_slide_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JalvotraFundEnv.getActionRecord().recordById(50062);
                            if (slideAnimating) {
                                return;
                            }

                            // First expand: the intro row is appended after the slide footer and
                            // the state is marked collapsed. The delayed toggle then expands it.
                            if (null == introView) {
                                addItem(new DisplayItem(27000, null));
                                slideExpanded = false;
                            }

                            // Stays true through a collapse until the intro row is removed. During
                            // an expand it is cleared as soon as the scroll starts.
                            slideAnimating = true;

                            fragment.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != slideIcon) {
                                        // The selected icon state means expanded. Collapse scrolls
                                        // to the top over 500 ms with the list disabled. After 500
                                        // ms more it removes the last item, assumed to be the
                                        // intro row, and re-enables the list.
                                        if (slideIcon.isSelected()) {
                                            fragment.fpListView.smoothScrollToPositionFromTop(0, 0, 500);
                                            fragment.fpListView.setEnabled(false);
                                            fragment.handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    fragment.fpAdapter.removeLastItem();
                                                    introView = null;
                                                    slideAnimating = false;
                                                    fragment.fpListView.setEnabled(true);
                                                }
                                            }, 500);
                                            slideExpanded = false;
                                            slideIcon.setImageResource(R.drawable.fin_sdk_recommend_slide_icon_down_anim);
                                        } else {
                                            Display display = ((WindowManager) fragment.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                                            // The list scrolls down by 40% of display height over
                                            // 800 ms. A 1920 px display gives (int)(1920 * 0.4) =
                                            // 768 px.
                                            int height = (int) (display.getHeight() * 0.4);
                                            fragment.fpListView.smoothScrollBy(height, 800);
                                            slideAnimating = false;
                                            slideExpanded = true;
                                            slideIcon.setImageResource(R.drawable.fin_sdk_recommend_slide_icon_up);
                                        }

                                        // The down-arrow animation is started only after a
                                        // collapse.
                                        if (!slideExpanded && slideIcon.getDrawable() instanceof AnimationDrawable) {
                                            ((AnimationDrawable) slideIcon.getDrawable()).start();
                                        }

                                        // Syncs the selected state with the new expanded flag so
                                        // the next click takes the other branch.
                                        slideIcon.setSelected(slideExpanded);
                                    }
                                }
                            }, 300);
                        }
                    }).getView();

            // Points at the most recently built slide row. Delayed toggles act on that icon.
            slideIcon = (ImageView) view.findViewById(R.id.fin_sdk_slide_icon);
            slideIcon.setSelected(slideExpanded);
            // Restores the icon to match slideExpanded when the row is rebuilt by scrolling.
            if (!slideExpanded) {
                slideIcon.setImageResource(R.drawable.fin_sdk_recommend_slide_icon_down_anim);
                if (slideIcon.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) slideIcon.getDrawable()).start();
                }
            } else {
                slideIcon.setImageResource(R.drawable.fin_sdk_recommend_slide_icon_up);
            }

            return view;
        }

        protected View createSpaceView(View view, ViewGroup parent) {
            // Tags the view with its type, 24000.
            return BaseAdapterHelper.get(parent.getContext(), view, parent, R.layout.fin_sdk_newbie_vertical_space)
                    .setTagWithKey(R.id.fin_sdk_view_type, 24000)
                    .getView();
        }

        protected View createLoadMoreView(ViewGroup parent, DisplayItem displayItem) {
            // The 25000 row stores its classify id as an Integer, so this unboxing relies on the
            // conversion step.
            int classifyId = (Integer) displayItem.getData();
            int classifyType = fragment.resolveDisplayType(classifyId);

            String loadMoreString = null;
            // Only the fund and product types get a label. Any other type leaves the text null.
            switch (classifyType) {
                case 22000:
                    loadMoreString = fragment.getString(R.string.fin_sdk_recommend_load_more_fund);
                    break;
                case 21000:
                    loadMoreString = fragment.getString(R.string.fin_sdk_recommend_load_more_p2p);
                    break;
            }

            // The resolved type is stored as the root's tag so one shared listener can tell rows
            // apart.
            return BaseAdapterHelper.get(parent.getContext(), null, parent, R.layout.fin_sdk_recommend_load_more)
                    .setTag2(R.id.fin_sdk_root_view, Integer.valueOf(classifyType))
                    .setOnClickListener2(R.id.fin_sdk_root_view, loadMoreClickListener)
                    .setText2(R.id.fin_sdk_text_view, loadMoreString)
                    .getView();
        }

        /**
         * A single instance serves every load-more row and reads fragment only at click time.
         */
        protected View.OnClickListener loadMoreClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewType = (Integer) v.getTag();

                // Type 22000 opens the fund list route and 21000 opens the product list route.
                // Each logs its own id first, and other types do nothing.
                switch (viewType) {
                    case 22000:
                        JalvotraFundEnv.getActionRecord().recordById(50060);
                        UrlDistributorHelper.openUrl(fragment.getContext(), "wacaifinance://fundlist", null);
                        break;
                    case 21000:
                        JalvotraFundEnv.getActionRecord().recordById(50059);
                        UrlDistributorHelper.openUrl(fragment.getContext(), "wacaifinance://p2plist", null);
                        break;
                }
            }
        };
    }
}
