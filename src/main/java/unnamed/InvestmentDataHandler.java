/*
 * Turns the results of the investment page's requests into updates of the owning fragment's views;
 * kind picks the handler. Kind 0 shows or hides the notice bar, kind 1 lays out the function
 * entrance grid, and kind 2 fills the banner. Kind 3 builds the product tabs, the pager and the
 * product groups, asks for collect states, links the scroll view to the tabs and ends the refresh.
 * Any other kind applies collect states to the fragment. The collect-state query started by kind 3
 * is answered by a new handler of kind 4, so that result comes back through the default branch.
 */
package unnamed;

import android.content.SharedPreferences;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.mellebex.R;
import com.mellebex.model.Banner;
import com.mellebex.model.BannerList;
import com.mellebex.model.Notice;
import com.mellebex.model.Product;
import com.mellebex.model.ProductClassifyList;
import com.mellebex.module.investment.InvestmentFrag;
import com.mellebex.module.investment.view.BlankFrag;
import com.mellebex.module.investment.view.FunctionEntranceBar;
import com.mellebex.module.investment.view.InvestProductSelectionWidget;
import com.mellebex.module.investment.view.InvestTitleListGroupView;
import com.mellebex.module.investment.view.LinkageScrollView;
import com.mellebex.module.investment.view.NoticeWidget;
import com.mellebex.net.InvestApi;
import com.mellebex.net.dto.CollectOperateReq;
import com.lanrovan.android.financelib.widget.base.BasePagerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.lanrovan.android.financelib.http.http2.subscriber.ApiObserver;

/**
 * Handles the results of the investment page requests; {@code kind} tells which request it belongs to.
 */
public final class InvestmentDataHandler extends ApiObserver {

    /**
     * Its target is cast to InvestmentFrag in onError for kind 3 and in every branch of onSuccess,
     * so it must hold that fragment.
     */
    public final ComponentHolder owner;
    public final int kind;

