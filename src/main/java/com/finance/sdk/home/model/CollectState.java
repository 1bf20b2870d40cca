package com.finance.sdk.home.model;

/**
 * Watch-list state of one fund: optionalStatus 1 means collected.
 */
public class CollectState {
    private int optionalStatus;
    private String productCode;
    /**
     * Set locally while an add or remove request for this fund is running, so its button does not
     * take a second tap.
     */
    private transient boolean disabled;

    public int getOptionalStatus() {
        return optionalStatus;
    }

    public void setOptionalStatus(int optionalStatus) {
        this.optionalStatus = optionalStatus;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public boolean isCollect() {
        return optionalStatus == 1;
    }

    public boolean disabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
