package com.soltabex.share.model;

/** The share SDK's answer to nt://sdk-share/unify-share: its status ("success" when shared). */
public class NeutronShareResult {
    private String status;

    public String getStatus() {
        return status;
    }
}
