package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.DiskBasedCache;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Observable;
import rx.subjects.UnicastSubject;
import rx.subjects.Subject;

/**
 * Loads beans from memory, the Volley disk cache or the network. scene, templateCode and version
 * are one-shot body parameters.
 */
public abstract class AgreementRequestCache {
    public static String agreementPlatform;
    public static final SparseArray beanCache = new SparseArray();
    public static String scene = "";
    public static String templateCode = "";
    public static String version = "";

    /**
     * Keys are string hash codes, so equal hashes overwrite each other. Empty or null keys are
     * ignored. loadFromMemory looks up by request URL hash.
     */
    public static void cacheBean(String str, BaseBean baseBean) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        beanCache.put(str.hashCode(), baseBean);
    }

    /**
     * Mode 1 is memory only, 2 disk only and 3 network only. Any other value combines all three.
     */
    public static Observable load(String str, Class cls, int i) {
        if (i == 1) {
            return loadFromMemory(cls, str);
        }
        if (i == 2) {
            return loadFromDiskCache(cls, str);
        }
        if (i != 3) {
            UnicastSubject loadFromMemory = loadFromMemory(cls, str);
            Observable loadFromDiskCache = loadFromDiskCache(cls, str);
            UnicastSubject create = UnicastSubject.create();
            Request request = buildRequest(str, cls, create, true).build();
            request.setShouldCache(true);
            FinanceUtils.addRequest(request);
            return Observable.concat(loadFromMemory, loadFromDiskCache, create.doOnNext(new ResponseCallback4(str, 2)));
        }
        UnicastSubject create2 = UnicastSubject.create();
        Request request2 = buildRequest(str, cls, create2, true).build();
        request2.setShouldCache(true);
        FinanceUtils.addRequest(request2);
        return create2.doOnNext(new ResponseCallback4(str, 2));
    }

    public static RequestBuilder buildRequest(String str, Class cls, Subject abstractWrapper, boolean z) {
        JSONObject jSONObject;
        // scene wins. Otherwise templateCode and version are sent only when both are set, or there
        // is no body. Each used field is cleared, so only the next built request carries it.
        if (!TextUtils.isEmpty(scene)) {
            jSONObject = new JSONObject();
            try {
                jSONObject.put("scene", scene);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            scene = "";
        } else if (!TextUtils.isEmpty(templateCode) && !TextUtils.isEmpty(version)) {
            jSONObject = new JSONObject();
            try {
                jSONObject.put("version", version);
                jSONObject.put("templateCode", templateCode);
                if (!TextUtils.isEmpty(agreementPlatform)) {
                    jSONObject.put("agreementPlatform", agreementPlatform);
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            templateCode = "";
            version = "";
        } else {
            jSONObject = null;
        }
        RequestBuilder parser = new JsonObjectRequestBuilder<>().setJsonObjectParams(jSONObject).setHttpPath(str).setParser(new GsonResponseParser(cls));
        HashMap mapOf = FragmentTransactionHelper.mapOf("Connection", "Keep-Alive", "Content-Type", "application/json");
        // The access token header carries the signed-in user's token.
        mapOf.put("X-Access-Token", LoginState.INSTANCE.userInfo.token);
        return parser.setHeaders(mapOf).setErrorListener(new ApiErrorListener(abstractWrapper, 4)).setResponseListener(new BeanResponseListener(abstractWrapper, z, str));
    }

    public static Observable loadFromDiskCache(Class cls, String str) {
        UnicastSubject create = UnicastSubject.create();
        Request request = (WacRequest) buildRequest(str, cls, create, true).build();
        // Reads the cache synchronously on the calling thread. Only successful, non-null parses
        // are emitted.
        String cacheKey = request.getCacheKey();
        Cache cache = FinanceUtils.selectQueue(request).getCache();
        Cache.Entry entry = cache.get(cacheKey);
        if (entry != null) {
            Response response = new GsonResponseParser(cls).parse(new NetworkResponse(entry.data, entry.responseHeaders));
            if (response.isSuccess() && response.result != null) {
                BaseBean baseBean = (BaseBean) response.result;
                File fileForKey;
                long lastModified;
                // The timestamp is the cache file's modified time when available, otherwise 0.
                if (cache instanceof DiskBasedCache
                        && (fileForKey = ((DiskBasedCache) cache).getFileForKey(cacheKey)) != null
                        && fileForKey.exists()) {
                    lastModified = fileForKey.lastModified();
                } else {
                    lastModified = 0L;
                }
                baseBean.setTimestamp(lastModified);
                ((BaseBean) response.result).setTtl(entry.ttl);
                ((BaseBean) response.result).setDataType(2);
                create.onNext((BaseBean) response.result);
            }
        }
        // Completes even on a miss, so subscribers see an empty source instead of waiting.
        create.onCompleted();
        return create.doOnNext(new ResponseCallback4(str, 1));
    }

    public static UnicastSubject loadFromMemory(Class cls, String str) {
        UnicastSubject create = UnicastSubject.create();
        // The built request is used only to get its URL and is never queued. isInstance rejects
        // null and beans of another type.
        BaseBean baseBean = (BaseBean) beanCache.get(((WacRequest) buildRequest(str, cls, create, false).build()).getUrl().hashCode());
        if (cls.isInstance(baseBean)) {
            baseBean.setDataType(1);
            create.onNext(baseBean);
        }
        create.onCompleted();
        return create;
    }
}
