package com.finance.home.domain.model;

/**
 * Status of the home function entrances.
 */
public class FuncStatus {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
