/*
 * Wraps each backend endpoint as an RxJava Observable of a parsed BaseBean, with a URL built from
 * FinanceSDK.getBaseUrl(). Most endpoints go through fetch, whose int chooses the source: 1 reads
 * the in-memory beanCache, 2 reads the Volley disk cache, 3 hands the request to Volley, and any
 * other value concatenates all three. Bodies are not passed as arguments. Setters park scene or
 * agreement values in static fields, and the next buildRequest call puts them into the JSON body
 * and clears them, so a setter and the build it feeds need to run back to back. Beans are stamped
 * with dataType 1, 2 or 3 to mark the source that produced them.
 */
package com.quarevan.financial.net.request;

import android.text.TextUtils;
import android.util.SparseArray;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.DiskBasedCache;
import com.quarevan.financial.data.ProtocolAgreementBean;
import com.quarevan.financial.data.entity.FpTabDataBean;
import com.quarevan.financial.data.entity.IsNewerBean;
import com.quarevan.financial.data.entity.MarketBean;
import com.quarevan.financial.data.entity.PopupWinListBean;
import com.quarevan.financial.data.entity.SwitchBean;
import com.quarevan.financial.discovery.data.entity.UserInfoStatusBean;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.quarevan.financial.net.bean.coupon.DelCouponBean;
import com.quarevan.financial.net.bean.coupon.UnreadCouponBean;
import com.quarevan.financial.net.bean.feedback.UploadFeedbackResultBean;
import com.quarevan.financial.net.bean.setting.DepositAuthBean;
import com.quarevan.financial.net.bean.setting.PasswordManageBean;
import com.lanrovan.android.financelib.http.DataObservables;
import com.lanrovan.android.financelib.http.ErrorManager;
import com.lanrovan.android.financelib.http.VolleyHelper;
import com.lanrovan.android.financelib.http.LanrovanParser;
import com.lanrovan.android.financelib.http.generate.LanroVanParser;
import com.lanrovan.android.financelib.http.vo.BaseBean;
import com.lanrovan.lib.common.sdk.SDKManager;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.builder.RequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.lanrovan.lib.wacvolley.toolbox.WacRequest;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.ReplaySubject;
import rx.subjects.Subject;

/**
 * 封装Wacvolley，提供RxJava接口封装
 */
public class RequestCenter {

    /**
     * Marks the int that fetch switches on. It lists no allowed values and is kept only in source,
     * so any int compiles; 1, 2 and 3 choose a single source and every other value takes the
     * combined path.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DataSource {
    }

    /**
     * Memory cache for dataSource 1, keyed by the hashCode of a URL string rather than the string
     * itself; a later write to a key replaces the bean stored there.
     */
    private static SparseArray<BaseBean> beanCache = new SparseArray<>();

    /**
     * Scene waiting for the next buildRequest call; the empty string means none is pending.
     */
    private static String scene = "";
    /**
     * Used only when no scene is pending and both templateCode and version are non-empty;
     * buildRequest then resets both.
     */
    private static String templateCode = "";
    private static String version = "";
    /**
     * buildRequest never resets this, so it keeps its value until the next saveAgreementTrace,
     * which may set it to null.
     */
    private static String agreementPlatform;

    /**
     * 理财首页弹窗活动拉取
     */
    public static Observable<MarketBean> getPopupMarket(@DataSource int dataSource, String scenario) {
        // Stored for the next request built, which sends it in the body. The "#" part is never
        // sent; it gives each scenario its own memory and disk cache entry.
        scene = scenario;
       return fetch(buildUrl("/finance/akita/api/app-popup-v2") + "#" + scenario, MarketBean.class ,dataSource);
    }

    public static Observable<ProtocolAgreementBean> saveAgreementTrace(@DataSource int dataSource, String version, String templateCode, String agreementPlatform) {
        // The parameters shadow the static fields, hence the class-qualified writes. If a scene is
        // still pending, the next build takes the scene, and these values wait for a later
        // request.
        RequestCenter.templateCode = templateCode;
        RequestCenter.version = version;
        RequestCenter.agreementPlatform = agreementPlatform;
        return fetch(buildUrl("/finance/akita/api/save-agreement-trace"), ProtocolAgreementBean.class ,dataSource);
    }

    /**
     * 首页Tab数据接口
     */
    public static Observable<FpTabDataBean> getFpTabData(int tabId, @DataSource int dataSource) {
        // The tab id is part of the URL string, so the beans cached under its hash are kept per
        // tab.
        return fetch(buildUrl("/finance/app/productByClassifyId.do?classifyId=" + tabId), FpTabDataBean.class, dataSource);
    }

