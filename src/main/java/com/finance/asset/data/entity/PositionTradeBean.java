package com.finance.asset.data.entity;

import java.util.List;

/**
 * A section of trade records under one title.
 */
public class PositionTradeBean {
    private String title;
    private List<TradeItemBean> trades;

    public String getTitle() {
        return title;
    }

    public List<TradeItemBean> getTrades() {
        return trades;
    }
}
