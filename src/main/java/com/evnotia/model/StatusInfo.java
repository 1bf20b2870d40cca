package com.evnotia.model;

/**
 * The answer of a change request: status 1 when the server applied it.
 */
public class StatusInfo {
    private int status;

    public boolean success() {
        return status == 1;
    }
}
