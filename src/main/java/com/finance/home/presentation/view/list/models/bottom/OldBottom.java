/*
 * A list row view that inflates its own layout, opens an optional link in a web view when its
 * credit area is tapped, and switches that area's background between two resources. A model sets
 * both values through setUrl and setHighlighted. The click handler reads the url only at tap time,
 * and it sends the two analytics events and opens the link only when the url is non-empty. Because
 * setHighlighted writes straight to llCreditArea, it depends on the binding done during
 * construction.
 */
package com.finance.home.presentation.view.list.models.bottom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
public class OldBottom extends FrameLayout {

    @BindView(R.id.llCreditArea)
    LinearLayout llCreditArea;

    private String url;

    public OldBottom(Context context) {
        this(context,null);
    }

    public OldBottom(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors chain to this one, so inflate and bind run exactly once per
     * instance.
     */
    public OldBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.fin_home_sdk_old_bottom, this);
        // This must come after inflate, since llCreditArea is found in the freshly inflated
        // hierarchy; the listener and setHighlighted both need it non-null.
        ButterKnife.bind(this);

        llCreditArea.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // For a null or empty url only the click tracker is notified, and the tap does
                // nothing else.
                if (TextUtils.isEmpty(url)){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                PointSDK.trackEvent("HomeLearnMoreCell");
                SkylineHelper.trackEvent("finance_wcb_home_learnmore_click");
                WebViewSDK.open(view.getContext(), url);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @ModelProp
    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    /**
     * true gives the drawable background and false gives the plain colour resource; each call
     * replaces the one set before.
     */
    @ModelProp
    public void setHighlighted(boolean highlighted) {
        if (highlighted){
            llCreditArea.setBackgroundResource(R.drawable.fin_sdk_list_click_bg);
        }else {
            llCreditArea.setBackgroundResource(R.color.fin_sdk_normalBack);
        }
    }
}
