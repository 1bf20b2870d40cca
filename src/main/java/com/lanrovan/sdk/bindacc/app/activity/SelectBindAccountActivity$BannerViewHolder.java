/*
 * One banner page, created by SelectBindAccountActivity$4 from a BAABannerInfo. The view is built
 * on the first inflate call and kept for the holder's lifetime, and the image is requested once
 * through a Volley ImageLoader backed by the shared LRU cache. A tap logs the link and hands it to
 * BAALink.jump.
 */
package com.lanrovan.sdk.bindacc.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.config.BAAActionRecord;
import com.lanrovan.sdk.bindacc.config.BAALink;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABannerInfo;
import com.lanrovan.sdk.bindacc.utils.BAALruImageCache;

class SelectBindAccountActivity$BannerViewHolder implements View.OnClickListener {
    private BAABannerInfo info;
    private View view;
    private NetworkImageView imageView;
    private boolean inflated;
    private boolean imageLoaded;
    final SelectBindAccountActivity activity;

    public SelectBindAccountActivity$BannerViewHolder(SelectBindAccountActivity activity, BAABannerInfo info) {
        super();
        this.activity = activity;
        this.inflated = false;
        this.imageLoaded = false;
        this.info = info;
    }

    public void inflate(LayoutInflater inflater, ViewGroup container) {
        if(!this.inflated) {
            this.inflated = true;
            // Inflated without a parent because the adapter adds the view to the pager itself.
            this.view = inflater.inflate(R.layout.baa_lay_pager_item_banner, (ViewGroup)null);
            this.imageView = (NetworkImageView)this.view.findViewById(R.id.ivBanner);
            this.imageView.setOnClickListener(this);
        }

    }

    public View getView() {
        return this.view;
    }

    public void loadImage() {
        if(!this.imageLoaded) {
            // The flag is set before the URL check, so an empty image URL is not retried.
            this.imageLoaded = true;
            if(!StrUtils.isEmpty(this.info.imageUrl)) {
                BAALruImageCache cache = BAALruImageCache.getInstance();
                // Each holder makes its own ImageLoader, which shares the default request queue
                // and the cache singleton.
                ImageLoader loader = new ImageLoader(VolleyTools.getDefaultRequestQueue(), cache);
                this.imageView.setImageUrl(this.info.imageUrl, loader);
            }
        }

    }

    @Override
    public void onClick(View clicked) {
        // Banners with no link do nothing when tapped.
        if(this.info != null && !StrUtils.isEmpty(this.info.linkUrl)) {
            BAAActionRecord.logEventText(93, this.info.linkUrl);
            BAALink.jump(this.activity, this.info.linkUrl, null);
        }
    }
}
