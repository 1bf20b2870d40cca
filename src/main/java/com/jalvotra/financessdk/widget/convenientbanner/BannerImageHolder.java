package com.jalvotra.financessdk.widget.convenientbanner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalvotra.financessdk.data.BannerInfo;
import com.jalvotra.financessdk.router.Router;
import com.jalvotra.financessdk.utils.ImageUtil;
import com.jalvotra.financessdk.widget.convenientbanner.holder.Holder;

/**
 * A banner page showing the banner's image; a tap follows its link through the SDK's route table.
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
    public void updateUI(final Context context, int position, final BannerInfo data) {
        imageView.setContentDescription(data == null ? null : data.title);
        ImageUtil.loadImage(data == null ? null : data.imageUrl, imageView, 0);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && !TextUtils.isEmpty(data.link)) {
                    Router.routeTo(context, data.link);
                }
            }
        });
    }
}
