/*
 * Shows a newcomer header image and adds it to the controller when the input and its data are
 * non-null. An empty image url falls back to a bundled drawable. A click with a jump url reports
 * that url under the data's event code and then opens it.
 */
package com.finance.home.presentation.view.list.controllers;

import android.text.TextUtils;
import android.view.View;

import com.android.lanrovan.webview.WebViewSDK;
import com.finance.home.domain.model.HeadNewerIMG;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.presentation.view.list.models.newerHead.HeadNewerIMGViewModel_;
import com.sdkfinancehome.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;

import java.util.HashMap;

public class HeadNewerIMGCell extends ControllerDelegate {

    private ModelWithUser<HeadNewerIMG> newerImg;

    HeadNewerIMGCell(FinanceController controller) {
        super(controller);
    }

    public void bindNewerImg(final ModelWithUser<HeadNewerIMG> user) {
        // Stored before the null check, so even a null input replaces the previously bound value.
        this.newerImg = user;

        if (user == null || user.getData() == null) return;

        HeadNewerIMGViewModel_ model_ = new HeadNewerIMGViewModel_();
        model_.id("headNewerIMG");
        // TextUtils.isEmpty treats null and "" alike, so either one picks the drawable instead of
        // a url.
        if (TextUtils.isEmpty(user.getData().getImg())) {
            model_.setImgId(R.drawable.fin_sdk_home_newer_head_img);
        } else {
            model_.setUrl(user.getData().getImg());
        }

        model_.setClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without a jump URL a click is only tracked. The event code serves as the event
                // name.
                if (!TextUtils.isEmpty(user.getData().getUrl())) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("home_head_jump_url", user.getData().getUrl());
                    SkylineHelper.trackEvent(user.getData().getEventCode(), map);
                    // The listener reads the input's data when clicked, so it uses whatever that
                    // data holds at click time.
                    WebViewSDK.open(v.getContext(), user.getData().getUrl());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        model_.addTo(this.controller);
    }


}
