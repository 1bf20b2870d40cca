package com.finance.sdk.home.model;

/**
 * The signed-in user's asset summary; amounts come preformatted as text.
 */
public class HomeAssetInfo {
    private String totalAmount;
    private String totalIncome;
    private String yesterdayIncome;
    private String incomeDate;
    private String positionDetailUrl;
    private String bgUrl;

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public String getIncomeDate() {
        return incomeDate;
    }

    public String getPositionDetailUrl() {
        return positionDetailUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }
}
