/*
 * Shows a pull-to-refresh list of product groups built from a WcbTypeTab passed as MsgPack bytes
 * under the "tab_data" argument. Once the view exists, the tab is decoded, ListViewAdapter renders
 * it, and ItemClickListener opens tapped products through openWebPage. A pull runs
 * PullRefreshHandler, which calls requestTabData; TabResponseHandle then stores the new tab,
 * rebuilds the adapter and ends the refresh. tab, adapter, refreshFrame and countDownTimers are
 * package-visible so these helper classes can read and update them.
 */
package com.jalvotra.financessdk.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.SDKGlobalConfig;
import com.jalvotra.financessdk.app.activity.WebBaseActivity;
import com.jalvotra.financessdk.utils.Helper;
import com.jalvotra.financessdk.utils.MsgPackStorageUtils;
import com.jalvotra.financessdk.widget.PullToRefreshHeader;
import com.lanrovan.finance.product.models.WcbTypeTab;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PreviousSoldOutFragment extends BaseFragment {

    PtrClassicFrameLayout refreshFrame;
    private ListView listView;

    WcbTypeTab tab;
    ListViewAdapter adapter;

    /**
     * Sale-start timers keyed by list row index, filled by ListViewAdapter and read back when a
     * warm-up row is drawn.
     */
    SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();


    @Override
    public View onSuperCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fin_sdk_product_list_fragment, container, false);
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkArguments();
    }

    /**
     * Without arguments the views are never set up, so adapter and the refresh handler stay unset.
     */
    private void checkArguments() {
        if (getArguments() == null) {
            return;
        }
        tab = MsgPackStorageUtils.deserialize(getArguments().getByteArray("tab_data"), WcbTypeTab.class);

        initViews();
    }

    private void initViews() {
        refreshFrame = (PtrClassicFrameLayout) findViewById(R.id.pull_refresh_view_frame);
        listView = (ListView) findViewById(R.id.pull_refresh_listview);
        listView.setOnItemClickListener(new ItemClickListener(this));

        PullToRefreshHeader header = new PullToRefreshHeader(getActivity());
        refreshFrame.setHeaderView(header);
        refreshFrame.addPtrUIHandler(header);
        refreshFrame.setPtrHandler(new PullRefreshHandler(this));

        // The adapter is created only after tab is decoded, because its constructor builds rows
        // from the tab right away.
        adapter = new ListViewAdapter(this, getActivity(), tab);
        listView.setAdapter(adapter);
    }

    void openWebPage(String url) {

        Intent intent = Helper.createIntent(getActivity(), WebBaseActivity.class);
        intent.putExtra("from_url", url);
        startActivity(intent);
    }

    /**
     * The response comes back through TabResponseHandle, which swaps in the new tab and completes
     * the refresh.
     */
    void requestTabData(int id) {
        TabResponseHandle handle = new TabResponseHandle(this);
        SDKGlobalConfig.getRemoteService().getTypeTab(id, handle);
        addResponseHandle(handle);
    }
}
