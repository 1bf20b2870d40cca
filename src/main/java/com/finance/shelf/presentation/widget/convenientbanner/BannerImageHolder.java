/*
 * Binds a BannerVM to a single full-size ImageView and handles taps on it. createView must run
 * before updateView, since it creates the ImageView and keeps the Context that onClick later
 * unwraps to an Activity. updateView chooses a bundled image, a remote image or a placeholder, and
 * stores the data the click reads. A tap on a banner that has a link opens the link in a web view
 * and reports several analytics events.
 */
package com.finance.shelf.presentation.widget.convenientbanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.shelf.domain.interactor.ShelfInteractor;
import com.finance.shelf.presentation.viewmodel.BannerVM;
import com.finance.shelf.presentation.widget.convenientbanner.holder.Holder;
import com.mironia.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.ImageUtil;

import java.util.HashMap;
import java.util.Map;

public class BannerImageHolder implements View.OnClickListener, Holder<BannerVM> {
    private Context context;
    private BannerVM bannerData;
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        this.context = context;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void updateView(Context context, int position, BannerVM data) {
        this.bannerData = data;
        // A bundled imageRes wins over any URL. A null data, or an empty URL together with
        // imageRes 0, shows the placeholder.
        if (data == null || (TextUtils.isEmpty(data.imageUrl) && data.imageRes == 0)) {
            imageView.setImageResource(R.drawable.sdk_finance_shelf_placeholder_banner);
        } else if (data.imageRes != 0) {
            imageView.setImageResource(data.imageRes);
        } else {
            // The placeholder drawable is also passed to ImageUtil.loadImage for remote images.
            ImageUtil.loadImage(context, data.imageUrl, imageView, R.drawable.sdk_finance_shelf_placeholder_banner);
        }
        imageView.setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tapping a banner without a link does nothing except the automatic click tracking.
        if (bannerData != null && !TextUtils.isEmpty(bannerData.linkUrl)) {
            // If no Activity can be found, the page is not opened, but the events below are still
            // sent.
            Activity activity = findActivity(context);
            if (activity != null) {
                WebViewSDK.openWebView(activity, bannerData.linkUrl);
            }
            // Banners with a bundled image send a separate event without an id; all other banners
            // send their bannerId.
            if (this.bannerData.imageRes != 0) {
                PointSDK.onEvent("HomeNewerBannerClick");
            } else {
                PointSDK.onEvent("client_banner_btn", String.valueOf(this.bannerData.bannerId));
            }
            Map<String, String> params = new HashMap<>();
            // The newer flag is sent as "1" or "0" from ShelfInteractor.getNewer().
            params.put("newer",ShelfInteractor.getNewer()?"1":"0");
            params.put("bannerid",String.valueOf(this.bannerData.bannerId));
            PointSDK.onEvent("SdkHomeBannerClick", params);

            HashMap<String, String> lcparams = new HashMap<>();
            lcparams.put("lc_newer",ShelfInteractor.getNewer() ?"1":"0");
            lcparams.put("lc_banner_id",String.valueOf(this.bannerData.bannerId));
            SkylineHelper.track("finance_wcb_recommend_banner_click", lcparams);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Walks down the ContextWrapper chain by base context; for example, a ContextThemeWrapper
     * around an Activity returns that Activity. A non-wrapper that is not an Activity gives null.
     */
    private Activity findActivity(Context context) {

        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return findActivity((contextWrapper.getBaseContext()));
        } else {
            return null;
        }
    }
}
