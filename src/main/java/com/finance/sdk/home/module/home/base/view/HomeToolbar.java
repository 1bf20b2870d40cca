/*
 * A home top bar with a header logo, an activity logo, a message button and a customer-service
 * button. It starts in activity mode, and setActivityMode swaps which logo is visible and changes
 * the background. showToolbarLogo loads both logo images with Glide and binds their taps to the
 * given links, while the message and service taps are wired once in initView.
 */
package com.finance.sdk.home.module.home.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.ToolbarLogo;
import com.finance.sdk.home.net.HomeSiteConfig;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import unnamed.EmptyRunnable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import unnamed.Router2;
import unnamed.ToastUtils2;

public final class HomeToolbar extends LinearLayoutCompat {

    private ImageView mIvBtnHeader;
    private ImageView mIvBtnActivity;
    private ImageView mIvMsgLab;
    private FrameLayout mFlBtnMsg;

    public HomeToolbar(Context context) {
        this(context, null);
    }

    public HomeToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Activity mode is applied at construction, so the bar starts transparent with only the
     * activity logo visible.
     */
    public HomeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_home_toolbar, this);
        initView();
        setActivityMode(true);
    }

    /**
     * Null or empty URLs are ignored, so a logo without a link does nothing when tapped.
     */
    public void checkAndOpenWebView(String url) {
        if (!TextUtils.isEmpty(url)) {
            Router2.openUrl(getContext(), url);
        }
    }

    private void initView() {
        mIvBtnHeader = findViewById(R.id.iv_btn_header);
        mIvBtnActivity = findViewById(R.id.iv_btn_activity);
        mIvMsgLab = findViewById(R.id.iv_msg_lab);
        mFlBtnMsg = findViewById(R.id.fl_btn_msg);
        ImageView mBtnCustomerService = findViewById(R.id.iv_btn_customer_service);

        // The context must be an Activity, because it is cast for ToastUtils2. The message page is
        // opened through a fixed route.
        mFlBtnMsg.setOnClickListener(v -> {
            ToastUtils2.with((Activity) (getContext())).openPage((Activity) (getContext()),
                    "nt://sdk-message/showmessages", null);
            EmptyRunnable.trackEventWithDefaults("finance_wcb_home_message_click", false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        });
        mBtnCustomerService.setOnClickListener(v -> {
            checkAndOpenWebView(HomeSiteConfig.getCustomerCenterUrl());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * An empty URL leaves the current image unchanged; otherwise Glide loads the image at low
     * priority.
     */
    private void loadImg(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(getContext()).load(url).priority(Priority.LOW).into(imageView);
    }

    public void setActivityMode(boolean enable) {
        mIvBtnHeader.setVisibility(enable ? View.GONE : View.VISIBLE);
        mIvBtnActivity.setVisibility(enable ? View.VISIBLE : View.GONE);
        // "#F2FFFFFF" is white with alpha 0xF2 (242 of 255), so it is nearly opaque, whereas
        // activity mode is fully transparent.
        setBackgroundColor(enable ? Color.TRANSPARENT : Color.parseColor("#F2FFFFFF"));
    }

    public void showMsgLab(boolean open) {
        mIvMsgLab.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    public void showMsgUI(boolean show) {
        mFlBtnMsg.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * A null logo leaves the images and listeners unchanged; otherwise getHeader and getActivity
     * must both be non-null. Each call replaces both click listeners with new ones that capture
     * the links as they are at that moment.
     */
    public void showToolbarLogo(ToolbarLogo toolbarLogo) {
        if (toolbarLogo == null) {
            return;
        }

        ToolbarLogo.Logo header = toolbarLogo.getHeader();
        loadImg(header.getImageUrl(), mIvBtnHeader);
        mIvBtnHeader.setOnClickListener(v -> {
            checkAndOpenWebView(header.getLinkUrl());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ToolbarLogo.Logo activity = toolbarLogo.getActivity();
        String imageUrl = activity.getImageUrl();
        loadImg(imageUrl, mIvBtnActivity);
        String linkUrl = activity.getLinkUrl();
        mIvBtnActivity.setOnClickListener(v -> {
            checkAndOpenWebView(linkUrl);
            // This tracking fires on every activity tap, even when linkUrl is empty and nothing
            // opens.
            SkyLineTrack.trackFinanceWcbAppHomeHeader("C", linkUrl);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Tracked once for each call that passes the null check, with no link.
        SkyLineTrack.trackFinanceWcbAppHomeHeader("D", null);
    }
}
