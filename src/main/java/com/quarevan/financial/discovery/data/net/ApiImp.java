package com.quarevan.financial.discovery.data.net;

import com.quarevan.financial.discovery.data.entity.ArticleListBean;
import com.quarevan.financial.discovery.data.entity.ArticleModuleBean;
import com.quarevan.financial.discovery.data.entity.UserInfoStatusBean;
import com.quarevan.financial.discovery.data.entity.WXBindBean;
import com.quarevan.financial.financesdk.FinanceSDK;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.lanrovan.android.financelib.http.generate.adapter.RxJavaCallAdapterFactory;

import rx.Observable;

/**
 * The discovery Api on the finance api host (FinanceSDK's base URL), current at the time of the
 * call.
 */
public class ApiImp implements Api {
    private static final ApiImp INSTANCE = new ApiImp();

    private String builtFor;
    private Api api;

    public static ApiImp getInstance() {
        return INSTANCE;
    }

    private synchronized Api api() {
        String host = FinanceSDK.getBaseUrl();
        if (api == null || !host.equals(builtFor)) {
            builtFor = host;
            api = new ApiGenerate.Builder()
                    .baseUrl(host)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    @Override
    public Observable<ArticleModuleBean> a() {
        return api().a();
    }

    @Override
    public Observable<ArticleListBean> a(String moduleId, long offset, int pageSize) {
        return api().a(moduleId, offset, pageSize);
    }

    @Override
    public Observable<WXBindBean> a(String userId, String wxAppId) {
        return api().a(userId, wxAppId);
    }

    @Override
    public Observable<UserInfoStatusBean> getUserInfoStatus() {
        return api().getUserInfoStatus();
    }
}
