/*
 * Lists deposit banks, first from a local cache and then refreshed from the server, and passes
 * taps to a listener set through setOnDepositBankClickListener. onCreateView shows a loading
 * indicator and starts an asynchronous cache read. If the fragment is resumed when the read ends,
 * the result is applied at once; otherwise it is parked until onResume. Applying it hides the
 * indicator, fills DepositBankAdapter and then requests the list from the server. A response with
 * HTTP 200 replaces the rows and is saved back to the same cache file. Each DepositBankHolder
 * keeps the bank it last bound as its view tag, and that tag is what a tap reports.
 */
package com.lanrovan.android.creditguardsdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.android.creditguardsdk.network.CgTaskUtils;
import com.lanrovan.android.creditguardsdk.network.task.CacheManagerTask;
import com.lanrovan.android.creditguardsdk.ui.view.DividerItemDecoration;
import com.lanrovan.android.creditguardsdk.utils.ResDataUtils;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.creditguard.protocol.result.DepositBankListResult;
import com.lanrovan.creditguard.protocol.vo.DepositBank;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

@PageName(name = "DepositBankListFragment")
public class DepositBankListFragment extends CgBaseFragment {

    /**
     * Package-private so DepositBankHolder can read it at tap time; while it is null, taps do
     * nothing.
     */
    DepositBankListFragment.OnDepositBankClickListener clickListener;

    private DepositBankListFragment.DepositBankAdapter adapter;

    private Context context;

    private Request request;

    private View loadingView;

    /**
     * Kept separate from pendingCacheResult because null is a possible outcome of the cache read,
     * so that field alone could not tell nothing pending from a pending null.
     */
    private boolean cacheReadPending;

