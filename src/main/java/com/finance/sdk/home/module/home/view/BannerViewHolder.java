package com.finance.sdk.home.module.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.view.mzbanner.holder.MZViewHolder;
import com.lanrovan.android.financelib.tools.FinanceLink;
import com.lanrovan.android.financelib.tools.ImageUtil;

/**
 * One page of the older home's banner: the banner's image; a tap opens its landing page.
 */
public class BannerViewHolder implements MZViewHolder<Banner> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setImageResource(R.drawable.home_banner_ic_holder_banner_def);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, Banner data) {
        ImageUtil.load(context, data.getImageUrl(), mImageView);
        mImageView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(data.getLandingPageUrl())) {
                FinanceLink.open(context, data.getLandingPageUrl());
            }
            SkyLineTrack.trackFinanceWcbAppHomeBanner("C", data);
        });
    }
}
