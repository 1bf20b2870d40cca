/*
 * Older variant of the title bar that inflates its own layout and binds the message entry and its
 * dot label through ButterKnife. Callers toggle those two views. Tapping the message entry opens
 * the messages page through the Neutron router and records only a Sensors click, with no Skyline
 * event.
 */
package com.finance.home.presentation.view.list.models.title;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sdkfinancehome.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutronbridge.NeutronProviders;

public class OldTitleView extends RelativeLayout {
    @BindView(R.id.ivIconLabelMessage)
    ImageView ivIconLabelMessage;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;

    public OldTitleView(Context context) {
        this(context, null);
    }

    public OldTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OldTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this view, and ButterKnife.bind must follow, because the fields can only
        // be found after the children exist.
        inflate(getContext(), R.layout.fin_home_activity_old_title, this);
        ButterKnife.bind(this);
    }

    public void setMessageVisible(boolean visible) {
        rlMessage.setVisibility(visible ? VISIBLE : GONE);
        // Set on every call, even when hiding, and each call replaces the earlier listener.
        rlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Requires an Activity context, because getContext() is cast before the page
                // starts.
                NeutronProviders.of((Activity) getContext()).startPage("nt://sdk-message/showmessages", (Activity) getContext(), (INeutronCallBack) null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setLabelVisible(boolean visible) {
        ivIconLabelMessage.setVisibility(visible ? VISIBLE : GONE);
    }
}
