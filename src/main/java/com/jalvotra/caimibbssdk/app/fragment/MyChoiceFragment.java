package com.jalvotra.caimibbssdk.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvotra.caimibbssdk.app.adapter.BBSMyChoiceAdapter;
import com.jalvotra.caimibbssdk.data.BBSLastAtData;

import java.util.ArrayList;

/**
 * One tab of the @-picker's pager: the recently @-ed entries of one tab type.
 */
public class MyChoiceFragment extends Fragment {
    private ArrayList<BBSLastAtData> lastAtList = new ArrayList<>();
    private int tabType;
    private RecyclerView list;
    private RequestQueue requestQueue;

    /** The shared recently @-ed list, of which this tab shows the entries of tabType. */
    public void setData(ArrayList<BBSLastAtData> lastAtList, int tabType) {
        this.lastAtList = lastAtList;
        this.tabType = tabType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(getActivity());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<BBSLastAtData> users = new ArrayList<>();
        ArrayList<BBSLastAtData> choices = new ArrayList<>();
        for (BBSLastAtData data : lastAtList) {
            if (data.getTabType() == tabType) {
                (data.getItemType() == 1 ? users : choices).add(data);
            }
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        list.setAdapter(new BBSMyChoiceAdapter(getActivity(), users, choices,
                requestQueue));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
}