    /**
     * 获取新用户开通信息
     */
    public static Observable<UserInfoStatusBean> getUserInfoStatus(@DataSource int dataSource) {
        return fetch(buildUrl("/finance/app/user/status.do"), UserInfoStatusBean.class, dataSource);
    }

    /**
     * 获取活动信息
     */
    public static Observable<PopupWinListBean> getPopupWinList(int scenario, @DataSource int dataSource) {
        return fetch(buildUrl("/finance/app/popupwin/findacts.do?scenario=" + scenario), PopupWinListBean.class, dataSource);
    }

    public static Observable<IsNewerBean> getIsNewer(@DataSource int dataSource) {
        return fetch(buildUrl("/finance/app/isNewer.do"), IsNewerBean.class, dataSource);
    }

    /**
     * 获取未读的优惠券
     */
    public static Observable<UnreadCouponBean> getUnreadCoupon() {
        // Goes through DataObservables.get instead of fetch, so this class's caches, dataType
        // stamps and pending body fields play no part.
        return DataObservables.get(buildUrl("/finance/operate/unreadcoupon.do"), UnreadCouponBean.class);
    }

    /**
     * 获取删除的优惠券
     */
    public static Observable<DelCouponBean> getDelCoupon() {
        return DataObservables.get(buildUrl("/finance/operate/delCoupon.do"), DelCouponBean.class);
    }

    /**
     * 意见反馈上传
     */
    public static Observable<UploadFeedbackResultBean> uploadFeedback(String content, String contact) {
        Map<String, String> keyValueParams = new HashMap<>();
        keyValueParams.put("content", content);
        keyValueParams.put("contact", contact);
        // postForm turns off Volley caching and passes useCache false, so the upload writes to
        // neither cache.
        return postForm(buildUrl("/finance/app/feedback.do"), UploadFeedbackResultBean.class, keyValueParams);
    }

    /**
     * 获取是否开启存管
     */
    public static Observable<DepositAuthBean> getDepositAuth(@DataSource int dataSource) {
        return fetch(buildUrl("/finance/app/getDepositAuthorize.do"), DepositAuthBean.class, dataSource);
    }

    /**
     * 获取密码管理
     */
    public static Observable<PasswordManageBean> getPasswordManage(@DataSource int dataSource) {
        return fetch(buildUrl("/finance/app/passwordManage.do"), PasswordManageBean.class, dataSource);
    }

    /**
     * 碎片接口
     */
    public static Observable<SwitchBean> getSwitch(@DataSource int dataSource) {
        return fetch(buildUrl("/finance/app/wcbSwitch.do"), SwitchBean.class, dataSource);
    }

//========================================Below are internal methods=============================================

    private static <T extends BaseBean> Observable<T> fetch(String url, Class<T> clazz, @DataSource int dataSource) {
        Observable<T> result;
        // Example: dataSource 2 reads only the disk entry and completes empty when there is none.
        // dataSource 3 sends the request with Volley caching on, so a success also fills the disk
        // entry that a later dataSource 2 call reads.
        switch (dataSource) {
        case 1:
            result = fetchLive(url, clazz);
            break;
        case 2:
            result = fetchWithCache(url, clazz, true);
            break;
        case 3:
            result = fetchWithVolleyCache(url, true, clazz, true);
            break;
        default:
            // Built before the two cache sources, so this network request takes any pending scene
            // or agreement body, and the cache requests built afterwards see cleared fields. Its
            // ReplaySubject holds the result until concat reaches it, even if the response arrives
            // first.
            Observable<T> network = fetchWithVolleyCache(url, true, clazz, true);
            result = Observable.concat(
                    fetchLive(url, clazz),
                    fetchWithCache(url, clazz, true),
                    network);
            break;
        }
        return result;
    }

    /**
     * build full netUrl with scheme, authority, basePath and params
     *
     * @param netUrl relative netUrl
     */
    private static String buildUrl(String netUrl) {
        // Plain concatenation with no separator added, so every path passed here starts with "/".
        return FinanceSDK.getBaseUrl() + netUrl;
    }

    /**
     * Query from memory cache
     */
    private static <T extends BaseBean> Observable<T> fetchLive(String netUrl, Class<T> clazz) {
        BehaviorSubject<T> result = BehaviorSubject.create();
        // The request is built only so its URL can serve as the memory key, and it is never sent.
        // Building it still runs buildRequest, so a pending scene or agreement body is consumed
        // here even though no body goes out.
        RequestBuilder<T> requestBuilder = buildRequest(netUrl, clazz, result, false);
        WacRequest request = (WacRequest) requestBuilder.build();
        deliverMemoryCache(request, clazz, result);
        return result;
    }

