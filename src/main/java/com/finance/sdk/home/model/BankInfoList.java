package com.finance.sdk.home.model;

import java.util.List;

/**
 * Partner banks shown on the home page, as the config server sends them.
 */
public class BankInfoList {
    private List<Bank> bankList;

    public List<Bank> getBankList() {
        return bankList;
    }

    public static class Bank {
        private String orgId;
        private String orgName;
        private String bankLogo;
        private String url;

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public String getUrl() {
            return url;
        }
    }
}
