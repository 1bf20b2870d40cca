package com.lanrovan.android.messagecentersdk.widget;

import android.support.v4.view.ViewPager;

import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.lib.common.utils.StrUtils;

/**
 * Keeps the title under the pager in step with the selected banner.
 */
class MessageHeading$PageChangeListener implements ViewPager.OnPageChangeListener {

    final MessageHeading heading;

    MessageHeading$PageChangeListener(MessageHeading messageHeading) {
        heading = messageHeading;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // getBannerInfo returns null for an index at or past the count. The title is then cleared
        // instead of keeping stale text.
        DaoBannerInfo bannerInfo = heading.adapter.getBannerInfo(i);
        if (bannerInfo != null) {
            heading.titleView.setText(StrUtils.toDisplayText(bannerInfo.description));
        } else {
            heading.titleView.setText("");
        }
    }
}
