/*
 * Shows a user's asset positions as a header with totals, an optional announcement or error bar at
 * the top, and a grouped list built from position areas. On view creation it reads the saved
 * masking preference, wires the pull-to-refresh frame, the header and the adapter, then loads
 * positions by concatenating three requests. Pulling down or showing the fragment again reloads
 * only the third request. Responses pass through updateList, which moves area type 1 into the
 * header and flattens the other areas into typed DisplayItem rows. The fragment and its adapter
 * share one displayItems list, whose first slot may hold a single announcement (900) or error
 * (1000) row that survives list rebuilds.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.view.ViewPropertyAnimatorCompatSet;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.AppUrl;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.ErrorNoticeView;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.app.BaseRecyclerListAdapter;
import com.jalvotra.financessdk.app.BaseRecyclerListAdapter.BaseViewHolder;
import com.jalvotra.financessdk.app.activity.TransactionRecordActivity;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.data.DisplayItem;
import com.jalvotra.financessdk.data.ProfileUser;
import com.jalvotra.financessdk.event.AssetsEvent;
import com.jalvotra.financessdk.router.Router;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.SDKLog;
import com.jalvotra.financessdk.utils.ViewUtils;
import com.jalvotra.financessdk.widget.AssetsExaminationView;
import com.jalvotra.financessdk.widget.AssetsInfoDialog;
import com.jalvotra.financessdk.widget.AssetsPullToRefreshHeader;
import com.jalvotra.financessdk.widget.AssetsSdkHeaderView;
import com.jalvotra.financessdk.widget.AssetsView;
import com.jalvotra.financessdk.widget.AwardView;
import com.jalvotra.financessdk.widget.HeaderLayoutManagerFixed;
import com.jalvotra.financessdk.widget.PtrClassicFrameLayoutExt;
import com.jalvotra.financessdk.widget.bulletin.AnnounceView;
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;
import com.sdk.finances.http.DataObservables;
import com.sdk.finances.http.WacaiParser;
import com.sdk.finances.http.model.AssetsExaminationBean;
import com.sdk.finances.http.model.FpItemBean;
import com.sdk.finances.http.model.PositionClassifyBean;
import com.sdk.finances.http.model.PositionListAreaBean;
import com.sdk.finances.http.model.PositionListBean;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 资产页
 */
public class SdkAssetsFragment extends BaseFragment implements View.OnClickListener {
    private static boolean flagEnabled = true;

    AssetsPullToRefreshHeader pullHeader;
    private PtrClassicFrameLayoutExt pullRefreshLayout;
    AssetsSdkHeaderView headerView;
    HeaderLayoutManagerFixed layoutManager;
    AnnounceViewManager announceManager;
    private AssetsAdapter adapter;

    private TextView totalAssetsView;
    private View titleBar;
    private ImageView avatarView;

    /**
     * Static, so every instance shares the value last read from the dimension resource at the end
     * of initViews.
     */
    private static int headerItemHeight = 0;

    ProfileUser profileUser;

    /**
     * When true, amounts are shown masked. The value is persisted under "key_assets_security_mode"
     * and read back in onViewCreated.
     */
    boolean securityMode = false;

    /**
     * Holds -1 until a response carries a timestamp; formatUpdateTime returns null for any value
     * not above zero.
     */
    long lastUpdateTimestamp = -1;

    /**
     * The list last passed to updateList, which can be null after a failed first load. The
     * examination callbacks rebuild the rows from it.
     */
    PositionListBean positionListBean;
    /**
     * First classify of the area with type 1. It is kept when a later response carries none, and
     * while it is null the total text shows "--".
     */
    PositionClassifyBean classifyBean;

    /**
     * When non-null, buildClassifyItems appends it after the rows of the area with type 3.
     */
    AssetsExaminationDisplayData examinationData;

    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter's constructor. Every row change is made on this list and
     * followed by notifyDataSetChanged.
     */
    List<DisplayItem> displayItems = new ArrayList<>();

    @Nullable
    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied
        // against a container.
        return inflater.inflate(R.layout.fin_sdk_assets_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The preference is read before initViews so that the first updateTotalAssetsText call
        // already masks the total when needed.
        profileUser = new ProfileUser(JalvotraFundEnv.getAppContext());
        securityMode = profileUser.getBoolean("key_assets_security_mode", false);

        initViews(view);
        // Must run after initViews, because it uses announceManager, recyclerView and the adapter
        // created there.
        loadInitialData();

        JalvotraFundEnv.getActionRecord().recordById(5930);
        JalvotraFundEnv.getActionRecord().recordByName("client_enter_position_screen");
    }

