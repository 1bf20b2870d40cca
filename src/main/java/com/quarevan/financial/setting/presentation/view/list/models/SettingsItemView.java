/*
 * Renders one settings row for an Epoxy list, with a title, an optional colored description, an
 * optional arrow and a click action taken from a settings item. The constructor chain inflates the
 * layout and binds the three text views before any setter runs. The description's layout color is
 * saved at that point, so a later color change can be undone when the view is rebound. A tap opens
 * the item's link, records the item's extra data and reports the click to analytics.
 */
package com.quarevan.financial.setting.presentation.view.list.models;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.ModelProp;
import com.airbnb.epoxy.ModelView;
import com.airbnb.epoxy.TextProp;
import com.quarevan.financial.R;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.setting.domain.model.DynamicSettings;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;

@ModelView
public class SettingsItemView extends FrameLayout {

    @BindView(R.id.tvText) TextView tvText;
    @BindView(R.id.tvDesc) TextView tvDesc;
    @BindView(R.id.tvArrow) TextView tvArrow;

    /**
     * Captured once in initView, before any setter can recolor tvDesc, so it always holds the
     * layout's own colors to fall back to.
     */
    private ColorStateList defaultDescColors;

    public SettingsItemView(Context context) {
        this(context, null);
    }

    public SettingsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.wcb_settings_dynamic_setting_item, this);
        ButterKnife.bind(this);
        defaultDescColors = tvDesc.getTextColors();
    }

    @TextProp
    public void setText(@Nullable CharSequence text){
        tvText.setText(text);
    }

    @TextProp
    public void setDesc(@Nullable CharSequence desc){
        // Empty or null text hides the description with GONE, so the row collapses instead of
        // keeping a blank line.
        tvDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        tvDesc.setText(desc);
    }

    @ModelProp
    public void setDescColorValue(@Nullable String descColorValue){
        setDescColor(descColorValue);
    }

    // Missing or unparsable color strings restore the layout's default description color.
    private void setDescColor(@Nullable String descColorValue){
        try{
            // For example, "#FF8800" parses to an opaque color int and is applied, while
            // "orange-ish" throws and falls through to the catch.
            final int descColor = Color.parseColor(descColorValue);
            tvDesc.setTextColor(descColor);
        }catch (Exception ignore){
            tvDesc.setTextColor(defaultDescColors);
        }
    }

    @ModelProp
    public void setShowArrow(boolean show){
        tvArrow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @ModelProp
    public void setClickItem(@NonNull DynamicSettings.Groups.Items item){
        // Each call replaces the row's listener, which captures this item, so a recycled view acts
        // on the item it was most recently bound to.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Items without a URL only report the click to analytics: no link is opened and no
                // action is recorded.
                if(TextUtils.isEmpty(item.getUrl())){
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                openLink(item.getUrl());
                FinanceSDK.getActionRecord().recordAction(item.getExtra());
                SkylineHelper.track(item.getExtra());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void openLink(@Nullable String linkUrl){
        final Context context = getContext();
        // FinanceLink needs an Activity, so with any other context, such as an application
        // context, the tap opens nothing.
        if(context instanceof Activity){
            FinanceLink.open((Activity) context, linkUrl);
        }
    }


}
