/*
 * Two-sided entry panel whose left and right halves each open a web page on tap and may send a
 * tracking event. The constructor inflates the layout into this view, binds the child views with
 * ButterKnife and then attaches click listeners that read the URL and tracking fields. Each setter
 * fills one side from an Entrance: its title value becomes the URL opened on click, its url value
 * becomes the tracking event name, its subtitle and tag fill the two text views, and its icon is
 * loaded into the image. Empty fields leave what that side held before.
 */
package com.finance.home.presentation.view.list.models.entrance;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.android.lanrovan.webview.WebViewSDK;
import com.sdkfinancehome.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.ImageUtil;

/**
 * 新手引导入口
 */
@ModelView
public class NewerEntrance extends FrameLayout {

    /**
     * Filled by ButterKnife.bind in initClickListeners; null until that call.
     */
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.left_title)
    TextView leftTitle;
    @BindView(R.id.left_desc)
    TextView leftDesc;

    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_title)
    TextView rightTitle;
    @BindView(R.id.right_desc)
    TextView rightDesc;

    /**
     * Written by the setters and read by the click listeners at tap time, so a tap always uses the
     * latest bound values.
     */
    private String leftUrl;
    private String rightUrl;

    private String leftTrackingName;
    private String rightTrackingName;

    public NewerEntrance(Context context) {
        this(context, null);
    }

    public NewerEntrance(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewerEntrance(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initClickListeners();
    }

    /**
     * The layout must be inflated and bound before the listeners are attached, since llLeft and
     * llRight are null until ButterKnife.bind runs.
     */
    private void initClickListeners() {
        inflate(getContext(), R.layout.fin_home_sdk_newer_entrance, this);
        ButterKnife.bind(this);
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // With no URL the tap is only auto-tracked: no event is sent and no page opens.
                if (TextUtils.isEmpty(leftUrl)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The event is sent before the page opens, and only when a tracking name was set.
                if (!TextUtils.isEmpty(leftTrackingName)) {
                    SkylineHelper.trackEvent(leftTrackingName);
                }
                WebViewSDK.open(v.getContext(), leftUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Same flow as the left side, reading rightUrl and rightTrackingName.
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (TextUtils.isEmpty(rightUrl)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!TextUtils.isEmpty(rightTrackingName)) {
                    SkylineHelper.trackEvent(rightTrackingName);
                }
                WebViewSDK.open(v.getContext(), rightUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * A null entrance changes nothing. Each field is applied only when non-empty, so on a reused
     * view an empty field keeps the earlier value rather than clearing it.
     */
    @ModelProp
    public void setLeftEntrance(@Nullable com.finance.home.domain.model.NewerEntrance.Entrance entrance) {
        if(entrance==null){
            return;
        }
        if (!TextUtils.isEmpty(entrance.getTitle())) {
            this.leftUrl = entrance.getTitle();
        }
        if (!TextUtils.isEmpty(entrance.getIcon())) {
            // The icon_2_button_right drawable is passed to the loader with the icon URL.
            ImageUtil.loadImageWithDrawable(getContext(), entrance.getIcon(), leftIcon, ContextCompat.getDrawable(getContext(), R.drawable.icon_2_button_right));
        }
        if (!TextUtils.isEmpty(entrance.getUrl())) {
            this.leftTrackingName = entrance.getUrl();
        }
        if (!TextUtils.isEmpty(entrance.getSubtitle())) {
            leftTitle.setText(entrance.getSubtitle());
        }
        if (!TextUtils.isEmpty(entrance.getTag())) {
            leftDesc.setText(entrance.getTag());
        }
    }


    @ModelProp
    public void setRightEntrance(@Nullable com.finance.home.domain.model.NewerEntrance.Entrance entrance) {
        if(entrance==null){
            return;
        }
        if (!TextUtils.isEmpty(entrance.getTitle())) {
            this.rightUrl = entrance.getTitle();
        }

        if (!TextUtils.isEmpty(entrance.getIcon())) {
            // The right side passes icon_2_button_left to the loader, the opposite drawable to the
            // left side.
            ImageUtil.loadImageWithDrawable(getContext(), entrance.getIcon(), rightIcon, ContextCompat.getDrawable(getContext(), R.drawable.icon_2_button_left));
        }
        if (!TextUtils.isEmpty(entrance.getUrl())) {
            this.rightTrackingName = entrance.getUrl();
        }
        if (!TextUtils.isEmpty(entrance.getSubtitle())) {
            rightTitle.setText(entrance.getSubtitle());
        }
        if (!TextUtils.isEmpty(entrance.getTag())) {
            rightDesc.setText(entrance.getTag());
        }
    }
}