    /**
     * Query from disk
     */
    private static <T extends BaseBean> Observable<T> fetchWithCache(String netUrl, Class<T> clazz, boolean useCache) {
        ReplaySubject<T> result = ReplaySubject.create();
        // This request is not sent either; it supplies the cache key and the Cache that
        // deliverDiskCache reads.
        RequestBuilder<T> requestBuilder = buildRequest(netUrl, clazz, result, useCache);
        WacRequest request = (WacRequest) requestBuilder.build();
        deliverDiskCache(request, clazz, result, useCache);
        // The ReplaySubject replays the disk bean to the later subscriber. This doOnNext runs for
        // each subscriber, so the bean is copied into beanCache when it is delivered, not when it
        // is read from disk.
        return result.doOnNext(new Action1<T>() {
            @Override
            public void call(T bean) {
                if (useCache) {
                    cacheBean(netUrl, bean);
                }
            }
        });
    }

    private static <T extends BaseBean> Observable<T> fetchWithVolleyCache(String netUrl, boolean shouldCache, Class<T> clazz, boolean useCache) {
        ReplaySubject<T> result = ReplaySubject.create();
        RequestBuilder<T> requestBuilder = buildRequest(netUrl, clazz, result, useCache);
        Request request = requestBuilder.build();
        // beanCache is written both by the response listener and by the doOnNext below, with the
        // same bean under the same key.
        request.setShouldCache(shouldCache);
        VolleyHelper.addRequest(request);

        return result.doOnNext(new Action1<T>() {
            @Override
            public void call(T bean) {
                if (useCache) {
                    cacheBean(netUrl, bean);
                }
            }
        });
    }

    private static <T extends BaseBean> Observable<T> postForm(String netUrl, Class<T> clazz, Map<String, String> params) {

        BehaviorSubject<T> result = BehaviorSubject.create();
        RequestBuilder<T> requestBuilder = buildFormRequest(netUrl, clazz, params, result, false);
        Request request = requestBuilder.build();
        request.setShouldCache(false);
        VolleyHelper.addFormRequest(request);

        return result.doOnNext(new Action1<T>() {
            @Override
            public void call(T bean) {
            }
        });
    }

