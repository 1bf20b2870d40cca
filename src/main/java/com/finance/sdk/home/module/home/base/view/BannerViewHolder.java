package com.finance.sdk.home.module.home.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.finance.sdk.home.view.mzbanner.MZBannerView;
import com.finance.sdk.home.view.mzbanner.holder.MZViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import unnamed.ClickHandler2;
import unnamed.ImageLoader2;
import unnamed.Router2;

/**
 * One page of the home banner: the banner's image, opening its landing page when tapped.
 */
public class BannerViewHolder implements MZViewHolder<Banner> {
    private final MZBannerView<Banner> mBannerView;
    private ImageView mImageView;

    public BannerViewHolder(MZBannerView<Banner> bannerView) {
        mBannerView = bannerView;
    }

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setImageResource(R.drawable.home_banner_ic_holder_banner_def);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, Banner data) {
        ImageLoader2.load(context, data.getImageUrl(), mImageView);
        mImageView.setOnClickListener(new ClickHandler2(2, data, context));
        SkyLineTrack.trackFinanceWcbAppHomeBanner(false, data);
    }

    /** An empty landing page opens nothing; the click is tracked either way. */
    public static void onBannerClick(Banner banner, Context context, View view) {
        if (!TextUtils.isEmpty(banner.getLandingPageUrl())) {
            Router2.open(context, banner.getLandingPageUrl());
        }
        SkyLineTrack.trackFinanceWcbAppHomeBanner(true, banner);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
