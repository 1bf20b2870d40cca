package com.finance.shelf.data.net;

import com.finance.shelf.data.entity.AnnounceBean;
import com.finance.shelf.data.entity.BannerListBean;
import com.finance.shelf.data.entity.FpTabDataBean;
import com.finance.shelf.data.entity.GalleryListBean;
import com.finance.shelf.data.entity.IsNewerBean;
import com.finance.shelf.data.entity.ShelfFuncListBean;
import com.finance.shelf.data.entity.ShelfFuncStatusBean;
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

    private Api cacheApi;

    public static ApiImp getInstance() {
        return INSTANCE;
    }

    private synchronized Api api() {
        if (api == null || !ApiHost.equals(builtFor)) {
            builtFor = ApiHost;
            ApiGenerate generate = new ApiGenerate.Builder()
                    .baseUrl(ApiHost)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            api = generate.create(Api.class);
            cacheApi = generate.createCache(Api.class);
        }
        return api;
    }

    /**
     * The products of one shelf tab from a data source: 1 memory, 2 disk (both the answer stored
     * from the last network call; nothing when there is none), 3 network.
     */
    public Observable<FpTabDataBean> fpTabInfo(int dataId, int dataSource) {
        Api network = api();
        return dataSource == 3 ? network.getTabProducts(dataId)
                : cacheApi.getTabProducts(dataId).onErrorResumeNext(Observable.<FpTabDataBean>empty());
    }

    @Override
    public Observable<FpTabDataBean> getTabProducts(int dataId) {
        return api().getTabProducts(dataId);
    }

    @Override
    public Observable<AnnounceBean> getAnnounce(int productType, int areaType) {
        return api().getAnnounce(productType, areaType);
    }

    @Override
    public Observable<AnnounceBean> getAnnounce(int areaId) {
        return api().getAnnounce(areaId);
    }

    @Override
    public Observable<FpTabDataBean> getProducts() {
        return api().getProducts();
    }

    @Override
    public Observable<IsNewerBean> isNewer() {
        return api().isNewer();
    }

    @Override
    public Observable<BannerListBean> getBanner(int type) {
        return api().getBanner(type);
    }

    @Override
    public Observable<GalleryListBean> getGallery(int type) {
        return api().getGallery(type);
    }

    @Override
    public Observable<ShelfFuncListBean> getFuncEntrance(int place) {
        return api().getFuncEntrance(place);
    }

    @Override
    public Observable<ShelfFuncStatusBean> getFuncEntranceStatus(String funcKeys) {
        return api().getFuncEntranceStatus(funcKeys);
    }
}
