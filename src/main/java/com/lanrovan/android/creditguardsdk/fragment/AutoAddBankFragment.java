/*
 * Shows the supported banks, first from a local cache and then refreshed from the server.
 * onCreateView shows a loading indicator and starts an asynchronous cache read. When that read
 * ends, onBanksLoaded hides the indicator, fills the adapter and only then starts the network
 * fetch. A response with HTTP 200 replaces the list and is written back to the same cache file, so
 * the next visit starts from the newer data. Late callbacks check the destroyed and foreground
 * flags from CgBaseFragment before touching the UI, and the stored request is handed to
 * CgTaskUtils for cancelling when the view is torn down.
 */
package com.lanrovan.android.creditguardsdk.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.jalvotra.point.page.PageName;
import com.lanrovan.android.creditguardsdk.ActionEventLog;
import com.lanrovan.android.creditguardsdk.CgApplication;
import com.lanrovan.android.creditguardsdk.CgConfig;
import com.lanrovan.android.creditguardsdk.R;
import com.lanrovan.android.creditguardsdk.network.CgResponseListener;
import com.lanrovan.android.creditguardsdk.network.CgTaskUtils;
import com.lanrovan.android.creditguardsdk.network.task.CacheManagerTask;
import com.lanrovan.android.creditguardsdk.ui.view.DividerItemDecoration;
import com.lanrovan.android.creditguardsdk.utils.StorageUtils;
import com.lanrovan.creditguard.protocol.result.CGNbkBankListResult;
import com.lanrovan.creditguard.protocol.vo.CGNbkBank;

import java.net.HttpURLConnection;

/**
 * 支持银行列表
 */
@PageName(name = "AutoAddBankFragment")
public class AutoAddBankFragment extends CgBaseFragment {

    private Context context;
    private View loadingView;
    private AutoAddBankAdapter adapter;
    private Request request;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container there is nowhere to attach the layout, so neither a view nor a cache
        // read is created.
        if (container == null) {
            return null;
        }
        View contentView = inflater.inflate(R.layout.cg_frg_auto_add_bank, container, false);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView_bank);

        loadingView = contentView.findViewById(R.id.pbLoading);
        // The indicator stays up until the cache read completes, whether or not the read found any
        // data.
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
        adapter = new AutoAddBankAdapter(inflater);
        adapter.setOnNbkBankClickListener(new AutoAddBankAdapter.OnNbkBankClickListener() {
            @Override
            public void onNbkBankClick(CGNbkBank bank) {
                // The tap is logged with the bank id before the activity check, so it is recorded
                // even when the page does not open.
                ActionEventLog.logEvent(2516,
                        String.valueOf(bank.bankId));
                FragmentActivity activity = getActivity();
                // No bank page is opened for a detached or finishing activity.
                if (activity == null || getActivity().isFinishing()) {
                    return;
                }
                CgApplication.getCallback().openBankPage(activity, 100, bank);
            }
        });

        view.setAdapter(adapter);
    }

    private void loadCachedBanks() {
        CacheManagerTask<CGNbkBankListResult> loadBanks = new CacheManagerTask<>();
        loadBanks.setReadType(CGNbkBankListResult.class, false);
        loadBanks.setOnReadFinishListener(new CacheManagerTask.OnReadFinishListener() {
            @Override
            public void onReadFinished(Object object) {
                // castTo turns the untyped cache object into a result. showBanks passes null on to
                // the adapter when the result is null.
                onBanksLoaded(StorageUtils.castTo(CGNbkBankListResult.class, object));
            }
        });
        loadBanks.startLoad("cache_file_no_4");
    }

    /**
     * If the fragment is destroyed when the cache read ends, the network request is skipped too.
     */
    final void onBanksLoaded(CGNbkBankListResult result) {
        if (isDestroyed()) {
            return;
        }
        // The cached list is shown with hideLoading true, so the later network update can pass
        // false because the indicator is already gone.
        showBanks(true, result);
        // The fetch starts only after the cache is shown, so fresher server data lands on top of
        // the cached list and never the other way round.
        requestBanks();
    }

    private void requestBanks() {
        // A fetch is issued only while CgTaskUtils.isRequestCanceled reports the stored request as
        // not canceled. The returned request is kept so that onDestroyView can cancel it.
        if (!CgTaskUtils.isRequestCanceled(request)) {
            request = CgApplication.getRemoteClient().fetchNbkBankList(new GetSupportBanksHandle(this));
        }
    }

    final void cacheBanks(CGNbkBankListResult result) {
        if (result != null) {
            // The result's lastUptTime is stored in CgConfig under key 4, alongside the cached
            // copy.
            CgConfig.putLong("4", result.lastUptTime);
            CacheManagerTask<CGNbkBankListResult> bankCache = new CacheManagerTask<>();
            // saveData followed by startLoad, on the same file name that loadCachedBanks reads,
            // stores this result for the next cache read.
            bankCache.saveData(result, false);
            bankCache.startLoad("cache_file_no_4");
        }
    }

    private void showBanks(boolean hideLoading, CGNbkBankListResult result) {
        if (hideLoading) {
            loadingView.setVisibility(View.GONE);
        }

        adapter.setBanks(result == null ? null : result.nbkBanks);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is handed to CgTaskUtils.cancelRequest when the view goes away. The handler
        // also checks the fragment state on its own before touching views.
        CgTaskUtils.cancelRequest(request);
    }

    static class GetSupportBanksHandle extends CgResponseListener<CGNbkBankListResult> {
        final AutoAddBankFragment fragment;

        public GetSupportBanksHandle(AutoAddBankFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(boolean success, CGNbkBankListResult nbkBankListResult, String errorMessage) {
            // A response that arrives after onDestroy or while the fragment is paused is dropped
            // entirely, so it is neither shown nor cached.
            if (fragment.isDestroyed() || !fragment.isForeground()) {
                return;
            }
            handleResponse(success, nbkBankListResult, errorMessage);
        }

        private void handleResponse(boolean success, CGNbkBankListResult result, String errorMessage) {
            // A failure, a missing result or a result without status shows the error message as a
            // toast. A status other than 200 does nothing.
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
}
