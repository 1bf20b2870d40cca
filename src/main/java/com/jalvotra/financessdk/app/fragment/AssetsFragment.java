/*
 * Shows the user's holdings as a RecyclerView list under a parallax header, with pull-to-refresh,
 * a masked security mode, an announcement or error bar at the top of the list and an
 * assets-examination card. Data is fetched from DataObservables on an io thread and handled on the
 * main thread, where each PositionListBean goes to updateDisplayData. That method turns the areas
 * into DisplayItems and hands them to AssetsAdapter.setItems2. When a result yields rows,
 * loadExamination fetches the examination and rebuilds the list from the saved positionListBean.
 * The fragment and the adapter share the displayItems list, whose index 0 may hold one notice
 * item, type 900 or 1000, that the notice methods and setItems2 keep at the top.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.AppUrl;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.ErrorNoticeView;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.BaseRecyclerListAdapter;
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
import com.jalvotra.financessdk.widget.AssetsHeaderView;
import com.jalvotra.financessdk.widget.AssetsInfoDialog;
import com.jalvotra.financessdk.utils.GlobalHelper;
import com.jalvotra.financessdk.widget.AssetsPullToRefreshHeader;
import com.jalvotra.financessdk.widget.AssetsView;
import com.jalvotra.financessdk.widget.AwardView;
import com.jalvotra.financessdk.widget.HeaderLayoutManagerFixed;
import com.jalvotra.financessdk.widget.ParallaxRecyclerAdapter;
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lifecycle hooks from BaseFragment are used here: onSuperCreateView inflates the layout,
 * onFragmentShow triggers polling, and getSubscription collects every Rx subscription this class
 * starts.
 */
