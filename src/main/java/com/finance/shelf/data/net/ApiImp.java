package com.finance.shelf.data.net;

import com.finance.shelf.data.entity.AnnounceBean;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.lanrovan.android.financelib.http.generate.adapter.RxJavaCallAdapterFactory;

import rx.Observable;

/**
 * The shelf Api on the server hosts the app sets (UrlCenter) before the shelf is shown: ApiHost
 * for the finance api, NodeApiHost for the config (node) api. Calls go to the host current at
 * the time of the call.
 */
public class ApiImp implements Api {
    public static String ApiHost = "";

    public static String NodeApiHost = "";

    private static final ApiImp INSTANCE = new ApiImp();

    private String builtFor;

    private Api api;

    public static ApiImp getInstance() {
        return INSTANCE;
    }

    private synchronized Api api() {
        if (api == null || !ApiHost.equals(builtFor)) {
            builtFor = ApiHost;
            api = new ApiGenerate.Builder()
                    .baseUrl(ApiHost)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    @Override
    public Observable<AnnounceBean> getAnnounce(int productType, int areaType) {
        return api().getAnnounce(productType, areaType);
    }
}
