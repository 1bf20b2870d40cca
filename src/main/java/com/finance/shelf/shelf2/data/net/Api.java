package com.finance.shelf.shelf2.data.net;

import com.finance.shelf.shelf2.data.entity.AnnounceBean;
import com.finance.shelf.shelf2.data.entity.ItemBean;
import com.lanrovan.android.financelib.http.generate.http.JsonRequest;

import rx.Observable;

/**
 * Shelf endpoints on the finance api host, built by ApiGenerate.
 */
public interface Api {
    /**
     * The announcement of one area.
     */
    @JsonRequest(a = "/finance/app/areaannonce.do?areaId={0}")
    Observable<AnnounceBean> getAnnounce(int areaId);

    /**
     * The product categories of one shelf type, each with its products.
     */
    @JsonRequest(a = "/finance/app/shelf/classifies.do?type={0}")
    Observable<ItemBean> getProduct(int type);
}
