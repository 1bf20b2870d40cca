/*
 * Shows a list of trade details: first from a local cache, then refreshed from the server, with
 * rows sorted newest first. onCreate reads the cache. CacheReadListener passes the cached result
 * to handleResult, which shows it and then starts the remote fetch. GetCgTradeDetailHandle merges
 * the fetched rows into DetailAdapter, stores the server's update time under config key "2" and
 * writes the merged list back to the same cache file. Both the cache and the network callbacks do
 * nothing once the activity is destroyed, and they queue their work with runWhenResumed while it
 * is not resumed.
 */
package com.lanrovan.android.creditguardsdk.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.android.creditguardsdk.network.CgTaskUtils;
import com.lanrovan.android.creditguardsdk.network.task.CacheManagerTask;
import com.lanrovan.android.creditguardsdk.utils.DateTime;
import com.lanrovan.android.creditguardsdk.utils.NumberUtils;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.creditguard.protocol.result.CreditGuardTradeDetailResult;
import com.lanrovan.creditguard.protocol.vo.TradeDetail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

@PageName(name = "CgTradeDetailActivity")
public class CgTradeDetailActivity extends CgBaseActivity {

    private Request tradeRequest;
    private DetailAdapter detailAdapter;
    private View loadingView;

    ViewStub emptyView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        // createBaseLayout must run before loadCache, because the cache callback uses loadingView,
        // emptyView and detailAdapter.
        setContentView(R.layout.cg_act_trade_detail);
        createBaseLayout();
        loadCache();
    }

    void createBaseLayout() {
        loadingView = findViewById(R.id.pbLoading);
        emptyView = (ViewStub) findViewById(R.id.llTradeDetailEmpty);

        ListView detailListView = (ListView) findViewById(R.id.llTradeDetail);
        detailAdapter = new DetailAdapter(this, getLayoutInflater());
        detailListView.setAdapter(detailAdapter);
    }

    private void loadCache() {
        // The loading indicator stays visible until handleResult, which is always called with
        // hideLoading true from the cache path.
        loadingView.setVisibility(View.VISIBLE);
        CacheManagerTask detailTask = new CacheManagerTask<>();
        detailTask.setReadType(CreditGuardTradeDetailResult.class);
        detailTask.setOnReadFinishListener(new CacheReadListener(this));
        // cacheResult writes to this same file name, so the next launch reads the merged list
        // saved by the last successful fetch.
        detailTask.startLoad("cache_file_no_2");
    }

    // Shows the cached result and then asks the server, deferring both until the activity is resumed
    void handleResult(final boolean hideLoading, final CreditGuardTradeDetailResult result) {
        if (hasBeenDestroyed()) {
            return;
        }
        if (isResumedState()) {
            showTradeDetails(hideLoading, result);
            requestRemote();
        } else {
            runWhenResumed(new DeferredResultTask(this, hideLoading, result));
        }
    }
    
    /**
     * hideLoading is false when called from the network response, so only the cache path hides the
     * indicator.
     */
    final void showTradeDetails(boolean hideLoading, CreditGuardTradeDetailResult result) {
        if (hideLoading) {
            loadingView.setVisibility(View.GONE);
        }
        detailAdapter.updateDetails(result == null ? null : result.tradeDetail);
    }
    
    void cacheResult(CreditGuardTradeDetailResult result) {
        // An empty or missing response leaves the previous cache file untouched.
        if (result == null || StorageUtils.isEmpty(result.tradeDetail)) {
            return;
        }
        // The saved result carries the adapter's whole merged list, cached and remote rows
        // together, rather than only the rows just fetched.
        result.tradeDetail = detailAdapter.getDetails();
        CacheManagerTask task = new CacheManagerTask<>();
        task.saveData(result);
        task.startLoad("cache_file_no_2");
    }
    
    final void requestRemote() {
        // A fetch is issued only when CgTaskUtils.isRequestCanceled reports false for the current
        // request. The new Request then replaces the stored one.
        if(!CgTaskUtils.isRequestCanceled(tradeRequest))
        {
            tradeRequest = CgApplication.getRemoteClient().fetchTradeDetail(new GetCgTradeDetailHandle(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the list empties the shared details list that the adapter holds.
        if (detailAdapter != null) {
            detailAdapter.clear();
        }
    }

    static class CacheReadListener implements CacheManagerTask.OnReadFinishListener
    {
        final CgTradeDetailActivity activity;

        CacheReadListener(CgTradeDetailActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onReadFinished(Object data)
        {
            if (data == null)
            {
                // With no cache, the stored timestamp under key "2" is reset to 0, the same key
                // the network handler later sets to the server's lastUpdateTime.
                CgConfig.putLong("2", 0L);
            }
            // The cast result may be null. handleResult still runs, so the loading view hides, the
            // empty stub can show, and the remote request is still made.
            this.activity.handleResult(true, StorageUtils.castTo(CreditGuardTradeDetailResult.class, data));
        }
    }

    /**
     * Captures the arguments so the same show-then-fetch order as handleResult runs once the
     * activity resumes.
     */
    static class DeferredResultTask implements Runnable
    {
        final CgTradeDetailActivity activity;
        final boolean hideLoading;
        final CreditGuardTradeDetailResult result;

        DeferredResultTask(CgTradeDetailActivity activity, boolean hideLoading, CreditGuardTradeDetailResult result)
        {
            this.activity = activity;
            this.hideLoading = hideLoading;
            this.result = result;
        }

        @Override
        public void run()
        {
            this.activity.showTradeDetails(this.hideLoading, this.result);
            this.activity.requestRemote();
        }
    }

    static class DetailAdapter
    extends BaseAdapter
    {
        final CgTradeDetailActivity activity;
        /**
         * Starts as an empty list and is shared by reference with cacheResult, which stores it in
         * the result it saves.
         */
        private List<TradeDetail> details = new ArrayList();
        private LayoutInflater inflater;

        public DetailAdapter(CgTradeDetailActivity activity, LayoutInflater inflater)
        {
            this.activity = activity;
            this.inflater = inflater;
        }

        public List<TradeDetail> getDetails()
        {
            return this.details;
        }

        public void updateDetails(List<TradeDetail> source)
        {
            // Empty input never clears existing rows. The empty stub appears only if the adapter
            // already has no rows, so an empty server reply after cached rows keeps those rows on
            // screen.
            if (StorageUtils.isEmpty(source)) {
                if (isEmpty()) {
                    // 0 and 8 are View.VISIBLE and View.GONE. Making a ViewStub visible inflates
                    // its layout.
                    this.activity.emptyView.setVisibility(0);
                }
                return;
            }
            this.activity.emptyView.setVisibility(8);
            // New rows are appended, not swapped in, so remote rows join the cached ones already
            // listed. The re-sort then restores newest-first order across both.
            this.details.addAll(source);
            Collections.sort(this.details, new TradeDetailComparator());
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return StorageUtils.sizeOf((Collection) this.details);
        }

        @Override
        public Object getItem(int position)
        {
            return getDetail(position);
        }

        public TradeDetail getDetail(int position)
        {
            return StorageUtils.getOrNull(this.details, position);
        }

        @Override
        public long getItemId(int position)
        {
            // The position doubles as the row id, so ids are not stable across re-sorts.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup)
        {
            TradeDetailHolder holder = null;
            // The holder is kept as the view tag, so a recycled row reuses its three TextViews
            // instead of looking them up again.
            if (convertView == null)
            {
                holder = new TradeDetailHolder(this.activity);
                convertView = holder.createView(this.inflater);
                convertView.setTag(holder);
            }
            else
            {
                holder = (TradeDetailHolder)convertView.getTag();
            }
            holder.bind(getDetail(position));

            return convertView;
        }

        public void clear()
        {
            if (this.details != null) {
                this.details.clear();
            }
        }
    }

    static class GetCgTradeDetailHandle
    extends CgResponseListener<CreditGuardTradeDetailResult>
    {
        final CgTradeDetailActivity activity;

        GetCgTradeDetailHandle(CgTradeDetailActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onResult(boolean hideLoading, CreditGuardTradeDetailResult result, String message)
        {
            if (this.activity.hasBeenDestroyed()) {
                return;
            }
            if (this.activity.isResumedState()) {
                handleResponse(hideLoading, result, message);
            } else {
                this.activity.runWhenResumed(new DeferredResponseTask(this, hideLoading, result, message));
            }
        }

        final void handleResponse(boolean hideLoading, CreditGuardTradeDetailResult result, String message)
        {
            // The first parameter works as a success flag here. A false flag, a null result or a
            // null status shows the message as a toast and changes nothing else.
            if ((!hideLoading) || (result == null) || (result.status == null))
            {
                CgApplication.showToast(message);

                return;
            }
            CgConfig.putLong("2", result.lastUpdateTime.longValue());
            if (result.tradeDetail != null)
            {
                // Passing false leaves the loading view as the cache path set it.
                this.activity.showTradeDetails(false, result);
                this.activity.cacheResult(result);
            }
        }

        /**
         * Defers handleResponse with the same arguments until the activity resumes.
         */
        static class DeferredResponseTask
        implements Runnable
        {
            final GetCgTradeDetailHandle handle;
            final boolean hideLoading;
            final CreditGuardTradeDetailResult result;
            final String message;

            DeferredResponseTask(GetCgTradeDetailHandle handle, boolean hideLoading, CreditGuardTradeDetailResult result, String message)
            {
                this.handle = handle;
                this.hideLoading = hideLoading;
                this.result = result;
                this.message = message;
            }

            @Override
            public void run()
            {
                this.handle.handleResponse(this.hideLoading, this.result, this.message);
            }
        }
    }

    // Orders trade details newest first
    static class TradeDetailComparator
    implements Comparator
    {
        @Override
        public int compare(Object o1, Object o2)
        {
            return compareTradeTime((TradeDetail)o1, (TradeDetail)o2);
        }

        public int compareTradeTime(TradeDetail detail1, TradeDetail detail2)
        {
            // Null items, null times and equal times compare as 0. Collections.sort is stable, so
            // such rows keep their insertion order.
            if ((detail1 == null) || (detail2 == null) || (detail1.tradeTime == null) || (detail2.tradeTime == null) || (detail1.tradeTime.equals(detail2.tradeTime))) {
                return 0;
            }
            // The larger timestamp sorts first. For example, times 200 and 100 give 200 - 100 > 0,
            // which returns -1, so the 200 row comes before the 100 row.
            return detail1.tradeTime.longValue() - detail2.tradeTime.longValue() > 0L ? -1 : 1;
        }
    }

    static class TradeDetailHolder
    {
        private TextView statusView;
        private TextView descView;
        private TextView sumView;
        final CgTradeDetailActivity activity;

        TradeDetailHolder(CgTradeDetailActivity activity)
        {
            this.activity = activity;
        }

        public View createView(LayoutInflater inflater)
        {
            // It is inflated without a parent, so the ListView supplies the row layout parameters.
            View view = inflater.inflate(R.layout.cg_item_trade_detail, null);

            this.statusView = (TextView)view.findViewById(R.id.tvDetailStatus);
            this.descView = (TextView)view.findViewById(R.id.tvDescAndTime);
            this.sumView = (TextView)view.findViewById(R.id.tvDetailSum);

            return view;
        }

        /**
         * Receives the asset status: 0 gives green, 2 gives red, and 1 or any other value gives
         * gray. The colour depends only on status, whatever the asset type.
         */
        private int getStatusColor(int startNo)
        {
            Resources res = this.activity.getResources();

            int color = res.getColor(R.color.cg_txt_gray);
            if (startNo == 0) {
                color = res.getColor(R.color.cg_txt_green);
            } else if (startNo == 1) {
                color = res.getColor(R.color.cg_txt_gray);
            } else if (startNo == 2) {
                color = res.getColor(R.color.cg_txt_red);
            }
            return color;
        }

        public void bind(TradeDetail detail)
        {
            if (detail == null) {
                return;
            }
            int status = detail.assetStatus;
            int assetType = detail.assetType;

            String statusText;
            // The asset type selects which string array describes the status. The status value is
            // then used as the index into that array.
            if (assetType == 0) {
                statusText = StorageUtils.getStringArrayItem(R.array.cg_charge_status, status, null);
            } else if (assetType == 1) {
                statusText = StorageUtils.getStringArrayItem(R.array.cg_withdraw_deposit_status, status, null);
            } else if (assetType == 2) {
                statusText = StorageUtils.getStringArrayItem(R.array.cg_repay_status, status, null);
            } else {
                statusText = this.activity.getString(R.string.cg_number_unknown);
            }
            this.statusView.setText(statusText);
            this.statusView.setTextColor(getStatusColor(status));

            // The description, when present, goes on its own line above the time.
            String descText = TextUtils.isEmpty(detail.desc) ? "" : detail.desc + "\n";
            // tradeTime is treated as seconds and multiplied by 1000 for Date. For example, 1
            // becomes 1000 ms.
            descText = descText + DateTime.formatDate("yy-MM-dd HH:mm:ss", new Date(detail.tradeTime.longValue() * 1000L));
            this.descView.setText(descText);
            // tradeMoney is passed to NumberUtils.formatCents for display.
            this.sumView.setText(NumberUtils.formatCents(detail.tradeMoney));
        }
    }
}
