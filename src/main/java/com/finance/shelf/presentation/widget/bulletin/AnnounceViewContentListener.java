/*
 * Click handler that opens the bean's link in the activity through FinanceLink and sends a
 * tracking event with the announcement id. These are the same steps as the content callback in
 * AnnounceViewManager. Both package-private fields must be assigned before the first click.
 */
package com.finance.shelf.presentation.widget.bulletin;

import android.app.Activity;
import android.view.View;

import com.finance.shelf.data.entity.AnnounceBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.FinanceLink;

import java.util.HashMap;
import java.util.Map;

class AnnounceViewContentListener implements View.OnClickListener {
    Activity activity;
    AnnounceBean bean;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String linkUrl = bean.getAnnonceLinkUrl();
        FinanceLink.open(activity, linkUrl);

        Map<String, String> params = new HashMap<>();
        // Appending "" turns the numeric id into the string that the String-valued map needs.
        params.put("announceId", bean.getAnnonceId() + "");
        SkylineHelper.track("5934", params);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