public class AssetsFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "assets";
    private static final int TRANSITION_ANIMATION_DURATION = 500;
    /**
     * Gates only the debug logging in animateView and animateTopHeader.
     */
    private static boolean logEnabled = true;
    /**
     * Static and 0 until the end of bindViews fills it from a dimension resource; calcAlpha
     * divides by it to scale the title-bar fade.
     */
    private static int titleBarHeight = 0;

    HeaderLayoutManagerFixed layoutManager;
    RecyclerView recyclerView;
    AssetsHeaderView headerView;
    private View titleBarView;

    private PtrClassicFrameLayoutExt pullRefreshLayout;
    AssetsPullToRefreshHeader pullRefreshHeader;

    /**
     * Persisted under "key_assets_security_mode"; when true, refreshTotalAssets masks the amount
     * and updateSummary puts the header in secure mode.
     */
    boolean securityMode = false;
    /**
     * Stays -1 until a result arrives; formatUpdateTime returns null for any value of zero or
     * below, so no update time is shown before then.
     */
    long lastUpdateTime = -1;

    private ImageView avatarView;
    private TextView totalAssetsView;

    AnnounceViewManager announceManager;

    /**
     * Assigned only by updateSummary with a non-null value, so it keeps the last summary seen; it
     * is null until a type 1 area arrives, and the header and total-assets text read it.
     */
    PositionClassifyBean summaryBean;
    /**
     * The bean last passed to updateDisplayData, possibly null; the examination callbacks rebuild
     * the list from it.
     */
    PositionListBean positionListBean;
    ProfileUser profileUser;

    AssetsAdapter assetsAdapter;
    /**
     * The same list object is handed to the AssetsAdapter constructor; setItems2 and the
     * add/remove notice methods all edit it in place.
     */
    List<DisplayItem> displayItems = new ArrayList<>();
    /**
     * Null until loadExamination answers; buildClassifyItems appends it only after the classify
     * rows of a type 3 area.
     */
    AssetsExaminationDisplayData examinationData;

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_assets_fragment, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        profileUser = new ProfileUser(JalvotraFundEnv.getAppContext());
        securityMode = profileUser.getBoolean("key_assets_security_mode", false);
        bindViews(view);
        loadInitialData();
        JalvotraFundEnv.getActionRecord().recordById(5930);
        JalvotraFundEnv.getActionRecord().recordByName("client_enter_position_screen");
    }

    /**
     * Wires the title bar, pull-to-refresh header, RecyclerView with its parallax header, the
     * adapter and the announcement manager, then caches the title-bar height.
     */
    private void bindViews(final View rootView) {
        titleBarView = rootView.findViewById(R.id.llAssetsTitleBar);
        avatarView = (ImageView) rootView.findViewById(R.id.ivUserAvatar);
        totalAssetsView = (TextView) rootView.findViewById(R.id.tvHeaderTotalAssets);
        // Runs before any data loads, so it shows "--" (or the masked text in security mode) until
        // a summary arrives.
        refreshTotalAssets();

        avatarView.setOnClickListener(AssetsFragment.this);
        totalAssetsView.setOnClickListener(AssetsFragment.this);

        pullRefreshLayout = (PtrClassicFrameLayoutExt) rootView.findViewById(R.id.pull_refresh_scrollview);
        // Without this layout, the pull-to-refresh header and handler are not set up at all.
        if (pullRefreshLayout != null) {
            pullRefreshHeader = new AssetsPullToRefreshHeader(getActivity());
            pullRefreshLayout.setHeaderView(pullRefreshHeader);
            pullRefreshLayout.addPtrUIHandler(pullRefreshHeader);
            pullRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // only allow pulling when the list is at its top
                    return layoutManager.getFirstVisibleItemPosition() == 0;
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    reloadData();
                }
            });

            // The pull header reports how far it has grown, and the list header is scaled to
            // match.
            pullRefreshHeader.setOnSizeChangeListener(new AssetsPullToRefreshHeader.OnHeaderSizeChangeListener() {
                @Override
                public void onSizeChanged(int newWidth) {
                    // The scale is the header height plus the growth, divided by the header
                    // height; for example, a 300px header with newWidth 60 gives 360 / 300 = 1.2.
                    updateHeaderScale(1.0f * (headerView.getHeight() + newWidth) / headerView.getHeight());
                }
            });

        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        layoutManager = new HeaderLayoutManagerFixed(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The header view is inflated against the RecyclerView, then given both to the layout
        // manager and, below, to the adapter as its parallax header.
        headerView = (AssetsHeaderView) BaseRecyclerListAdapter.inflateLayout(R.layout.fin_sdk_list_asset_header_item, recyclerView);
        layoutManager.attachHeaderView(headerView);

        avatarView.setOnClickListener(this);
        totalAssetsView.setOnClickListener(this);

        // The header is switched using the mode in effect before the click; only then is the flag
        // flipped, saved to profileUser and the title total redrawn.
        headerView.setOnHideMoneyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (securityMode) {
                    JalvotraFundEnv.getActionRecord().recordById(5933);
                    JalvotraFundEnv.getActionRecord().recordByName("client_position_click_secure_mode");
                    // summaryBean may still be null here if no type 1 area has been loaded yet.
                    headerView.switchToNormalMode(summaryBean);
                } else {
                    JalvotraFundEnv.getActionRecord().recordById(5932);
                    JalvotraFundEnv.getActionRecord().recordByName("client_position_click_normal_mode");
                    headerView.switchToSecureMode(summaryBean);
                }
                securityMode = !securityMode;
                profileUser.edit().putBoolean("key_assets_security_mode", securityMode).apply();
                headerView.cancelAnimator();
                refreshTotalAssets();
            }
        });

        headerView.setOnAssetsHelpInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAssetsInfo();
            }
        });

        headerView.setOnAssetsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFpItem(summaryBean);
            }
        });

        headerView.setOnTransactionRecordClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openTransactionRecords();
            }

        });

        // The adapter is built over displayItems, so it must be created after that list field is
        // initialised, which Java's field order guarantees.
        assetsAdapter = new AssetsAdapter(this);
        assetsAdapter.setClipHeader(false);
        assetsAdapter.attachHeader(headerView, recyclerView);
        assetsAdapter.setOnParallaxScroll(new ParallaxRecyclerAdapter.OnParallaxScroll() {
            @Override
            public void onParallaxChanged(final float percentage, View parallaxHeaderView) {
                // Posting defers the header animation to the view's message queue instead of
                // running it inside the adapter's scroll callback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // ignore negative percentages
                        if (percentage >= 0.0f) {
                            animateView(percentage);
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(assetsAdapter);

        // Whenever scrolling comes to rest, the title bar and total are faded back to full opacity
        // and the header entrance animation plays.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    fadeInTitle();
                }
            }
        });

        initAnnouncements();

        // Read in calcAlpha; parallax callbacks that arrive before this line would see 0.
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.fin_sdk_size44);
    }

    /**
     * The manager inflates each announcement view against the RecyclerView. Its add and remove
     * callbacks insert or drop the type 900 item at the top of displayItems.
     */
    private void initAnnouncements() {
        announceManager = new AnnounceViewManager();
        announceManager.setViewCreator(new AnnounceViewManager.IAnnounceViewCreator() {
            @Override
            public AnnounceView createView() {
                return (AnnounceView) BaseRecyclerListAdapter.inflateLayout(R.layout.fin_sdk_list_asset_header_announce_view, recyclerView);
            }
        });
        announceManager.setAddListener(new AnnounceViewManager.OnAnnounceViewAddListener() {
            @Override
            public void onAnnounceViewAdded() {
                addAnnounceNotice();
            }
        });
        announceManager.setRemoveListener(new AnnounceViewManager.OnAnnounceViewRemoveListener() {
            @Override
            public void onAnnounceViewRemoved() {
                removeAnnounceNotice();
            }
        });
    }

    /**
     * In security mode a fixed masked string is shown; otherwise the summary's first text is
     * shown, or "--" while summaryBean is null.
     */
    final void refreshTotalAssets() {
        String assets = securityMode ?
                getString(R.string.fin_sdk_total_assets_with_x, "* * * *")
                : getString(R.string.fin_sdk_total_assets_with_x_money,
                (summaryBean != null ? summaryBean.getText1() : "--"));
        totalAssetsView.setText(assets);
    }

    final void showAssetsInfo() {
        // show the assets info dialog
        new AssetsInfoDialog(getContext()).show();
    }

    private void animateView(float percentage) {
        if (logEnabled) {
            SDKLog.debug(TAG, " animateView " + " percent: " + percentage);
        }
        animateTopHeader(percentage);
        headerView.applyParallax(percentage);
    }

    /**
     * Brings the title bar back to alpha 1 over 200 ms and the total-assets text over
     * TRANSITION_ANIMATION_DURATION (500 ms), together with the header's entrance animation.
     */
    final void fadeInTitle() {
        headerView.playEntranceAnimation();

        ViewPropertyAnimatorCompatSet animators = new ViewPropertyAnimatorCompatSet();
        animators.play(ViewUtils.animateAlpha(titleBarView, 1, 200));
        animators.play(ViewUtils.animateAlpha(totalAssetsView, 1, TRANSITION_ANIMATION_DURATION));
        animators.start();
    }

    /**
     * Converts the parallax percentage into a scroll distance in pixels (header height times
     * percentage) and fades the title bar from it, hiding the bar entirely once alpha reaches 0.
     */
    private void animateTopHeader(float percentage) {
        float alpha = calcAlpha(headerView.getHeight() * percentage);
        if (logEnabled) {
            SDKLog.debug(TAG, " animateTopHeader alpha: " + alpha + " percent: " + percentage);
        }
        if (Float.compare(alpha, 0.0f) > 0) {
            titleBarView.setVisibility(View.VISIBLE);
            titleBarView.setAlpha(alpha);
        } else {
            titleBarView.setVisibility(View.GONE);
        }
    }

    /**
     * The result is clamped to [0, 1]; with titleBarHeight 100, a distance of 0 gives 1.5, clamped
     * to 1, 100 gives 1.0, 200 gives 0.5, and 300 or more gives 0, which hides the bar.
     */
    private float calcAlpha(float distance) {
        return Math.min(Math.max(1.5f - distance / (2.0f * titleBarHeight), 0), 1);
    }


    /**
     * A pull-to-refresh reload only re-runs the poll request, not the staged initial load.
     */
    final void reloadData() {
        pollPositionData();
    }

    /**
     * The check lets poll results that were not started by a pull, such as those from
     * onFragmentShow, pass through without touching the layout.
     */
    final void stopRefresh() {
        if (pullRefreshLayout.isRefreshing()) {
            pullRefreshLayout.refreshComplete();
        }
    }

    /**
     * Posted so that the scale is applied on the header's message queue after the pull header's
     * size callback returns.
     */
    final void updateHeaderScale(final float scale) {
        headerView.post(new Runnable() {
            @Override
            public void run() {
                headerView.setHeaderScale(scale);
            }
        });
    }

    /**
     * concat subscribes to each getPositionList source only after the previous one completes, so
     * each stage's result passes through handleBean in turn. An error ends the chain, and later
     * sources are skipped.
     */
    private void loadInitialData() {
        getSubscription().add(createInitialObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PositionListBean>() {
                    @Override
                    public void onNext(PositionListBean result) {
                        handleBean(result);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // business error that may still carry position data
                        if (e instanceof WacError) {
                            WacError err = (WacError) e;
                            if (err.getVolleyError() instanceof WacaiParser.BusinessError) {
                                WacaiParser.BusinessError bizErr = (WacaiParser.BusinessError) err.getVolleyError();
                                // An error code of 1 is treated as a business error that may carry
                                // position data; that data is shown along with an error bar, while
                                // any other error code leaves the list as it was.
                                if (1 == (bizErr != null ? bizErr.getErrorCode() : 0)) {
                                    if (bizErr.getErrorData() instanceof PositionListBean) {
                                        onPositionLoaded((PositionListBean) bizErr.getErrorData());
                                    }
                                    addErrorNotice(e.getMessage());
                                }
                            }
                        }
                        // If no stage has loaded data, updateDisplayData(null) puts the single
                        // type 400 item in the list.
                        if (positionListBean == null) {
                            // show the empty placeholder
                            updateDisplayData(null);
                        }
                    }

                    // A successful stage clears any error bar left by an earlier failure before
                    // the list is rebuilt.
                    void handleBean(PositionListBean bean) {
                        removeErrorNotice();
                        onPositionLoaded(bean);
                    }
                }));

        announceManager.loadAnnounce(getActivity(), getSubscription(), 4, recyclerView);
    }

    /**
     * Used by pull-to-refresh and by onFragmentShow. Unlike the initial load, it also stops the
     * refresh spinner, posts the AssetsEvent and shows a toast for errors that carry no data.
     */
    private void pollPositionData() {
        // debounce drops any item that is followed by another within one second.
        getSubscription().add(createPollObservable()
                .debounce(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PositionListBean>() {
                    @Override
                    public void onNext(PositionListBean result) {
                        handleBean(result);
                    }

                    void handleBean(PositionListBean result) {
                        SDKLog.debug("FpListFragment", "onNext: " + " type: " + result.getDataType() + " " + result);

                        // The timestamp and pull-header subtext are set here directly because this
                        // path does not go through onPositionLoaded.
                        lastUpdateTime = result.getTimestamp();
                        pullRefreshHeader.setSubText(formatUpdateTime(lastUpdateTime));
                        removeErrorNotice();
                        stopRefresh();

                        // The event is posted before the list is rebuilt; postAssetsEvent does
                        // nothing unless the first area is type 1 with at least one classify.
                        postAssetsEvent(result);
                        updateDisplayData(result);
                        boolean loadExam = updateDisplayData(result);
                        if (loadExam) {
                            SDKLog.debug(TAG, "startRefreshDisplayData load assets examination");
                            // assets examination data
                            loadExamination();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        SDKLog.debug("FpListFragment", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A toast is shown for every error except a business error with code 1,
                        // which is shown as an error bar in the list instead.
                        boolean showToast = true;

                        // business error that may still carry position data
                        if (e instanceof WacError) {
                            WacError err = (WacError) e;
                            if (err.getVolleyError() instanceof WacaiParser.BusinessError) {
                                WacaiParser.BusinessError bizErr = (WacaiParser.BusinessError) err.getVolleyError();
                                if (1 == bizErr.getErrorCode()) {
                                    showToast = false;
                                    if (bizErr.getErrorData() instanceof PositionListBean) {
                                        onPositionLoaded((PositionListBean) bizErr.getErrorData());
                                    }
                                    addErrorNotice(e.getMessage());
                                }
                            }
                        }
                        if (showToast) {
                            JalvotraFundEnv.getUserToast().show(e.getMessage());
                        }
                        // The spinner is stopped on both success and failure, so a failed pull
                        // does not leave the header stuck in its refreshing state.
                        stopRefresh();
                        SDKLog.error("FpListFragment", "onError: " + e);
                    }
                }));

        announceManager.loadAnnounce(getActivity(), getSubscription(), 4, recyclerView);
    }

    /**
     * Only the first area is inspected, and only when its type is 1; its first classify's text1 is
     * sent on the default EventBus as an AssetsEvent, and nothing is posted when any list along
     * the way is null or empty.
     */
    private void postAssetsEvent(PositionListBean result) {
        if (result != null) {
            ArrayList<PositionListAreaBean> areaBeen = result.getAreas();
            if (areaBeen != null && areaBeen.size() != 0) {
                PositionListAreaBean areaBean = areaBeen.get(0);
                if (areaBean.getType() == 1) {
                    ArrayList<PositionClassifyBean> beans = areaBean.getClassifies();
                    if (beans != null && beans.size() != 0) {
                        PositionClassifyBean classifyBean = beans.get(0);
                        EventBus.getDefault().post(new AssetsEvent(classifyBean.getText1()));
                    }
                }
            }
        }
    }

    /**
     * Shared by the initial load and by business errors that carry data: it records the timestamp,
     * rebuilds the list, and requests the examination only when the rebuild produced rows.
     */
    private void onPositionLoaded(PositionListBean result) {
        lastUpdateTime = result.getTimestamp();
        pullRefreshHeader.setSubText(formatUpdateTime(lastUpdateTime));
        boolean loadExam = updateDisplayData(result);
        if (loadExam) {
            SDKLog.debug(TAG, "initDisplayData load assets examination");
            // assets examination data
            loadExamination();
        }
    }

    /**
     * Requests the examination in three stages, one after another. Each result replaces
     * examinationData and rebuilds the list from positionListBean through updateDisplayData, whose
     * return value is ignored here, so no further examination request is started.
     */
    final void loadExamination() {
        getSubscription().add(Observable.concat(DataObservables.getAssetsExamination(1), DataObservables.getAssetsExamination(2), DataObservables.getAssetsExamination(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AssetsExaminationBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof WacError) {
                            WacError err = (WacError) e;
                            if (err.getVolleyError() instanceof WacaiParser.BusinessError) {
                                WacaiParser.BusinessError bizErr = (WacaiParser.BusinessError) err.getVolleyError();
                                if (1 == (bizErr != null ? bizErr.getErrorCode() : 0)) {
                                    // On a code 1 business error, a not-loaded examination item is
                                    // still put in the list, so the card shows its empty state and
                                    // links to the plain examination URL.
                                    examinationData = new AssetsExaminationDisplayData(null, false);
                                    if (positionListBean != null) {
                                        updateDisplayData(positionListBean);
                                    }
                                }
                            }
                        }
                    }

                    // A result that arrives while no position data is held is dropped, because the
                    // card has no area to attach to.
                    void handleExamination(AssetsExaminationBean result) {
                        if (positionListBean != null && result != null) {
                            examinationData = new AssetsExaminationDisplayData(result, true);
                            updateDisplayData(positionListBean);
                        }
                    }

                    @Override
                    public void onNext(AssetsExaminationBean result) {
                        handleExamination(result);
                    }
                }));
    }

    /**
     * Formats the timestamp as "MM-dd HH:mm" with the China locale into the last-update string;
     * zero or a negative value returns null.
     */
    private String formatUpdateTime(long time) {
        if (time > 0) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
            String dateText = formatter.format(new Date(time));
            return String.format(getString(R.string.fin_sdk_position_error_last_update_time), dateText);
        } else {
            return null;
        }
    }

    /**
     * A null summary leaves summaryBean and the header untouched. A non-null one replaces
     * summaryBean and redraws the header, secure or normal according to securityMode, and the
     * title total.
     */
    protected void updateSummary(PositionClassifyBean summary) {
        summaryBean = summary != null ? summary : summaryBean;
        if (summary != null) {
            if (securityMode) {
                headerView.switchToSecureMode(summaryBean);
            } else {
                headerView.showAssets(summaryBean);
            }
            refreshTotalAssets();
        }
    }

    /**
     * The parameter shadows the field and is stored into it, so later examination rebuilds reuse
     * this bean. Returns true only when the areas produced at least one row.
     */
    private boolean updateDisplayData(final PositionListBean positionListBean) {
        boolean hasData = false;
        this.positionListBean = positionListBean;
        ArrayList<DisplayItem> items = new ArrayList<>();
        ArrayList<DisplayItem> list;
        if (positionListBean != null) {
            ArrayList<PositionListAreaBean> areas = positionListBean.getAreas();
            // If the only area is type 1, it updates the header but produces no rows, so the
            // adapter gets an empty list and no placeholder.
            if (areas != null && areas.size() > 0) {
                list = buildDisplayItems(areas);
                items.addAll(list);
                if (items.size() > 0) {
                    hasData = true;
                }
            } else {
                // A null bean, or one with null or empty areas, becomes the single type 400
                // placeholder item, and the method returns false.
                items.add(new DisplayItem(400, null));
            }
        } else {
            items.add(new DisplayItem(400, null));
        }

        assetsAdapter.setItems2(items);
        return hasData;
    }

    /**
     * Walks the areas in order: a type 1 area feeds the header summary and adds no rows, a type 2
     * area adds its rows with no gap or title, a type 4 area becomes award rows, and every other
     * area becomes classify rows after a 600 and a 100 item.
     */
    private ArrayList<DisplayItem> buildDisplayItems(ArrayList<PositionListAreaBean> areaBeen) {
        ArrayList<DisplayItem> items = new ArrayList<>();
        ArrayList<DisplayItem> list;
        for (PositionListAreaBean areaBean : areaBeen) {
            if (1 == areaBean.getType()) {
                // Only the first classify of a type 1 area is used; a missing or empty list passes
                // null, which leaves the previous summary in place.
                updateSummary(areaBean.getClassifies() != null && !areaBean.getClassifies().isEmpty() ? areaBean.getClassifies().get(0) : null);
                continue;
            }

            if (2 != areaBean.getType()) {
                // add gap view
                items.add(new DisplayItem(600, null));
                // area title item
                items.add(new DisplayItem(100, areaBean));
            }
            if (4 == areaBean.getType()) {
                list = buildAwardItems(areaBean);
                items.addAll(list);
            } else {
                // every product area except the awards has the common styles
                list = buildClassifyItems(areaBean);
                items.addAll(list);
            }
        }
        return items;
    }

    /**
     * For 3 classifies the output is 500, 700, 500, 700, 500, so 700 items go only between rows. A
     * type 3 area then gets one more 700 and the examination item, 7 items in all.
     */
    private ArrayList<DisplayItem> buildClassifyItems(PositionListAreaBean areaBean) {
        ArrayList<DisplayItem> items = new ArrayList<>();
        ArrayList<PositionClassifyBean> classifies = areaBean.getClassifies();
        int classifyCount = classifies != null ? classifies.size() : 0;
        for (int i = 0; i < classifyCount; i++) {
            items.add(new DisplayItem(500, classifies.get(i)));
            if (i < classifyCount - 1) {
                // add the inner item separate line decoration
                items.add(new DisplayItem(700, null));
            }
        }
        // The examination card is added only after a non-empty type 3 area, and only once
        // examinationData has been set by loadExamination.
        if (items.size() > 0 && examinationData != null && 3 == areaBean.getType()) {
            items.add(new DisplayItem(700, null));
            items.add(examinationData);
        }
        return items;
    }

    /**
     * Pairs the awards into rows of two; 5 awards give rows (0,1), (2,3) and (4), and the last
     * row's map has no SUB_AWARD_VIEW_1 entry, so AwardsViewHolder hides the second view. Null or
     * empty awards give no rows.
     */
    private ArrayList<DisplayItem> buildAwardItems(PositionListAreaBean areaBean) {
        ArrayList<DisplayItem> items = new ArrayList<>();
        DisplayItem awardItem;

        // the awards items have the multi-column display
        ArrayList<PositionClassifyBean> awards = areaBean.getClassifies();
        // the awards may be missing
        int awardSize = awards != null ? awards.size() : 0;

        int index = 0;
        HashMap<String, DisplayItem> map;
        while (index < awardSize) {
            map = new HashMap<>();
            // the first element
            awardItem = new DisplayItem(520, awards.get(index));
            map.put(AwardsViewHolder.SUB_AWARD_VIEW_0, awardItem);

            index++;
            if (index < awardSize) {
                awardItem = new DisplayItem(520, awards.get(index));
                map.put(AwardsViewHolder.SUB_AWARD_VIEW_1, awardItem);
                index++;
            }

            // The row item carries the map of sub-items, not a single bean, and
            // AwardsViewHolder.bindItem reads it that way.
            items.add(new DisplayItem(520, map));
        }
        return items;
    }

    /**
     * Three getPositionList stages run one after another; loadInitialData handles each of their
     * results.
     */
    Observable<PositionListBean> createInitialObservable() {
        return Observable.concat(DataObservables.getPositionList(1), DataObservables.getPositionList(2), DataObservables.getPositionList(3));
    }

    /**
     * Polling asks only for the third stage.
     */
    Observable<PositionListBean> createPollObservable() {
        return DataObservables.getPositionList(3);
    }

    /**
     * Each time the fragment is shown, the position list is polled again and announcements are
     * reloaded.
     */
    @Override
    public void onFragmentShow() {
        pollPositionData();
        announceManager.loadAnnounce(getActivity(), getSubscription(), 4, recyclerView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivUserAvatar || id != R.id.tvHeaderTotalAssets) {
        }
    }

    /**
     * Records the click and opens TransactionRecordActivity through Helper.createIntent.
     */
    final void openTransactionRecords() {
        JalvotraFundEnv.getActionRecord().recordById(5931);
        JalvotraFundEnv.getActionRecord().recordByName("client_position_click_trade_records");
        startActivity(Helper.createIntent(getActivity(), TransactionRecordActivity.class));
    }

    /**
     * Maps view types to holders; the items themselves come from the fragment's displayItems list,
     * which the adapter shares.
     */
    static class AssetsAdapter extends BaseRecyclerListAdapter {
        final AssetsFragment fragment;

        AssetsAdapter(AssetsFragment fragment) {
            super(fragment.displayItems);
            this.fragment = fragment;
        }

        /**
         * Only types 500, 520, 800, 900 and 1000 get a holder here; every other type returns null
         * from this method.
         */
        @Override
        protected BaseViewHolder createHolderForViewType(ViewGroup parent, int viewType) {
            BaseViewHolder holder = null;
            switch (viewType) {
                case 500:
                    holder = new AssetsViewHolder(fragment, inflateLayout(R.layout.fin_sdk_list_asset_item, parent));
                    break;

                case 520:
                    holder = new AwardsViewHolder(fragment, inflateLayout(R.layout.fin_sdk_list_awards_item, parent));
                    break;

                case 800:
                    holder = new AssetsExaminationViewHolder(fragment, inflateLayout(R.layout.fin_sdk_list_assets_examination_item, parent));
                    break;

                case 900:
                    // Type 900 reuses the announcement manager's single view instead of inflating
                    // a new layout.
                    holder = new AnnounceViewHolder(fragment, fragment.announceManager.getAnnounceView());
                    break;

                case 1000:
                    holder = new ErrorNoticeViewHolder(fragment, inflateLayout(R.layout.fin_sdk_list_error_bar_view_item, parent));
                    break;

                default:
                    break;
            }
            return holder;
        }

        /**
         * Replaces every item except a 900 or 1000 notice at index 0, which is put back at the
         * top. For example, with an error bar shown, a rebuild with 5 rows leaves 6 items, and the
         * error bar comes first.
         */
        @Override
        public void setItems2(List<DisplayItem> items) {
            DisplayItem noneItem = null;
            if (!fragment.displayItems.isEmpty()) {
                DisplayItem noticeItem = fragment.displayItems.get(0);
                if (noticeItem != null && (900 == noticeItem.getViewType() || 1000 == noticeItem.getViewType())) {
                    // always keep the notice item on the top position
                    noneItem = noticeItem;
                }
            }
            fragment.displayItems.clear();
            if (noneItem != null) {
                fragment.displayItems.add(noneItem);
            }
            fragment.displayItems.addAll(items);

            setItems(fragment.displayItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the fragment so that clicks can open items; a click opens an FpItemBean only when the
     * bound data is a DisplayItem wrapping one.
     */
    static class BaseAssetsViewHolder extends BaseRecyclerListAdapter.BaseViewHolder {
        final AssetsFragment fragment;

        public BaseAssetsViewHolder(AssetsFragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
        }

        @Override
        protected void onViewClick(View v, Object data) {
            if (data instanceof DisplayItem && ((DisplayItem) data).getData() instanceof FpItemBean) {
                fragment.openFpItem((FpItemBean) ((DisplayItem) data).getData());
            }
        }
    }

    /**
     * Opens the bean's URL through the Router, or, if the Router does not handle it, in
     * WebBaseActivity with the URL in "from_url", and then records the bean's event. Nothing
     * happens for an empty URL.
     */
    void openFpItem(FpItemBean bean) {
        try {
            String actionUrl = bean.getUrl();
            if (!TextUtils.isEmpty(actionUrl)) {
                Bundle data = new Bundle();
                data.putString("dataId", bean.getCode());
                data.putString("extra_title", bean.getTitle());
                if (!Router.routeTo(getContext(), actionUrl)) {
                    Intent intent = new Intent(getContext(), WebBaseActivity.class);
                    intent.putExtra("from_url", actionUrl);
                    startActivity(intent);
                }

                JalvotraFundEnv.getActionRecord().recordByNameWithParams(bean.getEventId(), GlobalHelper.buildEventMap(bean.getCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same routing as openFpItem for a bare URL, but with no event recorded.
     */
    void openUrlOrWeb(String url) {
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

    /**
     * Binds the error text carried as a String in the item's data; an empty or non-String message
     * leaves the view's current text unchanged.
     */
    static class ErrorNoticeViewHolder extends BaseAssetsViewHolder {

        public ErrorNoticeViewHolder(AssetsFragment fragment, View itemView) {
            super(fragment, itemView);
        }

        @Override
        public void bindItem(DisplayItem item) {
            if (itemView instanceof ErrorNoticeView && item.getData() instanceof String) {
                String error = (String) item.getData();
                if (!TextUtils.isEmpty(error)) {
                    ((ErrorNoticeView) itemView).setMessage(error);
                }
            }
        }
    }

    /**
     * Needs no bindItem, because its view is the announcement manager's own view.
     */
    static class AnnounceViewHolder extends BaseAssetsViewHolder {

        public AnnounceViewHolder(AssetsFragment fragment, View itemView) {
            super(fragment, itemView);
        }
    }

    /**
     * An error bar replaces any notice already at index 0, whether announcement or error, so at
     * most one notice sits on top.
     */
    public void addErrorNotice(String message) {
        if (!displayItems.isEmpty()) {
            DisplayItem item = displayItems.get(0);
            // close announcement bar if it's available
            if (item != null && (900 == item.getViewType() || 1000 == item.getViewType())) {
                displayItems.remove(0);
            }
        }
        displayItems.add(0, new DisplayItem(1000, message));
        assetsAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the top item only when it is an error bar, leaving an announcement in place.
     */
    public void removeErrorNotice() {
        if (!displayItems.isEmpty()) {
            DisplayItem noticeItem = displayItems.get(0);
            if (noticeItem != null && 1000 == noticeItem.getViewType()) {
                displayItems.remove(0);
                assetsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * An announcement is inserted only when the list is empty or its top item is not already a
     * notice, so an error bar takes priority over announcements.
     */
    public void addAnnounceNotice() {
        if (displayItems.isEmpty()) {
            displayItems.add(0, new DisplayItem(900, null));
            assetsAdapter.notifyDataSetChanged();
        } else {
            DisplayItem item = displayItems.get(0);
            if (item != null && 1000 != item.getViewType() && 900 != item.getViewType()) {
                displayItems.add(0, new DisplayItem(900, null));
                assetsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the top item only when it is an announcement, so an error bar is never dropped by
     * the announcement manager.
     */
    public void removeAnnounceNotice() {
        if (!displayItems.isEmpty()) {
            DisplayItem noticeItem = displayItems.get(0);
            if (noticeItem != null && 900 == noticeItem.getViewType()) {
                displayItems.remove(0);
                assetsAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Binds classify rows; the item stored in the view's tag is what the base onViewClick receives
     * to open the bean.
     */
    static class AssetsViewHolder extends BaseAssetsViewHolder {

        public AssetsViewHolder(AssetsFragment fragment, View itemView) {
            super(fragment, itemView);
        }

        @Override
        public void bindItem(DisplayItem item) {
            if (itemView instanceof AssetsView && item.getData() instanceof PositionClassifyBean) {
                ((AssetsView) itemView).bind(item);
                itemView.setTag(R.id.fin_sdk_view_bind_data, item);
                setClickListener(itemView);
            }
        }

    }

    /**
     * A DisplayItem of type 800 whose data is an AssetsExaminationBean when loaded is true, and
     * null for the empty state set on a business error.
     */
    static class AssetsExaminationDisplayData extends DisplayItem {
        private boolean loaded = false;

        public AssetsExaminationDisplayData(Object data, boolean loaded) {
            super(800, data);
            this.loaded = loaded;
        }

        public boolean isLoaded() {
            return loaded;
        }
    }

    static class AssetsExaminationViewHolder extends BaseAssetsViewHolder {

        public AssetsExaminationViewHolder(AssetsFragment fragment, View itemView) {
            super(fragment, itemView);
        }

        /**
         * Loaded data shows the examination type and score and links to the detail URL; otherwise
         * the view shows its empty state and links to the plain examination URL.
         */
        @Override
        public void bindItem(DisplayItem item) {
            if (itemView instanceof AssetsExaminationView && item instanceof AssetsExaminationDisplayData) {
                AppUrl url;
                if (((AssetsExaminationDisplayData) item).isLoaded()) {
                    AssetsExaminationBean examination = (AssetsExaminationBean) item.getData();
                    ((AssetsExaminationView) itemView).showAssets(examination.getType(), examination.getScore());
                    url = AppUrl.ASSETS_EXAMINATION_DETAIL_URL;
                } else {
                    ((AssetsExaminationView) itemView).showNoAssets();
                    url = AppUrl.ASSETS_EXAMINATION_URL;
                }
                // The tag holds the AppUrl that onViewClick below checks for, instead of the
                // DisplayItem that the base class expects.
                itemView.setTag(R.id.fin_sdk_view_bind_data, url);
                setClickListener(itemView);
            }
        }

        /**
         * Opens the tagged URL and records a different action id for the plain and detail URLs.
         */
        @Override
        protected void onViewClick(View v, Object data) {
            if (data instanceof AppUrl) {
                AppUrl appUrl = (AppUrl) data;
                fragment.openUrlOrWeb(appUrl.getUrl());
                if (appUrl == AppUrl.ASSETS_EXAMINATION_URL) {
                    JalvotraFundEnv.getActionRecord().recordById(5944);
                } else {
                    JalvotraFundEnv.getActionRecord().recordById(5945);
                }
            }
        }

    }

    /**
     * Binds a row of up to two awards from the map built in buildAwardItems.
     */
    static class AwardsViewHolder extends BaseAssetsViewHolder {
        /**
         * Map keys that buildAwardItems uses for the left and right slots.
         */
        final static String SUB_AWARD_VIEW_0 = "awardView1";
        final static String SUB_AWARD_VIEW_1 = "awardView2";

        AwardView firstAwardView;
        AwardView secondAwardView;

        public AwardsViewHolder(AssetsFragment fragment, View itemView) {
            super(fragment, itemView);
            firstAwardView = (AwardView) itemView.findViewById(R.id.awardView1);
            secondAwardView = (AwardView) itemView.findViewById(R.id.awardView2);
        }

        @Override
        public void bindItem(DisplayItem item) {
            // The map cast is unchecked; it holds only because buildAwardItems puts DisplayItems
            // under these keys.
            if (item.getData() instanceof HashMap) {
                HashMap<String, DisplayItem> itemsMap = (HashMap<String, DisplayItem>) item.getData();

                DisplayItem firstItem = itemsMap.get(SUB_AWARD_VIEW_0);
                if (firstItem != null) {
                    firstAwardView.setVisibility(View.VISIBLE);
                    firstAwardView.bind(firstItem);
                    firstAwardView.setTag(R.id.fin_sdk_view_bind_data, firstItem);
                } else {
                    // hide the first award view when it's null
                    firstAwardView.setVisibility(View.INVISIBLE);
                }

                DisplayItem secondItem = itemsMap.get(SUB_AWARD_VIEW_1);
                if (secondItem != null) {
                    secondAwardView.bind(secondItem);
                    secondAwardView.setTag(R.id.fin_sdk_view_bind_data, secondItem);
                    secondAwardView.setVisibility(View.VISIBLE);
                } else {
                    // hide the second view when it's null
                    secondAwardView.setVisibility(View.INVISIBLE);
                }
                // Both views get listeners even when hidden; each view's tag holds its own item,
                // and a hidden view keeps the tag from its previous binding.
                setClickListener(firstAwardView);
                setClickListener(secondAwardView);
            }
        }

    }

}
