/*
 * Draws a home toolbar that switches between a header image and an activity image, alongside
 * message and customer-service buttons. The constructor starts it in activity mode, and
 * setActivityMode flips which image is shown and the background. showToolbarLogo loads both images
 * and binds their clicks. Links open in WebViewSDK only when they are non-empty.
 */
package com.finance.sdk.home.module2.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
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
        // Activity mode is the starting state: the header image is gone, the activity image is
        // visible, and the background is transparent.
        setActivityMode(true);
    }

    private void initView() {
        mIvBtnHeader = findViewById(R.id.iv_btn_header);
        mIvBtnActivity = findViewById(R.id.iv_btn_activity);
        mIvMsgLab = findViewById(R.id.iv_msg_lab);
        mFlBtnMsg = findViewById(R.id.fl_btn_msg);
        ImageView customerServiceButton = findViewById(R.id.iv_btn_customer_service);
        mFlBtnMsg.setOnClickListener(v -> {
            // The casts require an Activity context, and the message page is started with no
            // callback.
            NeutronProviders.of((Activity)getContext())
                    .start("nt://sdk-message/showmessages", (Activity)getContext(), (INeutronCallBack) null);
            SkylineHelper.track("finance_wcb_home_message_click");
        });
        customerServiceButton.setOnClickListener(v -> {
            // The URL is fetched from Constants on each click rather than cached at setup.
            String url = Constants.getNewerHomeBottom();
            checkAndOpenWebView(url);
        });
    }

    public void showMsgLab(boolean show) {
        mIvMsgLab.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showMsgUI(boolean show) {
        mFlBtnMsg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Non-activity mode shows the header image over a fixed ARGB background. Only visibility
     * changes here, so both images keep their loaded content across switches.
     */
    public void setActivityMode(boolean activityMode) {
        mIvBtnHeader.setVisibility(activityMode ? View.GONE : View.VISIBLE);
        mIvBtnActivity.setVisibility(activityMode ? View.VISIBLE : View.GONE);
        setBackgroundColor(activityMode ? Color.TRANSPARENT : Color.parseColor("#F2FFFFFF"));
    }

    /**
     * Both images are loaded and bound whatever the current mode, so later mode switches need no
     * reload. An exposure event is tracked on every call, and each activity-image click is tracked
     * with its link.
     */
    public void showToolbarLogo(ToolbarLogo model) {
        if (model == null) {
            return;
        }
        //头部banner
        final ToolbarLogo.Logo header = model.getHeader();
        loadImg(header.getImageUrl(), mIvBtnHeader);
        // The header image's click opens its link but records no tracking event.
        mIvBtnHeader.setOnClickListener(v -> checkAndOpenWebView(header.getLinkUrl()));

        //活动banner
        final ToolbarLogo.Logo activity = model.getActivity();
        final String activityImgUrl = activity.getImageUrl();
        loadImg(activityImgUrl, mIvBtnActivity);
        final String linkUrl = activity.getLinkUrl();
        mIvBtnActivity.setOnClickListener(v -> {
            checkAndOpenWebView(linkUrl);
            //点击
            SkyLineTrack.trackFinanceWcbAppHomeHeader("C", linkUrl);
        });

        //曝光
        SkyLineTrack.trackFinanceWcbAppHomeHeader("D", null);
    }

    /**
     * Skips empty URLs, leaving whatever image the view already shows.
     */
    private void loadImg(String imgUrl, ImageView imgContainer) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        Glide.with(getContext())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imgContainer);
    }

    /**
     * Shared guard for every toolbar link: an empty or null URL does nothing.
     */
    private void checkAndOpenWebView(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        WebViewSDK.open(getContext(), url);
    }
}
