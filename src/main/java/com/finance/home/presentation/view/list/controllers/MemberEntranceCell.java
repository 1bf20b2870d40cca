/*
 * Adds one member entrance row that shows the entrance icon. A tap opens the entrance link and
 * reports the click.
 */
package com.finance.home.presentation.view.list.controllers;

import android.view.View;

import com.android.lanrovan.webview.WebViewSDK;
import com.jalvotra.point.PointSDK;
import com.finance.home.domain.model.Headline;
import com.finance.home.presentation.Preconditions;
import com.finance.home.presentation.view.list.models.headline.MemberEntranceViewModel_;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

/**
 * Description:
 *  展示会员模块Cell
 */

public class MemberEntranceCell extends ControllerDelegate {

    MemberEntranceCell(FinanceController controller) {
        super(controller);

    }

    public void bindEntrance(Headline.Entrance entrance) {
        // Returns without adding a row when Preconditions.isNotNull rejects the entrance, so a
        // missing entrance hides the whole row.
        if(!Preconditions.isNotNull(entrance))return;
        MemberEntranceViewModel_ viewModel = new MemberEntranceViewModel_().id("memberEntranceView");
        // The view receives the icon url. A click opens the entrance's link url in the web view,
        // then records the same tap in three trackers.
        viewModel.setUrl(entrance.getIconUrl()).setClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener captures this entrance parameter. A tap therefore opens the link of
                // the entrance bound when the model was built, not a later one.
                WebViewSDK.open(v.getContext(), entrance.getLinkUrl());
                PointSDK.trackEvent("HomeOldMemberCenterClick");
                SkylineHelper.trackEvent("finance_wcb_home_oldmembercenter_click");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewModel.addTo(controller);
    }
}
