/*
 * Batches pending module requests into one request to a dispatch endpoint. putModule records each
 * module's parameters and options by name. fetchModules, which also runs as a task, builds a JSON
 * body from the installed wax list and every module's params, then sends it with response handlers
 * bound to the callback. dispatchEvent passes an error to every stored module's options.
 */
package unnamed;

import com.lanrovan.android.trinitymanage.vo.WaxBean;
import com.lanrovan.android.trinitymanage.vo.WaxInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WaxModuleDispatcher implements DispatchTask {
    public final MultiTypeHandler moduleConfig;
    /**
     * Keyed by module name; putting the same name again replaces the earlier entry.
     */
    public final ConcurrentHashMap modules = new ConcurrentHashMap();

    public WaxModuleDispatcher(MultiTypeHandler moduleConfig) {
        this.moduleConfig = moduleConfig;
    }

    public final void putModule(String moduleName, HashMap param, RequestConfig2 option) {
        modules.put(moduleName, new RequestParams(param, option));
    }

    public final void fetchModules(final Dns2 callback) {
        // With no modules registered, nothing is sent and the callback is never called.
        if (!this.modules.isEmpty()) {
            SdkManager instance = SdkManager.instance;
            WaxRequest waxRequest = new WaxRequest();
            waxRequest.session = instance.session;
            waxRequest.queue = instance.queue;
            // The endpoint is the configured base URL with the batch path appended.
            waxRequest.url = ConfigValues.get("sdk-trinity-manage-url") + "/client/dispatch/api/mget";
            WaxDispatcher waxDispatcher = instance.getWaxDispatcher();
            // Wax info is loaded before the list is read from the dispatcher's primary value.
            waxDispatcher.loadWaxInfo();
            List<WaxBean> waxList = ((WaxInfo) waxDispatcher.primary).getWaxList();
            JSONObject requestJson = new JSONObject();
            JSONArray waxListJson = new JSONArray();
            JSONArray modulesJson = new JSONArray();
            try {
                // The arrays are attached first and filled afterwards; the object holds references
                // to them, so later entries still appear in the body.
                requestJson.put("waxList", waxListJson);
                for (WaxBean bean2 : waxList) {
                    JSONObject bean = new JSONObject();
                    bean.put("name", bean2.getName());
                    bean.put("version", bean2.getVersion());
                    bean.put("patch", bean2.getPatch());
                    bean.put("build", bean2.getBuild());
                    waxListJson.put(bean);
                }
                requestJson.put("modules", modulesJson);
                // Body shape: {waxList:[{name,version,patch,build}], modules:[{name, params}]}. A
                // module whose entry or params map is null gets no params key.
                for (Object moduleKey : this.modules.keySet()) {
                    String str = (String) moduleKey;
                    JSONObject moduleJson = new JSONObject();
                    moduleJson.put("name", str);
                    RequestParams element = (RequestParams) this.modules.get(str);
                    if (element != null) {
                        Map hashMap = element.params;
                        if (hashMap != null) {
                            JSONObject paramsJson = new JSONObject();
                            for (String key : (Set<String>) hashMap.keySet()) {
                                paramsJson.put(key, hashMap.get(key));
                            }
                            moduleJson.put("params", paramsJson);
                        }
                    }
                    modulesJson.put(moduleJson);
                }
            } catch (JSONException e) {
                e.fillInStackTrace();
            }
            waxRequest.body = requestJson;
            // Two separate handler instances serve as request config and response callback, both
            // bound to this dispatcher and the callback.
            waxRequest.requestConfig = new BatchResponseHandler(this, callback);
            waxRequest.responseCallback = new BatchResponseHandler(this, callback);
            waxRequest.send();
        }
    }

    @Override
    public final void run() {
        // When run as a task, the fetch has no callback.
        fetchModules(null);
    }

    /**
     * Every stored module's options receive the error, and the modules stay registered.
     */
    public final void dispatchEvent(ProcessingError error) {
        ConcurrentHashMap concurrentHashMap = this.modules;
        for (Object moduleKey : concurrentHashMap.keySet()) {
            String str = (String) moduleKey;
            RequestParams foo = (RequestParams) concurrentHashMap.get(str);
            if (foo != null) {
                foo.options.onError(error);
            }
        }
    }
}
