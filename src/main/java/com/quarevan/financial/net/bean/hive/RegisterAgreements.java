/*
 * Gson model for the register_api config: a focus flag, two int limits and the list of agreements.
 * AkitaApi fetches and caches it, and RegisterAgreementsMapper turns it into an LrAgreementsResp
 * field by field.
 */
package com.quarevan.financial.net.bean.hive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.KeepClass;

@KeepClass
public class RegisterAgreements {
    @SerializedName("focus")
    private boolean focus;
    @SerializedName("loginMax")
    private int loginMax;
    @SerializedName("registerMax")
    private int registerMax;
    /**
     * Null when the JSON has no agreements key; the mapper then produces an empty list.
     */
    @SerializedName("agreements")
    private List<AgreementsBean> agreements;

    public List<AgreementsBean> getAgreements() {
        return agreements;
    }

    public int getLoginMax() {
        return loginMax;
    }

    public int getRegisterMax() {
        return registerMax;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setAgreements(List<AgreementsBean> agreements) {
        this.agreements = agreements;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public void setLoginMax(int loginMax) {
        this.loginMax = loginMax;
    }

    public void setRegisterMax(int registerMax) {
        this.registerMax = registerMax;
    }
}
