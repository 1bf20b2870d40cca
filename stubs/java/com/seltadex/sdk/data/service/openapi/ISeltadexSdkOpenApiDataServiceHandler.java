package com.seltadex.sdk.data.service.openapi;

/** Stand-in for the fund-trading SDK (not available): the callback an open-API data service reports to. */
public interface ISeltadexSdkOpenApiDataServiceHandler {
}