    public InvestmentDataHandler(ComponentHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onError(Throwable error) {
        // Only kind 3 also ends the pull-to-refresh, marking it failed; every kind first gets the
        // base error handling.
        switch (kind) {
            case 3:
                super.onError(error);
                ((InvestmentFrag) owner.target).refreshLayout.finishRefresh(false);
                break;
            default:
                super.onError(error);
                break;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        switch (kind) {
            case 0: {
                Notice notice = (Notice) value;
                NoticeWidget noticeWidget = ((InvestmentFrag) owner.target).noticeWidget;
                // A null or empty notice hides the widget and skips the rest of the setup.
                boolean empty = notice == null || notice.isEmpty();
                noticeWidget.setVisibility(empty ? View.GONE : View.VISIBLE);
                // The closed flag is read under "invest_noticeId" plus the id, so id 42 reads
                // "invest_noticeId42"; a true value overrides the VISIBLE set just above.
                if (!empty) {
                    // stays hidden once the user has closed this notice
                    noticeWidget.setVisibility(((SharedPreferences) AppPrefsHolder.instance.prefs).getBoolean("invest_noticeId"
                            + (notice == null ? 0 : notice.getAnnonceId()), false) ? View.GONE : View.VISIBLE);
                    noticeWidget.noticeText.setText(notice.getAnnonceTitle());
                    // The close button is shown only when canClose is exactly 1.
                    noticeWidget.closeButton.setVisibility(notice.getCanClose() == 1 ? View.VISIBLE : View.GONE);
                    // One NoticeClickListener class serves both the close button (mode 0) and a
                    // tap on the whole widget (mode 1).
                    noticeWidget.closeButton.setOnClickListener(new NoticeClickListener(noticeWidget, notice, 0));
                    // showType 0 picks the yellow background with dark brown text; any other value
                    // picks blue with dark grey text.
                    boolean yellow = notice.getShowType() == 0;
                    noticeWidget.setBackgroundResource(yellow ? R.drawable.invest_top_notice_yellow_bg
                            : R.drawable.invest_top_notice_blue_bg);
                    noticeWidget.noticeText.setTextColor(Color.parseColor(yellow ? "#57442c" : "#37383d"));
                    noticeWidget.setOnClickListener(new NoticeClickListener(noticeWidget, notice, 1));
                }
                break;
            }
            case 1: {
                List list = (List) value;
                InvestmentFrag fragment = (InvestmentFrag) owner.target;
                boolean empty = list == null || list.isEmpty();
                fragment.functionEntranceBar.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (empty) {
                    // With the empty list, the check below fails, so the bar is only cleared and
                    // stays hidden.
                    list = Collections.EMPTY_LIST;
                }
                FunctionEntranceBar entranceBar = fragment.functionEntranceBar;
                // Old rows are removed first, so a repeated result does not stack new rows under
                // them.
                entranceBar.removeAllViews();
                if (list != null && !list.isEmpty()) {
                    entranceBar.setPadding(0, ImageFontUtils.dpToPx(6.0F), 0, ImageFontUtils.dpToPx(10.0F));
                    int size = list.size();
                    // three per row for 3 or 6 entries, otherwise four per row
                    if (size % 3 == 0 && size < 9) {
                        entranceBar.createLines(list, size / 3, 3);
                    } else {
                        // The row count rounds up; for example, 5 entries give 5/4 = 1 plus 1 = 2
                        // rows, 9 entries give 2 plus 1 = 3 rows, and 6 entries take the branch
                        // above, giving 2 rows of three.
                        entranceBar.createLines(list, size / 4 + (size % 4 != 0 ? 1 : 0), 4);
                    }
                }
                break;
            }
            case 2: {
                BannerList bannerList = (BannerList) value;
                InvestmentFrag fragment = (InvestmentFrag) owner.target;
                List<Banner> banners;
                if (bannerList != null) {
                    banners = bannerList.getBanners();
                } else {
                    banners = null;
                }
                // A null list, a list with no banners and a missing BannerList all hide both the
                // banner and its container.
                boolean empty = banners == null || banners.isEmpty();
                fragment.banner.setVisibility(empty ? View.GONE : View.VISIBLE);
                fragment.bannerContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
                // The background placeholder is hidden whatever the result, once any result has
                // arrived.
                fragment.bannerBgPlaceholder.setVisibility(View.GONE);
                List pages = empty ? Collections.EMPTY_LIST : banners;
                fragment.banner.setPages(pages, new SimpleFunction(22));
                // The page indicator appears only with two or more pages.
                fragment.banner.setIndicatorVisible(pages.size() > 1);
                break;
            }
            case 3: {
                ProductClassifyList classifyList = (ProductClassifyList) value;
                InvestmentFrag fragment = (InvestmentFrag) owner.target;
                // loaded only means a result arrived; an empty classify list still counts as
                // loaded and shows the tab bar.
                boolean loaded = classifyList != null;
                fragment.tabLayout.setVisibility(loaded ? View.VISIBLE : View.GONE);
                fragment.productTabsPlaceholder.setVisibility(loaded ? View.GONE : View.VISIBLE);
                if (classifyList != null) {
                    List<ProductClassifyList.Classify> classifies = classifyList.getClassifies();
                    if (classifies != null && !classifies.isEmpty()) {
                        int size = classifies.size();
                        // The offscreen limit equals the page count, so all pages are kept.
                        fragment.viewPager.setOffscreenPageLimit(size);
                        // One BlankFrag is made per classify; the fragments and the classify list,
                        // which have the same length, are handed to recreateItems together.
                        Fragment[] fragments = new Fragment[size];
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        for (int i = 0; i < size; i++) {
                            fragments[i] = new BlankFrag();
                        }
                        BasePagerAdapter adapter = new BasePagerAdapter<>(childFragmentManager);
                        adapter.recreateItems(Arrays.asList(fragments), classifies, new SimpleFunction(23));
                        fragment.viewPager.setAdapter(adapter);
                        fragment.tabLayout.setViewPager(fragment.viewPager);
                    }
                }
                fragment.productSelectionWidget.setVisibility(loaded ? View.VISIBLE : View.GONE);
                fragment.productsPlaceholder.setVisibility(loaded ? View.GONE : View.VISIBLE);
                InvestProductSelectionWidget widget = fragment.productSelectionWidget;
                widget.removeAllViews();
                // A non-null but empty classify list still shows the widget, with no groups in it.
                boolean hasClassifies = classifyList != null && classifyList.getClassifies() != null;
                widget.setVisibility(hasClassifies ? View.VISIBLE : View.GONE);
                if (hasClassifies) {
                    // Collects the products of every group that is actually added, for the
                    // collect-state query below.
                    ArrayList shownProducts = new ArrayList<>(20);
                    List<ProductClassifyList.Classify> classifies = classifyList.getClassifies();
                    for (int i = 0; i < classifies.size(); i++) {
                        ProductClassifyList.Classify classify = classifies.get(i);
                        List<Product> products = classify.getProducts();
                        // Groups with no products, or with classifyType 0, are skipped.
                        if (products != null && !products.isEmpty() && classify.getClassifyType() != 0) {
                            Context context = widget.getContext();
                            InvestTitleListGroupView groupView = new InvestTitleListGroupView<>(context);
                            groupView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            RecyclerView listView = groupView.getListView();
                            listView.setNestedScrollingEnabled(false);
                            groupView.setTitle(classify.getClassifyName());
                            groupView.setDesc(classify.getClassifyRemark().getDesc());
                            String androidUrl = classify.getAndroidUrl();
                            // The header becomes clickable only with a non-empty URL; the more
                            // button's visibility below uses the same test.
                            if (!TextUtils.isEmpty(androidUrl)) {
                                ClickHandler2 urlClickListener = new ClickHandler2(15, groupView, androidUrl);
                                groupView.headerContainer.setOnClickListener(urlClickListener);
                            }
                            groupView.setMoreBtnVisible(!TextUtils.isEmpty(androidUrl));
                            int classifyType = classify.getClassifyType();
                            BaseRecyclerAdapter adapter;
                            // the classify type selects the item layout of the group
                            if (classifyType == 1) {
                                // Type 2 also attaches a PagerSnapHelper, so its horizontal list
                                // snaps one item at a time; types 1, 3 and 4 use vertical lists.
                                listView.setLayoutManager(new LinearLayoutManager(widget.getContext()));
                                adapter = new ProductSelectionAdapter(widget, R.layout.invest_recycler_item_invest_product1, products, i);
                            } else if (classifyType == 2) {
                                listView.setLayoutManager(new LinearLayoutManager(widget.getContext(), LinearLayoutManager.HORIZONTAL, false));
                                adapter = new ManagerStarAdapter(widget, R.layout.invest_recycler_item_manager_star, products);
                                new PagerSnapHelper().attachToRecyclerView(listView);
                            } else if (classifyType == 3) {
                                listView.setLayoutManager(new LinearLayoutManager(widget.getContext()));
                                adapter = new ProductListAdapter(widget, R.layout.invest_recycler_item_invest_product3, products, i);
                            } else if (classifyType == 4) {
                                listView.setLayoutManager(new LinearLayoutManager(widget.getContext()));
                                adapter = new ProductListAdapter2(widget, R.layout.invest_recycler_item_invest_product4, products, i);
                            } else {
                                // Any other type gets no adapter, so its group is neither added
                                // nor counted in shownProducts.
                                adapter = null;
                            }
                            if (adapter != null) {
                                // Item clicks receive the group index i and its classify; the more
                                // button gets the URL, which may be empty.
                                adapter.setOnItemClickListener(new ProductItemClickListener(widget, i, classify));
                                groupView.setMoreButtonClick(new MoreButtonClickListener(widget, androidUrl, classify, 2));
                                widget.addView(groupView);
                                groupView.setListAdapter(adapter);
                                shownProducts.addAll(products);
                            }
                        }
                    }
                    if (!shownProducts.isEmpty()) {
                        boolean loggedIn = InvestProductSelectionWidget.isLoggedIn();
                        if (loggedIn) {
                            String userId = ((ParseUtils) AppContext.getInstance().getParseUtils()).getAppKey();
                            // cached collect states belong to the previous user
                            if (!TextUtils.equals(widget.currentUserId, userId)) {
                                // A new user id is stored and all cached collect states are
                                // dropped.
                                widget.currentUserId = userId;
                                widget.collectStates.clear();
                            }
                        } else {
                            // When logged out, all cached collect states are dropped.
                            widget.collectStates.clear();
                        }
                        if (loggedIn) {
                            CollectListener listener = widget.collectListener;
                            if (listener != null) {
                                // The presenter is reached through the collect listener's target
                                // fragment, not through this handler's owner.
                                ComponentHolder presenter = ((InvestmentFrag) ((MultiActionHandler) listener).target).presenter;
                                int count = shownProducts.size();
                                ArrayList<String> fundCodes = new ArrayList<>(count);
                                for (int j = 0; j < count; j++) {
                                    String fundCode = ((Product) shownProducts.get(j)).getFundCode();
                                    // Empty fund codes are left out; if none remain, no request is
                                    // made.
                                    if (!TextUtils.isEmpty(fundCode)) {
                                        fundCodes.add(fundCode);
                                    }
                                }
                                if (!fundCodes.isEmpty()) {
                                    // The query runs on the io scheduler and is observed on the
                                    // main thread, bound to the fragment through bindAutoDispose;
                                    // its result goes to a new handler of kind 4.
                                    com.mellebex.net.ApiFactory.createApi(InvestApi.class).queryCollectState(new CollectOperateReq(fundCodes))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .as(((InvestmentFrag) presenter.target).bindAutoDispose())
                                            .subscribe(new InvestmentDataHandler(presenter, 4));
                                }
                            }
                        }
                    }
                }
                fragment.scrollView.setupWithTabLayout(fragment.tabLayout);
                LinkageScrollView scrollView = fragment.scrollView;
                View[] itemViews = fragment.productSelectionWidget.getItemViews();
                if (itemViews != null) {
                    for (View itemView : itemViews) {
                        // If any item view is outside the scroll view, this logs a warning and
                        // returns from onSuccess, so the delayed action and finishRefresh below do
                        // not run.
                        if (!LinkageScrollView.containsView(scrollView, itemView)) {
                            Logger2.warn("Here is not the view of the child of the LinkageScrollView");
                            return;
                        }
                    }
                    scrollView.contentViews = itemViews;
                    SlidingTabLayout tabLayout = scrollView.tabLayout;
                    if (tabLayout != null) {
                        // Scrolls to the top of the view for the selected tab, but only when that
                        // index is within contentViews.
                        int currentTab = tabLayout.getCurrentTab();
                        scrollView.selectedTabIndex = currentTab;
                        View[] views = scrollView.contentViews;
                        if (views != null && currentTab < views.length) {
                            scrollView.smoothScrollTo(0, views[currentTab].getTop());
                        }
                    }
                    scrollView.addOnScrollChangeListener(new ScrollListenerDispatcher(scrollView, 2));
                }
                // Posts a DelayedAction for the fragment to run one second later.
                fragment.scrollView.postDelayed(new DelayedAction(fragment, 15), 1000L);
                // Ends the pull-to-refresh as successful; only the early return above skips this.
                fragment.refreshLayout.finishRefresh(true);
                break;
            }
            default: {
                List result = (List) value;
                // A null or empty list leaves the collect states unchanged; otherwise they are
                // applied with -1 for both indices.
                if (result != null && !result.isEmpty()) {
                    ((InvestmentFrag) owner.target).applyCollectStates(-1, -1, result);
                }
                break;
            }
        }
    }
}
