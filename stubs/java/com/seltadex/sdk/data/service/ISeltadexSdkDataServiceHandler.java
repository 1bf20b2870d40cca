package com.seltadex.sdk.data.service;

/** Stand-in for the fund-trading SDK (not available): the callback a data service reports to. */
public interface ISeltadexSdkDataServiceHandler {
}
