package com.jalvotra.financessdk;

/**
 * Pages of the fund SDK's H5 site, under the base URL (JalvotraFundEnv.getBaseUrl).
 */
public enum AppUrl {
    /** Asset check-up entry page, for a user not yet examined. */
    ASSETS_EXAMINATION_URL("/finance/h5/assets-examination/index.action"),
    /** Result of the user's asset check-up. */
    ASSETS_EXAMINATION_DETAIL_URL("/finance/h5/assets-examination/detail.action");

    private final String path;

    AppUrl(String path) {
        this.path = path;
    }

    public String getUrl() {
        return JalvotraFundEnv.getBaseUrl() + path;
    }
}
