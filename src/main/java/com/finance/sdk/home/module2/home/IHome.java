/*
 * Contract between the home screen's view and its presenter, grouped in one holder class. Most
 * sections have a pair of view methods: a boolean toggle for visibility and a method that fills
 * the section with data, which the presenter calls once each request returns. The abstract
 * presenter has one fetch method per section, plus doRefresh, which starts all of them, and
 * checkAndAutoRefresh, which also sets the visibility that depends on login.
 */
package com.finance.sdk.home.module2.home;

import com.finance.sdk.home.model.BankInfoList;
import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.FuncEntrance;
import com.finance.sdk.home.model.HomeAssetInfo;
import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.model.NewcomerResource;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module2.base.BasePresenter;
import com.finance.sdk.home.module2.base.IBaseMiddleView;
import com.lanrovan.android.neutron.router.INeutronCallBack;

import java.util.List;

class IHome {
    interface View extends IBaseMiddleView {
        /**
         * Receives the callback for the unread-message check; HomePresenter reads a hasNew flag
         * from its reply.
         */
        void initMsgNeutron(INeutronCallBack callBack);

        /**
         * Called once per refresh round, when the financial-product request ends or at once when
         * offline.
         */
        void onRefreshFinished();

        void showUserAvatar(String userAvatarUrl);

        void showHolderBanner(List<Banner> holderBannerList);

        /**
         * Fallback used when the holder banner list is empty or fails to load.
         */
        void showDefHolderBanner();

        void showMsgLab(boolean showMsgLab);

        void showBanners(List<Banner> bannerList);

        void showMarqueeInfoList(List<MarqueeInfoList.MarqueeInfo> marqueeInfoList);

        void showMsgView(boolean isShow);

        /**
         * Called by nearly every success path in a refresh, so it must tolerate repeated calls.
         */
        void hidePlaceholderBg();

        void notifyHomeScbMinor();

        void showHolderBannerView(boolean isShow);

        void showHomeAssetInfoView(boolean isShow);

        void showFuncEntranceMenus(List<FuncEntrance.Func> funcList);

        void showBankInfoList(List<BankInfoList.Bank> bankList);

        void showFuncEntranceMenusView(boolean isShow);

        void showBankInfoListView(boolean isShow);

        void showBannersView(boolean isShow);

        void showHomeNotice(Notice notice);

        void showHomeAssetInfo(HomeAssetInfo homeAssetInfo);

        void showNewcomerResource(List<NewcomerResource.FreshBenefit> freshBenefitList);

        void showNewcomerResourceView(boolean isShow);

        void showFinancialProduct(FinancialProduct financialProduct);

        void showFinancialProductView(boolean isShow);

        void showFinancialProductLoadErrorView(boolean isShow);

        void showMarqueeInfoListView(boolean isShow);

        void showRecommendProductList(List<Product> productList);
    }

    /**
     * Gets its view through the BasePresenter constructor; HomePresenter reads it as mView.
     */
    abstract static class Presenter extends BasePresenter<View> {

        Presenter(View view) {
            super(view);
        }

        abstract void getMsg();

        abstract void getHomeNotice();

        abstract void getUserAvatar();

        abstract void getHolderImg();

        abstract void getBanners();

        abstract void getFuncEntrance();

        abstract void getBankInfoList();

        abstract void getHomeAssetInfo();

        abstract void getRecommendProductList();

        abstract void getNewcomerResource();

        abstract void getFinancialProduct();

        abstract void getMarqueeInfoList();

        abstract void checkAndAutoRefresh();

        abstract void doRefresh();

        /**
         * Takes the URL path of the benefit to claim and reports the result only through the
         * view's tip.
         */
        abstract void handleNewcomerBenefit(String bonusReceiveUrl);
    }
}
