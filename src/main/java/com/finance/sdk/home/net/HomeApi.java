package com.finance.sdk.home.net;

import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.HomeAssetInfo;
import com.finance.sdk.home.model.NewcomerResource;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.model.RecommendProductList;
import com.finance.sdk.home.model.UserLevel;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Home data on the finance site: shelves, notices, the user's assets and level.
 */
public interface HomeApi {
    @GET("finance/home/investOpportunity")
    Observable<FinancialProduct> getInvestOpportunity();

    @GET("finance/home/wacResearch")
    Observable<FinancialProduct> getWacResearchShelf();

    @GET("finance/home/newcomerResource")
    Observable<NewcomerResource> getNewcomerResource();

    @GET("finance/home/assetInfo")
    Observable<HomeAssetInfo> getHomeAssetInfo();

    @GET("finance/home/userLevel")
    Observable<UserLevel> getUserLevel();

    @GET("finance/home/transferInfo")
    Observable<String> getTransferInfo();

    @GET("finance/home/notice")
    Observable<List<Notice>> getHomeNotice();

    @GET("finance/home/notice/close")
    Observable<Object> markClosedNotice(@Query("annonceId") int annonceId, @Query("groupId") String groupId,
                                        @Query("spaceCode") String spaceCode);

    @GET("finance/home/recommendProducts")
    Observable<RecommendProductList> getRecommendProductList(@Query("type") int type);
}
