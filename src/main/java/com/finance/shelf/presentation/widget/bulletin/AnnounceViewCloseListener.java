/*
 * Click handler that hides the AnnounceView with GONE, so it stays in its parent. It stores false
 * under cacheKey, the flag that AnnounceViewManager.bindAnnounce reads to keep a closed
 * announcement hidden. Both fields must be set before a click.
 */
package com.finance.shelf.presentation.widget.bulletin;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lanrovan.android.financelib.burypoint.SkylineHelper;
import com.lanrovan.android.financelib.tools.CacheManager;

class AnnounceViewCloseListener implements View.OnClickListener {
    AnnounceView announceView;
    String cacheKey;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        announceView.setVisibility(View.GONE);
        CacheManager.putBoolean(cacheKey, false);
        SkylineHelper.track("5935");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
