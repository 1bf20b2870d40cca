/*
 * Builds and holds the object graph that supplies presenters to HomeFragment and Home2Fragment.
 * The constructor runs initialize once. It wires a chain of providers running from network clients
 * and caches through data stores, mappers and repositories. Every provider field is wrapped in
 * DoubleCheck, so each binding is built lazily on its first get() and that instance is reused for
 * the component's life. The inject methods then call private methods that build fresh use cases
 * and presenters on every call, except GetUser and GetClassifies, which come from cached
 * providers. A component is obtained only through builder(), which needs an ApplicationModule and
 * creates its own RepositoryModule.
 */
package com.finance.home.presentation.internal.di.component;

import com.finance.home.data.JobExecutor;
import com.finance.home.data.JobExecutor_Factory;
import com.finance.home.data.cache.config.ConfigCache;
import com.finance.home.data.cache.config.HawkConfigCache;
import com.finance.home.data.cache.config.HawkConfigCache_Factory;
import com.finance.home.data.cache.config.HomeFuncCache;
import com.finance.home.data.cache.config.HomeFuncCache_Factory;
import com.finance.home.data.cache.hawk.UserCache_Factory;
import com.finance.home.data.cache.volley.ApiCache;
import com.finance.home.data.cache.volley.FundApiCache;
import com.finance.home.data.entity.mapper.AnnounceBeanMapper;
import com.finance.home.data.entity.mapper.AnnounceBeanMapper_Factory;
import com.finance.home.data.entity.mapper.BannerBeanMapper_Factory;
import com.finance.home.data.entity.mapper.FpClassifyBeanMapper;
import com.finance.home.data.entity.mapper.FpClassifyBeanMapper_Factory;
import com.finance.home.data.entity.mapper.FpItemBeanMapper;
import com.finance.home.data.entity.mapper.FpItemBeanMapper_Factory;
import com.finance.home.data.entity.mapper.FpTagBeanMapper;
import com.finance.home.data.entity.mapper.FpTagBeanMapper_Factory;
import com.finance.home.data.entity.mapper.HeadNewerIMGBeanMapper;
import com.finance.home.data.entity.mapper.HeadNewerIMGBeanMapper_Factory;
import com.finance.home.data.entity.mapper.HeadlineMapper;
import com.finance.home.data.entity.mapper.HeadlineMapper_Factory;
import com.finance.home.data.entity.mapper.HomeFuncBeanMapper;
import com.finance.home.data.entity.mapper.HomeFuncBeanMapper_Factory;
import com.finance.home.data.entity.mapper.IconMapper;
import com.finance.home.data.entity.mapper.IconMapper_Factory;
import com.finance.home.data.entity.mapper.ItemMapper;
import com.finance.home.data.entity.mapper.ItemMapper_Factory;
import com.finance.home.data.entity.mapper.LabelMapper;
import com.finance.home.data.entity.mapper.LabelMapper_Factory;
import com.finance.home.data.entity.mapper.MarketNewerBannerMapper_Factory;
import com.finance.home.data.entity.mapper.NewerEntranceBeanMapper;
import com.finance.home.data.entity.mapper.NewerEntranceBeanMapper_Factory;
import com.finance.home.data.entity.mapper.NewerEntranceMapper;
import com.finance.home.data.entity.mapper.NewerEntranceMapper_Factory;
import com.finance.home.data.entity.mapper.ProductsMapper;
import com.finance.home.data.entity.mapper.ProductsMapper_Factory;
import com.finance.home.data.entity.mapper.RateMapper;
import com.finance.home.data.entity.mapper.RateMapper_Factory;
import com.finance.home.data.entity.mapper.ShowDurationMapper;
import com.finance.home.data.entity.mapper.ShowDurationMapper_Factory;
import com.finance.home.data.entity.mapper.StateMapper;
import com.finance.home.data.entity.mapper.StateMapper_Factory;
import com.finance.home.data.entity.mapper.UserMapper;
import com.finance.home.data.entity.mapper.UserMapper_Factory;
import com.finance.home.data.entity.mapper.WelfareBeanMapper;
import com.finance.home.data.entity.mapper.WelfareBeanMapper_Factory;
import com.finance.home.data.net.Api;
import com.finance.home.data.net.ConfigApi;
import com.finance.home.data.net.FundApi;
import com.finance.home.data.repository.AnnounceDataRepository;
import com.finance.home.data.repository.AnnounceDataRepository_Factory;
import com.finance.home.data.repository.BBSDataRepository;
import com.finance.home.data.repository.BBSDataRepository_Factory;
import com.finance.home.data.repository.BannerDataRepository;
import com.finance.home.data.repository.BannerDataRepository_Factory;
import com.finance.home.data.repository.FuncEntranceDataRepository;
import com.finance.home.data.repository.FuncEntranceDataRepository_Factory;
import com.finance.home.data.repository.HeadNewerIMGDataRepository;
import com.finance.home.data.repository.HeadNewerIMGDataRepository_Factory;
import com.finance.home.data.repository.MarketBannerDataRepository;
import com.finance.home.data.repository.MarketBannerDataRepository_Factory;
import com.finance.home.data.repository.MarketInfoDataRepository;
import com.finance.home.data.repository.MarketInfoDataRepository_Factory;
import com.finance.home.data.repository.ProductDataOldRepository;
import com.finance.home.data.repository.ProductDataOldRepository_Factory;
import com.finance.home.data.repository.ProductDataRepository;
import com.finance.home.data.repository.ProductDataRepository_Factory;
import com.finance.home.data.repository.ProductV2DataRepository;
import com.finance.home.data.repository.ProductV2DataRepository_Factory;
import com.finance.home.data.repository.UserDataRepository;
import com.finance.home.data.repository.UserDataRepository_Factory;
import com.finance.home.data.repository.datasource.banner.BannerDataStoreFactory;
import com.finance.home.data.repository.datasource.banner.BannerDataStoreFactory_Factory;
import com.finance.home.data.repository.datasource.func.HomeFuncDataStoreFactory;
import com.finance.home.data.repository.datasource.func.HomeFuncDataStoreFactory_Factory;
import com.finance.home.data.repository.datasource.marketNewerBanner.MarketBannerDataStoreFactory;
import com.finance.home.data.repository.datasource.marketNewerBanner.MarketBannerDataStoreFactory_Factory;
import com.finance.home.data.repository.datasource.productOld.ProductDataStoreFactory;
import com.finance.home.data.repository.datasource.productOld.ProductDataStoreFactory_Factory;
import com.finance.home.data.repository.datasource.productV2.ClassifiesDataFactory;
import com.finance.home.data.repository.datasource.productV2.ClassifiesDataFactory_Factory;
import com.finance.home.data.repository.datasource.user.UserDataStoreFactory;
import com.finance.home.data.repository.datasource.user.UserDataStoreFactory_Factory;
import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.interactor.GetAnnounce;
import com.finance.home.domain.interactor.GetAnnounce_Factory;
import com.finance.home.domain.interactor.GetClassifies;
import com.finance.home.domain.interactor.GetClassifies_Factory;
import com.finance.home.domain.interactor.GetFinanceProduct;
import com.finance.home.domain.interactor.GetFinanceProduct_Factory;
import com.finance.home.domain.interactor.GetFuncEntrance;
import com.finance.home.domain.interactor.GetFuncEntrance_Factory;
import com.finance.home.domain.interactor.GetFundProduct;
import com.finance.home.domain.interactor.GetFundProduct_Factory;
import com.finance.home.domain.interactor.GetHeadNewerIMG;
import com.finance.home.domain.interactor.GetHeadNewerIMG_Factory;
import com.finance.home.domain.interactor.GetHeaderLine;
import com.finance.home.domain.interactor.GetHeaderLine_Factory;
import com.finance.home.domain.interactor.GetHomeBanner;
import com.finance.home.domain.interactor.GetHomeBanner_Factory;
import com.finance.home.domain.interactor.GetHomeBottom;
import com.finance.home.domain.interactor.GetHomeBottom_Factory;
import com.finance.home.domain.interactor.GetMarketNewerBanner;
import com.finance.home.domain.interactor.GetMarketNewerBanner_Factory;
import com.finance.home.domain.interactor.GetNewerEntrance;
import com.finance.home.domain.interactor.GetNewerEntrance_Factory;
import com.finance.home.domain.interactor.GetNewerWelfare;
import com.finance.home.domain.interactor.GetNewerWelfare_Factory;
import com.finance.home.domain.interactor.GetOldProduct;
import com.finance.home.domain.interactor.GetOldProduct_Factory;
import com.finance.home.domain.interactor.GetUser;
import com.finance.home.domain.interactor.GetUser_Factory;
import com.finance.home.domain.interactor.RefreshUser;
import com.finance.home.domain.interactor.RefreshUser_Factory;
import com.finance.home.domain.repository.AnnounceRepository;
import com.finance.home.domain.repository.BBSRepository;
import com.finance.home.domain.repository.BannerRepository;
import com.finance.home.domain.repository.FuncEntranceRepository;
import com.finance.home.domain.repository.HeadNewerIMGRepository;
import com.finance.home.domain.repository.MarketBannerRepository;
import com.finance.home.domain.repository.MarketInfoRepository;
import com.finance.home.domain.repository.ProductOldRepository;
import com.finance.home.domain.repository.UserRepository;
import com.finance.home.presentation.UIThread;
import com.finance.home.presentation.UIThread_Factory;
import com.finance.home.presentation.internal.di.module.ApplicationModule;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideApiCacheFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideApiFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideApiGenerateFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideClientFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideConfigApiFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideConfigCacheFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideDataCafeFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideFundApiCacheFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideFundApiFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideFundApiGenerateFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideThreadExecutorFactory;
import com.finance.home.presentation.internal.di.module.RepositoryModule;
import com.finance.home.presentation.internal.di.module.RepositoryModule_ProductRepositoryFactory;
import com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideAnnounceRepositoryFactory;
import com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideBBSRepositoryFactory;
import com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideBannerRepositoryFactory;
import com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideFuncEntranceRepositoryFactory;
import com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideHeadNewerIMGRepositoryFactory;
import com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideMarketBannerRepositoryFactory;
import com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideMarketInfoRepositoryFactory;
import com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideProductOldRepositoryFactory;
import com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideProductRepositoryFactory;
import com.finance.home.presentation.internal.di.module.RepositoryModule_ProvideUserRepositoryFactory;
import com.finance.home.presentation.presenter.home.HeadNewerIMGPresenter;
import com.finance.home.presentation.presenter.home.Home2ProductPresenter;
import com.finance.home.presentation.presenter.home.Home2ProductPresenter_Factory;
import com.finance.home.presentation.presenter.home.HomeAnnouncePresenter;
import com.finance.home.presentation.presenter.home.HomeAnnouncePresenter_Factory;
import com.finance.home.presentation.presenter.home.HomeBannerPresenter;
import com.finance.home.presentation.presenter.home.HomeBannerPresenter_Factory;
import com.finance.home.presentation.presenter.home.HomeBottomPresenter;
import com.finance.home.presentation.presenter.home.HomeBottomPresenter_Factory;
import com.finance.home.presentation.presenter.home.HomeFuncPresenter;
import com.finance.home.presentation.presenter.home.HomeFuncPresenter_Factory;
import com.finance.home.presentation.presenter.home.HomeHeadLinePresenter;
import com.finance.home.presentation.presenter.home.HomeHeadLinePresenter_Factory;
import com.finance.home.presentation.presenter.home.HomeMarketBannerPresenter;
import com.finance.home.presentation.presenter.home.HomeNewerEntrancePresenter;
import com.finance.home.presentation.presenter.home.HomeNewerEntrancePresenter_Factory;
import com.finance.home.presentation.presenter.home.HomeNewerWelfarePresenter;
import com.finance.home.presentation.presenter.home.HomeProductPresenter;
import com.finance.home.presentation.presenter.home.HomeProductPresenter_Factory;
import com.finance.home.presentation.presenter.home.HomeRefreshPresenter_Factory;
import com.finance.home.presentation.presenter.home.HomeRefreshUserPresenter;
import com.finance.home.presentation.presenter.home.HomeRefreshUserPresenter_Factory;
import com.finance.home.presentation.presenter.home.HomeTitlePresenter;
import com.finance.home.presentation.view.fragment.Home2Fragment;
import com.finance.home.presentation.view.fragment.Home2Fragment_MembersInjector;
import com.finance.home.presentation.view.fragment.HomeFragment;
import com.finance.home.presentation.view.fragment.HomeFragment_MembersInjector;
import com.lanrovan.android.finance.domain.repository.ProductRepository;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.lanrovan.datacafe.DataCafe;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements ApplicationComponent with one provider field per binding. The fields are assigned
 * only inside initialize, so none is usable until the constructor returns. Two simple type names,
 * ProductDataStoreFactory and ProductRepository, each appear twice, and the two sides of each pair
 * are told apart by package.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Backs threadExecutorProvider. Because this provider is cached too, any JobExecutor the
     * module pulls from it is the same instance each time.
     */
    private Provider<JobExecutor> jobExecutorProvider;
    private Provider<ThreadExecutor> threadExecutorProvider;
    private Provider<UIThread> uiThreadProvider;
    private Provider<PostExecutionThread> postExecutionThreadProvider;
    /**
     * Source for both apiProvider and apiCacheProvider. fundApiGenerateProvider is a second
     * ApiGenerate binding from a separate module method and feeds only the fund API and its cache.
     */
    private Provider<ApiGenerate> apiGenerateProvider;
    private Provider<Api> apiProvider;
    private Provider<ApiCache> apiCacheProvider;
    private Provider<ApiGenerate> fundApiGenerateProvider;
    private Provider<FundApiCache> fundApiCacheProvider;
    private Provider<FundApi> fundApiProvider;
    /**
     * Holds the productOld package's ProductDataStoreFactory. productDataStoreFactoryProvider
     * holds the same-named class from the datasource.product package, and both are built from the
     * same four API and cache providers.
     */
    private Provider<ProductDataStoreFactory> productOldDataStoreFactoryProvider;
    private Provider<FpTagBeanMapper> fpTagBeanMapperProvider;
    private Provider<FpItemBeanMapper> fpItemBeanMapperProvider;
    /**
     * Shared by ProductDataOldRepository and ProductDataRepository, so a change to this mapper
     * alters both old and new product results.
     */
    private Provider<FpClassifyBeanMapper> fpClassifyBeanMapperProvider;
    private Provider<ProductDataOldRepository> productDataOldRepositoryProvider;
    private Provider<ProductOldRepository> productOldRepositoryProvider;
    private Provider<UserDataStoreFactory> userDataStoreFactoryProvider;
    private Provider<UserMapper> userMapperProvider;
    private Provider<UserDataRepository> userDataRepositoryProvider;
    private Provider<UserRepository> userRepositoryProvider;
    /**
     * Fully qualified because the imported ProductDataStoreFactory name is already taken by the
     * productOld class in productOldDataStoreFactoryProvider.
     */
    private Provider<com.finance.home.data.repository.datasource.product.ProductDataStoreFactory> productDataStoreFactoryProvider;
    private Provider<ProductDataRepository> productDataRepositoryProvider;
    /**
     * Two ProductRepository types are in play as well. This field is the com.finance.home.domain
     * one, used by GetFundProduct and GetFinanceProduct. productV2RepositoryProvider holds the
     * imported com.lanrovan one, used only by GetClassifies.
     */
    private Provider<com.finance.home.domain.repository.ProductRepository> productRepositoryProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<DataCafe> dataCafeProvider;
    /**
     * Produced from DataCafe over OkHttpClient, not from ApiGenerate like apiProvider.
     * Function-entrance data, market banner data and head image data all read through it.
     */
    private Provider<ConfigApi> configApiProvider;
    private Provider<HawkConfigCache> hawkConfigCacheProvider;
    /**
     * Bound by ApplicationModule from the cached HawkConfigCache. HomeFuncCache and
     * FuncEntranceDataRepository both read this one instance.
     */
    private Provider<ConfigCache> configCacheProvider;
    private Provider<HomeFuncCache> homeFuncCacheProvider;
    private Provider<HomeFuncDataStoreFactory> homeFuncDataStoreFactoryProvider;
    private Provider<HomeFuncBeanMapper> homeFuncBeanMapperProvider;
    private Provider<NewerEntranceBeanMapper> newerEntranceBeanMapperProvider;
    private Provider<NewerEntranceMapper> newerEntranceMapperProvider;
    private Provider<FuncEntranceDataRepository> funcEntranceDataRepositoryProvider;
    /**
     * Shared by GetFuncEntrance and GetNewerEntrance, so both read the same
     * FuncEntranceDataRepository.
     */
    private Provider<FuncEntranceRepository> funcEntranceRepositoryProvider;
    private Provider<AnnounceBeanMapper> announceBeanMapperProvider;
    private Provider<AnnounceDataRepository> announceDataRepositoryProvider;
    private Provider<AnnounceRepository> announceRepositoryProvider;
    private Provider<WelfareBeanMapper> welfareBeanMapperProvider;
    private Provider<MarketInfoDataRepository> marketInfoDataRepositoryProvider;
    private Provider<MarketInfoRepository> marketInfoRepositoryProvider;
    private Provider<HeadlineMapper> headlineMapperProvider;
    private Provider<BBSDataRepository> bbsDataRepositoryProvider;
    private Provider<BBSRepository> bbsRepositoryProvider;
    private Provider<BannerDataStoreFactory> bannerDataStoreFactoryProvider;
    private Provider<BannerDataRepository> bannerDataRepositoryProvider;
    private Provider<BannerRepository> bannerRepositoryProvider;
    /**
     * Unlike most use cases here, GetUser is cached. The title and refresh-user presenters of both
     * fragments therefore hold one shared instance.
     */
    private Provider<GetUser> getUserProvider;
    private Provider<ClassifiesDataFactory> classifiesDataFactoryProvider;
    private Provider<LabelMapper> labelMapperProvider;
    private Provider<RateMapper> rateMapperProvider;
    private Provider<IconMapper> iconMapperProvider;
    private Provider<ShowDurationMapper> showDurationMapperProvider;
    private Provider<StateMapper> stateMapperProvider;
    private Provider<ProductsMapper> productsMapperProvider;
    private Provider<ItemMapper> itemMapperProvider;
    private Provider<ProductV2DataRepository> productV2DataRepositoryProvider;
    private Provider<ProductRepository> productV2RepositoryProvider;
    /**
     * Cached like getUserProvider, so every Home2ProductPresenter built by this component gets the
     * same GetClassifies.
     */
    private Provider<GetClassifies> getClassifiesProvider;
    private Provider<MarketBannerDataStoreFactory> marketBannerDataStoreFactoryProvider;
    private Provider<MarketBannerDataRepository> marketBannerDataRepositoryProvider;
    private Provider<MarketBannerRepository> marketBannerRepositoryProvider;
    private Provider<HeadNewerIMGBeanMapper> headNewerIMGBeanMapperProvider;
    private Provider<HeadNewerIMGDataRepository> headNewerIMGDataRepositoryProvider;
    private Provider<HeadNewerIMGRepository> headNewerIMGRepositoryProvider;

    /**
     * Private, so components come only from Builder.build, which has already checked
     * applicationModule and filled in repositoryModule. initialize reads both modules straight
     * from the builder.
     */
    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a new, empty builder each call. applicationModule must be set on it before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new GetOldProduct on each call. Arguments follow that factory's parameter order,
     * which puts the product repository before the user repository. Other use cases order these
     * two differently, so match each factory rather than copying a neighbouring method.
     */
    private GetOldProduct getOldProduct() {
        return GetOldProduct_Factory.newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                productOldRepositoryProvider.get(), userRepositoryProvider.get());
    }

    /**
     * A new instance on every call, so homeProductPresenter and home2ProductPresenter each get
     * their own. The user repository comes before the domain ProductRepository here, the reverse
     * of getFinanceProduct.
     */
    private GetFundProduct getFundProduct() {
        return GetFundProduct_Factory.create(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                userRepositoryProvider.get(), productRepositoryProvider.get());
    }

    /**
     * Pairs the old product use case with the fund use case for HomeFragment. Home2Fragment gets
     * home2ProductPresenter instead.
     */
    private HomeProductPresenter homeProductPresenter() {
        return HomeProductPresenter_Factory.newInstance(getOldProduct(), getFundProduct());
    }

    /**
     * Reads the same funcEntranceRepository as getNewerEntrance, and also takes the user
     * repository.
     */
    private GetFuncEntrance getFuncEntrance() {
        return GetFuncEntrance_Factory.create(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                userRepositoryProvider.get(), funcEntranceRepositoryProvider.get());
    }

    private HomeFuncPresenter homeFuncPresenter() {
        return HomeFuncPresenter_Factory.newInstance(getFuncEntrance());
    }

    /**
     * The only use case here that takes no user repository: just the two threads and the announce
     * repository.
     */
    private GetAnnounce getAnnounce() {
        return GetAnnounce_Factory.create(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                announceRepositoryProvider.get());
    }

    /**
     * A new presenter holding a new GetAnnounce. Both fragments call this, so each injection gets
     * its own pair.
     */
    private HomeAnnouncePresenter homeAnnouncePresenter() {
        return HomeAnnouncePresenter_Factory.newInstance(getAnnounce());
    }

    /**
     * Combines the user repository with the market-info repository, whose data repository maps
     * results through WelfareBeanMapper.
     */
    private GetNewerWelfare getNewerWelfare() {
        return GetNewerWelfare_Factory.newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                userRepositoryProvider.get(), marketInfoRepositoryProvider.get());
    }

    /**
     * Constructed directly rather than through a factory class, but still new on each call.
     */
    private HomeNewerWelfarePresenter homeNewerWelfarePresenter() {
        return new HomeNewerWelfarePresenter(getNewerWelfare());
    }

    /**
     * Takes the BBS repository before the user repository, matching GetHeaderLine_Factory's
     * parameter order.
     */
    private GetHeaderLine getHeaderLine() {
        return GetHeaderLine_Factory.newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                bbsRepositoryProvider.get(), userRepositoryProvider.get());
    }

    private HomeHeadLinePresenter homeHeadLinePresenter() {
        return HomeHeadLinePresenter_Factory.newInstance(getHeaderLine());
    }

    /**
     * Draws on the banner repository, whose data store reads from both apiProvider and
     * apiCacheProvider.
     */
    private GetHomeBanner getHomeBanner() {
        return GetHomeBanner_Factory.newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                userRepositoryProvider.get(), bannerRepositoryProvider.get());
    }

    private HomeBannerPresenter homeBannerPresenter() {
        return HomeBannerPresenter_Factory.newInstance(getHomeBanner());
    }

    /**
     * Needs only the two threads and the user repository. No content repository is involved.
     */
    private GetHomeBottom getHomeBottom() {
        return GetHomeBottom_Factory.newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                userRepositoryProvider.get());
    }

    private HomeBottomPresenter homeBottomPresenter() {
        return HomeBottomPresenter_Factory.newInstance(getHomeBottom());
    }

    /**
     * Only HomeFragment receives the presenter built from this. injectHome2FragmentMembers never
     * calls homeNewerEntrancePresenter.
     */
    private GetNewerEntrance getNewerEntrance() {
        return GetNewerEntrance_Factory.newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                userRepositoryProvider.get(), funcEntranceRepositoryProvider.get());
    }

    private HomeNewerEntrancePresenter homeNewerEntrancePresenter() {
        return HomeNewerEntrancePresenter_Factory.newInstance(getNewerEntrance());
    }

    /**
     * Wraps the cached GetUser, so every title presenter shares that use case, while the presenter
     * itself is new each call.
     */
    private HomeTitlePresenter homeTitlePresenter() {
        return new HomeTitlePresenter(getUserProvider.get());
    }

    /**
     * A fresh RefreshUser each call, built over the shared user repository.
     */
    private RefreshUser refreshUser() {
        return RefreshUser_Factory.newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                userRepositoryProvider.get());
    }

    /**
     * Combines a new RefreshUser with the cached GetUser. That GetUser is the same instance the
     * title presenter from homeTitlePresenter holds.
     */
    private HomeRefreshUserPresenter homeRefreshUserPresenter() {
        return HomeRefreshUserPresenter_Factory.newInstance(refreshUser(), getUserProvider.get());
    }

    /**
     * Product repository before user repository, unlike getFundProduct. This uses the
     * com.finance.home.domain ProductRepository.
     */
    private GetFinanceProduct getFinanceProduct() {
        return GetFinanceProduct_Factory.create(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                productRepositoryProvider.get(), userRepositoryProvider.get());
    }

    /**
     * Built for Home2Fragment only, from a new GetFinanceProduct, a new GetFundProduct and the
     * shared GetClassifies.
     */
    private Home2ProductPresenter home2ProductPresenter() {
        return Home2ProductPresenter_Factory.newInstance(getFinanceProduct(), getFundProduct(),
                getClassifiesProvider.get());
    }

    /**
     * Reads the market banner repository, whose data store is built on configApiProvider.
     */
    private GetMarketNewerBanner getMarketNewerBanner() {
        return GetMarketNewerBanner_Factory.newInstance(threadExecutorProvider.get(),
                postExecutionThreadProvider.get(), userRepositoryProvider.get(), marketBannerRepositoryProvider.get());
    }

    /**
     * Only Home2Fragment receives this presenter.
     */
    private HomeMarketBannerPresenter homeMarketBannerPresenter() {
        return new HomeMarketBannerPresenter(getMarketNewerBanner());
    }

    /**
     * Reads the head image repository, which maps ConfigApi results through
     * HeadNewerIMGBeanMapper.
     */
    private GetHeadNewerIMG getHeadNewerIMG() {
        return GetHeadNewerIMG_Factory.newInstance(threadExecutorProvider.get(), postExecutionThreadProvider.get(),
                userRepositoryProvider.get(), headNewerIMGRepositoryProvider.get());
    }

    /**
     * Only Home2Fragment receives this presenter, under injectNewerImgPresenter.
     */
    private HeadNewerIMGPresenter headNewerIMGPresenter() {
        return new HeadNewerIMGPresenter(getHeadNewerIMG());
    }

    /**
     * Assigns every provider field in dependency order. Each create call takes the current value
     * of the provider fields passed to it. A field must therefore be assigned before any later
     * line hands it on. Moving, for example, the apiProvider line below
     * productOldDataStoreFactoryProvider would give that factory a null provider, which fails only
     * when first used. Nothing is constructed here: DoubleCheck defers each build to the first
     * get().
     */
    private void initialize(final Builder builder) {
        this.jobExecutorProvider = DoubleCheck.provider(JobExecutor_Factory.create());
        // ApplicationModule turns the JobExecutor binding into the ThreadExecutor that every use
        // case receives.
        this.threadExecutorProvider = DoubleCheck.provider(
                ApplicationModule_ProvideThreadExecutorFactory.create(builder.applicationModule, jobExecutorProvider));
        this.uiThreadProvider = DoubleCheck.provider(UIThread_Factory.create());
        // PostExecutionThread comes from the cached UIThread, and every use case takes it as its
        // second argument.
        this.postExecutionThreadProvider = DoubleCheck.provider(
                ApplicationModule_ProvidePostExecutionThreadFactory.create(builder.applicationModule, uiThreadProvider));
        // Takes only the module, so this ApiGenerate depends on nothing else in the graph.
        this.apiGenerateProvider = DoubleCheck.provider(
                ApplicationModule_ProvideApiGenerateFactory.create(builder.applicationModule));
        // apiProvider and apiCacheProvider both receive the same cached ApiGenerate, so the API
        // and its cache are built from one instance.
        this.apiProvider = DoubleCheck.provider(
                ApplicationModule_ProvideApiFactory.create(builder.applicationModule, apiGenerateProvider));
        this.apiCacheProvider = DoubleCheck.provider(
                ApplicationModule_ProvideApiCacheFactory.create(builder.applicationModule, apiGenerateProvider));
        // A second ApiGenerate from a separate module method. Only the fund cache and fund API
        // below are built from it.
        this.fundApiGenerateProvider = DoubleCheck.provider(
                ApplicationModule_ProvideFundApiGenerateFactory.create(builder.applicationModule));
        this.fundApiCacheProvider = DoubleCheck.provider(
                ApplicationModule_ProvideFundApiCacheFactory.create(builder.applicationModule, fundApiGenerateProvider));
        this.fundApiProvider = DoubleCheck.provider(
                ApplicationModule_ProvideFundApiFactory.create(builder.applicationModule, fundApiGenerateProvider));
        // The old product store takes all four network handles: the regular API, its cache, the
        // fund cache and the fund API.
        this.productOldDataStoreFactoryProvider = DoubleCheck.provider(ProductDataStoreFactory_Factory.create(
                apiProvider, apiCacheProvider, fundApiCacheProvider, fundApiProvider));
        // Mapper chain: tag mapper feeds item mapper, which feeds classify mapper. These three
        // lines must stay in this order.
        this.fpTagBeanMapperProvider = DoubleCheck.provider(FpTagBeanMapper_Factory.create());
        this.fpItemBeanMapperProvider = DoubleCheck.provider(FpItemBeanMapper_Factory.create(fpTagBeanMapperProvider));
        this.fpClassifyBeanMapperProvider = DoubleCheck.provider(
                FpClassifyBeanMapper_Factory.create(fpItemBeanMapperProvider));
        // Combines the old data store with the classify mapper. The RepositoryModule method on the
        // next line turns this into the ProductOldRepository that GetOldProduct asks for.
        this.productDataOldRepositoryProvider = DoubleCheck.provider(ProductDataOldRepository_Factory.create(
                productOldDataStoreFactoryProvider, fpClassifyBeanMapperProvider));
        this.productOldRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideProductOldRepositoryFactory
                .create(builder.repositoryModule, productDataOldRepositoryProvider));
        // UserCache_Factory.getInstance() is passed without a DoubleCheck wrapper, so any caching
        // of UserCache is up to that factory itself.
        this.userDataStoreFactoryProvider = DoubleCheck.provider(
                UserDataStoreFactory_Factory.create(apiProvider, UserCache_Factory.getInstance()));
        this.userMapperProvider = DoubleCheck.provider(UserMapper_Factory.create());
        this.userDataRepositoryProvider = DoubleCheck.provider(
                UserDataRepository_Factory.create(userDataStoreFactoryProvider, userMapperProvider));
        // Almost every use case reads this user repository, so it is built early, before the
        // product, function, announce, market, BBS and banner chains.
        this.userRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserRepositoryFactory.create(
                builder.repositoryModule, userDataRepositoryProvider));
        // The datasource.product variant of ProductDataStoreFactory, built from the same four
        // providers as the productOld one.
        this.productDataStoreFactoryProvider = DoubleCheck.provider(
                com.finance.home.data.repository.datasource.product.ProductDataStoreFactory_Factory.create(
                        apiProvider, apiCacheProvider, fundApiCacheProvider, fundApiProvider));
        // Reuses fpClassifyBeanMapperProvider from the old product chain rather than creating its
        // own mapper.
        this.productDataRepositoryProvider = DoubleCheck.provider(ProductDataRepository_Factory.create(
                productDataStoreFactoryProvider, fpClassifyBeanMapperProvider));
        this.productRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideProductRepositoryFactory.create(
                builder.repositoryModule, productDataRepositoryProvider));
        // Start of the configuration chain: OkHttpClient feeds DataCafe, which feeds ConfigApi.
        this.okHttpClientProvider = DoubleCheck.provider(
                ApplicationModule_ProvideClientFactory.create(builder.applicationModule));
        this.dataCafeProvider = DoubleCheck.provider(
                ApplicationModule_ProvideDataCafeFactory.create(builder.applicationModule, okHttpClientProvider));
        this.configApiProvider = DoubleCheck.provider(
                ApplicationModule_ProvideConfigApiFactory.create(builder.applicationModule, dataCafeProvider));
        // HawkConfigCache feeds the ConfigCache binding, which feeds HomeFuncCache. All three are
        // cached singletons.
        this.hawkConfigCacheProvider = DoubleCheck.provider(HawkConfigCache_Factory.create());
        this.configCacheProvider = DoubleCheck.provider(
                ApplicationModule_ProvideConfigCacheFactory.create(builder.applicationModule, hawkConfigCacheProvider));
        this.homeFuncCacheProvider = DoubleCheck.provider(HomeFuncCache_Factory.create(configCacheProvider));
        // Built from ConfigApi only, not from the cache providers.
        this.homeFuncDataStoreFactoryProvider = DoubleCheck.provider(
                HomeFuncDataStoreFactory_Factory.create(configApiProvider));
        this.homeFuncBeanMapperProvider = DoubleCheck.provider(HomeFuncBeanMapper_Factory.create());
        this.newerEntranceBeanMapperProvider = DoubleCheck.provider(NewerEntranceBeanMapper_Factory.create());
        // NewerEntranceMapper wraps NewerEntranceBeanMapper, so the bean mapper line must come
        // first.
        this.newerEntranceMapperProvider = DoubleCheck.provider(
                NewerEntranceMapper_Factory.create(newerEntranceBeanMapperProvider));
        // Takes six dependencies: ConfigApi, ConfigCache, HomeFuncCache, the function data store
        // and both mappers. It must therefore follow all of them.
        this.funcEntranceDataRepositoryProvider = DoubleCheck.provider(FuncEntranceDataRepository_Factory.create(
                configApiProvider, configCacheProvider, homeFuncCacheProvider, homeFuncDataStoreFactoryProvider,
                homeFuncBeanMapperProvider, newerEntranceMapperProvider));
        this.funcEntranceRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFuncEntranceRepositoryFactory
                .create(builder.repositoryModule, funcEntranceDataRepositoryProvider));
        this.announceBeanMapperProvider = DoubleCheck.provider(AnnounceBeanMapper_Factory.create());
        // Announcements read from apiProvider alone, without apiCacheProvider.
        this.announceDataRepositoryProvider = DoubleCheck.provider(
                AnnounceDataRepository_Factory.create(apiProvider, announceBeanMapperProvider));
        this.announceRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAnnounceRepositoryFactory
                .create(builder.repositoryModule, announceDataRepositoryProvider));
        this.welfareBeanMapperProvider = DoubleCheck.provider(WelfareBeanMapper_Factory.create());
        // Market-info data reads from apiProvider and maps through WelfareBeanMapper.
        this.marketInfoDataRepositoryProvider = DoubleCheck.provider(
                MarketInfoDataRepository_Factory.create(apiProvider, welfareBeanMapperProvider));
        this.marketInfoRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideMarketInfoRepositoryFactory
                .create(builder.repositoryModule, marketInfoDataRepositoryProvider));
        this.headlineMapperProvider = DoubleCheck.provider(HeadlineMapper_Factory.create());
        // BBS data reads from apiProvider and maps through HeadlineMapper.
        this.bbsDataRepositoryProvider = DoubleCheck.provider(
                BBSDataRepository_Factory.create(apiProvider, headlineMapperProvider));
        this.bbsRepositoryProvider = DoubleCheck.provider(
                RepositoryModule_ProvideBBSRepositoryFactory.create(builder.repositoryModule, bbsDataRepositoryProvider));
        // The banner store takes both the API and its cache.
        this.bannerDataStoreFactoryProvider = DoubleCheck.provider(
                BannerDataStoreFactory_Factory.create(apiProvider, apiCacheProvider));
        // BannerBeanMapper_Factory.create() is passed without DoubleCheck, so any reuse of that
        // mapper depends on its own factory.
        this.bannerDataRepositoryProvider = DoubleCheck.provider(
                BannerDataRepository_Factory.create(bannerDataStoreFactoryProvider, BannerBeanMapper_Factory.create()));
        this.bannerRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBannerRepositoryFactory.create(
                builder.repositoryModule, bannerDataRepositoryProvider));
        // Receives the three providers themselves rather than their values. The result is wrapped
        // in DoubleCheck, so one GetUser is shared by every presenter that asks for it.
        this.getUserProvider = DoubleCheck.provider(GetUser_Factory.newInstance(threadExecutorProvider,
                postExecutionThreadProvider, userRepositoryProvider));
        // The V2 product chain starts here, with a data factory over the API and its cache.
        this.classifiesDataFactoryProvider = DoubleCheck.provider(
                ClassifiesDataFactory_Factory.create(apiProvider, apiCacheProvider));
        this.labelMapperProvider = DoubleCheck.provider(LabelMapper_Factory.create());
        this.rateMapperProvider = DoubleCheck.provider(RateMapper_Factory.create());
        this.iconMapperProvider = DoubleCheck.provider(IconMapper_Factory.create());
        this.showDurationMapperProvider = DoubleCheck.provider(ShowDurationMapper_Factory.create());
        this.stateMapperProvider = DoubleCheck.provider(StateMapper_Factory.create());
        // ProductsMapper takes five sub-mappers: label, rate, icon, show-duration and state.
        // ItemMapper then wraps ProductsMapper, so all six lines keep this order.
        this.productsMapperProvider = DoubleCheck.provider(ProductsMapper_Factory.create(labelMapperProvider,
                rateMapperProvider, iconMapperProvider, showDurationMapperProvider, stateMapperProvider));
        this.itemMapperProvider = DoubleCheck.provider(ItemMapper_Factory.create(productsMapperProvider));
        this.productV2DataRepositoryProvider = DoubleCheck.provider(
                ProductV2DataRepository_Factory.create(classifiesDataFactoryProvider, itemMapperProvider));
        // This RepositoryModule method yields the imported com.lanrovan ProductRepository, which
        // only GetClassifies consumes.
        this.productV2RepositoryProvider = DoubleCheck.provider(RepositoryModule_ProductRepositoryFactory.create(
                builder.repositoryModule, productV2DataRepositoryProvider));
        // Like GetUser, GetClassifies receives providers and is cached, so all
        // Home2ProductPresenters share it.
        this.getClassifiesProvider = DoubleCheck.provider(GetClassifies_Factory.create(threadExecutorProvider,
                postExecutionThreadProvider, productV2RepositoryProvider, userRepositoryProvider));
        // The market banner store is built on ConfigApi, not on apiProvider.
        this.marketBannerDataStoreFactoryProvider = DoubleCheck.provider(
                MarketBannerDataStoreFactory_Factory.create(configApiProvider));
        // MarketNewerBannerMapper_Factory.create() is passed unwrapped, like the banner mapper
        // above.
        this.marketBannerDataRepositoryProvider = DoubleCheck.provider(MarketBannerDataRepository_Factory.create(
                marketBannerDataStoreFactoryProvider, MarketNewerBannerMapper_Factory.create()));
        this.marketBannerRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideMarketBannerRepositoryFactory
                .create(builder.repositoryModule, marketBannerDataRepositoryProvider));
        this.headNewerIMGBeanMapperProvider = DoubleCheck.provider(HeadNewerIMGBeanMapper_Factory.create());
        // Head image data reads ConfigApi directly, with no data store factory in between.
        this.headNewerIMGDataRepositoryProvider = DoubleCheck.provider(
                HeadNewerIMGDataRepository_Factory.create(configApiProvider, headNewerIMGBeanMapperProvider));
        this.headNewerIMGRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideHeadNewerIMGRepositoryFactory
                .create(builder.repositoryModule, headNewerIMGDataRepositoryProvider));
    }

    /**
     * Each call builds a full new set of presenters and sets them on the fragment. The executors
     * and repositories behind them stay shared.
     */
    @Override
    public void inject(final HomeFragment fragment) {
        injectHomeFragmentMembers(fragment);
    }

    /**
     * Like inject(HomeFragment), every call yields new presenters backed by the same cached
     * repositories and executors.
     */
    @Override
    public void inject(Home2Fragment fragment) {
        injectHome2FragmentMembers(fragment);
    }

    /**
     * Sets eleven presenters, each built by its own method just before its setter. HomeFragment
     * receives the old product presenter and the newer-entrance presenter, which Home2Fragment
     * does not. The returned instance is ignored by inject.
     */
    private HomeFragment injectHomeFragmentMembers(HomeFragment instance) {
        HomeFragment_MembersInjector.setProductPresenter(instance, homeProductPresenter());
        HomeFragment_MembersInjector.setFuncPresenter(instance, homeFuncPresenter());
        HomeFragment_MembersInjector.setAnnouncePresenter(instance, homeAnnouncePresenter());
        HomeFragment_MembersInjector.setNewerWelfarePresenter(instance, homeNewerWelfarePresenter());
        HomeFragment_MembersInjector.setHeadLinePresenter(instance, homeHeadLinePresenter());
        HomeFragment_MembersInjector.setBannerPresenter(instance, homeBannerPresenter());
        HomeFragment_MembersInjector.setBottomPresenter(instance, homeBottomPresenter());
        HomeFragment_MembersInjector.setNewerEntrancePresenter(instance, homeNewerEntrancePresenter());
        // HomeRefreshPresenter takes no dependencies from this graph and is created new for each
        // injection.
        HomeFragment_MembersInjector.setRefreshPresenter(instance, HomeRefreshPresenter_Factory.newInstance());
        HomeFragment_MembersInjector.setTitlePresenter(instance, homeTitlePresenter());
        HomeFragment_MembersInjector.setRefreshUserPresenter(instance, homeRefreshUserPresenter());
        return instance;
    }

    /**
     * Sets twelve presenters. Home2Fragment gets the V2 product presenter and the market banner
     * and head image presenters, but no newer-entrance presenter.
     */
    private Home2Fragment injectHome2FragmentMembers(Home2Fragment instance) {
        Home2Fragment_MembersInjector.injectProductPresenter(instance, home2ProductPresenter());
        Home2Fragment_MembersInjector.injectFuncPresenter(instance, homeFuncPresenter());
        Home2Fragment_MembersInjector.injectAnnouncePresenter(instance, homeAnnouncePresenter());
        Home2Fragment_MembersInjector.injectNewerWelfarePresenter(instance, homeNewerWelfarePresenter());
        Home2Fragment_MembersInjector.injectHeadLinePresenter(instance, homeHeadLinePresenter());
        Home2Fragment_MembersInjector.injectBannerPresenter(instance, homeBannerPresenter());
        Home2Fragment_MembersInjector.injectBottomPresenter(instance, homeBottomPresenter());
        // Same no-argument refresh presenter as HomeFragment gets, again new for each injection.
        Home2Fragment_MembersInjector.injectRefreshPresenter(instance, HomeRefreshPresenter_Factory.newInstance());
        Home2Fragment_MembersInjector.injectTitlePresenter(instance, homeTitlePresenter());
        Home2Fragment_MembersInjector.injectRefreshUserPresenter(instance, homeRefreshUserPresenter());
        Home2Fragment_MembersInjector.injectMarketBannerPresenter(instance, homeMarketBannerPresenter());
        Home2Fragment_MembersInjector.injectNewerImgPresenter(instance, headNewerIMGPresenter());
        return instance;
    }

    /**
     * Collects the two modules that initialize reads. Only applicationModule has a setter.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;
        private RepositoryModule repositoryModule;

        private Builder() {
        }

        /**
         * Fails with IllegalStateException, naming the module class, when applicationModule was
         * never set. repositoryModule has no setter, so it is always the RepositoryModule created
         * here.
         */
        public ApplicationComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (repositoryModule == null) {
                // Filled in here so initialize can pass builder.repositoryModule to every
                // RepositoryModule factory without a null check.
                this.repositoryModule = new RepositoryModule();
            }
            return new DaggerApplicationComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on a null argument, so build's
         * own check only catches a module that was never set. Calling this twice keeps the last
         * module, and it returns the builder for chaining.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