    private static <T extends BaseBean> RequestBuilder<T> buildFormRequest(final String netUrl, Class<T> clazz, Map<String, String> params, final Subject<T, T> result, final boolean useCache) {
        // No headers are set here, unlike buildJsonRequest, and the parser comes from the generate
        // package's LanroVanParser.
        RequestBuilder<T> requestBuilder = new WcbFormRequestBuilder<>();
        ((WcbFormRequestBuilder<T>) requestBuilder).setParams(params).setMethod(Request.Method.POST).setUrl(netUrl);
        requestBuilder.setParser(new LanroVanParser<>(clazz))
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        error.printStackTrace();
                        result.onError(ErrorManager.convert(error));
                        result.onCompleted();
                    }
                }).setResponseListener(new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                // Stamps the current time and dataType 3 before emitting. A null parse result
                // becomes a BusinessError with code 0 and an empty message, and subscribers
                // receive it as an error.
                if (response != null) {
                    response.setTimestamp(System.currentTimeMillis());
                    response.setDataType(3);
                    result.onNext(response);
                    result.onCompleted();
                } else {
                    LanrovanParser.BusinessError businessError = new LanrovanParser.BusinessError(0, "", null);
                    WacError wacError = new WacError(businessError);
                    result.onError(ErrorManager.convert(wacError));
                    result.onCompleted();
                }
                if (useCache) {
                    cacheBean(netUrl, response);
                }
            }
        });
        return requestBuilder;
    }

    private static <T extends BaseBean> RequestBuilder<T> buildRequest(String netUrl, Class<T> clazz, final Subject<T, T> result, boolean useCache) {
        // Picks the JSON body: a pending scene first, then the agreement values, otherwise null.
        // Example: getPopupMarket(0, "home") builds the network request first, which gets
        // {"scene":"home"}; scene resets to "", and the memory and disk requests built next get a
        // null body.
        JSONObject data = null;
        if (!TextUtils.isEmpty(scene)) {
            data = new JSONObject();
            try {
                data.put("scene", scene);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reset so the scene goes into one request body only.
            scene = "";
        } else if (!TextUtils.isEmpty(templateCode) && !TextUtils.isEmpty(version)) {
            data = new JSONObject();
            try {
                data.put("version", version);
                data.put("templateCode", templateCode);
                if (!TextUtils.isEmpty(agreementPlatform)) {
                    data.put("agreementPlatform", agreementPlatform);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            templateCode = "";
            version = "";
        }
        return buildJsonRequest(netUrl, clazz, data, result, useCache);
    }

    private static <T extends BaseBean> RequestBuilder<T> buildJsonRequest(final String netUrl, Class<T> clazz, JSONObject object, final Subject<T, T> result, final boolean useCache) {
        RequestBuilder<T> requestBuilder = new JsonObjectRequestBuilder<>();
        ((JsonObjectRequestBuilder<T>) requestBuilder).setJsonObjectParams(object);
        ((JsonObjectRequestBuilder<T>) requestBuilder).setHttpPath(netUrl)
                .setParser(new LanrovanParser<>(clazz))
                .setHeaders(getHeaders())
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        error.printStackTrace();
                        result.onError(ErrorManager.convert(error));
                        result.onCompleted();
                    }
                }).setResponseListener(new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                if (response != null) {
                    response.setTimestamp(System.currentTimeMillis());
                    response.setDataType(3);
                    result.onNext(response);
                    result.onCompleted();
                } else {
                    LanrovanParser.BusinessError businessError = new LanrovanParser.BusinessError(0, "", null);
                    WacError wacError = new WacError(businessError);
                    result.onError(ErrorManager.convert(wacError));
                    result.onCompleted();
                }
                // Only non-null beans go into beanCache, under netUrl's hash, so an error leaves
                // any earlier memory entry in place.
                if (useCache && response != null) {
                    cacheBean(netUrl, response);
                }
            }
        });
        return requestBuilder;
    }

    private static <T extends BaseBean> void deliverMemoryCache(WacRequest<T> request, Class<T> clazz, Subject<T, T> result) {
        // isInstance is false for an empty slot and for a bean of another class under the same
        // hash, and it backs the unchecked cast. setDataType changes the shared cached instance,
        // so any holder of that object sees it switch to 1. The subject completes whether or not a
        // bean was found.
        int key = request.getUrl().hashCode();
        BaseBean cachedBean = beanCache.get(key);
        if (clazz.isInstance(cachedBean)) {
            cachedBean.setDataType(1);
            result.onNext((T) cachedBean);
        }
        result.onCompleted();
    }

    private static <T extends BaseBean> void deliverDiskCache(WacRequest<T> request, Class<T> clazz, ReplaySubject<T> result, boolean useCache) {
        // The entry's bytes are parsed with LanrovanParser as if they were a fresh response.
        // Expiry is not checked here; the entry's ttl is only copied onto the bean. A failed parse
        // or a null result emits nothing, and the subject completes either way.
        String key = request.getCacheKey();
        Cache cache = VolleyHelper.getCache(request);
        Cache.Entry entry = cache.get(key);
        if (entry != null) {
            LanrovanParser<T> parser = new LanrovanParser<>(clazz);
            NetworkResponse networkResponse = new NetworkResponse(entry.data, entry.responseHeaders);
            Response<T> response = parser.parse(networkResponse);
            if (response.isSuccess() && response.result != null) {
                // timestamp is the cache file's modification time, ttl comes from the cache entry
                response.result.setTimestamp(getCacheTimestamp(cache, key));
                response.result.setTtl(entry.ttl);
                response.result.setDataType(2);
                result.onNext(response.result);
            }
        }
        result.onCompleted();
    }

    private static long getCacheTimestamp(Cache cache, String key) {
        // Returns 0 when the cache is not a DiskBasedCache or the file is missing; otherwise the
        // file's modification time in epoch milliseconds.
        if (!(cache instanceof DiskBasedCache)) {
            return 0;
        }
        File file = ((DiskBasedCache) cache).getFileForKey(key);
        if (file == null || !file.exists()) {
            return 0;
        }
        return file.lastModified();
    }

    private static <T extends BaseBean> void cacheBean(String url, T bean) {
        // Null or empty URLs are skipped.
        if (!TextUtils.isEmpty(url)) {
            beanCache.put(url.hashCode(), bean);
        }
    }

    private static HashMap<String, String> getHeaders() {
        // Builds a new map on each call, so every request carries the token of the SDK user that
        // is current when it is built.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("Connection", "Keep-Alive");
        paramsMap.put("Content-Type", "application/json");
        paramsMap.put("X-Access-Token", SDKManager.getInstance().getUserInfo().getToken());
        return paramsMap;
    }

    /**
     * Bundles subscribeOn io and observeOn main thread into one compose step for
     * Observable<Object> streams.
     */
    static final class IoToMainTransformer
      implements Observable.Transformer<Object, Object>
    {
      @Override
      public Observable<Object> call(Observable<Object> upstream)
      {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      }
    }
}
