package com.finance.home.data.net;

import com.finance.home.data.entity.AnnounceBean;
import com.finance.home.data.entity.BannerListBean;
import com.finance.home.data.entity.FpTabDataBean;
import com.finance.home.data.entity.HeadlineMemberEntranceBean;
import com.finance.home.data.entity.HomeFuncStatusBean;
import com.finance.home.data.entity.UserBean;
import com.finance.home.data.entity.WelfareBean;
import com.finance.home.data.entity.product.ItemBean;
import com.lanrovan.android.financelib.http.generate.http.JsonRequest;

import rx.Observable;

/**
 * The finance home requests on Constants.getApiUrl().
 */
public interface Api {
    /**
     * The announcement of one area of the app.
     */
    @JsonRequest(a = "/finance/app/areaannonce.do?areaId={0}")
    Observable<AnnounceBean> getAnnounce(int areaId);

    /**
     * The home banners of one type.
     */
    @JsonRequest(a = "/finance/app/home/banners.do?type={0}")
    Observable<BannerListBean> getBanner(int type);

    /**
     * The forum headline and the member entrance.
     */
    @JsonRequest(a = "/finance/app/home/headline.do")
    Observable<HeadlineMemberEntranceBean> getHomeHeadline();

    /**
     * The marketing info (newer welfare) of one area.
     */
    @JsonRequest(a = "/finance/app/marketinginfo.do?areaId={0}")
    Observable<WelfareBean> getHomeMarketInfo(int areaId);

    /**
     * The finance products of the home for old users.
     */
    @JsonRequest(a = "/finance/app/home/products.do?newer=0")
    Observable<FpTabDataBean> getHomeOldUserFinanceProduct();

    /**
     * The finance products of the home for newer users.
     */
    @JsonRequest(a = "/finance/app/home/products.do?newer=1")
    Observable<FpTabDataBean> getHomeNewUserFinanceProduct();

    /**
     * The product categories of the home v2.
     */
    @JsonRequest(a = "/finance/app/home/classifies.do")
    Observable<ItemBean> getProduct();

    /**
     * The status of the home functions.
     */
    @JsonRequest(a = "/finance/app/home/funcStatus.do")
    Observable<HomeFuncStatusBean> getHomeFuncStatus();

    /**
     * Whether the signed-in user counts as newer.
     */
    @JsonRequest(a = "/finance/app/isNewer.do")
    Observable<UserBean> isNewUser();
}
