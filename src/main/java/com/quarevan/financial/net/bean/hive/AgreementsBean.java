/*
 * Describes one agreement entry for Gson: each public field is bound to the JSON key of the same
 * name, and the getters and setters read and write those fields directly. RegisterAgreements holds
 * a list of these, and RegisterAgreementsMapper copies each one into an
 * LrAgreementsResp.Agreement.
 */
package com.quarevan.financial.net.bean.hive;

import com.google.gson.annotations.SerializedName;

import unnamed.KeepClass;

@KeepClass
public class AgreementsBean {
    /**
     * The fields are public as well as exposed by accessors, so callers can bypass the setters.
     */
    @SerializedName("agreementName")
    public String agreementName;
    @SerializedName("agreementType")
    public String agreementType;
    @SerializedName("agreementUrl")
    public String agreementUrl;
    @SerializedName("offlinePath")
    public String offlinePath;

    public String getAgreementName() {
        return agreementName;
    }

    public String getAgreementType() {
        return agreementType;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getOfflinePath() {
        return offlinePath;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setOfflinePath(String offlinePath) {
        this.offlinePath = offlinePath;
    }

}
