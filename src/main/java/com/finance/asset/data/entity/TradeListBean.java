package com.finance.asset.data.entity;

import com.lanrovan.android.financelib.http.vo.BaseBean;

import java.util.List;

/**
 * One page of trade records, grouped in sections, and whether a next page exists.
 */
public class TradeListBean extends BaseBean {
    private List<PositionTradeBean> positionTrades;
    private boolean hasNextPage;

    public List<PositionTradeBean> getPositionTrades() {
        return positionTrades;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
