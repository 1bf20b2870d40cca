/*
 * Assembles a home screen list from sections that are loaded separately. Each setter stores one
 * piece of data in a field and then calls setData(). buildModels reads the stored fields and hands
 * each one to a cell or product wrapper. Every cell and wrapper is created once in the constructor
 * around this controller. The calls in buildModels run top to bottom, so their order is the order
 * in which the sections are added. A field keeps its last value until its setter runs again, so a
 * section loaded early stays in place while later ones arrive.
 */
package com.finance.home.presentation.view.list.controllers;

import com.finance.home.domain.model.Announce;
import com.finance.home.domain.model.Banner;
import com.finance.home.domain.model.HeadNewerIMG;
import com.finance.home.domain.model.Headline;
import com.finance.home.domain.model.HomeBottom;
import com.finance.home.domain.model.HomeFunc;
import com.finance.home.domain.model.MarketBanner;
import com.finance.home.domain.model.MarketInfo;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.NewerEntrance;
import com.finance.home.presentation.view.ViewError;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.presentation.view.list.controllers.FinanceController;
import com.lanrovan.lib.common.sdk.SDKManager;

import java.util.List;

public class Home2Controller extends FinanceController {
    /**
     * product wrapper
     */
    private final P2PProductWrapper p2PProduct;
    private final FundProductWrapper fundProduct;

    /**
     * Each cell gets this controller when it is constructed and is reused on every build. The
     * cells shown add their models to that controller with addTo when their bind method runs.
     */
    private final HomeOlderBannerCell homeOlderBannerCell;
    private final AnnounceCell announceCell;
    private final NewerWelfareCell mWelfareCell;
    private final FuncBarCell funcBarCell;
    private final HeadLineCell headLineCell;
    private final MemberEntranceCell memberEntranceCell;
    private final NewerBottomCell newerBottomCell;
    private final OldBottomCell oldBottomCell;
    private final NewerEntranceCell newerEntranceCell;

    private final HeadNewerIMGCell headNewerIMGCell;
    private final MarketNewerBannerCell marketNewerBannerCell;
    private final Product2Wrapper product2Wrapper;


    /**
     * Section fields start as null, and each cell decides what null means. For example, the older
     * banner cell then adds no row at all.
     */
    private List<Banner> banners;
    private Announce announceData;
    /**
     * Two Classify types are in play. The imported one is the lanrovan finance model taken by
     * setClassifies, while the P2P and fund data use the fully qualified home-domain Classify.
     */
    private ModelWithUser<List<com.finance.home.domain.model.Classify>> p2pClassifies;
    private List<com.finance.home.domain.model.Classify> fundClassifies;
    private List<com.lanrovan.android.finance.domain.model.Classify> classifies;
    /**
     * Each error is stored by the same setter as its list, so a call with a new list and a null
     * error also clears any earlier error.
     */
    private ViewError product2ViewError;
    private ViewError p2pViewError;
    private ModelWithUser<List<HomeFunc>> homeFuncData;
    private Headline headlineData;
    private Headline.Entrance entranceData;
    private ModelWithUser<NewerEntrance> newerEntranceData;
    private ModelWithUser<HomeBottom> homeBottomData;
    private MarketInfo mMarketInfo;
    private ModelWithUser<HeadNewerIMG> headNewerIMG;
    private ModelWithUser<List<MarketBanner>> marketBanners;


    public Home2Controller() {
        // Debug logging is switched on only if SDKManager.getInstance().getConfig().isDebug() is true when the controller
        // is constructed. A later change to that value is not picked up.
        if (SDKManager.getInstance().getConfig().isDebug()) {
            setDebugLoggingEnabled(true);
        }
        p2PProduct = new P2PProductWrapper(this);
        fundProduct = new FundProductWrapper(this);

        homeOlderBannerCell = new HomeOlderBannerCell(this);
        announceCell = new AnnounceCell(this);
        mWelfareCell = new NewerWelfareCell(this);
        funcBarCell = new FuncBarCell(this);
        headLineCell = new HeadLineCell(this);
        memberEntranceCell = new MemberEntranceCell(this);
        newerBottomCell = new NewerBottomCell(this);
        oldBottomCell = new OldBottomCell(this);
        newerEntranceCell = new NewerEntranceCell(this);

        headNewerIMGCell = new HeadNewerIMGCell(this);
        marketNewerBannerCell = new MarketNewerBannerCell(this);
        product2Wrapper = new Product2Wrapper(this);
    }

    @Override
    protected void buildModels() {
        homeOlderBannerCell.bindBanners(banners);
        headNewerIMGCell.bindNewerImg(headNewerIMG);
        announceCell.addAnnounce(announceData);

        marketNewerBannerCell.bindMarketBanners(marketBanners);
        funcBarCell.addFunctionBar(homeFuncData);
        headLineCell.addHeadline(headlineData);
        product2Wrapper.showProducts(classifies, product2ViewError);
        p2PProduct.showP2PProducts(p2pClassifies, p2pViewError);
        memberEntranceCell.bindEntrance(entranceData);
        fundProduct.handleClassifies(fundClassifies);
        // Both bottom cells get the same homeBottomData. Each one runs its own Preconditions check
        // to decide whether it adds a row.
        newerBottomCell.bindBottom(homeBottomData);
        oldBottomCell.bindBottom(homeBottomData);
    }

    public void setP2PModel(ModelWithUser<List<com.finance.home.domain.model.Classify>> p2pClassifies,
            ViewError p2PViewError) {
        this.p2pClassifies = p2pClassifies;
        this.p2pViewError = p2PViewError;
        setData();
    }

    /**
     * A null list is stored as given and passed to FundProductWrapper.handleClassifies on the next
     * build.
     */
    public void setFundProductData(List<com.finance.home.domain.model.Classify> classifies) {
        this.fundClassifies = classifies;
        setData();
    }

    /**
     * 更新首页顶部金刚区
     */
    public void updateFuncBar(ModelWithUser<List<HomeFunc>> modelWithUser) {
        // A null model is ignored rather than stored, so the function bar keeps its previous data.
        // Every other setter here stores null and overwrites its field.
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

    /**
     * Passing null removes the banner row on the next build, because HomeOlderBannerCell adds
     * nothing for a null list.
     */
    public void setBannerData(List<Banner> bannerData) {
        this.banners = bannerData;
        setData();
    }

    public void setHomeBottomData(ModelWithUser<HomeBottom> modelWithUser) {
        this.homeBottomData = modelWithUser;
        setData();
    }

    public void setMarketInfo(MarketInfo marketInfo) {
        this.mMarketInfo = marketInfo;
        setData();
    }

    /**
     * Takes the lanrovan Classify list. The list and its error are replaced together.
     */
    public void setClassifies(List<Classify> classifies, ViewError product2ViewError) {
        this.classifies = classifies;
        this.product2ViewError = product2ViewError;
        setData();
    }


    public void setHeadNewerIMG(ModelWithUser<HeadNewerIMG> headNewerIMG) {
        this.headNewerIMG = headNewerIMG;
        setData();
    }

    public void setMarketNewerBanners(ModelWithUser<List<MarketBanner>> marketBanners) {
        this.marketBanners = marketBanners;
        setData();
    }
}
