/*
 * Closes the guide image and stores a flag for the current user through JalvotraSdkCaches; the
 * fragment field must be assigned before any click arrives.
 */
package com.jalvotra.financessdk.app.fragment;

import android.view.View;

import com.jalvotra.financessdk.JalvotraFundEnv;
import com.jalvotra.financessdk.JalvotraSdkCaches;

class GuideCloseListener implements View.OnClickListener {
    MyAssetsFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.guideImageView.setVisibility(View.GONE);
        JalvotraSdkCaches.setGuideShown(JalvotraFundEnv.getAppInfoExtractWrap().getUserId(), false);
    }
}
