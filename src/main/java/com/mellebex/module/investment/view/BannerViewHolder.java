package com.mellebex.module.investment.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.lanrovan.webview.WebViewSDK;
import com.mellebex.R;
import com.mellebex.model.Banner;
import com.mellebex.skyline.SkyLineTrack;
import com.mellebex.view.mzbanner.holder.MZViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.tools.ImageUtil;

/**
 * Supplies the banner page views, each a single image that opens the banner URL and is tracked
 * when clicked.
 */
public class BannerViewHolder implements MZViewHolder<Banner> {

    private ImageView imageView;


    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.invest_banner_item_padding, null);
        // bindData uses this field, so createView must run first for each holder.
        imageView = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void bindData(Context context, int position, Banner data) {
        // 数据绑定
        ImageUtil.loadImage(imageView.getContext(), data.getImage(), imageView, R.drawable.invest_banner_ic_banner_placeholder);
        // The listener is replaced on every bind, so a reused view always acts on its current
        // banner and position.
        imageView.setOnClickListener(v -> onBannerClick(data, context, position, v));
    }

    @SensorsDataInstrumented
    private static void onBannerClick(Banner data, Context context, int position, View v) {
        String url = data.getUrl();
        // An empty URL opens nothing, but the click below is still tracked.
        if (!TextUtils.isEmpty(url)) {
            WebViewSDK.openUrl(context, url);
        }

        // Behavior "C" marks a click; the tracked index is one-based.
        SkyLineTrack.trackBanner("C", data, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
