package com.finance.sdk.home.web.middleware.fundloading;

import com.lanrovan.android.financelib.http.vo.Config1;

import java.util.List;

import unnamed.ApiKey;
import unnamed.ApiService;
import unnamed.BaseHolder;

@ApiService
public interface Api {

    /**
     * Only the first entry of the returned list is used; see PullLatestConfigMapper.
     */
    @ApiKey(key = "hegui_loading")
    BaseHolder<Config1<List<ComplianceLoadingConfig>>> getComplianceLoadingConfig();
}
