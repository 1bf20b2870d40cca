package com.lanrovan.android.bbs.sdk.jz.hometab.search;

import android.view.ViewGroup;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.widget.BBSMultipartAdapter;
import com.lanrovan.android.bbs.sdk.hometab.BBSHomeTabTextHolder;

/** The search row at the top of the "jz" home tab; a tap opens the forum search. */
public class BBSJzSearchAdapter extends BBSMultipartAdapter.SubAdapter<BBSHomeTabTextHolder> {

    public BBSJzSearchAdapter(BBSMultipartAdapter multipartAdapter) {
        super(multipartAdapter);
    }

    /** The row keeps no state, so scrolling it out of view changes nothing. */
    public void onScrolledAway() {
    }

    @Override
    public BBSHomeTabTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BBSHomeTabTextHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(BBSHomeTabTextHolder holder, int position) {
        holder.bind(holder.itemView.getContext().getString(R.string.bbs_home_search_hint), "nt://sdk-bbs2/search");
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
