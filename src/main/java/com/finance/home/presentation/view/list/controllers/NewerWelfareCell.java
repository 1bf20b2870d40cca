/*
 * Adds a welfare card, with a spacer above it, when the market info passes hasWelfare. A tap on
 * the card reports the event and opens its link.
 */
package com.finance.home.presentation.view.list.controllers;

import android.text.TextUtils;
import android.view.View;

import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.home.domain.model.MarketInfo;
import com.finance.home.presentation.view.list.models.divider.SpaceViewModel_;
import com.finance.home.presentation.view.list.models.welfare.NewerWelfareViewModel_;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import java.util.HashMap;

/**
 * Description:
 *
 * 展示新手福利
 */

public class NewerWelfareCell extends ControllerDelegate {

    /**
     * Holds the info from the latest bindWelfare call. Listeners read this field when tapped
     * rather than a captured copy, so every listener uses the most recently bound info.
     */
    private MarketInfo marketInfo;


    NewerWelfareCell(FinanceController controller) {
        super(controller);
    }

    public void bindWelfare(MarketInfo marketInfo) {
        this.marketInfo = marketInfo;

        NewerWelfareViewModel_ model = new NewerWelfareViewModel_();
        model.id("newerWelfareView");
        // The url and listener are set only for usable info. Otherwise the model is still built
        // but never added.
        if (hasWelfare(marketInfo)) {
            model.withUrl(marketInfo.getContentSrc())
                    .withClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // A tap reports the id to PointSDK, sends id, name, image src and link
                            // to Skyline, and then opens the link in the web view.
                            PointSDK.onEvent("HomeNewerWelfareCell", String.valueOf(NewerWelfareCell.this.marketInfo.getId()));
                            HashMap<String,String> data = new HashMap<>();
                            data.put("lc_banner_id",String.valueOf(NewerWelfareCell.this.marketInfo.getId()));
                            data.put("lc_name",NewerWelfareCell.this.marketInfo.getContent());
                            data.put("lc_banner_url",NewerWelfareCell.this.marketInfo.getContentSrc());
                            data.put("lc_jump_url",NewerWelfareCell.this.marketInfo.getContentHref());
                            SkylineHelper.trackEvent("finance_wcb_home_newerwelfare_click",data);
                            WebViewSDK.open(v.getContext(), NewerWelfareCell.this.marketInfo.getContentHref());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
        }
        // The spacer is added before the card so that it sits above it. The extra space part keeps
        // its id apart from the card's id.
        new SpaceViewModel_().id("newerWelfareView", "space")
                .addIf(hasWelfare(marketInfo), controller);
        model.addIf(hasWelfare(marketInfo), controller);

    }

    /**
     * Hidden for null info, when isAvailable() is false, or when the image src is null or empty.
     * The image src is what the view loads as its url.
     */
    private boolean hasWelfare(MarketInfo marketInfo) {
        return marketInfo != null &&
                marketInfo.isAvailable()
                && !TextUtils.isEmpty(marketInfo.getContentSrc())
                ;
    }
}
