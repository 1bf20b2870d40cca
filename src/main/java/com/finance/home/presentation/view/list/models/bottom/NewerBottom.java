/*
 * A list row view that inflates its own layout, holds an optional link, and opens that link in a
 * web view when its poster frame is tapped. A model pushes the link in through setUrl, and the
 * click handler reads the field only at tap time, so whatever value was set last is the one used.
 * The two analytics events and the web view open only when a link is present.
 */
package com.finance.home.presentation.view.list.models.bottom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.sdkfinancehome.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

@ModelView
public class NewerBottom extends FrameLayout {

    @BindView(R.id.flPosterService)
    FrameLayout flPosterService;

    private String url;

    public NewerBottom(Context context) {
        this(context,null);
    }

    public NewerBottom(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors end here, so every construction path inflates and binds exactly
     * once.
     */
    public NewerBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.fin_home_sdk_newer_bottom, this);
        // Binding has to follow the inflate call, because the poster frame is looked up in the
        // hierarchy just inflated; the listener below would hit a null field otherwise.
        ButterKnife.bind(this);

        flPosterService.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // For a null or empty url the tap is still reported to the click tracker, but no
                // event is sent and nothing opens.
                if (TextUtils.isEmpty(url)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                PointSDK.trackEvent("HomeNewerQuestionCell");
                SkylineHelper.trackEvent("finance_wcb_home_newerquestion_click");
                WebViewSDK.open(view.getContext(), url);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @ModelProp
    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
