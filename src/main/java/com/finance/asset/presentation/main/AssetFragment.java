package com.finance.asset.presentation.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.financelib.ui.MultiTypeAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The asset tab: the user's positions as a pull-to-refresh list. MainActivity tells it from a web
 * page shown in the same tab by its class.
 */
public class AssetFragment extends Fragment {
    public static final String TAG = "AssetFragment";

    /** The eye toggle: amounts are shown masked while it is on; shared by every asset view. */
    public static boolean privacyMode;

    /** Whether position items show their masked values instead of the amounts. */
    public static boolean o;

    public PtrFrameLayout ptrFrame;
    public MultiTypeAdapter adapter;
    /** The header views a nickname change updates in place. */
    public final Binding binding = new Binding();

    public static class Binding {
        public TextView nickNameView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ptrFrame = new PtrFrameLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter = new MultiTypeAdapter<>());
        ptrFrame.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return ptrFrame;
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
}
