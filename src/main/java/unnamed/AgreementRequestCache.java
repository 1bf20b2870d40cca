/*
 * Loads API beans through three layers: an in-memory map keyed by a string's hashCode, the Volley
 * disk cache, and the network. Request bodies come from the static one-shot fields scene,
 * templateCode and version, which buildRequest clears once used, so callers set them just before
 * calling load. Each layer emits through its own UnicastSubject. The memory and disk lookups
 * complete at once, while the network subject is fed by the listeners that buildRequest attaches.
 * Combined mode concatenates all three, so cached beans come out before the network result.
 */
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

public abstract class AgreementRequestCache {
    public static String agreementPlatform;
    /**
     * Maps a key's hashCode to the last bean stored under it. loadFromMemory looks entries up by
     * the built request URL's hashCode, so a bean is found only when it was cached under that URL.
     */
    public static final SparseArray beanCache = new SparseArray();
    public static String scene = "";
    public static String templateCode = "";
    public static String version = "";

    /**
     * Null or empty keys are ignored, and a later call with the same key replaces the earlier
     * bean.
     */
    public static void cacheBean(String key, BaseBean baseBean) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        beanCache.put(key.hashCode(), baseBean);
    }

    /**
     * Mode 1 reads only memory, mode 2 only the disk cache, and mode 3 only the network. Any other
     * value concatenates memory, disk and network, in that order.
     */
    public static Observable load(String path, Class beanClass, int mode) {
        if (mode == 1) {
            return loadFromMemory(beanClass, path);
        }
        if (mode == 2) {
            return loadFromDiskCache(beanClass, path);
        }
        if (mode != 3) {
            // The lookups build requests only for their keys; the one-shot parameters are put back
            // for the network request.
            String sceneParam = scene, templateCodeParam = templateCode, versionParam = version;
            UnicastSubject fromMemory = loadFromMemory(beanClass, path);
            Observable fromDisk = loadFromDiskCache(beanClass, path);
            scene = sceneParam;
            templateCode = templateCodeParam;
            version = versionParam;
            UnicastSubject networkSubject = UnicastSubject.create();
            Request request = buildRequest(path, beanClass, networkSubject, true).build();
            // Letting Volley store the response is what gives a later loadFromDiskCache an entry
            // to read.
            request.setShouldCache(true);
            FinanceUtils.addRequest(request);
            // concat subscribes to the next source only after the previous one completes. Both
            // lookups have already completed with at most one item each, so those items come out
            // before any network item.
            return Observable.concat(fromMemory, fromDisk, networkSubject.doOnNext(new ResponseCallback4(path, 2)));
        }
        UnicastSubject networkSubject = UnicastSubject.create();
        Request request = buildRequest(path, beanClass, networkSubject, true).build();
        request.setShouldCache(true);
        FinanceUtils.addRequest(request);
        return networkSubject.doOnNext(new ResponseCallback4(path, 2));
    }

    /**
     * Builds, but does not queue, a JSON request for path. Responses are parsed into beanClass by
     * GsonResponseParser and handed to BeanResponseListener, and errors go to ApiErrorListener;
     * both listeners are bound to subject.
     */
    public static RequestBuilder buildRequest(String path, Class beanClass, Subject subject, boolean shouldCache) {
        JSONObject body;
        // scene wins. Otherwise templateCode and version are sent only when both are set, or there
        // is no body. Each used field is cleared, so only the next built request carries it (load's
        // combined mode puts them back after its lookups).
        if (!TextUtils.isEmpty(scene)) {
            body = new JSONObject();
            try {
                body.put("scene", scene);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            scene = "";
        } else if (!TextUtils.isEmpty(templateCode) && !TextUtils.isEmpty(version)) {
            body = new JSONObject();
            try {
                body.put("version", version);
                body.put("templateCode", templateCode);
                // agreementPlatform is never cleared here, so once set it goes with every later
                // templateCode body.
                if (!TextUtils.isEmpty(agreementPlatform)) {
                    body.put("agreementPlatform", agreementPlatform);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            templateCode = "";
            version = "";
        } else {
            body = null;
        }
        RequestBuilder parser = new JsonObjectRequestBuilder<>().setJsonObjectParams(body).setHttpPath(path).setParser(new GsonResponseParser(beanClass));
        HashMap headers = FragmentTransactionHelper.mapOf("Connection", "Keep-Alive", "Content-Type", "application/json");
        // The access token header carries the signed-in user's token.
        headers.put("X-Access-Token", LoginState.INSTANCE.userInfo.token);
        return parser.setHeaders(headers).setErrorListener(new ApiErrorListener(subject, 4)).setResponseListener(new BeanResponseListener(subject, shouldCache, path));
    }

    /**
     * Reads the entry Volley stored under the cache key that the same request would use, without
     * sending anything. Building that request consumes the one-shot body fields, which is why load
     * restores them. On a successful parse, the bean is stamped with the cache file's modification
     * time, the entry's ttl and data type 2, and is emitted once.
     */
    public static Observable loadFromDiskCache(Class beanClass, String path) {
        UnicastSubject subject = UnicastSubject.create();
        Request request = (WacRequest) buildRequest(path, beanClass, subject, true).build();
        String cacheKey = request.getCacheKey();
        Cache cache = FinanceUtils.selectQueue(request).getCache();
        Cache.Entry entry = cache.get(cacheKey);
        if (entry != null) {
            Response response = new GsonResponseParser(beanClass).parse(new NetworkResponse(entry.data, entry.responseHeaders));
            if (response.isSuccess() && response.result != null) {
                BaseBean baseBean = (BaseBean) response.result;
                File cacheFile;
                long lastModified;
                if (cache instanceof DiskBasedCache
                        && (cacheFile = ((DiskBasedCache) cache).getFileForKey(cacheKey)) != null
                        && cacheFile.exists()) {
                    lastModified = cacheFile.lastModified();
                } else {
                    // A cache that is not a DiskBasedCache, or that has no file for the key, gives
                    // timestamp 0.
                    lastModified = 0L;
                }
                baseBean.setTimestamp(lastModified);
                ((BaseBean) response.result).setTtl(entry.ttl);
                ((BaseBean) response.result).setDataType(2);
                subject.onNext((BaseBean) response.result);
            }
        }
        // Completes whether or not an entry was found, so a concat waiting on this source moves
        // on.
        subject.onCompleted();
        return subject.doOnNext(new ResponseCallback4(path, 1));
    }

    /**
     * Emits the cached bean, tagged with data type 1, only when it is an instance of beanClass. A
     * missing entry is null and fails isInstance, so the subject just completes.
     */
    public static UnicastSubject loadFromMemory(Class beanClass, String path) {
        UnicastSubject subject = UnicastSubject.create();
        BaseBean baseBean = (BaseBean) beanCache.get(((WacRequest) buildRequest(path, beanClass, subject, false).build()).getUrl().hashCode());
        if (beanClass.isInstance(baseBean)) {
            baseBean.setDataType(1);
            subject.onNext(baseBean);
        }
        subject.onCompleted();
        return subject;
    }
}