    private void initViews(final View parent) {
        titleBar = parent.findViewById(R.id.llAssetsTitleBar);
        avatarView = (ImageView) parent.findViewById(R.id.ivUserAvatar);
        totalAssetsView = (TextView) parent.findViewById(R.id.tvHeaderTotalAssets);
        // classifyBean is still null here, so the total shows "--" unless security mode masks it.
        updateTotalAssetsText();
        avatarView.setOnClickListener(this);
        totalAssetsView.setOnClickListener(this);

        // init RefreshLayout
        pullRefreshLayout = (PtrClassicFrameLayoutExt) parent.findViewById(R.id.pull_refresh_scrollview);
        // Refresh wiring is skipped when the layout has no refresh frame; pullHeader stays null in
        // that case.
        if (pullRefreshLayout != null) {
            pullHeader = new AssetsPullToRefreshHeader(getActivity());

            pullRefreshLayout.setHeaderView(pullHeader);
            pullRefreshLayout.setRefreshHeader(pullHeader);
            pullRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

                // Refresh may start only while the list sits at scroll offset 0, so a pull in the
                // middle of the list scrolls it instead of refreshing.
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // 笔记：判断是否可以开始刷新
                    return layoutManager.getScrollOffset() == 0;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    //  笔记：刷新动作
                    onPullRefresh();
                }
            });

            pullHeader.setOnSizeChangeListener(new AssetsPullToRefreshHeader.OnHeaderSizeChangeListener() {
                @Override
                public void onSizeChanged(int headerHeight) {
                    // The background is scaled by the header's grown height over its own height.
                    // For example, a 300 px header with a 60 px pull gives 360 / 300 = 1.2, and no
                    // pull gives 1.0.
                    float realHeight = headerView.getHeight() + headerHeight;
                    float scale = 1.0f * realHeight / headerView.getHeight();
                    applyHeaderScale(scale);
                }
            });
        }

        recyclerView = (RecyclerView) parent.findViewById(R.id.recyclerView);
        layoutManager = new HeaderLayoutManagerFixed(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The same header view is given to the layout manager here and attached to the adapter
        // further down.
        headerView = (AssetsSdkHeaderView) BaseRecyclerListAdapter.inflateLayout(R.layout.fin_sdk_list_asset_sdk_header_item, recyclerView);
        layoutManager.setHeaderView(headerView.getContentView());
        // One-shot listener: on the first layout pass it removes itself, then sizes the background
        // image to the measured content height. Before that pass the height is not known.
        headerView.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from JELLY_BEAN; older releases need
                // the deprecated removeGlobalOnLayoutListener.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    headerView.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    headerView.getContentView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                //设置头背景图高度
                headerView.getHeadBgImageView().getLayoutParams().height = headerView.getContentView().getHeight();
                headerView.getHeadBgImageView().postInvalidate();
            }
        });
        avatarView.setOnClickListener(this);
        totalAssetsView.setOnClickListener(this);
        headerView.setOnHideMoneyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on the old mode: masked switches to showing real amounts, and unmasked
                // switches to stars. Only after that is the flag flipped and saved, and each
                // direction records its own event.
                if (securityMode) {
                    JalvotraFundEnv.getActionRecord().recordById(5933);
                    JalvotraFundEnv.getActionRecord().recordByName("client_position_click_secure_mode");
                    // security mode, 显示具体金额
                    headerView.showAmounts(classifyBean);
                } else {
                    JalvotraFundEnv.getActionRecord().recordById(5932);
                    JalvotraFundEnv.getActionRecord().recordByName("client_position_click_normal_mode");
                    // normal 模式，显示***金额
                    headerView.showHiddenAmounts(classifyBean);
                }
                securityMode = !securityMode;
                // apply() writes the preference asynchronously. The in-memory flag is already
                // updated, so the screen does not wait for the write.
                profileUser.edit().putBoolean("key_assets_security_mode", securityMode).apply();
                // Stops any running header animation before the total text is redrawn in the new
                // mode.
                headerView.cancelAnimation();
                updateTotalAssetsText();
            }
        });
        headerView.setOnAssetsHelpInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAssetsInfo();
            }
        });
        headerView.setOnAssetsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current header classify. While it is still null, openFpItem's catch
                // block absorbs the resulting exception and nothing opens.
                openFpItem(classifyBean);
            }
        });
        // 交易记录点击
        headerView.setOnTransactionRecordClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTransactionRecords();
            }
        });
        adapter = new AssetsAdapter(this);
        adapter.setClipHeader(false);
        adapter.attachHeader(headerView, recyclerView);
        recyclerView.setAdapter(adapter);
        // Each time scrolling settles, the header entry animation replays and the title bar and
        // total fade back to full opacity.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    animateHeaderIn();
                }
            }
        });

        // init banner manager
        initAnnounceManager();

        headerItemHeight = getResources().getDimensionPixelSize(R.dimen.fin_sdk_size44);
    }

    /**
     * The manager owns a single announce view inflated against the list. Its add and remove
     * callbacks insert or drop the 900 row at the top of displayItems.
     */
    private void initAnnounceManager() {
        announceManager = new AnnounceViewManager();
        announceManager.setViewCreator(new AnnounceViewManager.IAnnounceViewCreator() {
            @Override
            public AnnounceView createView() {
                return (AnnounceView) BaseRecyclerListAdapter.inflateLayout(
                        R.layout.fin_sdk_list_asset_header_announce_view, recyclerView);
            }
        });
        announceManager.setAddListener(new AnnounceViewManager.OnAnnounceViewAddListener() {
            @Override
            public void onAnnounceViewAdded() {
                showAnnounceItem();
            }
        });
        announceManager.setRemoveListener(new AnnounceViewManager.OnAnnounceViewRemoveListener() {
            @Override
            public void onAnnounceViewRemoved() {
                hideAnnounceItem();
            }
        });
    }

    /**
     * Masked mode shows a fixed "* * * *". Otherwise it shows the header classify's text1, or "--"
     * before any header has arrived.
     */
    final void updateTotalAssetsText() {
        String text;
        if (securityMode) {
            text = getString(R.string.fin_sdk_total_assets_with_x, "* * * *");
        } else {
            text = getString(R.string.fin_sdk_total_assets_with_x_money,
                    classifyBean != null ? classifyBean.getText1() : "--");
        }
        totalAssetsView.setText(text);
    }

    final void showAssetsInfo() {
        AssetsInfoDialog infoDialog = new AssetsInfoDialog(getContext());
        infoDialog.show();
    }

    /**
     * Plays the header entry animation and fades the title bar and the total to alpha 1.0, with
     * 200 and 500 as their durations, in one animator set.
     */
    final void animateHeaderIn() {
        headerView.playEntryAnimation();
        ViewPropertyAnimatorCompatSet animatorCompatSet = new ViewPropertyAnimatorCompatSet();
        animatorCompatSet.play(ViewUtils.createFadeAnimator(titleBar, 1.0f, 200));
        animatorCompatSet.play(ViewUtils.createFadeAnimator(totalAssetsView, 1.0f, 500));
        animatorCompatSet.start();
    }

    final void onPullRefresh() {
        loadRefreshData();
    }

    /**
     * Both onNext and onError of the refresh call this, so it completes the refresh only when one
     * is actually in progress.
     */
    final void stopRefresh() {
        if (pullRefreshLayout.isRefreshing()) {
            pullRefreshLayout.refreshComplete();
        }
    }

    /**
     * Posted to the header's message queue, so the scale is applied on the UI thread after the
     * current size callback returns.
     */
    private void applyHeaderScale(final float scale) {
        headerView.post(new Runnable() {
            @Override
            public void run() {
                headerView.setHeadBgScale(scale);
            }
        });
    }

    /**
     * concat subscribes to request 1, then to request 2 after 1 completes, then to request 3. Each
     * emission here only hides the error bar and updates the timestamp; the list is rebuilt on
     * this path only on error.
     */
    private void loadInitialData() {
        Subscription subscription = createPositionObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PositionListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a business error with code 1 shows the inline notice. Its error
                        // data may still carry a PositionListBean, whose timestamp is shown as the
                        // last update time.
                        if (e instanceof WacError) {
                            WacError wacError = (WacError) e;
                            if (wacError.getVolleyError() instanceof WacaiParser.BusinessError) {
                                WacaiParser.BusinessError businessError = (WacaiParser.BusinessError)wacError.getVolleyError();
                                int errorCode = businessError != null ? businessError.getErrorCode() : 0;

                                if (errorCode == 1) {
                                    if (businessError.getErrorData() instanceof PositionListBean) {
                                        updateTimestamp((PositionListBean)businessError.getErrorData());
                                    }
                                    showErrorNotice(e.getMessage());
                                }
                            }
                        }
                        // If nothing has been loaded yet, the list falls back to the single empty
                        // row (400) instead of staying blank.
                        if (positionListBean == null) {
                            updateList(null);
                        }
                    }

                    @Override
                    public void onNext(PositionListBean data) {
                        hideErrorNotice();
                        updateTimestamp(data);
                    }
                });
        // Kept in the fragment's subscription holder together with the announcement load below.
        getSubscription().add(subscription);

        announceManager.loadAnnounce(getActivity(), getSubscription(), 4, recyclerView);
    }

    /**
     * Refresh path: a single request 3 with a one-second debounce, handled on the main thread.
     */
    private void loadRefreshData() {
        Subscription subscription = createRefreshObservable()
                .debounce(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PositionListBean>() {
                    @Override
                    public void onCompleted() {
                        SDKLog.d("FpListFragment", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors default to a toast. Only a code-1 business error is shown inline
                        // instead, so the user sees it one way, not both.
                        boolean toast = true;
                        if (e instanceof WacError) {
                            WacError wacError = (WacError) e;
                            if (wacError.getVolleyError() instanceof WacaiParser.BusinessError) {
                                WacaiParser.BusinessError businessError = (WacaiParser.BusinessError)wacError.getVolleyError();
                                // 错误码为 1 时提示错误并更新时间
                                if (1 == businessError.getErrorCode()) {
                                    if (businessError.getErrorData() instanceof PositionListBean) {
                                        updateTimestamp((PositionListBean)businessError.getErrorData());
                                    }
                                    showErrorNotice(e.getMessage());
                                    toast = false;
                                }
                            }
                        }
                        if (toast) {
                            JalvotraFundEnv.getUserToast().show(e.getMessage());
                        }
                        // Called on every error path so the pull header never stays in the
                        // refreshing state.
                        stopRefresh();
                        SDKLog.e("FpListFragment", "onError: " + e);
                    }

                    @Override
                    public void onNext(PositionListBean data) {
                        SDKLog.d("FpListFragment", "onNext:  type: " + data.getDataType() + " " + data);

                        // Same steps as updateTimestamp. It then hides the error bar, ends the
                        // refresh, broadcasts the header total and rebuilds the list, with the
                        // header updated inside updateList.
                        lastUpdateTimestamp = data.getTimestamp();
                        pullHeader.setSubText(formatUpdateTime(lastUpdateTimestamp));
                        hideErrorNotice();
                        stopRefresh();
                        postAssetsEvent(data);
                        updateList(data);
                    }
                });
        getSubscription().add(subscription);

        announceManager.loadAnnounce(getActivity(), getSubscription(), 4, recyclerView);
    }

    /**
     * Posts an AssetsEvent carrying the header classify's text1 only when the first area has type
     * 1 and at least one classify. Any other shape posts nothing.
     */
    private void postAssetsEvent(PositionListBean data) {
        if (data == null) {
            return;
        }
        ArrayList<PositionListAreaBean> areas = data.getAreas();
        if (areas == null || areas.size() == 0) {
            return;
        }
        PositionListAreaBean areaBean = areas.get(0);
        if (areaBean.getType() != 1) {
            return;
        }
        ArrayList<PositionClassifyBean> classifies = areaBean.getClassifies();
        if (classifies == null || classifies.size() == 0) {
            return;
        }
        PositionClassifyBean headerBean = classifies.get(0);

        EventBus.getDefault().post(new AssetsEvent(headerBean.getText1()));
    }

    /**
     * data must be non-null. The sub-text is set to null when the timestamp is not positive.
     */
    private void updateTimestamp(PositionListBean data) {
        lastUpdateTimestamp = data.getTimestamp();
        pullHeader.setSubText(formatUpdateTime(lastUpdateTimestamp));
    }

    /**
     * Formats the time as zero-padded month-day and hour:minute in the default time zone, then
     * puts it into the last-update string resource. Returns null while the timestamp is -1 or 0.
     */
    private String formatUpdateTime(long timestamp) {
        String updateTime = null;
        if (timestamp > 0) {
            String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(timestamp));
            updateTime = String.format(getString(R.string.fin_sdk_position_error_last_update_time), time);
        }
        return updateTime;
    }

    /**
     * A null header keeps the previous classify and leaves the header view and total text
     * untouched.
     */
    protected void updateHeaderClassify(PositionClassifyBean header) {
        classifyBean = header != null ? header : classifyBean;
        if (header != null) {
            if (securityMode) {
                headerView.showHiddenAmounts(classifyBean);
            } else {
                headerView.showAmounts(classifyBean);
            }
            updateTotalAssetsText();
        }
    }

    /**
     * Stores the list before building rows, so the examination callbacks can rebuild from it
     * later. Returns true only when at least one row was built. A null list or an empty area list
     * gives the single 400 row. Areas holding only type 1 give an empty list and no 400 row.
     */
    final boolean updateList(PositionListBean data) {
        this.positionListBean = data;

        List<DisplayItem> itemList = new ArrayList<>();
        boolean hasPosition = false;
        if (data != null) {
            ArrayList<PositionListAreaBean> areas = data.getAreas();
            if (areas != null && areas.size() > 0) {
                itemList.addAll(buildDisplayItems(areas));
                if (itemList.size() > 0) {
                    hasPosition = true;
                }
            } else {
                // 400: 空列表
                itemList.add(new DisplayItem(400, null));
            }
        } else {
            itemList.add(new DisplayItem(400, null));
        }
        adapter.setItems2(itemList);
        return hasPosition;
    }

    /**
     * Type 1 feeds the header and adds no rows. Every type except 2 gets a 600 row, then a 100 row
     * carrying the area, before its own rows. For example, areas of types 1, 3 and 4 with two
     * classifies each give the header, then 600, 100, 500, 700, 500 (plus 700 and the examination
     * row if set), then 600, 100 and one 520 pair row.
     */
    private ArrayList<DisplayItem> buildDisplayItems(ArrayList<PositionListAreaBean> areas) {
        ArrayList<DisplayItem> items = new ArrayList<DisplayItem>();

        for (PositionListAreaBean area : areas) {
            if (1 == area.getType()) { // header
                PositionClassifyBean classify = null;
                if (area.getClassifies() != null && !area.getClassifies().isEmpty()) {
                    classify = area.getClassifies().get(0);
                }
                updateHeaderClassify(classify);
                continue;
            }
            if (2 != area.getType()) {
                items.add(new DisplayItem(600, null));
                items.add(new DisplayItem(100, area));
            }

            if (4 == area.getType()) { // build awards group
                items.addAll(buildAwardItems(area));
            } else { // build other items group
                items.addAll(buildClassifyItems(area));
            }
        }

        return items;
    }

    /**
     * Puts 700 rows between classify rows but not after the last one, so a count of 3 gives 500,
     * 700, 500, 700, 500. The examination row, preceded by a 700, is added only for type 3 when at
     * least one classify row exists.
     */
    private ArrayList<DisplayItem> buildClassifyItems(PositionListAreaBean area) {
        ArrayList<DisplayItem> items = new ArrayList<DisplayItem>();
        ArrayList<PositionClassifyBean> classifies = area.getClassifies();
        final int count = classifies != null ? classifies.size() : 0;
        for (int i = 0; i < count; i++) {
            items.add(new DisplayItem(500, classifies.get(i)));
            if (i < count - 1) {
                items.add(new DisplayItem(700, null));
            }
        }

        // 增加体检数据
        if (items.size() > 0 && examinationData != null && 3 == area.getType()) {
            items.add(new DisplayItem(700, null));
            items.add(examinationData);
        }

        return items;
    }

    /**
     * Packs classifies two per row under the keys read by AwardsViewHolder. An odd count leaves
     * "awardView2" absent in the last row, so 3 classifies give {c0, c1} then {c2}.
     */
    private ArrayList<DisplayItem> buildAwardItems(PositionListAreaBean area) {
        ArrayList<DisplayItem> items = new ArrayList<DisplayItem>();
        ArrayList<PositionClassifyBean> classifies = area.getClassifies();
        final int count = classifies != null ? classifies.size() : 0;

        int index = 0;
        while (index < count) {
            HashMap<String, DisplayItem> map = new HashMap<>();
            map.put("awardView1", new DisplayItem(520, classifies.get(index++)));
            if (index < count) {
                map.put("awardView2", new DisplayItem(520, classifies.get(index++)));
            }
            items.add(new DisplayItem(520, map));
        }

        return items;
    }

    /**
     * concat keeps the requests strictly in order 1, 2, 3 and starts each one only after the
     * previous completes.
     */
    Observable<PositionListBean> createPositionObservable() {
        return Observable.concat(
                DataObservables.getPositionList(1),
                DataObservables.getPositionList(2),
                DataObservables.getPositionList(3)
        );
    }

    Observable<PositionListBean> createRefreshObservable() {
        return DataObservables.getPositionList(3);
    }

    /**
     * Each time the fragment is shown, positions reload through the refresh path and announcements
     * are requested again.
     */
    @Override
    public void onFragmentShow() {
        loadRefreshData();
        announceManager.loadAnnounce(getActivity(), getSubscription(), 4, recyclerView);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivUserAvatar || id != R.id.tvHeaderTotalAssets) {
        }
    }

    // 交易记录点击
    final void openTransactionRecords() {
        JalvotraFundEnv.getActionRecord().recordById(5931);
        JalvotraFundEnv.getActionRecord().recordByName("client_position_click_trade_records");
        //打开交易记录
        Intent intent = Helper.createIntent(getActivity(), TransactionRecordActivity.class);
        startActivity(intent);
    }


    /**
     * Replaces an existing 900 or 1000 row in slot 0 rather than stacking on top of it, so at most
     * one top row exists and an error displaces the announcement.
     */
    public void showErrorNotice(String errorMessage) {
        DisplayItem displayItem;
        if (!displayItems.isEmpty()) {
            displayItem = displayItems.get(0);
            // 900: 公告, 1000: 错误提示
            if (displayItem != null && (900 == displayItem.getViewType()
                    || 1000 == displayItem.getViewType())) {
                displayItems.remove(0);
            }
        }
        displayItem = new DisplayItem(1000, errorMessage);
        displayItems.add(0, displayItem);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the top row only if it is an error row, so an announcement there is left alone.
     */
    public void hideErrorNotice() {
        DisplayItem displayItem;
        if (!displayItems.isEmpty()) {
            displayItem = displayItems.get(0);
            if (displayItem != null && 1000 == displayItem.getViewType()) {
                displayItems.remove(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Inserts the announcement only if slot 0 holds neither an error nor an announcement. A
     * visible error therefore takes precedence and duplicates are avoided.
     */
    public void showAnnounceItem() {
        DisplayItem displayItem;
        if (displayItems.isEmpty()) {
            displayItem = new DisplayItem(900, null);
            displayItems.add(0, displayItem);
            adapter.notifyDataSetChanged();
        } else {
            displayItem = displayItems.get(0);
            if (displayItem != null && 1000 != displayItem.getViewType()
                    && 900 != displayItem.getViewType()) {
                displayItem = new DisplayItem(900, null);
                displayItems.add(0, displayItem);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the top row only if it is the announcement row.
     */
    public void hideAnnounceItem() {
        DisplayItem displayItem;
        if (!displayItems.isEmpty()) {
            displayItem = displayItems.get(0);
            if (displayItem != null && 900 == displayItem.getViewType()) {
                displayItems.remove(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Renders the fragment's shared displayItems list, reaching back to the fragment for the
     * announce view and for click handling.
     */
    static class AssetsAdapter extends BaseRecyclerListAdapter {
        private SdkAssetsFragment owner;

        AssetsAdapter(SdkAssetsFragment owner) {
            super(owner.displayItems);
            this.owner = owner;
        }

        @Override
        protected BaseViewHolder createHolderForViewType(ViewGroup parent, int viewType) {
            BaseAssetsViewHolder viewHolder = null;
            // 900 reuses the single view owned by the announce manager; every other type listed
            // here inflates a new layout.
            switch (viewType) {
                case 900:
                    viewHolder = new AnnounceViewHolder(owner, owner.announceManager.getAnnounceView());
                    break;
                case 1000:
                    final View errorView = inflateLayout(R.layout.fin_sdk_list_error_bar_view_item, parent);
                    viewHolder = new ErrorNoticeViewHolder(owner, errorView);
                    break;
                case 500:
                    final View itemView = inflateLayout(R.layout.fin_sdk_list_asset_item, parent);
                    viewHolder = new AssetsViewHolder(owner, itemView);
                    break;
                case 520:
                    final View awardView = inflateLayout(R.layout.fin_sdk_list_awards_item, parent);
                    viewHolder = new AwardsViewHolder(owner, awardView);
                    break;
                case 800:
                    final View examinationView = inflateLayout(R.layout.fin_sdk_list_assets_examination_item, parent);
                    viewHolder = new AssetsExaminationViewHolder(owner, examinationView);
                    break;
            }
            return viewHolder;
        }

        /**
         * Rebuilds the list while keeping a top 900 or 1000 row: it saves slot 0 if it is one of
         * those, clears the list, puts it back, then appends the new rows. For example, [1000,
         * 500, 700] plus new [600, 100, 500] becomes [1000, 600, 100, 500].
         */
        @Override
        public void setItems2(List<DisplayItem> items2) {
            DisplayItem displayItem = null;
            if (!owner.displayItems.isEmpty()) {
                displayItem = owner.displayItems.get(0);
                if (displayItem != null && !(900 == displayItem.getViewType()
                        || 1000 == displayItem.getViewType())) {
                    displayItem = null;
                }
            }

            owner.displayItems.clear();
            if (displayItem != null) {
                owner.displayItems.add(displayItem);
            }

            owner.displayItems.addAll(items2);
            setItems(owner.displayItems);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Base for all holders here; it gives each one access to the fragment that owns the list.
     */
    static class BaseAssetsViewHolder extends BaseViewHolder {
        final SdkAssetsFragment owner;

        public BaseAssetsViewHolder(SdkAssetsFragment owner, View itemView) {
            super(itemView);
            this.owner = owner;
        }

        /**
         * Opens an item only when the clicked data is a DisplayItem wrapping an FpItemBean. Any
         * other data is ignored.
         */
        @Override
        protected void onViewClick(View view, Object dataToClick) {
            if (dataToClick instanceof DisplayItem) {
                DisplayItem item = (DisplayItem) dataToClick;
                if (item.getData() instanceof FpItemBean) {
                    owner.openFpItem((FpItemBean) item.getData());
                }
            }
        }
    }

    static class ErrorNoticeViewHolder extends BaseAssetsViewHolder {
        public ErrorNoticeViewHolder(SdkAssetsFragment owner, View itemView) {
            super(owner, itemView);
        }

        /**
         * A null or empty message leaves the notice view with the text it already shows.
         */
        @Override
        public void bindItem(DisplayItem item) {
            if (itemView instanceof ErrorNoticeView) {
                if (item.getData() instanceof String) {
                    String message = (String) item.getData();
                    if(!TextUtils.isEmpty(message)) {
                        ((ErrorNoticeView) itemView).setMessage(message);
                    }
                }
            }
        }
    }

    /**
     * No binding: the announce manager fills and updates its own view.
     */
    static class AnnounceViewHolder extends BaseAssetsViewHolder {

        public AnnounceViewHolder(SdkAssetsFragment owner, View itemView) {
            super(owner, itemView);
        }
    }

    static class AssetsViewHolder extends BaseAssetsViewHolder {

        AssetsViewHolder(SdkAssetsFragment owner, View itemView) {
            super(owner, itemView);
        }

        /**
         * Binds only classify data, and tags the view with its DisplayItem, which the base click
         * handler unwraps into an FpItemBean.
         */
        @Override
        public void bindItem(DisplayItem item) {
            if (itemView instanceof AssetsView) {
                if (item.getData() instanceof PositionClassifyBean) {
                    ((AssetsView) itemView).bind(item);
                    itemView.setTag(R.id.fin_sdk_view_bind_data, item);
                    setClickListener(itemView);
                }
            }
        }
    }

    static class AwardsViewHolder extends BaseAssetsViewHolder {
        AwardView awardView1;
        AwardView awardView2;

        public AwardsViewHolder(SdkAssetsFragment owner, View itemView) {
            super(owner, itemView);
            awardView1 = (AwardView) itemView.findViewById(R.id.awardView1);
            awardView2 = (AwardView) itemView.findViewById(R.id.awardView2);
        }

        /**
         * A missing slot is made INVISIBLE, not GONE, so it keeps its space and a single award
         * stays in its own half. Click listeners are set on both views either way.
         */
        @Override
        public void bindItem(DisplayItem item1) {
            if (item1.getData() instanceof HashMap) {
                HashMap<String, DisplayItem> map = (HashMap<String, DisplayItem>) item1.getData();

                DisplayItem item;
                item = map.get("awardView1");
                if (item != null) {
                    awardView1.setVisibility(View.VISIBLE);
                    awardView1.bind(item);
                    awardView1.setTag(R.id.fin_sdk_view_bind_data, item);
                } else {
                    awardView1.setVisibility(View.INVISIBLE);
                }

                item = map.get("awardView2");
                if (item != null) {
                    awardView2.bind(item);
                    awardView2.setTag(R.id.fin_sdk_view_bind_data, item);
                    awardView2.setVisibility(View.VISIBLE);
                } else {
                    awardView2.setVisibility(View.INVISIBLE);
                }

                setClickListener(awardView1);
                setClickListener(awardView2);
            }
        }
    }

    /**
     * Row of type 800. The loaded flag separates a real examination result from the placeholder
     * created on a code-1 error, whose data is null.
     */
    static class AssetsExaminationDisplayData extends DisplayItem {
        private boolean loaded = false;

        public AssetsExaminationDisplayData(Object dataToBind, boolean loaded) {
            super(800, dataToBind);
            this.loaded = loaded;
        }

        public boolean isLoaded() {
            return loaded;
        }
    }

    static class AssetsExaminationViewHolder extends BaseAssetsViewHolder {
        public AssetsExaminationViewHolder(SdkAssetsFragment owner, View itemView) {
            super(owner, itemView);
        }

        /**
         * Loaded data shows type and score and is tagged with the detail AppUrl. The placeholder
         * shows the empty state and is tagged with ASSETS_EXAMINATION_URL, so the click handler
         * knows which page to open.
         */
        @Override
        public void bindItem(DisplayItem item) {
            if (itemView instanceof AssetsExaminationView
                    && item instanceof AssetsExaminationDisplayData) {
                if (((AssetsExaminationDisplayData) item).isLoaded()) {
                    AssetsExaminationBean bean = (AssetsExaminationBean) item.getData();
                    ((AssetsExaminationView) itemView).showAssets(bean.getType(), bean.getScore());
                    itemView.setTag(R.id.fin_sdk_view_bind_data, AppUrl.ASSETS_EXAMINATION_DETAIL_URL);
                } else {
                    ((AssetsExaminationView) itemView).showNoAssets();
                    itemView.setTag(R.id.fin_sdk_view_bind_data, AppUrl.ASSETS_EXAMINATION_URL);
                }
                setClickListener(itemView);
            }
        }

        /**
         * Overrides the base handler because the tag here is an AppUrl, not a DisplayItem. It
         * opens the URL and records a different event for each of the two URLs.
         */
        @Override
        protected void onViewClick(View view, Object dataToClick) {
            if (dataToClick instanceof AppUrl) {
                AppUrl appUrl = (AppUrl) dataToClick;
                owner.openUrl(appUrl.getUrl());
                if (appUrl == AppUrl.ASSETS_EXAMINATION_URL) {
                    JalvotraFundEnv.getActionRecord().recordById(5944);
                } else {
                    JalvotraFundEnv.getActionRecord().recordById(5945);
                }
            }
        }
    }

    /**
     * Stores the examination result as a row on the fragment. owner must be set before any
     * callback. The list is rebuilt only when positions are already loaded; otherwise the stored
     * row is picked up by the next updateList.
     */
    static class AssetsExaminationObserver implements Observer<AssetsExaminationBean> {
        SdkAssetsFragment owner;

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (e instanceof WacError) {
                WacError wacError = (WacError) e;
                if (wacError.getVolleyError() instanceof WacaiParser.BusinessError) {
                    WacaiParser.BusinessError businessError = (WacaiParser.BusinessError)wacError.getVolleyError();
                    int errorCode = businessError != null ? businessError.getErrorCode() : 0;
                    // A code-1 business error still yields an unloaded placeholder row, so the
                    // area of type 3 shows the empty examination state.
                    if (1 == errorCode) {
                        owner.examinationData = new AssetsExaminationDisplayData(null, false);
                        if (owner.positionListBean != null) {
                            owner.updateList(owner.positionListBean);
                        }
                    }
                }
            }
        }

        @Override
        public void onNext(AssetsExaminationBean data) {
            onExaminationLoaded(data);
        }

        public void onExaminationLoaded(AssetsExaminationBean data) {
            // Null data is ignored, so an earlier placeholder or result stays in place.
            if (owner.positionListBean != null && data != null) {
                owner.examinationData = new AssetsExaminationDisplayData(data, true);
                owner.updateList(owner.positionListBean);
            }
        }
    }

    //////////////////////////////////////////////
    private void openFpItem(FpItemBean fpItem) {
        try {
            String url = fpItem.getUrl();
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("dataId", fpItem.getCode());
                bundle.putString("extra_title", fpItem.getTitle());
                if (!Router.routeTo(getContext(), url)) {
                    Intent intent = new Intent(getContext(), WebBaseActivity.class);
                    intent.putExtra("from_url", url);
                    startActivity(intent);
                }
                JalvotraFundEnv.getActionRecord().recordByNameWithParams(fpItem.getEventId(), GlobalHelper.buildEventMap(fpItem.getCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same routing as openFpItem, but with no event record; an empty URL does nothing.
     */
    private void openUrl(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (!Router.routeTo(getContext(), url)) {
                    Intent intent = new Intent(getContext(), WebBaseActivity.class);
                    intent.putExtra("from_url", url);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
