package com.finance.asset.data.net;

import com.finance.asset.data.entity.PositionListBean;
import com.lanrovan.android.financelib.http.generate.http.JsonRequest;

import rx.Observable;

/**
 * The asset page's endpoint on the finance api host, built by ApiGenerate.
 */
public interface AssetApi {
    /**
     * The user's positions, by area.
     */
    @JsonRequest(a = "/finance/app/position/positionList.do")
    Observable<PositionListBean> getAssets();
}
