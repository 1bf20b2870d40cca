package com.finance.asset.presentation.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.finance.asset.presentation.adapter.AdAdapterDelegate;
import com.finance.asset.presentation.adapter.AnnounceAdapterDelegate;
import com.finance.asset.presentation.adapter.AssetAdapterDelegate;
import com.finance.asset.presentation.widget.AssetsPullToRefreshHeader;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.sdkfinanceasset.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import unnamed.AssetPresenter;
import unnamed.FragmentHolder;
import unnamed.ProfitIntroDialog;

/**
 * The asset tab: the user's positions, ads and announcement as a pull-to-refresh list, loaded by
 * AssetPresenter when the view is made and on each pull. MainActivity tells it from a web page
 * shown in the same tab by its class.
 */
public class AssetFragment extends Fragment implements ContractAsset.View<AssetPresenter> {
    public static final String TAG = "AssetFragment";

    /** The eye toggle: amounts are shown masked while it is on; shared by every asset view. */
    public static boolean privacyMode;

    /** Whether position items show their masked values instead of the amounts. */
    public static boolean o;

    public PtrFrameLayout ptrFrame;
    /** The pull header; its second line tells when the list was last updated. */
    public AssetsPullToRefreshHeader titleBar;
    public MultiTypeAdapter adapter;
    public final AssetPresenter presenter = new AssetPresenter(new FragmentHolder(this));
    public ProfitIntroDialog profitIntroDialog;
    /** The header views a nickname change updates in place. */
    public final Binding binding = new Binding();
    /** The level tip above the list, shown once the user's level is known. */
    public final Header header = new Header();

    public static class Binding {
        public TextView nickNameView;
    }

    public static class Header {
        public View tipContainer;
        public ImageView iconView;
        public TextView titleView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sdk_finance_asset_fragment_asset, container, false);
        header.tipContainer = root.findViewById(R.id.sdk_finance_asset_tip_container);
        header.iconView = (ImageView) root.findViewById(R.id.sdk_finance_asset_tip_icon);
        header.titleView = (TextView) root.findViewById(R.id.sdk_finance_asset_tip_title);
        ptrFrame = (PtrFrameLayout) root.findViewById(R.id.sdk_finance_asset_ptr_frame);
        titleBar = new AssetsPullToRefreshHeader(inflater.getContext());
        ptrFrame.setHeaderView(titleBar);
        ptrFrame.addPtrUIHandler(titleBar);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.load();
            }
        });
        RecyclerView list = (RecyclerView) root.findViewById(R.id.sdk_finance_asset_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new MultiTypeAdapter<>();
        adapter.pushAdapterDelegate(new AssetAdapterDelegate(getActivity()));
        adapter.pushAdapterDelegate(new AdAdapterDelegate(this));
        adapter.pushAdapterDelegate(new AnnounceAdapterDelegate(getActivity(), adapter));
        list.setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.load();
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

    /** True once the view exists and the fragment is attached. */
    public boolean isViewReady() {
        return isAdded() && getView() != null;
    }

    /** After a load the refresh header goes back. */
    public void onItemsLoaded() {
        if (ptrFrame != null && ptrFrame.isRefreshing()) {
            ptrFrame.refreshComplete();
        }
    }

    @Override
    public void removeItem(int position) {
        if (position != -1) {
            adapter.removeItem(position);
        }
    }

    /** The row is already gone; the request that tells the server is not in this app. */
    @Override
    public void closeAd(String bannerId) {
    }
}
