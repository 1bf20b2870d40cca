package com.lanrovan.android.messagecentersdk.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.lanrovan.android.messagecentersdk.R;
import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.android.messagecentersdk.utils.MessageLink;
import com.lanrovan.android.messagecentersdk.vo.ActionLog;
import com.lanrovan.android.messagecentersdk.vo.LruImageCache;
import com.lanrovan.lib.common.utils.StrUtils;
import com.lanrovan.lib.wacvolley.VolleyTools;

/**
 * One banner page. Inflating and binding each happen at most once per holder.
 */
class MessageHeading$ViewHolder implements View.OnClickListener {
    private boolean bound;
    DaoBannerInfo info;
    private boolean inflated;
    private NetworkImageView bannerImage;
    private View itemView;
    final MessageHeading heading;

    public MessageHeading$ViewHolder(MessageHeading heading, DaoBannerInfo daoBannerInfo) {
        this.heading = heading;
        this.inflated = false;
        this.bound = false;
        this.info = daoBannerInfo;
    }

    /**
     * bind must come after inflate, since bannerImage is only set there.
     */
    public void bind() {
        if (this.bound) {
            return;
        }
        this.bound = true;
        // An empty iconUrl starts no image request, and the view keeps its layout default.
        if (!StrUtils.isEmpty((CharSequence) this.info.iconUrl)) {
            // A new ImageLoader is made each time, but all of them share the singleton
            // LruImageCache.
            this.bannerImage.setImageUrl(this.info.iconUrl, new ImageLoader(VolleyTools.getDefaultRequestQueue(), LruImageCache.getInstance()));
        }
    }

    public void inflate(LayoutInflater inflater, ViewGroup viewGroup) {
        if (this.inflated) {
            return;
        }
        this.inflated = true;
        // Inflated without a parent. The adapter adds it to the container.
        this.itemView = inflater.inflate(R.layout.mc_lay_banner_item, null);
        this.bannerImage = (NetworkImageView) this.itemView.findViewById(R.id.ivBanner);
        this.bannerImage.setOnClickListener(this);
    }

    public View getView() {
        return this.itemView;
    }

    @Override
    public void onClick(View view) {
        // Logs the click before opening the link.
        new ActionLog().log(6282, this.info.id.longValue());
        MessageLink.open(this.heading.activity, this.info.url);
    }
}
