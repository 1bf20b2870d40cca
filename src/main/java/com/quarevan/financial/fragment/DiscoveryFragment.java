/*
 * Drives a scrollable feed screen. A header with login, settings and avatar controls sits above a
 * list built from function-entrance widgets and articles fetched through DataObservables.
 * Responses are mapped into DisplayItem lists, joined in loadSources and written into
 * displayItems, the same list the DiscoveryAdapter was built over, so the fragment and the adapter
 * share one backing list. When a scroll reaches the end it sets flags on the single loadingItem,
 * and when scrolling stops loadMoreArticles appends the next page, keyed on the last article's
 * publish time. Pull-to-refresh and re-entering the tab reload the top articles and user info, and
 * every Rx subscription goes into subscriptions, which onDestroyView unsubscribes and replaces.
 */
package com.quarevan.financial.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.view.ViewPropertyAnimatorCompatSet;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.app.BaseRecyclerListAdapter;
import com.jalvotra.financessdk.app.BaseRecyclerListAdapter.BaseViewHolder;
import com.jalvotra.financessdk.app.fragment.BaseFragment;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.utils.ViewUtils;
import com.jalvotra.financessdk.widget.AssetsPullToRefreshHeader;
import com.jalvotra.financessdk.widget.HeaderLayoutManagerFixed;
import com.jalvotra.financessdk.widget.ParallaxRecyclerAdapter;
import com.jalvotra.financessdk.widget.PtrClassicFrameLayoutExt;
import com.quarevan.financial.Config;
import com.quarevan.financial.GlobalInfo;
import com.quarevan.financial.R;
import com.quarevan.financial.activity.AccountInformationActivity_;
import com.quarevan.financial.activity.LoginActivity_;
import com.quarevan.financial.activity.SettingActivity_;
import com.quarevan.financial.model.UserInfo;
import com.quarevan.financial.push.WcbUrlDispatchEvent;
import com.quarevan.financial.user.UserCenterHelper;
import com.quarevan.financial.util.UserActionLog;
import com.quarevan.financial.widget.DiscoveryArticleView;
import com.quarevan.financial.widget.DiscoveryHeaderView;
import com.quarevan.financial.widget.FunctionEntrancesRowView;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.model.DiscoveryArticleBean;
import com.sdk.finances.http.model.DiscoveryArticleListBean;
import com.sdk.finances.http.model.FunctionEntranceBean;
import com.sdk.finances.http.model.FunctionEntranceListBean;
import com.lanrovan.android.loginregistersdk.IGetInfoListener;
import com.lanrovan.android.loginregistersdk.ILrHeadPicListener;
import com.lanrovan.android.loginregistersdk.UserManager;
import com.lanrovan.android.loginregistersdk.utils.ListInfoResult;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Call order: onViewCreated wires the views and starts the first load, onFragmentShow and
 * onFragmentHide thaw and freeze the list, and onDestroyView drops any pending requests.
 */
public class DiscoveryFragment extends BaseFragment {

    private final static String TAG = "discovery";
    /**
     * Read once from Config.DEBUG; it gates every debug log in the fragment and its nested
     * holders.
     */
    static boolean debugEnabled = Config.DEBUG;

    RecyclerView recyclerView;
    HeaderLayoutManagerFixed layoutManager;

    private PtrClassicFrameLayoutExt refreshLayout;

    DiscoveryHeaderView headerView;

    private View headerContainer;
    AssetsPullToRefreshHeader refreshHeader;

    private DiscoveryAdapter adapter;

    String userName;
    /**
     * Server timestamp of the last top-article response. It stays -1 until one arrives;
     * showTimestamp writes it on the UI thread and formatTimestamp turns it into the refresh
     * header's sub text.
     */
    long timestamp = -1;
    /**
     * Articles in list order, used to find a clicked article's index for tracking. A top-article
     * load replaces it and a load-more appends to it.
     */
    private ArrayList<DiscoveryArticleBean> articles;

