/*
 * Shows the user's asset positions in a pull-to-refresh list, with a notice row above and
 * announcements loaded into the same list. Each show or pull first queries the remote service
 * through a cache-aware handler. A result that carries data then starts requestPositions, which
 * re-polls every 2000 ms through handler and syncRunnable until the server reports sync finished.
 * dataLoaded records whether real data has been shown since the last refresh, and decides between
 * placeholders, a notice or a toast on errors. onPause drops any queued poll, and every callback
 * returns early once the fragment is no longer added and shown.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.app.activity.TransactionRecordActivity;
import com.jalvotra.financessdk.service.CacheResponseHandle;
import com.jalvotra.financessdk.service.ResponseHandle;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.MsgPackStorageUtils;
import com.jalvotra.financessdk.utils.NetWrapper;
import com.jalvotra.financessdk.utils.PrimitiveTypeUtil;
import com.jalvotra.financessdk.widget.NoticeView;
import com.jalvotra.financessdk.widget.PullToRefreshHeader;
import com.jalvotra.financessdk.widget.bulletin.AnnounceViewManager;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.idl.service.ResultError;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyAssetsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Also receives the notice header row and is passed to the announcement loader.
     */
    ListView listView;

    private PositionsAdapter positionsAdapter;

    ImageView guideImageView;
    PtrClassicFrameLayout refreshLayout;

    /**
     * Together with syncRunnable this drives polling: postDelayed queues a requestPositions call,
     * and removeCallbacks cancels it.
     */
    Handler handler;
    PositionSyncRunable syncRunnable;
    private NoticeView noticeView;

    AnnounceViewManager announceViewManager;

    /**
     * Static, so every instance shares these dash placeholders. They are shown before the first
     * response, and again when the network is down and nothing has loaded yet.
     */
    static UserPositions defaultPositions = new UserPositions();
    static {
        defaultPositions.totalAsset = "- - -";
        defaultPositions.totalIncome = "- -";
        defaultPositions.amountBalance = "- - -";
    }

    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                  @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_fragment_my_assets, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        announceViewManager = new AnnounceViewManager();

        guideImageView = (ImageView) view.findViewById(R.id.guideImage);
        // Bound to the looper of the thread calling onViewCreated, so queued polls run on that
        // thread.
        handler = new Handler(Looper.myLooper());
        syncRunnable = new PositionSyncRunable(this);
        // Starts with no positions, so the adapter has no items until showPositions is called.
        positionsAdapter = new PositionsAdapter(this, getActivity(), null);

        listView = (ListView) findViewById(R.id.pull_refresh_listview);
        noticeView = new NoticeView(getActivity());
        // The header is added before setAdapter, which older platform versions require for
        // ListView headers.
        listView.addHeaderView(noticeView.getView());
        // Kept hidden until showNotice makes it visible.
        noticeView.setVisible(false);

        listView.setAdapter(positionsAdapter);
        initRefreshView();

        // Fills the list with placeholder rows so the layout is populated before any request
        // returns.
        showPositions(defaultPositions);
    }

    /**
     * Reset to false when a logged-in refresh starts. Set true whenever cached or remote positions
     * are actually shown.
     */
    boolean dataLoaded ;

    /**
     * Polls for the synced positions. Each call issues one request, and if sync is not finished
     * the reply queues this method again via syncRunnable. Polling stops when sync finishes, when
     * the fragment is not shown, or when onPause removes the queued runnable.
     */
    final void requestPositions() {
        SDKGlobalConfig.getRemoteService().getUserPositions(new ResponseHandle<UserPositions>(){

            @Override
            public void onResult(UserPositions userPositions) {
                onPositionsLoaded(userPositions);
            }
            public void onPositionsLoaded(UserPositions userPositions) {
                // Once the fragment is hidden or detached, the reply is ignored and no further
                // poll is queued, which ends the loop.
                if (!isFragmentAddedAndShown()) {
                    return;
                }
                // A finished sync decides the notice from exceptionTips: non-empty text is shown,
                // otherwise the notice is hidden.
                if (PrimitiveTypeUtil.toBoolean(userPositions.syncStatus)) {
                    if (!TextUtils.isEmpty(userPositions.exceptionTips)) {
                        showNotice(userPositions.exceptionTips, null);
                    }
                    else {
                        hideNotice();
                    }
                    // Cancels any poll still queued so no extra request goes out after sync has
                    // finished.
                    handler.removeCallbacks(syncRunnable);
                    // The list is replaced only when dataStatus is true; otherwise it keeps
                    // whatever it showed before.
                    if (PrimitiveTypeUtil.toBoolean(userPositions.dataStatus)) {
                        showPositions(userPositions);
                    }
                } else {
                    // sync not finished yet, poll again
                    handler.postDelayed(syncRunnable, 2000);
                }
            }

            @Override
            public void onError(ResultError error, Throwable throwable) {
                // The base handling runs before the visibility check here, whereas the refresh
                // handler runs it only while shown.
                super.onError(error, throwable);
                if (!isFragmentAddedAndShown()) {
                    return;
                }
                // Offline with nothing loaded shows placeholders and a no-network notice; offline
                // with data adds the last update text. Online, loaded data gets a data-error
                // notice, otherwise a server-error toast.
                if (!NetWrapper.isNetworkAvailable()) {
                    String lastUpdateTimeTxt = null;
                    if (!dataLoaded) {
                        showPositions(defaultPositions);
                    }
                    else {
                        lastUpdateTimeTxt = getLastUpdateTimeText();
                    }
                    showNotice(getString(R.string.fin_sdk_position_no_net_error_notice),
                            lastUpdateTimeTxt);
                }
                else {
                    if (dataLoaded) {
                        showNotice(getString(R.string.fin_sdk_position_data_error_notice),
                                getLastUpdateTimeText());
                    }
                    else {
                        JalvotraFundEnv.getUserToast().showWithIcon(
                                getString(R.string.fin_sdk_position_server_error_notice),
                                R.drawable.fin_sdk_icon_fault);
                    }
                }
            }
        });
    }

    /**
     * A null argument is ignored and the current rows stay.
     */
    final void showPositions(UserPositions positions) {
        if (positions != null) {
            positionsAdapter.setPositions(positions);
            positionsAdapter.notifyDataSetChanged();
        }
    }

    private void initRefreshView() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(
                R.id.pull_refresh_view_frame);
        PullToRefreshHeader header = new PullToRefreshHeader(getActivity());
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the library's default check says the content can be
                // pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                MyAssetsFragment.this.refreshPositions();
                // refreshPositions does nothing when logged out, so no callback would end the
                // refresh; it is completed here instead.
                if (!JalvotraFundEnv.getAppInfoExtractWrap().isLogin()) {
                    frame.refreshComplete();
                }
                // Announcements reload on every pull, whether or not the user is logged in.
                announceViewManager.loadAnnounce(getActivity(), MyAssetsFragment.this.getSubscription(), 4, listView);
            }
        });
    }

    /**
     * Does nothing when logged out. Otherwise it reloads positions through a cache-aware handler.
     * Cached data is shown first, and the remote result or error ends the pull-to-refresh
     * animation.
     */
    final void refreshPositions() {
        boolean loginState = JalvotraFundEnv.getAppInfoExtractWrap().isLogin();

        if (loginState) {
            // Cleared so the error branches treat this refresh as having shown nothing until a
            // cache or result arrives.
            dataLoaded = false;
            SDKGlobalConfig.getRemoteService().getUserPositions(new CacheResponseHandle<UserPositions>() {
                @Override
                public long getCacheExpiry() {
                    return 6;
                }

                @Override
                public void onCacheLoaded(UserPositions positions) {
                    // Shows the cached copy without ending the refresh; the later result or error
                    // ends it.
                    if (isFragmentAddedAndShown()) {
                        showPositions(positions);
                        dataLoaded = true;
                    }
                }

                @Override
                public void onCacheLoadedFresh(UserPositions positions, boolean isRemoteLoading) {
                    if (isFragmentAddedAndShown()) {
                        showPositions(positions);
                        dataLoaded = true;
                        // When no remote load follows, nothing else will end the refresh, so it is
                        // ended here.
                        if (!isRemoteLoading) {
                            refreshLayout.refreshComplete();
                        }
                    }
                }

                @Override
                public void onError(ResultError error, Throwable throwable) {
                    if (isFragmentAddedAndShown()) {
                        // Ends the spinner before choosing the message, using the same offline and
                        // online branches as requestPositions.
                        super.onError(error, throwable);
                        refreshLayout.refreshComplete();
                        if (!NetWrapper.isNetworkAvailable()) {
                            String lastUpdateTimeTxt = null;
                            if (!dataLoaded) {
                                showPositions(defaultPositions);
                            }
                            else {
                                lastUpdateTimeTxt = getLastUpdateTimeText();
                            }
                            showNotice(getString(R.string.fin_sdk_position_no_net_error_notice),
                                    lastUpdateTimeTxt);
                        }
                        else {
                            if (dataLoaded) {
                                showNotice(getString(R.string.fin_sdk_position_data_error_notice),
                                        getLastUpdateTimeText());
                            }
                            else {
                                JalvotraFundEnv.getUserToast().showWithIcon(
                                        getString(R.string.fin_sdk_position_server_error_notice),
                                        R.drawable.fin_sdk_icon_fault);
                            }
                        }
                    }
                }

                @Override
                public void onResult(UserPositions userPositions) {
                    if (isFragmentAddedAndShown()) {
                        // With data, the rows are shown and requestPositions starts sync polling.
                        // Without data, only the notice changes: exceptionTips text is shown, or
                        // else the notice is hidden, and the list keeps its current rows.
                        if (PrimitiveTypeUtil.toBoolean(userPositions.dataStatus)) {
                            showPositions(userPositions);
                            dataLoaded = true;
                            requestPositions();
                        }
                        else if (!TextUtils.isEmpty(userPositions.exceptionTips)) {
                            showNotice(userPositions.exceptionTips, null);
                        }
                        else {
                            hideNotice();
                        }
                        // Reached for every result while shown, so the spinner always stops here.
                        refreshLayout.refreshComplete();
                    }
                }
            });
        }
    }

    public void hideNotice() {
        // noticeView is null until onViewCreated runs, so calls made before then are ignored.
        if (noticeView != null) {
            noticeView.setVisible(false);
        }
    }

    /**
     * Returns null unless the "positionList" store has a positive last-modified time. For example,
     * 0 gives null, while a positive millisecond value is formatted as yyyy-MM-dd HH:mm and placed
     * into the string resource.
     */
    final String getLastUpdateTimeText() {
        String lastUpdateTimeTxt = null;
        long lastUpdateTimeLong = MsgPackStorageUtils.getLastModified("positionList");
        if (lastUpdateTimeLong > 0) {
            String lastUpdateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    .format(new Date(lastUpdateTimeLong));
            lastUpdateTimeTxt = String.format(
                    getString(R.string.fin_sdk_position_error_last_update_time),
                    lastUpdateTime);
        }
        return lastUpdateTimeTxt;
    }

    final void showNotice(String notice, String lastUpdateTime) {
        // Always uses the warning icon and makes the notice row visible.
        noticeView.setIcon(R.drawable.fin_sdk_icon_warning).setText(notice).setVisible(true);
    }

    /**
     * Receives clicks from rows built by PositionsAdapter, which registers this fragment as the
     * listener for the header, balance and both balance-product rows.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvTransactionRecord) {
            // The transaction-record and balance taps are recorded by id and by name before
            // navigating; the other two product taps are not recorded.
            JalvotraFundEnv.getActionRecord().recordById(5362);
            JalvotraFundEnv.getActionRecord().recordByName("client_transaction_record");

            Intent intent = Helper.createIntent(getActivity(), TransactionRecordActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.llBalance) {
            JalvotraFundEnv.getActionRecord().recordById(5361);
            JalvotraFundEnv.getActionRecord().recordByName("client_account_balance");
            JalvotraFundEnv.openBalancePage(getActivity());
        }
        else if (id == R.id.llShengxibao) {
            JalvotraFundEnv.openBalanceProductPage(MyAssetsFragment.this.getActivity());
        }
        else if (id == R.id.llHuoqibao) {
            JalvotraFundEnv.openHuoqibaoPage(MyAssetsFragment.this.getActivity());
        }
    }

    @Override
    public void onFragmentShow() {
        // Each time the fragment is shown, positions are refreshed and announcements are reloaded.
        refreshPositions();
        announceViewManager.loadAnnounce(getActivity(), MyAssetsFragment.this.getSubscription(), 4, listView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a queued poll so polling does not continue while paused.
        handler.removeCallbacks(syncRunnable);
    }

}
