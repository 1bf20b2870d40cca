/*
 * Title bar for the home screen that inflates its layout into itself and gets its four child views
 * from ButterKnife. Callers then set the title's alpha, show or hide the message entry and its dot
 * label, and switch between light and dark icons. Tapping the message entry opens the messages
 * page through the Neutron router and logs a Skyline event and a Sensors click.
 */
package com.finance.home.presentation.view.list.models.title;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sdkfinancehome.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

public class NewerTitleView extends FrameLayout {
    /**
     * Filled by ButterKnife.bind in initView; all four fields stay null until the constructor has
     * finished.
     */
    @BindView(R.id.tvTitle)
    View title;
    @BindView(R.id.ivIconLabelMessage)
    ImageView ivIconLabelMessage;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.ivIconMessage)
    ImageView ivIconMessage;

    /**
     * Both shorter constructors delegate to the three-argument one, so initView runs exactly once
     * whatever constructor is used.
     */
    public NewerTitleView(Context context) {
        this(context, null);
    }

    public NewerTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.fin_home_sdk_activity_title, this);
        // Must come after inflate, because the bound views exist only once the layout has been
        // added to this view.
        ButterKnife.bind(this);
    }

    public void setTitleAlpha(float value) {
        // Fades only the title view, so the message icon and its label stay fully opaque.
        title.setAlpha(value);
    }

    public float getTitleAlpha() {
        return title.getAlpha();
    }

    public void setMessageVisible(boolean visible) {
        rlMessage.setVisibility(visible ? VISIBLE : GONE);
        // The listener is attached even when the entry is hidden, and each call replaces the
        // previous one, so calling this repeatedly does not stack handlers.
        rlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // getContext() is cast to Activity, so this view must be created with an Activity
                // context; a wrapper context would throw ClassCastException on tap.
                NeutronProviders.of((Activity) getContext()).startPage("nt://sdk-message/showmessages", (Activity) getContext(), (INeutronCallBack) null);
                SkylineHelper.trackEvent("finance_wcb_home_message_click");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setLabelVisible(boolean visible) {
        ivIconLabelMessage.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * true selects the white message icon and white dot; false selects the black icon with a red
     * dot.
     */
    public void setLightTheme(boolean isLight) {
        if (isLight) {
            ivIconMessage.setImageResource(R.drawable.icon_message_white);
            ivIconLabelMessage.setImageResource(R.drawable.fin_sdk_dot_white);
        } else {
            ivIconMessage.setImageResource(R.drawable.icon_message_black);
            ivIconLabelMessage.setImageResource(R.drawable.fin_sdk_dot_red);
        }
    }
}
