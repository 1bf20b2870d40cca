/*
 * Binds announcement rows. The whole item view is an AnnounceView, which renders the item. A click
 * opens the announcement URL in the web view SDK and reports the click to both PointSDK and
 * SkylineHelper. When the view allows closing, the close button removes the row from the shared
 * MultiTypeAdapter and stores false in CacheManager under a per-announcement key.
 */
package com.finance.asset.presentation.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.asset.presentation.viewmodel.AnnounceItemVM;
import com.finance.asset.presentation.widget.AnnounceView;
import com.sdkfinanceasset.R;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.CacheManager;
import com.lanrovan.android.financelib.ui.AdapterDelegate;
import com.lanrovan.android.financelib.ui.MultiTypeAdapter;
import com.lanrovan.android.financelib.ui.ViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnnounceAdapterDelegate implements AdapterDelegate{

    private LayoutInflater inflater;
    private Activity activity;
    private MultiTypeAdapter adapter;

    public AnnounceAdapterDelegate(Activity activity, MultiTypeAdapter adapter) {
        // The inflater is taken from the activity once and reused for every view holder this
        // delegate creates.
        this.inflater = activity.getLayoutInflater();
        this.activity = activity;
        this.adapter = adapter;

    }
    @Override
    public int viewType() {
        return 10002;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AnnounceViewHolder(inflater.inflate(R.layout.sdk_finance_asset_item_announce,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, ViewModel vm, List payloads) {
        bindAnnounce((AnnounceViewHolder) vh, (AnnounceItemVM) vm, payloads);
    }

    public void bindAnnounce(final AnnounceViewHolder viewHolder, final AnnounceItemVM item,
                             List payloads) {
        viewHolder.announceView.bind(activity, item);
        viewHolder.announceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkUrl = item.getUrl();
                // Items without a URL are still shown, but clicking them does nothing and records
                // no event.
                if (TextUtils.isEmpty(linkUrl)) {
                    return;
                }
                WebViewSDK.open(activity, linkUrl);
                // Concatenating with an empty string turns the id into its text form. The same
                // form is used for the lc_annonce_id parameter below.
                PointSDK.onEvent("PositionNoticeClick", "" + item.getId());
                Map<String, String> pm = new HashMap<>();
                pm.put("lc_annonce_id", "" + item.getId());
                pm.put("lc_annonce_title", item.getTitle());
                pm.put("lc_annonce_url", item.getUrl());
                SkylineHelper.track("finance_wcb_myassets_notice_click", pm);

            }
        });
        // The close listener is only attached when the bound AnnounceView reports canClose.
        if (viewHolder.announceView.canClose) {
            viewHolder.announceView.closeButton.setOnClickListener(new View.OnClickListener() {
                // The cache key is built when the item is bound. For example, id 42 gives
                // "announceId42".
                private String id = "announceId" + item.getId();
                @Override
                public void onClick(View v) {
                    // A value of -1 means the holder has no adapter position, for example while it
                    // is being removed. The guard prevents a removeItem call with an invalid
                    // index.
                    if (-1 != viewHolder.getAdapterPosition()) {
                        adapter.removeItem(viewHolder.getAdapterPosition());
						CacheManager.putBoolean(id, false);
                        PointSDK.onEvent("client_close_bulletin");
                    }
                }
            });
        }
    }
    static class AnnounceViewHolder extends RecyclerView.ViewHolder {
        public AnnounceView announceView;

        public AnnounceViewHolder(View itemView) {
            super(itemView);
            // The layout root must itself be an AnnounceView, otherwise this cast throws.
            this.announceView = (AnnounceView) itemView;
        }
    }
}
