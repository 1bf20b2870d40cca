package com.finance.home.presentation.view.widget.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the image of one banner page.
 */
public class BannerImageHolder {
    private ImageView imageView;

    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void updateUI(Context context, int position, BannerInfo info) {
        if (info != null && info.bannerUrl != null) {
            Glide.with(context).load(info.bannerUrl).into(imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
