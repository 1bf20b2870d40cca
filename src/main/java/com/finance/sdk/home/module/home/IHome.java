/*
 * Contract between the home screen and its presenter: View lists the display calls the presenter
 * drives, and Presenter declares the loading steps that the concrete presenter implements. Most
 * sections come as a pair, a boolean call that shows or hides the area and a call that fills it
 * with data.
 */
package com.finance.sdk.home.module.home;

import android.content.Context;

import com.finance.sdk.home.model.BankInfoList;
import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.FinancialTypeTag;
import com.finance.sdk.home.model.FuncEntrance;
import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.model.NewcomerResource;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.model.ToolbarLogo;
import com.finance.sdk.home.module.base.BasePresenter;
import com.finance.sdk.home.module.base.IBaseView;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import io.reactivex.Observable;

import java.util.List;

/**
 * Description: 首页契约类
 */

class IHome {

    /**
     * The presenter calls these from network observers and callbacks, and for each section it
     * calls the visibility method before the data method.
     */
    interface View extends IBaseView {

        Context getContext();

        void showHomeNotice(Notice notice);

        void showBanners(List<Banner> banners);

        void showBannersView(boolean show);

        /**
         * Two flags, so benefits and invest tips are shown or hidden independently.
         */
        void showNewcomerResourceView(boolean showResource, boolean showInvestTips);

        void showNewcomerResource(List<NewcomerResource.FreshBenefit> freshBenefit, List<NewcomerResource.InvestTips> investTips);

        void showFinancialProductView(boolean show);

        /**
         * Toggled by connectivity at the start of a refresh, then again by the outcome of the
         * product request.
         */
        void showFinancialProductLoadErrorView(boolean show);

        void showFinancialProduct(FinancialProduct financialProducts);

        void showFinancialTypePagesView(boolean show);

        void showFinancialTypePages(List<FinancialTypeTag> tags);

        void showBankInfoListView(boolean show);

        void showBankInfoList(List<BankInfoList.Bank> bankInfoList);

        void showMarqueeInfoListView(boolean show);

        void showMarqueeInfoList(List<MarqueeInfoList.MarqueeInfo> marqueeInfos);

        void showFuncEntranceMenus(List<FuncEntrance.Func> funcs);

        void showFuncEntranceMenusView(boolean show);

        void showToolbarLogo(ToolbarLogo logo);

        /**
         * Registers the callback that reports the new-message state as a string, which the
         * presenter parses.
         */
        void initMsgNeutron(INeutronCallBack callBack);

        void showMsgLab(boolean show);

        void showMsgView(boolean show);

        void notifyHomeScbMinor();

        /**
         * Called once per refresh, whether the load completed, failed, was disposed or never
         * started because the network was down.
         */
        void onRefreshFinished();
    }

    /**
     * Each section loader is generic over T, so an implementation can return whatever Observable
     * its request chain builds; the concrete presenter merges them in doRefresh.
     */
    abstract static class Presenter extends BasePresenter<View> {

        Presenter(View view) {
            super(view);
        }

        abstract void checkAndAutoRefresh();

        abstract void doRefresh();

        abstract <T> Observable<T> getToolbarLogo();

        abstract <T> Observable<T> getHomeNotice();

        abstract <T> Observable<T> getBanners();

        abstract <T> Observable<T> getNewcomerResource();

        abstract <T> Observable<T> getFinancialProduct();

        abstract <T> Observable<T> getFinancialTypeTags();

        abstract <T> Observable<T> getBankInfoList();

        abstract <T> Observable<T> getMarqueeInfoList();

        abstract <T> Observable<T> getFuncEntrance();

        abstract void getMsg();

        abstract void handleNewcomerBenefit(String url);
    }


}