    /**
     * False for the first onFragmentShow, because onViewCreated has already started a load.
     * onFragmentShow then sets it true so later shows reload, and dispatchUrl clears it so the
     * next show after an opened link skips one reload.
     */
    private boolean needsRefresh = false;
    /**
     * One instance per fragment. It is the list row added and removed while a page loads, and it
     * also holds the loading and hasMore flags that the scroll listener reads.
     */
    LoadingDisplayItem loadingItem = new LoadingDisplayItem(this);
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Backing list handed to the DiscoveryAdapter constructor. The adapter edits this same object
     * in place, so the field must not be reassigned.
     */
    ArrayList<DisplayItem> displayItems = new ArrayList<>();

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discovery, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        headerContainer = view.findViewById(R.id.discovery_header_container);
        // Because the container is clickable, it consumes touches that land on it.
        headerContainer.setClickable(true);

        refreshLayout = (PtrClassicFrameLayoutExt) view.findViewById(R.id.discovery_refresh_layout);
        // Pull-to-refresh is wired only when the layout provides the refresh view.
        if (refreshLayout != null) {
            refreshHeader = new AssetsPullToRefreshHeader(getActivity());
            refreshLayout.setHeaderView(refreshHeader);
            refreshLayout.addPtrUIHandler(refreshHeader);
            refreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // A pull starts a refresh only while position 0 is the first visible item, so
                    // a pull anywhere below the top of the list is not treated as a refresh.
                    return layoutManager.firstVisiblePosition() == 0;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    refresh();
                }
            });
            refreshHeader.setOnSizeChangeListener(new AssetsPullToRefreshHeader.OnHeaderSizeChangeListener() {
                @Override
                public void onSizeChanged(int size) {
                    // Turns the pulled distance into a ratio over the header height. For example,
                    // a 200 px header pulled 50 px gives (200 + 50) / 200 = 1.25, which
                    // onHeaderScroll passes to setPullPercent.
                    onHeaderScroll(1.0f * (headerView.getHeight() + size) / headerView.getHeight());
                }
            });
        }

        recyclerView = (RecyclerView) view.findViewById(R.id.pull_to_refresh_rv);
        layoutManager = new HeaderLayoutManagerFixed(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // A zero change duration with change animations turned off keeps the notifyDataSetChanged
        // rebinds, which every load triggers, from cross-fading rows.
        itemAnimator.setChangeDuration(0);
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // The header is inflated against the RecyclerView and registered with the layout manager
        // here and with the adapter through attachHeader below.
        headerView = (DiscoveryHeaderView) BaseRecyclerListAdapter.inflateLayout(R.layout.discovery_header_view,
                recyclerView);
        layoutManager.addHeaderView(headerView);
        headerView.setOnLoginClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Helper.createIntent(getContext(), LoginActivity_.class);
                startActivity(intent);
                // 埋点：登录按钮点击事件
                JalvotraFundEnv.getEventTracker().track(50005);
                JalvotraFundEnv.getEventTracker().track("client_discovery_login_btn_click");
            }
        });
        headerView.setOnSettingsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Helper.createIntent(getContext(), SettingActivity_.class);
                startActivity(intent);
                JalvotraFundEnv.getEventTracker().track(50003);
                JalvotraFundEnv.getEventTracker().track("client_discovery_settings_click");
            }
        });
        headerView.setOnUserClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Helper.createIntent(getContext(), AccountInformationActivity_.class);
                startActivity(intent);
                JalvotraFundEnv.getEventTracker().track(50004);
                JalvotraFundEnv.getEventTracker().track("client_discovery_avatar_click");
            }
        });

        adapter = createAdapter();
        adapter.setClipHeader(false);
        adapter.attachHeader(headerView, recyclerView);
        adapter.setOnParallaxScroll(new ParallaxRecyclerAdapter.OnParallaxScroll() {
            @Override
            public void onParallaxChanged(final float parallax, View rv) {
                // Posting moves the alpha change out of the scroll callback. Negative parallax
                // values are ignored and leave the header as it was.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (parallax >= 0) {
                            updateHeaderAlpha(parallax);
                        }
                    }
                });
            }
        });
        // Stable ids come from getItemId, which derives them from the row position.
        adapter.setHasStableIds(true);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling settles the header fades back in. A load-more starts only if
                // onScrolled saw the end of the list and no page is in flight; clearing hasMore
                // first keeps a second idle event from firing another request.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    animateHeaderIn();
                    if (loadingItem.hasMore && !loadingItem.loading) {
                        loadingItem.setHasMore(false);
                        loadMoreArticles();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls made while no page is loading re-evaluate the end-of-list
                // test.
                if (dy > 0 && !loadingItem.loading) {
                    int visibleItemCount = recyclerView.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItem = layoutManager.firstVisiblePosition();
                    int lastVisibleItem = layoutManager.lastVisiblePosition();

                    if (debugEnabled) {
                        SDKLog.debug(TAG, "onScrolled dy: " + dy + " visibleItemCount: "
                                + visibleItemCount + " totalItemCount: " + totalItemCount + " lastVisibleItem: " + lastVisibleItem);
                    }

                    // The end is reached when the visible rows cover the last item. For example,
                    // 20 items with 6 children from position 14 gives 20 <= 20, so hasMore turns
                    // true; scrolled back to position 10 it gives 20 > 16, which clears it.
                    if (totalItemCount <= (visibleItemCount + firstVisibleItem)) {
                        loadingItem.setHasMore(true);
                    } else {
                        loadingItem.setHasMore(false);
                    }
                }
            }
        });
        // Stored in a static field that computeAlpha divides by, so it is set before any parallax
        // callback computes an alpha.
        headerPaddingPx = getResources().getDimensionPixelSize(R.dimen.fragment_discovery_header_padding);
        // Starts the first full load, which is why the first onFragmentShow does not reload.
        loadInitialData();
    }

    @Override
    public void onFragmentShow() {
        // Reverses the freeze applied in onFragmentHide.
        recyclerView.setLayoutFrozen(false);
        if (needsRefresh) {
            // The floating header is hidden and the list jumps to the top before the reload, so
            // the refreshed top articles appear from the start.
            headerContainer.setVisibility(View.GONE);
            recyclerView.scrollToPosition(0);
            reloadTopArticles();
        }
        needsRefresh = true;
        // Logged-in users get their avatar and nickname reloaded on every show; otherwise the
        // header switches to its logged-out state.
        if (GlobalInfo.getInstance().isLoggedIn()) {
            loadUserInfo();
        } else {
            headerView.showLoggedOut();
        }
        JalvotraFundEnv.getEventTracker().track(50002);
        JalvotraFundEnv.getEventTracker().track("client_discovery_tab_enter");
    }

    @Override
    public void onFragmentHide() {
        recyclerView.setLayoutFrozen(true);
    }

    @Override
    public void onDestroyView() {
        subscriptions.unsubscribe();
        subscriptions = new CompositeSubscription();
        // A load-more cut off here never reaches hideLoading, so the flag is cleared for the next
        // view.
        loadingItem.setLoading(false);
        super.onDestroyView();
    }

    /**
     * Entry point for pull-to-refresh. The refresh indicator is stopped by the loadSources
     * callbacks, not here.
     */
    final void refresh() {
        reloadTopArticles();
        if (GlobalInfo.getInstance().isLoggedIn()) {
            loadUserInfo();
        }
    }

    /**
     * A null or empty url does nothing. Any exception from the dispatch is printed and swallowed,
     * which leaves the screen and needsRefresh unchanged.
     */
    private void dispatchUrl(String url, String title) {
        try {
            if (!TextUtils.isEmpty(url)) {
                new WcbUrlDispatchEvent(getActivity(), url, false, 0).dispatch();
                needsRefresh = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void loadMoreArticles() {
        // showLoading appends the loading row and sets the loading flag before the request, which
        // keeps onScrolled and the idle handler from starting a second one. onNext and onError
        // both call hideLoading to reverse it.
        showLoading();
        subscriptions.a(
                DataObservables.getDiscoveryArticles(adapter.getLastPublishTime(), 10, 3)
                        .b(Schedulers.io())
                        .a(AndroidSchedulers.mainThread())
                        .d(new Func1<DiscoveryArticleListBean, ArrayList<DisplayItem>>() {
                            @Override
                            public ArrayList<DisplayItem> call(DiscoveryArticleListBean child) {
                                if (debugEnabled) {
                                    Log.d(TAG, "loadMoreArticles: " + (child != null ? child.getPageSize() : null));
                                }
                                // Mapped with topArticles false, so the rows start with a type-700
                                // item and the articles are appended to articles rather than
                                // replacing it. No placeholder is added for an empty page.
                                return buildArticleItems(child, false, false);
                            }
                        })
                        .a(new Observer<ArrayList<DisplayItem>>() {
                            @Override
                            public void onCompleted() {
                                if (debugEnabled) {
                                    Log.d(TAG, "onCompleted: ");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (debugEnabled) {
                                    Log.d(TAG, "onError: " + e);
                                }
                                hideLoading();
                            }

                            @Override
                            public void onNext(ArrayList<DisplayItem> result) {
                                if (debugEnabled) {
                                    Log.d(TAG, "onNext: " + (result != null ? result.size() : null));
                                }
                                hideLoading();
                                // A null or empty page means there is nothing further to show. A
                                // toast reports it and the list is left as it is.
                                if (result != null && result.size() != 0) {
                                    appendItems(result);
                                } else {
                                    JalvotraFundEnv.getToaster().show(getString(R.string.fragment_discovery_no_more_articles));
                                }
                            }
                        })
        );
    }

    /**
     * Three independent requests update the header: the locally cached avatar, the avatar from
     * UserManager, and the nickname. Their failures are ignored, which leaves the previous header
     * content.
     */
    private void loadUserInfo() {
        //load user portrait
        subscriptions.a(rx.Observable.a(new rx.Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    // Nothing is emitted once the subscriber is gone, and a failure reading the
                    // local avatar ends in the empty onError.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(UserCenterHelper.getLocalAvatar());
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        showAvatar(bitmap);
                    }

                    public void showAvatar(Bitmap bitmap) {
                        headerView.setAvatar(bitmap);
                    }
                }));

        // Update user portrait
        UserManager.getInstance().getHeadPic(new ILrHeadPicListener() {
            @Override
            public void onHeadPic(Bitmap img) {
                // A null picture leaves the avatar that is already shown.
                if (img != null) {
                    headerView.setAvatar(img);
                }
            }
        });

        // load nick name
        UserCenterHelper.getUserInfo(getActivity(), new IGetInfoListener() {
            @Override
            public void onSuccess(ListInfoResult result) {
                userName = result.getNickname();
                // An empty nickname falls back to the stored user name from UserInfo.
                if (TextUtils.isEmpty(userName)) {
                    userName = UserInfo.getInstance().getUserName();
                }
                headerView.setUserName(userName);
            }

            @Override
            public void onError(WacError error) {

            }
        });
    }

    /**
     * First load: three function-entrance requests and three article requests, with last arguments
     * 1, 2 and 3, are each passed together to Observable.a. loadSources is told to replace the
     * list with a single type-1000 item if the combined load fails.
     */
    private void loadInitialData() {
        Observable<FunctionEntranceListBean> functionSource = Observable.a(
                DataObservables.getFunctionEntrances(1),
                DataObservables.getFunctionEntrances(2),
                DataObservables.getFunctionEntrances(3)
        );

        Observable<DiscoveryArticleListBean> articleSource = Observable.a(
                DataObservables.getDiscoveryArticles(0, 10, 1),
                DataObservables.getDiscoveryArticles(0, 10, 2),
                DataObservables.getDiscoveryArticles(0, 10, 3)
        );
        loadSources(functionSource, articleSource, true);
    }

    /**
     * The refresh load uses only the third variant of each request, each with c(1,
     * TimeUnit.SECONDS) applied. It passes false, so a failure keeps the rows already shown.
     */
    protected void reloadTopArticles() {
        Observable<FunctionEntranceListBean> functionSource =
                DataObservables.getFunctionEntrances(3).c(1, TimeUnit.SECONDS);

        Observable<DiscoveryArticleListBean> articleSource =
                DataObservables.getDiscoveryArticles(0, 10, 3).c(1, TimeUnit.SECONDS);
        loadSources(functionSource, articleSource, false);
    }

    protected void loadSources(Observable<FunctionEntranceListBean> functionSource,
                               Observable<DiscoveryArticleListBean> articleSource,
                               final boolean showEmptyOnError) {
        // Each source is mapped to rows separately. Observable.a with the Func2 below then joins a
        // function result and an article result into one list, with the function rows first and
        // null parts skipped.
        Observable<ArrayList<DisplayItem>> finVMaSource = functionSource
                .d(new Func1<FunctionEntranceListBean, ArrayList<DisplayItem>>() {
                    @Override
                    public ArrayList<DisplayItem> call(FunctionEntranceListBean child) {
                        return buildFunctionItems(child);
                    }
                });
        Observable<ArrayList<DisplayItem>> articleVMaSource = articleSource
                .d(new Func1<DiscoveryArticleListBean, ArrayList<DisplayItem>>() {
                    @Override
                    public ArrayList<DisplayItem> call(DiscoveryArticleListBean child) {
                        // A null article response skips the timestamp update but still goes
                        // through buildArticleItems. Because addEmptyView is true, that call then
                        // yields a type-400 placeholder.
                        if (child != null) {
                            showTimestamp(child.getTimestamp());
                        }
                        return buildArticleItems(child, true, true);
                    }
                });

        subscriptions.a(Observable.a(finVMaSource, articleVMaSource, new Func2<ArrayList<DisplayItem>,
                ArrayList<DisplayItem>, ArrayList<DisplayItem>>() {
            @Override
            public ArrayList<DisplayItem> call(ArrayList<DisplayItem> finResult, ArrayList<DisplayItem> articleResult) {
                ArrayList<DisplayItem> result = new ArrayList<>();
                if (finResult != null) {
                    result.addAll(finResult);
                }
                if (articleResult != null) {
                    result.addAll(articleResult);
                }
                return result;
            }
        })
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(new Observer<ArrayList<DisplayItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh indicator stops in both cases, but only a load that asked
                        // for it replaces the list on failure.
                        if (showEmptyOnError) {
                            showItems(null, true);
                        }
                        stopRefreshing();
                    }

                    @Override
                    public void onNext(ArrayList<DisplayItem> result) {
                        // A successful result replaces the whole list, which also drops any
                        // loading row left by a load-more.
                        showItems(result, false);
                        stopRefreshing();
                    }
                })
        );
    }

    final void stopRefreshing() {
        // Only a running refresh is completed, so loads started from onViewCreated or
        // onFragmentShow leave the refresh view untouched.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.refreshComplete();
        }
    }

    private void showTimestamp(final long time) {
        // runOnUiThread is used because this is called from inside the mapping function in
        // loadSources.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timestamp = time;
                refreshHeader.setSubText(formatTimestamp(timestamp));
            }
        });
    }

    private String formatTimestamp(long time) {
        String timeText = null;
        // Zero or negative times give null sub text. Otherwise the time is formatted as month-day
        // and 24-hour hour:minute with Locale.CHINA and placed into the last-update string
        // resource.
        if (time > 0) {
            timeText = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
            timeText = String.format(getString(R.string.common_text_ms_last_update_at), timeText);
        }
        return timeText;
    }

    private ArrayList<DisplayItem> buildFunctionItems(FunctionEntranceListBean child) {
        ArrayList<DisplayItem> items = new ArrayList<>();
        ArrayList<FunctionEntranceBean> children = child.getWidgets();
        if (children != null && children.size() > 0) {
            int size = children.size();
            // At most five entrances go into the single row item; for example, seven widgets give
            // subList(0, 5). The row is followed by a type-600 item, and a type-400 item stands in
            // when there are no widgets.
            size = size > 5 ? 5 : size;
            List<FunctionEntranceBean> entrances = children.subList(0, size);
            items.add(new DisplayItem(11000, entrances));
            items.add(new DisplayItem(600, null));
        } else {
            items.add(new DisplayItem(400, null));
        }
        return items;
    }

    private ArrayList<DisplayItem> buildArticleItems(DiscoveryArticleListBean child, boolean topArticles,
                                                     boolean addEmptyView) {
        ArrayList<DisplayItem> items = new ArrayList<>();
        ArrayList<DiscoveryArticleBean> children = null;
        if (child != null) {
            children = child.getArticleList();
        }
        // Saved before the emptiness check, so a non-null empty list still replaces articles on a
        // top load.
        saveArticles(children, topArticles);
        if (children != null && children.size() > 0) {
            // For example, three top articles produce a type-100 title followed by 10000, 700,
            // 10000, 700, 10000: six rows, with separators only between articles.
            if (topArticles) {
                items.add(new DisplayItem(100, getString(R.string.fragment_discovery_top_article_title)));
            } else {
                items.add(new DisplayItem(700, null));
            }
            int articleSize = children.size();
            for (int i = 0; i < articleSize; i++) {
                items.add(new DisplayItem(10000, children.get(i)));
                if (i < articleSize - 1) {
                    items.add(new DisplayItem(700, null));
                }
            }
        } else if (addEmptyView) {
            // Only top loads add the placeholder. An empty load-more page returns an empty list,
            // which loadMoreArticles reports with a toast.
            items.add(new DisplayItem(400, null));
        }
        return items;
    }

    private void saveArticles(ArrayList<DiscoveryArticleBean> children, boolean newList) {
        if (children != null) {
            // A top load keeps the response list object itself, and later pages are added into
            // that same object.
            if (newList) {
                articles = children;
            } else {
                if (articles == null) {
                    articles = children;
                } else {
                    articles.addAll(children);
                }
            }
        }
    }

    private int indexOfArticle(DiscoveryArticleBean article) {
        if (articles != null && articles.size() > 0) {
            int index = articles.indexOf(article);
            // Not found (-1) and the first article both map to 0, as do a null or empty list.
            return index <= 0 ? 0 : index;
        }
        return 0;
    }

    protected void showItems(ArrayList<DisplayItem> items, boolean setLoadingItem) {
        ArrayList<DisplayItem> items2 = new ArrayList<>();
        // With setLoadingItem true, only a type-1000 item is shown whatever items holds. Otherwise
        // the items are shown, or a single type-400 item when they are null or empty.
        if (setLoadingItem) {
            items2.add(new DisplayItem(1000, null));
        } else {
            if (items != null && !items.isEmpty()) {
                items2.addAll(items);
            } else {
                items2.add(new DisplayItem(400, null));
            }
        }
        if (items2.size() > 0) {
            // setItems2 clears and refills displayItems instead of swapping in a new list.
            adapter.setItems2(items2);
        }
    }

    protected void appendItems(ArrayList<DisplayItem> items) {
        adapter.appendItems(items);
    }

    protected DiscoveryAdapter createAdapter() {
        return new DiscoveryAdapter(this);
    }

    /**
     * Fades the floating header container to full opacity over 200 ms. It runs each time scrolling
     * goes idle.
     */
    final void animateHeaderIn() {
        ViewPropertyAnimatorCompatSet set = new ViewPropertyAnimatorCompatSet();
        set.play(ViewUtils.animateAlpha(headerContainer, 1.0f, 200));
        set.start();
    }

    private void updateHeaderAlpha(float parallax) {
        // Parallax times header height gives the scrolled offset in pixels that computeAlpha
        // expects.
        float alpha = computeAlpha(parallax * headerView.getHeight());
        if (debugEnabled) {
            SDKLog.debug(TAG, " animateTopHeader alpha: " + alpha + " percent: " + parallax);
        }
        // Below 0.15 the container is hidden outright rather than drawn nearly transparent.
        if (Float.compare(alpha, 0.15f) < 0) {
            headerContainer.setVisibility(View.GONE);
        } else {
            headerContainer.setAlpha(alpha);
            headerContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so it is shared by all instances; onViewCreated sets it from the dimension resource.
     */
    private static int headerPaddingPx = 0;

    private void onHeaderScroll(final float percent) {
        headerView.post(new Runnable() {
            @Override
            public void run() {
                headerView.setPullPercent(percent);
            }
        });
    }

    private float computeAlpha(final float offset) {
        // With headerPaddingPx of 100, an offset of 100 gives 1.5 - 100 / 200 = 1.0, 250 gives
        // 0.25, and 300 gives 0.0. After clamping to the range 0 to 1, offsets up to 100 stay
        // fully opaque.
        float alpha = 1.5f - offset / (headerPaddingPx * 2);
        alpha = Math.max(alpha, 0.0f);
        alpha = Math.min(alpha, 1.0f);
        return alpha;
    }

    /**
     * Appends the shared loadingItem as the last row and marks a load in flight; hideLoading
     * undoes both.
     */
    private void showLoading() {
        adapter.addLoadingItem();
        loadingItem.setLoading(true);
    }

    final void hideLoading() {
        adapter.removeLoadingItem();
        loadingItem.setLoading(false);
    }

    /**
     * Its type 12000 is the one createHolderForViewType maps to LoadingMoreViewHolder. Because one
     * instance is reused, the adapter finds it again by removing this exact object.
     */
    static class LoadingDisplayItem extends DisplayItem {
        final DiscoveryFragment fragment;
        boolean loading;
        boolean hasMore;

        public LoadingDisplayItem(DiscoveryFragment fragment) {
            super(12000, null);
            this.fragment = fragment;
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }

    /**
     * Renders displayItems and offers the append, reset and loading-row operations the fragment
     * calls. Each nested holder reaches the fragment through adapter.fragment.
     */
    public static class DiscoveryAdapter extends BaseRecyclerListAdapter {
        final DiscoveryFragment fragment;

        public DiscoveryAdapter(DiscoveryFragment fragment) {
            super(fragment.displayItems);
            this.fragment = fragment;
        }

        @Override
        public long getItemId(int position) {
            // Ids follow position; for example, position 3 gets 10003. A row's id therefore
            // changes when rows before it are added or removed.
            return position + 10000;
        }

        @Override
        public void setItems2(List<DisplayItem> data) {
            // Edited in place so the list passed to the base constructor stays the one in use.
            fragment.displayItems.clear();
            fragment.displayItems.addAll(data);
            notifyDataSetChanged();
        }

        public void appendItems(List<DisplayItem> data) {
            fragment.displayItems.addAll(data);
            notifyDataSetChanged();
        }

        public void removeLoadingItem() {
            // Nothing is notified when the row is absent. After a removal the count equals the
            // index the row had as last entry; for example, 21 rows drop to 20, which is the
            // position notifyItemRemoved receives.
            if (getItems().remove(fragment.loadingItem)) {
                notifyItemRemoved(getItemCount());
            }
        }

        public void addLoadingItem() {
            fragment.displayItems.add(fragment.loadingItem);
            // The row was appended at the end, so its position is count - 1.
            notifyItemInserted(getItemCount() - 1);
        }

        @Override
        protected BaseViewHolder createHolderForViewType(ViewGroup parent, int viewType) {
            // Types 10000, 11000 and 12000 map to the three holders below; any other type leaves
            // result null.
            BaseViewHolder result = null;
            switch (viewType) {
                case 10000:
                    result = new ArticleViewHolder(this, inflateLayout(R.layout.bucket_discovery_item_article, parent));
                    break;
                case 11000:
                    result = new FunctionEntranceRowViewHolder(this, inflateLayout(R.layout.bucket_discovery_item_function_row, parent));
                    break;
                case 12000:
                    result = new LoadingMoreViewHolder(this, inflateLayout(R.layout.bucket_discovery_item_loading, parent));
                    break;

                default: break;
            }
            return result;
        }

        public DisplayItem getItemAt(int position) {
            // Out-of-range positions give null instead of throwing.
            return position >= 0 && position < getItems().size() ? (DisplayItem) getItems().get(position) : null;
        }

        public int indexOfItem(final DisplayItem target) {
            return getItems().indexOf(target);
        }

        public long getLastPublishTime() {
            // Walks backward so the loading row and separators after the last article are skipped.
            // For example, [..., article with time t, 700, loading] returns t, and a list with no
            // article returns 0.
            for (int i = getItemCount() - 1; i >= 0; i--) {
                DisplayItem item = getItemAt(i);
                if (item != null && item.getData() instanceof DiscoveryArticleBean) {
                    return ((DiscoveryArticleBean)item.getData()).getPublishTime();
                }
            }
            return 0;
        }

        static class ArticleViewHolder extends BaseViewHolder {
            /**
             * Holds the adapter despite its name; fragment.fragment reaches the DiscoveryFragment.
             */
            final DiscoveryAdapter fragment;

            public ArticleViewHolder(DiscoveryAdapter fragment, View itemView) {
                super(itemView);
                this.fragment = fragment;
            }

            @Override
            public void bindItem(final DisplayItem item) {
                DiscoveryArticleView discoveryArticleView = ((DiscoveryArticleView) itemView);
                DiscoveryArticleBean articleBean = ((DiscoveryArticleBean) item.getData());
                if (debugEnabled) {
                    SDKLog.debug("wcb", "bindData position: " + fragment.indexOfItem(item)
                            + " pic: " + (TextUtils.isEmpty(articleBean.getPicUrl()) ?
                            null : articleBean.getPicUrl().hashCode()) + " view: " + itemView);
                }
                discoveryArticleView.setArticle(articleBean);
                setClickListener(itemView);
                // The row's DisplayItem is stored on the view so onViewClick can cast the tag back
                // to it.
                itemView.setTag(R.id.discovery_function_entrance_item, item);
            }

            @Override
            protected void onViewClick(View view, Object tag) {
                DisplayItem item = (DisplayItem) tag;
                if (item.getData() instanceof DiscoveryArticleBean) {
                    DiscoveryArticleBean news = ((DiscoveryArticleBean) item.getData());
                    // Opens the link first, then tracks the click with the article's index in
                    // articles.
                    fragment.fragment.dispatchUrl(news.getUrl(), news.getTitle());
                    int index = fragment.fragment.indexOfArticle(news);
                    SDKLog.info(TAG, "position: " + index);
                    JalvotraFundEnv.getEventTracker().track(50010,
                            UserActionLog.toJsonParams(news.getUrl(), index));
                    JalvotraFundEnv.getEventTracker().track("client_discovery_article_click",
                            UserActionLog.buildParams(news.getUrl(), index));
                }
            }
        }

        static class FunctionEntranceRowViewHolder extends BaseViewHolder {
            final DiscoveryAdapter fragment;

            public FunctionEntranceRowViewHolder(DiscoveryAdapter fragment, View itemView) {
                super(itemView);
                this.fragment = fragment;
            }

            @Override
            public void bindItem(final DisplayItem item) {
                FunctionEntrancesRowView rowView = ((FunctionEntrancesRowView) itemView);
                // Binds only when the data is a non-empty list whose first element is a
                // FunctionEntranceBean, which is what buildFunctionItems produces.
                if (item.getData() instanceof List) {
                    List list = (List) item.getData();
                    if (list != null && list.size() > 0 && list.get(0) instanceof FunctionEntranceBean) {
                        rowView.setEntrances(list);
                        rowView.setOnItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClick(v);
                            }
                        });
                    }
                }
            }

            final void onItemClick(View view) {
                // Each entrance view carries its bean under this tag id; a click on a view without
                // one does nothing.
                Object tag = view.getTag(R.id.discovery_function_entrance_item);
                if (tag instanceof FunctionEntranceBean) {
                    FunctionEntranceBean news = ((FunctionEntranceBean) tag);
                    fragment.fragment.dispatchUrl(news.getUrl(), news.getName());
                    JalvotraFundEnv.getEventTracker().track(news.getEventId());
                }
            }
        }

        /**
         * Shows the loading layout only and binds no data.
         */
        static class LoadingMoreViewHolder extends BaseViewHolder {
            final DiscoveryAdapter adapter;

            public LoadingMoreViewHolder(DiscoveryAdapter adapter, View itemView) {
                super(itemView);
                this.adapter = adapter;
            }
        }
    }
}
