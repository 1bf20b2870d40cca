/*
 * Declares one request to the assembleRecordContent endpoint that sends a JSON body and emits the
 * response as RecordData.
 */
package com.quarevan.financial.util.ttdrecord;

import com.google.gson.JsonElement;

import unnamed.ApiEndpoint;
import unnamed.BodyParam;
import io.reactivex.Observable;

public interface Api
{
    @ApiEndpoint("/finance/akita/api/assembleRecordContent")
    Observable<RecordData> getRecordData(@BodyParam JsonElement params);
}
