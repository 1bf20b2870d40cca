package com.finance.sdk.home.model;

/**
 * One product type tab of the older home.
 */
public class FinancialTypeTag {
    private int labelId;
    private String labelName;

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }
}
