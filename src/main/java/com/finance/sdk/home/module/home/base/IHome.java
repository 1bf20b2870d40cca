package com.finance.sdk.home.module.home.base;

import com.finance.sdk.home.model.BankInfoList;
import com.finance.sdk.home.model.Banner;
import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.FunctionMenu;
import com.finance.sdk.home.model.HomeAssetInfo;
import com.finance.sdk.home.model.MarqueeInfoList;
import com.finance.sdk.home.model.MsgNotice;
import com.finance.sdk.home.model.NewUserTask;
import com.finance.sdk.home.model.NewcomerResource;
import com.finance.sdk.home.model.Notice;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module2.base.BasePresenter;
import com.finance.sdk.home.module2.base.IBaseMiddleView;

import java.util.List;

import unnamed.ResultCallback;

/**
 * Contract of the current home: what the presenter loads and what the view shows for each section.
 */
public interface IHome {

    interface View extends IBaseMiddleView {
        void updateCollectState(List<CollectState> collectStates);

        void updateFundTaskCollectState(List<CollectState> collectStates);

        void updateNewFundShelfProductCollectState(int index, int index1, List<CollectState> collectStates);

        void updateOldShelfProductCollectState(int index, int index1, List<CollectState> collectStates);

        void showAssetLogoutPlaceholderView(boolean enable);

        void showBankInfoList(List<BankInfoList.Bank> list);

        void showBankInfoListView(boolean enable);

        void showBanners(List<Banner> banners);

        void showBannersView(boolean enable);

        void showFinancialProductLoadErrorView(boolean enable);

        void showNewUserTask(List<NewUserTask.Product> productList);

        void showNewUserTaskTitle(NewUserTask newUserTask);

        void showNewUserTaskView(boolean isVisible);

        void showNewcomerResource(List<NewcomerResource.FreshBenefit> resources);

        void showNewcomerResourceView(boolean isShow);

        void showFuncMenus(List<FunctionMenu> menus);

        void showFuncMenusView(boolean isShow);

        void showFundTaskBanner(List<Product> pageItems);

        void showFundTaskBannerView(boolean isShow);

        void onRefreshSuccess(boolean isFinish);

        void showHomeNotice(Notice notice);

        void showHomeNoticeView(boolean isShow);

        void showMarqueeInfoList(List<MarqueeInfoList.MarqueeInfo> marqueeInfoList);

        void showMarqueeInfoListView(boolean isShow);

        void showTransferInfo(CharSequence uiInfo);

        void showTransferInfoView(boolean isShow);

        void showNewFundShelf(FinancialProduct financialProduct);

        void showNewFundShelfView(boolean isShow);

        void showMsgNotice(MsgNotice msgNotice);

        void showMsgNoticeView(boolean isShow);

        void showHomeAssetInfo(HomeAssetInfo homeAssetInfo);

        void showHomeAssetInfoView(boolean isShow);

        void showFinancialProduct(FinancialProduct financialProduct);

        void showFinancialProductView(boolean isShow);

        void showFinancialStandardShelf(FinancialProduct financialProduct);

        void showFinancialStandardShelfView(boolean isShow);

        void showWacResearchShelf(FinancialProduct financialProduct);

        void showWacResearchShelfView(boolean isShow);

        void showInvestOpportunity(FinancialProduct financialProduct);

        void showInvestOpportunityView(boolean isShow);

        void showFixedInvestShelf(FinancialProduct financialProduct);

        void showFixedInvestShelfView(boolean isShow);

        void showFixedInvestShelfExtra(List<Banner> extra);

        void showFixedInvestShelfExtraView(boolean isShow);

        void showSuperFuncMenus(List<FunctionMenu> menus);

        void showSuperFuncMenuBg(String url);

        void showSuperFuncMenusView(boolean isShow);

        void showHotFundWordView(boolean isShow);

        void showHotWord(FinancialProduct financialProduct);

        void hidePlaceholderBg();

        void showPullMoreGuideView(boolean enable);

        void showGreyTheme(boolean isOpen);

        void notifyHomeScbMinor();

        void initMsgNeutron(ResultCallback callback);
    }

    abstract class Presenter<V extends View> extends BasePresenter<V> {
        protected Presenter(V view) {
            super(view);
        }

        public abstract void checkAndAutoRefresh();

        public abstract void doRefresh();

        public abstract void getSuperFuncMenus();

        public abstract void getFuncMenus();

        public abstract void getSuperFuncMenuBg();

        public abstract void getFixedInvestShelfExtra();

        public abstract void getMsgNotice();

        public abstract void getInvestOpportunity();

        public abstract void getWacResearchShelf();

        public abstract void getFinancialStandardShelf();

        public abstract void getFixedInvestShelf();

        public abstract void getBanners();

        public abstract void getMarqueeInfoList();

        public abstract void getHotFundWord();

        public abstract void getNewUserTask();

        public abstract void getFinancialProduct();

        public abstract void getNewFundShelf();

        public abstract void getFundTaskBanner();

        public abstract void getNewcomerResource();

        public abstract void getHomeAssetInfo();

        public abstract void getUserLevel();

        public abstract void getTransferInfo();

        public abstract void getRecommendProductList();

        public abstract void getHomeNotice();

        public abstract void markClosedNotice(Notice notice);

        public abstract void handleNewcomerBenefit(String url);

        public abstract void addCollect(Product product);

        public abstract void delCollect(Product product);

        public abstract void addCollectForFundTask(Product product);

        public abstract void delCollectForFundTask(Product product);

        public abstract void queryCollectState(List<Product> productList);

        public abstract void queryFundTaskCollectState(List<Product> productList);

        public abstract void getBankInfoList();

        public abstract void addNewFundShelfProductCollect(int position1, int position2, Product product);

        public abstract void delNewFundShelfProductCollect(int position1, int position2, Product product);

        public abstract void queryNewFundShelfProductCollectState(List<Product> productList);

        public abstract void addOldShelfProductCollect(int position1, int position2, Product product);

        public abstract void delOldShelfProductCollect(int position1, int position2, Product product);

        public abstract void queryOldShelfProductCollectState(List<Product> productList);
    }
}
