package com.lanrovan.sdk.bindacc.app.activity;

import com.lanrovan.lib.extension.util.StrongUtils;
import com.lanrovan.sdk.bindacc.protocol.vo.BAABannerInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Receives the banner list from loadBanners and turns each entry into a BannerViewHolder for the
 * pager adapter. Completion and errors are ignored, so a failed load leaves the banner area
 * visible with whatever pages it already had.
 */
class SelectBindAccountActivity$4 extends Subscriber<List<BAABannerInfo>> {
    final SelectBindAccountActivity activity;

    SelectBindAccountActivity$4(SelectBindAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(List<BAABannerInfo> list) {
        // A null or empty list keeps the current banners instead of clearing them.
        if (list != null && !StrongUtils.isEmpty(list)) {
            List<SelectBindAccountActivity$BannerViewHolder> holders = new ArrayList<>();
            for (BAABannerInfo info : list) {
                holders.add(new SelectBindAccountActivity$BannerViewHolder(activity, info));
            }
            activity.bannerAdapter.setBanners(holders);
        }
    }
}
