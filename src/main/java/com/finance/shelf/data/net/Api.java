package com.finance.shelf.data.net;

import com.finance.shelf.data.entity.AnnounceBean;
import com.finance.shelf.data.entity.BannerListBean;
import com.finance.shelf.data.entity.FpTabDataBean;
import com.finance.shelf.data.entity.GalleryListBean;
import com.finance.shelf.data.entity.IsNewerBean;
import com.finance.shelf.data.entity.ShelfFuncListBean;
import com.finance.shelf.data.entity.ShelfFuncStatusBean;
import com.lanrovan.android.financelib.http.generate.http.JsonRequest;

import rx.Observable;

/**
 * Classic shelf endpoints on the finance api host (ApiImp.ApiHost).
 */
public interface Api {
    /**
     * The announcement of one product type, for the given place (areaType) it is shown in.
     */
    @JsonRequest(a = "/finance/app/shelf/announce.do?productType={0}&areaType={1}")
    Observable<AnnounceBean> getAnnounce(int productType, int areaType);

    /**
     * The announcement of one area of the app.
     */
    @JsonRequest(a = "/finance/app/areaannonce.do?areaId={0}")
    Observable<AnnounceBean> getAnnounce(int areaId);

    /**
     * The shelf products by category.
     */
    @JsonRequest(a = "/finance/app/shelf/products.do")
    Observable<FpTabDataBean> getProducts();

    /**
     * The products by category of one shelf tab (dataId).
     */
    @JsonRequest(a = "/finance/app/shelf/tab.do?dataId={0}")
    Observable<FpTabDataBean> getTabProducts(int dataId);

    /**
     * Whether the signed-in user counts as newer.
     */
    @JsonRequest(a = "/finance/app/isNewer.do")
    Observable<IsNewerBean> isNewer();

    /**
     * The shelf banners of one type.
     */
    @JsonRequest(a = "/finance/app/shelf/banners.do?type={0}")
    Observable<BannerListBean> getBanner(int type);

    /**
     * The gallery cards of one type.
     */
    @JsonRequest(a = "/finance/app/shelf/gallery.do?type={0}")
    Observable<GalleryListBean> getGallery(int type);

    /**
     * The function entries of one place.
     */
    @JsonRequest(a = "/finance/app/shelf/funcs.do?place={0}")
    Observable<ShelfFuncListBean> getFuncEntrance(int place);

    /**
     * Which function entries the user may not use now; funcKeys null asks about all of them.
     */
    @JsonRequest(a = "/finance/app/shelf/funcStatus.do?funcKeys={0}")
    Observable<ShelfFuncStatusBean> getFuncEntranceStatus(String funcKeys);
}
