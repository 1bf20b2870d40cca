/*
 * Top bar of the finance home page, with a header logo, an activity logo, a message button with an
 * unread dot, and a customer-service button. The constructor inflates the layout, wires the
 * message and customer-service clicks, and starts in activity mode, where the activity logo shows
 * on a transparent background. showToolbarLogo later loads both logo images and binds their links,
 * and setActivityMode switches which logo is visible. Clicks open URLs through WebViewSDK or a
 * router path, and several of them report tracking events.
 */
package com.finance.sdk.home.module.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.android.lanrovan.webview.WebViewSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.finance.sdk.home.R;
import com.finance.sdk.home.model.ToolbarLogo;
import com.finance.sdk.home.net.Constants;
import com.finance.sdk.home.skyline.SkyLineTrack;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

/**
 * 理财首页主页 头部 布局
 */
public final class HomeToolbar extends LinearLayoutCompat {

    private ImageView mIvBtnHeader;
    private ImageView mIvBtnActivity;
    private ImageView mIvMsgLab;
    private FrameLayout mFlBtnMsg;

    public HomeToolbar(@NonNull Context context) {
        this(context, null);
    }

    public HomeToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_home_toolbar, this);
        initView();
        setActivityMode(true);
    }

    private void initView() {
        mIvBtnHeader = findViewById(R.id.iv_btn_header);
        mIvBtnActivity = findViewById(R.id.iv_btn_activity);
        mIvMsgLab = findViewById(R.id.iv_msg_lab);
        mFlBtnMsg = findViewById(R.id.fl_btn_msg);
        ImageView ivBtnCustomerService = findViewById(R.id.iv_btn_customer_service);

        mFlBtnMsg.setOnClickListener(v -> {
            // Both the router lookup and the start call cast the context to Activity, so the
            // toolbar must be created with an Activity context or this click throws
            // ClassCastException.
            NeutronProviders.of((Activity) getContext())
                    .start("nt://sdk-message/showmessages", (Activity) getContext(), (INeutronCallBack) null);

            SkylineHelper.track("finance_wcb_home_message_click");
        });
        ivBtnCustomerService.setOnClickListener(v -> {
            // The URL is read from Constants on each click; an empty value opens nothing.
            checkAndOpenWebView(Constants.getNewerHomeBottom());
        });
    }

    // 是否有消息小红点
    public void showMsgLab(boolean hasNewMsg) {
        mIvMsgLab.setVisibility(hasNewMsg ? VISIBLE : GONE);
    }

    // 是否显示消息按钮
    public void showMsgUI(boolean isShowMsg) {
        mFlBtnMsg.setVisibility(isShowMsg ? VISIBLE : GONE);
    }

    public void setActivityMode(boolean isActivityMode) {
        // Exactly one logo is visible at a time; non-activity mode shows the header logo on an
        // almost opaque white background instead of a transparent one.
        mIvBtnHeader.setVisibility(isActivityMode ? GONE : VISIBLE);
        mIvBtnActivity.setVisibility(isActivityMode ? VISIBLE : GONE);
        setBackgroundColor(isActivityMode ? Color.TRANSPARENT : Color.parseColor("#F2FFFFFF"));
    }

    public void showToolbarLogo(ToolbarLogo logo) {
        // A null logo changes nothing; a non-null one must carry non-null header and activity
        // entries, because both are read without checks.
        if (logo == null) {
            return;
        }

        ToolbarLogo.Logo header = logo.getHeader();
        loadImg(header.getImageUrl(), mIvBtnHeader);
        mIvBtnHeader.setOnClickListener(v -> {
            checkAndOpenWebView(header.getLinkUrl());
        });

        ToolbarLogo.Logo activity = logo.getActivity();
        loadImg(activity.getImageUrl(), mIvBtnActivity);
        String activityUrl = activity.getLinkUrl();
        mIvBtnActivity.setOnClickListener(v -> {
            checkAndOpenWebView(activityUrl);
            SkyLineTrack.trackFinanceWcbAppHomeHeader("C", activityUrl);
        });

        // The display event is reported on every call, separately from clicks.
        SkyLineTrack.trackFinanceWcbAppHomeHeader("D", null);
    }

    private void loadImg(String imgUrl, ImageView imageView) {
        // An empty URL leaves the image view's current content unchanged.
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }

        // DiskCacheStrategy.SOURCE keeps the downloaded source data in Glide's disk cache.
        Glide.with(getContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    private void checkAndOpenWebView(String url) {
        // Every button in the toolbar uses this check, so none of them opens an empty URL.
        if (!TextUtils.isEmpty(url)) {
            WebViewSDK.open(getContext(), url);
        }
    }
}
