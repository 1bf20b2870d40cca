package com.finance.home.data.entity;

import androidx.annotation.Keep;

/**
 * Status of the home functions.
 */
@Keep
public class HomeFuncStatusBean extends HomeBaseBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
