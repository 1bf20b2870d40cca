package com.finance.sdk.home.net;

import com.finance.sdk.home.model.BankInfoList;
import com.finance.sdk.home.model.FinanceProductList;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.FinancialTypeTag;
import com.finance.sdk.home.model.MsgNotice;
import com.finance.sdk.home.model.NewUserTask;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Shelves, tasks and lists the config site serves for the home.
 */
public interface HomeConfigApi {
    @GET("home/shelf/financialProduct")
    Observable<FinancialProduct> getFinancialProduct();

    @GET("home/shelf/newFund")
    Observable<FinancialProduct> getNewFundShelf();

    @GET("home/shelf/financialStandard")
    Observable<FinancialProduct> getFinancialStandardShelf();

    @GET("home/shelf/fixedInvest")
    Observable<FinancialProduct> getFixedInvestShelf();

    @GET("home/shelf/fundTaskBanner")
    Observable<FinancialProduct> getFundTaskBanner();

    @GET("home/shelf/hotFundWord")
    Observable<FinancialProduct> getHotFundWord();

    @GET("home/msgNotice")
    Observable<MsgNotice> getMsgNotice();

    @GET("home/newUserTask")
    Observable<List<NewUserTask>> getNewUserTask();

    @GET("home/bankInfoList")
    Observable<BankInfoList> getBankInfoList();

    @GET("home/financialTypeTags")
    Observable<List<FinancialTypeTag>> getFinancialTypeTags();

    @GET("home/financialProducts")
    Observable<FinanceProductList> getFinancialProductsByTagId(@Query("labelId") int labelId);
}
