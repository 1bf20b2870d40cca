/*
 * Handles the reply to a batched request, whose JSON object maps each request key to a result, and
 * routes each result to the request registered under that key in the dispatcher's modules map. A
 * per-key code of 0 sends that entry's data to its success callback; any other code sends its
 * error text to its failure callback. The optional overall callback hears about the whole batch,
 * and failures are also passed to the dispatcher's dispatchEvent.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class BatchResponseListener implements OnEventListener, ResponseCallback {
    public final RequestConfig2 callback;
    public final WaxModuleDispatcher requestRegistry;

    public BatchResponseListener(WaxModuleDispatcher waxModuleDispatcher, RequestConfig2 requestConfig2) {
        this.requestRegistry = waxModuleDispatcher;
        this.callback = requestConfig2;
    }

    /**
     * A transport failure reaches the overall callback first, then the dispatcher; the per-key
     * callbacks are not told.
     */
    @Override
    public void onEvent(ProcessingError processingError) {
        LogCollector logCollector = SdkManager.instance.logger;
        RequestConfig2 requestConfig2 = this.callback;
        if (requestConfig2 != null) {
            requestConfig2.onFailure(processingError);
        }
        this.requestRegistry.dispatchEvent(processingError);
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        RequestConfig2 requestConfig2 = this.callback;
        ConcurrentHashMap concurrentHashMap = this.requestRegistry.modules;
        try {
            JSONObject jSONObject = new JSONObject(str);
            Iterator<String> keys = jSONObject.keys();
            // Each key of the batched response belongs to one registered request.
            while (keys.hasNext()) {
                String next = keys.next();
                JSONObject jSONObject2 = jSONObject.getJSONObject(next);
                // Example: {"a":{"code":0,"data":"x"},"b":{"code":3,"error":"e"}} gives request a
                // success with x and request b failure with e; keys with no registered request are
                // skipped.
                if (jSONObject2.getInt("code") != 0) {
                    LogCollector logCollector = SdkManager.instance.logger;
                    jSONObject2.getString("error");
                    RequestParams requestParams = (RequestParams) concurrentHashMap.get(next);
                    if (requestParams != null) {
                        requestParams.options.onFailure(new ProcessingError(jSONObject2.getString("error")));
                    }
                } else {
                    RequestParams requestParams2 = (RequestParams) concurrentHashMap.get(next);
                    if (requestParams2 != null) {
                        requestParams2.options.onSuccess(jSONObject2.getString("data"));
                    }
                }
            }
            // The overall callback gets the raw reply even when some entries reported a failure.
            if (requestConfig2 != null) {
                requestConfig2.onSuccess(str);
            }
        } catch (Exception e) {
            // A parse error, a missing field or a throwing callback ends the loop here, after
            // earlier keys have already been notified.
            e.printStackTrace();
            ProcessingError processingError = new ProcessingError(e.getMessage());
            if (requestConfig2 != null) {
                requestConfig2.onFailure(processingError);
            }
            this.requestRegistry.dispatchEvent(processingError);
        }
    }
}
