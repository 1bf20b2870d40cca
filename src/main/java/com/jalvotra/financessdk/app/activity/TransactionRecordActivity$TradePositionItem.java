package com.jalvotra.financessdk.app.activity;

import com.lanrovan.finance.positiontrades.models.TradeItem;

class TransactionRecordActivity$TradePositionItem {
    static final int ROW_TYPE_NULL = 3;
    static final int ROW_TYPE_TITLE = 0;
    static final int ROW_TYPE_TRADE_1 = 1;
    static final int ROW_TYPE_TRADE_2 = 2;
    String title;
    TradeItem trade;
    int type;
    final TransactionRecordActivity activity;
    
    TransactionRecordActivity$TradePositionItem(TransactionRecordActivity transactionRecordActivity) {
        activity = transactionRecordActivity;
    }
}
