package com.finance.shelf.data.net;

import com.finance.shelf.data.entity.AnnounceBean;
import com.lanrovan.android.financelib.http.generate.http.JsonRequest;

import rx.Observable;

/**
 * Classic shelf endpoints on the finance api host (ApiImp.ApiHost).
 */
public interface Api {
    /**
     * The announcement of one product type, for the given place (areaType) it is shown in.
     */
    @JsonRequest(a = "/finance/app/shelf/announce.do?productType={0}&areaType={1}")
    Observable<AnnounceBean> getAnnounce(int productType, int areaType);
}
