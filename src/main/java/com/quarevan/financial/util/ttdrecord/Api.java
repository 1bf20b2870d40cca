package com.quarevan.financial.util.ttdrecord;

import com.google.gson.JsonElement;

import unnamed.ApiPath;
import unnamed.BaseHolder;
import unnamed.RequestPayload;

public interface Api
{
    /**
     * The payload is a raw JsonElement, so callers build the request body.
     */
    @ApiPath("/finance/akita/api/assembleRecordContent")
    BaseHolder<RecordData> getRecordData(@RequestPayload JsonElement params);
}
