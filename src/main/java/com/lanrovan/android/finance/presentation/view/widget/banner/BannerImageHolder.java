package com.lanrovan.android.finance.presentation.view.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.finance.home.presentation.view.widget.banner.Holder;

/**
 * Shows the image of one banner page.
 */
public class BannerImageHolder implements Holder<BannerInfo> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, BannerInfo info) {
        if (info != null && info.imgPath != null) {
            Glide.with(context).load(info.imgPath).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
