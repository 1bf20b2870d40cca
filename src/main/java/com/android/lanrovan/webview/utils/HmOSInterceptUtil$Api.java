package com.android.lanrovan.webview.utils;

import java.util.Map;

import unnamed.ApiEndpoint;
import unnamed.BodyParam;
import rx.Observable;

/**
 * getConfig posts with no body; report posts the device model wrapped under a "params" key.
 */
interface HmOSInterceptUtil$Api {

    @ApiEndpoint("/manda-dispatch-service/client/dispatch/api/get-wcb-hm-intercept")
    Observable<String> getConfig();

    @ApiEndpoint("/manda-dispatch-service/client/dispatch/api/set-wcb-hm-intercept")
    Observable<Object> report(@BodyParam Map<String, Map<String, String>> params);
}
