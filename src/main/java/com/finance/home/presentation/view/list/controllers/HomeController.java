/*
 * Assembles the older home screen list: banners with a bundled fallback, a newer entrance, a
 * welfare card and the old P2P product layout. It also includes the announce, function bar,
 * headline, member entrance, fund and bottom sections. Each setter stores one section and calls
 * setData(). buildModels passes every stored field to its cell in a fixed order, and that order
 * sets the order of the rows. Fields keep their last value until a setter replaces them.
 */
package com.finance.home.presentation.view.list.controllers;

import com.finance.home.domain.model.Announce;
import com.finance.home.domain.model.Banner;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.Headline;
import com.finance.home.domain.model.HomeBottom;
import com.finance.home.domain.model.HomeFunc;
import com.finance.home.domain.model.MarketInfo;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.NewerEntrance;
import com.finance.home.presentation.view.ViewError;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.List;

public class HomeController extends FinanceController {

    /**
     * Each cell and wrapper is built once in the constructor with this controller and reused on
     * every build.
     */
    private final HomeBannerCell homeBannerCell;
    private final NewerEntranceCell newerEntranceCell;
    private final AnnounceCell announceCell;
    private final NewerWelfareCell mWelfareCell;
    private final FuncBarCell funcBarCell;
    private final HeadLineCell headLineCell;
    private final MemberEntranceCell memberEntranceCell;
    private final NewerBottomCell newerBottomCell;
    private final OldBottomCell oldBottomCell;

    /**
     * product wrapper
     */
    private final P2POldProductWrapper p2PProduct;
    private final FundProductWrapper fundProduct;


    private List<Banner> banners;
    private Announce announceData;
    /**
     * Classify here is the imported home-domain type, the same type that fundClassifies spells out
     * in full.
     */
    private ModelWithUser<List<Classify>> p2pClassifies;
    private List<com.finance.home.domain.model.Classify> fundClassifies;
    private ViewError p2pViewError;
    private ModelWithUser<List<HomeFunc>> homeFuncData;
    private Headline headlineData;
    private Headline.Entrance entranceData;
    private ModelWithUser<NewerEntrance> newerEntranceData;
    private ModelWithUser<HomeBottom> homeBottomData;
    private MarketInfo mMarketInfo;

    public HomeController() {
        // Debug logging follows SDKManager.getInstance().getConfig().isDebug() only at construction time.
        if (SDKManager.getInstance().getConfig().isDebug()) {
            setDebugLoggingEnabled(true);
        }
        p2PProduct = new P2POldProductWrapper(this);
        fundProduct = new FundProductWrapper(this);

        homeBannerCell = new HomeBannerCell(this);
        announceCell = new AnnounceCell(this);
        mWelfareCell = new NewerWelfareCell(this);
        funcBarCell = new FuncBarCell(this);
        headLineCell = new HeadLineCell(this);
        memberEntranceCell = new MemberEntranceCell(this);
        newerBottomCell = new NewerBottomCell(this);
        oldBottomCell = new OldBottomCell(this);
        newerEntranceCell = new NewerEntranceCell(this);
    }

    @Override
    protected void buildModels() {
        // homeBannerCell always adds a row and falls back to bundled images. This means the list
        // begins with a banner even before any banner data arrives.
        homeBannerCell.bindBanners(banners);
        newerEntranceCell.bindNewerEntrance(newerEntranceData);
        announceCell.addAnnounce(announceData);
        // The welfare cell adds its spacer and card only when mMarketInfo passes its checks, so a
        // null value adds nothing.
        mWelfareCell.bindWelfare(mMarketInfo);
        funcBarCell.addFunctionBar(homeFuncData);
        headLineCell.addHeadline(headlineData);
        p2PProduct.showOldP2PProducts(p2pClassifies, p2pViewError);
        memberEntranceCell.bindEntrance(entranceData);
        fundProduct.handleClassifies(fundClassifies);
        // Both bottom cells get the same data. Each one's Preconditions check decides whether it
        // adds its row.
        newerBottomCell.bindBottom(homeBottomData);
        oldBottomCell.bindBottom(homeBottomData);
    }

    /**
     * The list and its error are replaced together, so passing a null error clears an earlier one.
     */
    public void setP2PModel(ModelWithUser<List<Classify>> p2pClassifies, ViewError p2PViewError) {
        this.p2pClassifies = p2pClassifies;
        this.p2pViewError = p2PViewError;
        setData();
    }

    public void setFundProductData(List<Classify> classifies) {
        this.fundClassifies = classifies;
        setData();
    }

    /**
     * 更新首页顶部金刚区
     */
    public void updateFuncBar(ModelWithUser<List<HomeFunc>> modelWithUser) {
        // A null model is ignored, so the function bar keeps its last data. The other setters here
        // store null as given.
        if (modelWithUser == null) {
            return;
        }
        this.homeFuncData = modelWithUser;
        setData();
    }


    public void setAnnounceData(Announce announceData) {
        this.announceData = announceData;
        setData();
    }

    public void setHeadlineData(Headline headlineData) {
        this.headlineData = headlineData;
        setData();
    }

    public void setEntranceData(Headline.Entrance entranceData) {
        this.entranceData = entranceData;
        setData();
    }

    public void setBannerData(List<Banner> bannerData) {
        this.banners = bannerData;
        setData();
    }

    public void setHomeBottomData(ModelWithUser<HomeBottom> modelWithUser) {
        this.homeBottomData = modelWithUser;
        setData();
    }

    /**
     * Feeds the newer entrance row. NewerEntranceCell adds nothing unless
     * Preconditions.isUserEligible accepts this model.
     */
    public void setNewerEntranceData(ModelWithUser<NewerEntrance> modelWithUser) {
        this.newerEntranceData = modelWithUser;
        setData();
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.mMarketInfo = marketInfo;
        setData();
    }
}
