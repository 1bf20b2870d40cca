package com.android.lanrovan.webview.utils;

import java.util.Map;

import retrofit2.http.Body;
import rx.Observable;
import retrofit2.http.POST;

/**
 * getConfig posts with no body; report posts the device model wrapped under a "params" key.
 */
interface HmOSInterceptUtil$Api {

    @POST("/manda-dispatch-service/client/dispatch/api/get-wcb-hm-intercept")
    Observable<String> getConfig();

    @POST("/manda-dispatch-service/client/dispatch/api/set-wcb-hm-intercept")
    Observable<Object> report(@Body Map<String, Map<String, String>> params);
}