    private DepositBankListResult pendingCacheResult;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.cg_frg_deposit, container, false);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rvDepositBank);

        loadingView = contentView.findViewById(R.id.pbLoading);
        // Stays visible until the cache result has been applied, which may wait until the fragment
        // is resumed.
        loadingView.setVisibility(View.VISIBLE);

        setupRecyclerView(recyclerView, inflater);

        loadCachedBanks();
        return contentView;
    }

    private void setupRecyclerView(RecyclerView view, LayoutInflater inflater) {
        view.setLayoutManager(new LinearLayoutManager(context));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        view.addItemDecoration(new DividerItemDecoration(context,
                1, dm));
        adapter = new DepositBankListFragment.DepositBankAdapter(this, inflater);
        view.setAdapter(adapter);
    }

    private void loadCachedBanks() {
        CacheManagerTask<DepositBankListResult> loadBanks = new CacheManagerTask<>();
        loadBanks.setReadType(DepositBankListResult.class, false);
        loadBanks.setOnReadFinishListener(new CacheManagerTask.OnReadFinishListener() {
            @Override
            public void onReadFinished(Object object) {
                onBanksLoaded(StorageUtils.castTo(DepositBankListResult.class, object));
            }
        });
        loadBanks.startLoad("cache_file_no_6");
    }

    private void onBanksLoaded(DepositBankListResult result) {
        if (isDestroyed()) {
            return;
        }
        // A cache read that ends while the fragment is paused is parked rather than shown, so
        // neither the UI update nor the network fetch runs in the background. For example, if the
        // user leaves before the read ends, the fetch starts only after they return.
        if (!isForeground()) {
            pendingCacheResult = result;
            cacheReadPending = true;
            return;
        }
        // The indicator is hidden on this path with true, so the later network update passes
        // false.
        showBanks(true, result);
        requestBanks();
    }

    private void showBanks(boolean hideLoading, DepositBankListResult result) {
        if (hideLoading) {
            loadingView.setVisibility(View.GONE);
        }
        adapter.setBanks(result == null ? null : result.depositBanks);
    }

    private void requestBanks() {
        // A fetch is issued only while CgTaskUtils.isRequestCanceled reports the stored request as
        // not canceled. The new request replaces the stored one, so onDestroyView cancels the
        // latest fetch.
        if (!CgTaskUtils.isRequestCanceled(request)) {
            request = CgApplication.getRemoteClient().fetchDepositBankList(new GetDepositBanksHandle(this));
        }
    }

    final void cacheBanks(DepositBankListResult result) {
        if (result != null) {
            // The result's lastUpdateTime is stored in CgConfig under key 10. The result itself is
            // then written to the file that loadCachedBanks reads.
            CgConfig.putLong("10", result.lastUpdateTime);
            CacheManagerTask<DepositBankListResult> bankCache = new CacheManagerTask<>();
            bankCache.saveData(result, false);
            bankCache.startLoad("cache_file_no_6");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume has already set the foreground flag, so the replayed onBanksLoaded passes
        // its foreground check and shows the data.
        if (cacheReadPending) {
            // The flag and the field are cleared before the replay, so a later resume cannot apply
            // the same result twice.
            cacheReadPending = false;
            DepositBankListResult result = pendingCacheResult;
            pendingCacheResult = null;
            onBanksLoaded(result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is handed to CgTaskUtils.cancelRequest when the view goes away. The response
        // handler also drops results once the fragment is destroyed or paused.
        CgTaskUtils.cancelRequest(request);
    }

    public void setOnDepositBankClickListener(DepositBankListFragment.OnDepositBankClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 数据适配器
     */
    static class DepositBankAdapter extends RecyclerView.Adapter<DepositBankListFragment.DepositBankHolder> {
        final DepositBankListFragment fragment;
        private List<DepositBank> banks = new ArrayList<>(0);
        private LayoutInflater inflater;

        public DepositBankAdapter(DepositBankListFragment fragment, LayoutInflater inflater) {
            this.fragment = fragment;
            this.inflater = inflater;
        }

        public void setBanks(List<DepositBank> banks) {
            // When the list is empty, the method returns early and the rows shown before stay. No
            // sorting is applied, so rows keep the order the list gives.
            if (StorageUtils.isEmpty(banks)) {
                return;
            }
            this.banks.clear();
            this.banks.addAll(banks);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return StorageUtils.sizeOf(banks);
        }

        @Override
        public DepositBankListFragment.DepositBankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public DepositBankListFragment.DepositBankHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // Rows use the cg_lay_auto_bank_item layout, so that layout must contain tv_bank_name
            // and iv_bank_logo for the holder's lookups.
            return new DepositBankListFragment.DepositBankHolder(fragment,
                    inflater.inflate(R.layout.cg_lay_auto_bank_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DepositBankListFragment.DepositBankHolder holder, int position) {
            bindBank(holder, position);
        }

        public void bindBank(DepositBankListFragment.DepositBankHolder holder, int position) {
            DepositBank bank = StorageUtils.getOrNull(banks, position);
            holder.bind(bank);
        }
    }

    static class GetDepositBanksHandle extends CgResponseListener<DepositBankListResult> {
        final DepositBankListFragment fragment;

        public GetDepositBanksHandle(DepositBankListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(boolean success, DepositBankListResult result, String errorMessage) {
            // A response that arrives after onDestroy or while the fragment is paused is dropped,
            // so it is neither shown nor cached.
            if (fragment.isDestroyed() || !fragment.isForeground()) {
                return;
            }
            handleResponse(success, result, errorMessage);
        }

        private void handleResponse(boolean success, DepositBankListResult result, String errorMessage) {
            // A failure, a missing result or a missing status shows the error message as a toast.
            // Any status other than 200 leaves the list untouched.
            if (!success || result == null || result.status == null) {
                CgApplication.showToast(errorMessage);
                return;
            }
            if (result.status.responseCode == HttpURLConnection.HTTP_OK) {
                fragment.showBanks(false, result);
                fragment.cacheBanks(result);
            }
        }
    }

    static class DepositBankHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final DepositBankListFragment fragment;
        private View itemView;
        private TextView nameView;
        private ImageView logoView;

        public DepositBankHolder(DepositBankListFragment fragment, View itemView) {
            super(itemView);
            this.fragment = fragment;
            this.itemView = itemView;

            // The holder is its own click listener. It reads the bank from the view tag instead of
            // a position, so no range check is needed.
            itemView.setOnClickListener(this);
            nameView = (TextView) itemView.findViewById(R.id.tv_bank_name);
            logoView = (ImageView) itemView.findViewById(R.id.iv_bank_logo);
        }

        public void bind(DepositBank bank) {
            if (bank != null) {
                // The tag is set only when the bank is non-null, and onClick reads it back as the
                // bank to report.
                itemView.setTag(bank);
                nameView.setText(bank.bankName);
                logoView.setImageResource(ResDataUtils.getBankIconRes(bank.bankId));
            }
        }

        @Override
        public void onClick(View v) {
            // Without a listener the tap is ignored.
            if (fragment.clickListener != null) {
                DepositBank bank = (DepositBank) itemView.getTag();
                fragment.clickListener.onDepositBankClick(bank);
            }
        }
    }

    public interface OnDepositBankClickListener {
        void onDepositBankClick(DepositBank bank);
    }
}
