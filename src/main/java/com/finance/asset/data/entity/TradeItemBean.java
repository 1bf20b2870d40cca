package com.finance.asset.data.entity;

/**
 * One trade record as the list shows it. icon: 0 bonus, 1 buy, 2 redeem, other default.
 */
public class TradeItemBean {
    private String productName;
    private String amountValue;
    private String operationDesc;
    private String operationStatus;
    private String statusTips;
    private String color;
    private int icon;

    public String getProductName() {
        return productName;
    }

    public String getAmountValue() {
        return amountValue;
    }

    public String getOperationDesc() {
        return operationDesc;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public String getStatusTips() {
        return statusTips;
    }

    public String getColor() {
        return color;
    }

    public int getIcon() {
        return icon;
    }
}
