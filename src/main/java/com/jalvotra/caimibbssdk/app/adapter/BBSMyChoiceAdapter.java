package com.jalvotra.caimibbssdk.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.jalvotra.caimibbssdk.data.BBSLastAtData;

import java.util.ArrayList;

/**
 * The recently @-ed list of one tab: user rows first, then my-choice rows.
 */
public class BBSMyChoiceAdapter extends RecyclerView.Adapter<BBSAtUserHolder> {
    private final Activity activity;
    private final ArrayList<BBSLastAtData> rows = new ArrayList<>();
    private final ImageLoader imageLoader;

    public BBSMyChoiceAdapter(Activity activity, ArrayList<BBSLastAtData> users,
                              ArrayList<BBSLastAtData> choices, RequestQueue requestQueue) {
        this.activity = activity;
        rows.addAll(users);
        rows.addAll(choices);
        imageLoader = new ImageLoader(requestQueue, BBSImageCache.INSTANCE);
    }

    @Override
    public BBSAtUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSAtUserHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BBSAtUserHolder holder, int position) {
        BBSLastAtData data = rows.get(position);
        holder.bind(activity, data.getUserName(), data.getAvatar(), imageLoader);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
