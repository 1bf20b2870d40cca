package com.jalvotra.caimibbssdk.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.jalvotra.caimibbssdk.data.BBSSearchAtData;

import java.util.ArrayList;

/**
 * Users found by the @-picker's search.
 */
public class BBSSearchAdapter extends RecyclerView.Adapter<BBSAtUserHolder> {
    private final Activity activity;
    private final ArrayList<BBSSearchAtData> results;
    private final ImageLoader imageLoader;

    public BBSSearchAdapter(Activity activity, ArrayList<BBSSearchAtData> results, RequestQueue requestQueue) {
        this.activity = activity;
        this.results = results;
        imageLoader = new ImageLoader(requestQueue, BBSImageCache.INSTANCE);
    }

    @Override
    public BBSAtUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSAtUserHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BBSAtUserHolder holder, int position) {
        BBSSearchAtData data = results.get(position);
        holder.bind(activity, data.getUserName(), data.getAvatar(), imageLoader);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
