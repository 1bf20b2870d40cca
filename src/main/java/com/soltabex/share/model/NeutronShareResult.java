package com.soltabex.share.model;

import com.google.gson.Gson;

import unnamed.AuthResult;

/** The share SDK's answer to nt://sdk-share/unify-share: its status ("success" when shared). */
public class NeutronShareResult {
    private String status;
    /** The channel's own result; not part of the JSON answer. */
    private transient AuthResult authResult;

    public NeutronShareResult() {
    }

    public NeutronShareResult(AuthResult authResult) {
        this.authResult = authResult;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
