package com.lanrovan.android.messagecentersdk.loader;

import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.utils.McCacheUtils;

import rx.Observable;

public class MCBannerListLoader {

    /**
     * The cache key must match the one written in the response handler, or fresh results are never
     * read back.
     */
    public static Observable<DaoBannerResult> load() {
        return McCacheUtils.readCache(DaoBannerResult.class, "DaoBannerResult")
                .flatMap(new MCBannerListLoader$RemoteFetch());
    }

}
