package com.sdk.finances.http;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.jalvotra.financessdk.JalvotraFundEnv;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import com.sdk.finances.http.model.AnnounceBean;
import com.sdk.finances.http.model.AssetsExaminationBean;
import com.sdk.finances.http.model.BannerListBean;
import com.sdk.finances.http.model.DiscoveryArticleListBean;
import com.sdk.finances.http.model.FpTabDataBean;
import com.sdk.finances.http.model.FpTabListBean;
import com.sdk.finances.http.model.FunctionEntranceListBean;
import com.sdk.finances.http.model.PositionListBean;
import com.sdk.finances.http.model.StockIndexListBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.ReplaySubject;

/**
 * The finance api as RxJava Observables. dataSource picks where a bean comes from: 1 the memory
 * cache, 2 the disk cache (the stored answer of an earlier request), 3 the network; callers concat
 * 1, 2, 3 to show cached data first. A source with nothing stored just completes. Beans carry their
 * dataType, and network ones the time they came; network beans also fill the memory cache.
 */
public final class DataObservables {

    private static final Map<String, BaseBean> memoryCache = new ConcurrentHashMap<>();

    private DataObservables() {
    }

    /** Tabs of the product market. */
    public static Observable<FpTabListBean> getTabList(int dataSource) {
        return fetch("/finance/sdk/market/tabs.do", FpTabListBean.class, dataSource);
    }

    /** Products of the other-finance list. */
    public static Observable<FpTabDataBean> getTabData(int dataSource) {
        return fetch("/finance/sdk/market/other.do", FpTabDataBean.class, dataSource);
    }

    /** Recommended products. */
    public static Observable<FpTabDataBean> getFpTabData(int dataSource) {
        return fetch("/finance/sdk/recommend.do", FpTabDataBean.class, dataSource);
    }

    /** Products of one market tab. */
    public static Observable<FpTabDataBean> getFpTabData(int tabId, int dataSource) {
        return fetch("/finance/app/productByClassifyId.do?classifyId=" + tabId, FpTabDataBean.class, dataSource);
    }

    /** The user's positions of one classify. */
    public static Observable<FpTabDataBean> getPositionTabData(int tabId, int dataSource) {
        return fetch("/finance/sdk/position/byClassifyId.do?classifyId=" + tabId, FpTabDataBean.class, dataSource);
    }

    public static Observable<BannerListBean> getBannerList(int dataSource) {
        return fetch("/finance/sdk/banners.do", BannerListBean.class, dataSource);
    }

    /** The user's assets and positions. */
    public static Observable<PositionListBean> getPositionList(int dataSource) {
        return fetch("/finance/sdk/position/list.do", PositionListBean.class, dataSource);
    }

    public static Observable<StockIndexListBean> getStockIndexList(int dataSource) {
        return fetch("/finance/sdk/market/stockIndex.do", StockIndexListBean.class, dataSource);
    }

    public static Observable<AssetsExaminationBean> getAssetsExamination(int dataSource) {
        return fetch("/finance/sdk/position/examination.do", AssetsExaminationBean.class, dataSource);
    }

    /** The announcement of one page (model). */
    public static Observable<AnnounceBean> getAnnounce(int model, int dataSource) {
        return fetch("/finance/sdk/announce.do?model=" + model, AnnounceBean.class, dataSource);
    }

    /** A page of discovery articles published before lastPublishTime (0: the newest). */
    public static Observable<DiscoveryArticleListBean> getDiscoveryArticles(long lastPublishTime, int pageSize, int dataSource) {
        return fetch("/finance/app/discovery/articles.do?lastPublishTime=" + lastPublishTime + "&pageSize=" + pageSize,
                DiscoveryArticleListBean.class, dataSource);
    }

    public static Observable<FunctionEntranceListBean> getFunctionEntrances(int dataSource) {
        return fetch("/finance/app/discovery/entrances.do", FunctionEntranceListBean.class, dataSource);
    }

    static <T extends BaseBean> Observable<T> fetch(String path, Class<T> clazz, int dataSource) {
        final String url = JalvotraFundEnv.getBaseUrl() + path;
        final ReplaySubject<T> result = ReplaySubject.create();
        Request<T> request = buildRequest(url, clazz, result);
        if (dataSource == 1) {
            BaseBean bean = memoryCache.get(url);
            if (clazz.isInstance(bean)) {
                bean.setDataType(1);
                result.onNext(clazz.cast(bean));
            }
            result.onCompleted();
        } else if (dataSource == 2) {
            RequestQueue queue = VolleyTools.getDefaultRequestQueue();
            Cache.Entry entry = queue.getCache().get(request.getCacheKey());
            if (entry != null) {
                Response<T> response = new WacaiParser<>(clazz).parse(new NetworkResponse(entry.data, entry.responseHeaders));
                if (response.isSuccess() && response.result != null) {
                    response.result.setDataType(2);
                    result.onNext(response.result);
                }
            }
            result.onCompleted();
        } else {
            request.setShouldCache(true);
            VolleyTools.getDefaultRequestQueue().add(request);
            return result.doOnNext(new Action1<T>() {
                @Override
                public void call(T t) {
                    memoryCache.put(url, t);
                }
            });
        }
        return result;
    }

    private static <T extends BaseBean> Request<T> buildRequest(String url, Class<T> clazz, final ReplaySubject<T> result) {
        Map<String, String> headers = new HashMap<>();
        String platform = JalvotraFundEnv.getAppInfoExtractWrap().getPlatform();
        if (platform != null && platform.length() > 0) {
            headers.put("X-Platform", platform);
        }
        String token = JalvotraFundEnv.getAppInfoExtractWrap().getAccessToken();
        if (token != null && token.length() > 0) {
            headers.put("X-ACCESS-TOKEN", token);
        }
        JsonObjectRequestBuilder<T> builder = new JsonObjectRequestBuilder<T>().setHttpPath(url);
        builder.setParser(new WacaiParser<>(clazz))
                .setHeaders(headers)
                .setErrorListener(new WacErrorListener() {
                    @Override
                    public void onErrorResponse(WacError error) {
                        result.onError(error);
                    }
                })
                .setResponseListener(new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        if (response != null) {
                            response.setTimestamp(System.currentTimeMillis());
                            response.setDataType(3);
                            result.onNext(response);
                        }
                        result.onCompleted();
                    }
                });
        return builder.build();
    }
}
