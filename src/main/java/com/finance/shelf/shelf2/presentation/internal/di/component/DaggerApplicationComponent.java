/*
 * Builds the shelf feature's object graph and injects six presenters into a ShelfFragment.
 * initialize wires one Provider per binding, running from the thread executor, UI scheduler, HTTP
 * client, DataCafe and Api services through mappers, data factories and repositories to the use
 * cases and presenters. Each provider is wrapped in DoubleCheck, so its object is created once,
 * lazily, and then shared. Nothing is built until inject calls get() on a presenter provider,
 * which pulls in that presenter's whole chain. Instances come only from Builder, which requires an
 * ApplicationModule and fills in a default RepositoryModule.
 */
package com.finance.shelf.shelf2.presentation.internal.di.component;

import com.finance.shelf.shelf2.data.JobExecutor_Factory;
import com.finance.shelf.shelf2.data.cache.ApiCache;
import com.finance.shelf.shelf2.data.entity.mapper.AnnounceBeanMapper;
import com.finance.shelf.shelf2.data.entity.mapper.AnnounceBeanMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.BannerMapper;
import com.finance.shelf.shelf2.data.entity.mapper.BannerMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.FuncMapper;
import com.finance.shelf.shelf2.data.entity.mapper.FuncMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.IconMapper;
import com.finance.shelf.shelf2.data.entity.mapper.IconMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.ItemMapper;
import com.finance.shelf.shelf2.data.entity.mapper.ItemMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.LabelMapper;
import com.finance.shelf.shelf2.data.entity.mapper.LabelMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.MoreMapper;
import com.finance.shelf.shelf2.data.entity.mapper.MoreMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.ProductsMapper;
import com.finance.shelf.shelf2.data.entity.mapper.ProductsMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.RateMapper;
import com.finance.shelf.shelf2.data.entity.mapper.RateMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.ShowDurationMapper;
import com.finance.shelf.shelf2.data.entity.mapper.ShowDurationMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.StateMapper;
import com.finance.shelf.shelf2.data.entity.mapper.StateMapper_Factory;
import com.finance.shelf.shelf2.data.net.Api;
import com.finance.shelf.shelf2.data.net.ConfigApi;
import com.finance.shelf.shelf2.data.repository.AnnounceDataRepository;
import com.finance.shelf.shelf2.data.repository.AnnounceDataRepository_Factory;
import com.finance.shelf.shelf2.data.repository.ConfigDataRepository;
import com.finance.shelf.shelf2.data.repository.ConfigDataRepository_Factory;
import com.finance.shelf.shelf2.data.repository.FuncDataRepository;
import com.finance.shelf.shelf2.data.repository.FuncDataRepository_Factory;
import com.finance.shelf.shelf2.data.repository.ProductDataRepository;
import com.finance.shelf.shelf2.data.repository.ProductDataRepository_Factory;
import com.finance.shelf.shelf2.data.repository.datasource.config.ConfigDataFactory;
import com.finance.shelf.shelf2.data.repository.datasource.config.ConfigDataFactory_Factory;
import com.finance.shelf.shelf2.data.repository.datasource.func.ShelfFuncDataFactory;
import com.finance.shelf.shelf2.data.repository.datasource.func.ShelfFuncDataFactory_Factory;
import com.finance.shelf.shelf2.data.repository.datasource.product.ClassifiesDataFactory;
import com.finance.shelf.shelf2.data.repository.datasource.product.ClassifiesDataFactory_Factory;
import com.finance.shelf.shelf2.presentation.UIThread;
import com.finance.shelf.shelf2.presentation.UIThread_Factory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideApiCacheFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideApiFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideApiGenerateFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideClientFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideConfigApiFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideDataCafeFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideThreadExecutorFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.RepositoryModule;
import com.finance.shelf.shelf2.presentation.internal.di.module.RepositoryModule_AnnounceRepositoryFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.RepositoryModule_ConfigRepositoryFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.RepositoryModule_FuncRepositoryFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.RepositoryModule_ProductRepositoryFactory;
import com.finance.shelf.shelf2.presentation.presenter.AnnouncePresenter;
import com.finance.shelf.shelf2.presentation.presenter.AnnouncePresenter_Factory;
import com.finance.shelf.shelf2.presentation.presenter.ShelfBannerPresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfBannerPresenter_Factory;
import com.finance.shelf.shelf2.presentation.presenter.ShelfFuncPresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfFuncPresenter_Factory;
import com.finance.shelf.shelf2.presentation.presenter.ShelfMorePresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfMorePresenter_Factory;
import com.finance.shelf.shelf2.presentation.presenter.ShelfProductPresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfProductPresenter_Factory;
import com.finance.shelf.shelf2.presentation.presenter.ShelfRefreshPresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfRefreshPresenter_Factory;
import com.finance.shelf.shelf2.presentation.view.fragment.ShelfFragment;
import com.finance.shelf.shelf2.presentation.view.fragment.ShelfFragment_MembersInjector;
import com.lanrovan.android.finance.domain.executor.PostExecutionThread;
import com.lanrovan.android.finance.domain.executor.ThreadExecutor;
import com.lanrovan.android.finance.domain.interactor.GetAnnounce;
import com.lanrovan.android.finance.domain.interactor.GetAnnounce_Factory;
import com.lanrovan.android.finance.domain.interactor.GetBanners;
import com.lanrovan.android.finance.domain.interactor.GetBanners_Factory;
import com.lanrovan.android.finance.domain.interactor.GetClassifies;
import com.lanrovan.android.finance.domain.interactor.GetClassifies_Factory;
import com.lanrovan.android.finance.domain.interactor.GetMore;
import com.lanrovan.android.finance.domain.interactor.GetMore_Factory;
import com.lanrovan.android.finance.domain.interactor.GetShelfFunc;
import com.lanrovan.android.finance.domain.interactor.GetShelfFunc_Factory;
import com.lanrovan.android.finance.domain.repository.AnnounceRepository;
import com.lanrovan.android.finance.domain.repository.ConfigRepository;
import com.lanrovan.android.finance.domain.repository.FuncRepository;
import com.lanrovan.android.finance.domain.repository.ProductRepository;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.lanrovan.datacafe.DataCafe;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Shared by all five use case providers as the executor they receive. It is wrapped so that
     * one executor instance serves the whole component.
     */
    private Provider<ThreadExecutor> threadExecutorProvider;

    /**
     * Holds the single UIThread that the PostExecutionThread binding below is built from. The two
     * are separate bindings, but the second depends on the first.
     */
    private Provider<UIThread> uIThreadProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * One ApiGenerate feeds both the Api binding and the ApiCache binding.
     */
    private Provider<ApiGenerate> provideApiGenerateProvider;

    /**
     * The same Api instance backs the announce repository and the classifies data factory.
     */
    private Provider<Api> provideApiProvider;

    private Provider<AnnounceBeanMapper> announceBeanMapperProvider;

    private Provider<AnnounceDataRepository> announceDataRepositoryProvider;

    private Provider<AnnounceRepository> announceRepositoryProvider;

    private Provider<GetAnnounce> getAnnounceProvider;

    private Provider<AnnouncePresenter> announcePresenterProvider;

    /**
     * Client, DataCafe and ConfigApi form a chain: the OkHttpClient is handed to the DataCafe
     * binding, and the ConfigApi is built from that.
     */
    private Provider<OkHttpClient> provideClientProvider;

    private Provider<DataCafe> provideDataCafeProvider;

    /**
     * One ConfigApi is shared by the func data factory and the config data factory.
     */
    private Provider<ConfigApi> provideConfigApiProvider;

    private Provider<ShelfFuncDataFactory> shelfFuncDataFactoryProvider;

    private Provider<FuncMapper> funcMapperProvider;

    private Provider<FuncDataRepository> funcDataRepositoryProvider;

    private Provider<FuncRepository> funcRepositoryProvider;

    private Provider<GetShelfFunc> getShelfFuncProvider;

    private Provider<ShelfFuncPresenter> shelfFuncPresenterProvider;

    private Provider<ApiCache> provideApiCacheProvider;

    private Provider<ClassifiesDataFactory> classifiesDataFactoryProvider;

    private Provider<LabelMapper> labelMapperProvider;

    private Provider<RateMapper> rateMapperProvider;

    private Provider<IconMapper> iconMapperProvider;

    private Provider<ShowDurationMapper> showDurationMapperProvider;

    private Provider<StateMapper> stateMapperProvider;

    /**
     * Composed from the five mapper providers above it, and in turn wrapped by the item mapper.
     */
    private Provider<ProductsMapper> productsMapperProvider;

    private Provider<ItemMapper> itemMapperProvider;

    private Provider<ProductDataRepository> productDataRepositoryProvider;

    private Provider<ProductRepository> productRepositoryProvider;

    private Provider<GetClassifies> getClassifiesProvider;

    private Provider<ShelfProductPresenter> shelfProductPresenterProvider;

    private Provider<ConfigDataFactory> configDataFactoryProvider;

    private Provider<BannerMapper> bannerMapperProvider;

    private Provider<MoreMapper> moreMapperProvider;

    private Provider<ConfigDataRepository> configDataRepositoryProvider;

    /**
     * One config repository serves both GetBanners and GetMore, so banner and more data come from
     * the same instance.
     */
    private Provider<ConfigRepository> configRepositoryProvider;

    private Provider<GetBanners> getBannersProvider;

    private Provider<ShelfBannerPresenter> shelfBannerPresenterProvider;

    private Provider<GetMore> getMoreProvider;

    private Provider<ShelfMorePresenter> shelfMorePresenterProvider;

    /**
     * The refresh presenter has no injected dependencies.
     */
    private Provider<ShelfRefreshPresenter> shelfRefreshPresenterProvider;

    /**
     * Private, so a component can only be made through Builder.build, which checks the modules
     * first.
     */
    private DaggerApplicationComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for creating the component. Call setApplicationModule before build.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider field in dependency order. Each factory captures the provider objects
     * passed to it at this moment, so a field used as an argument must be assigned on an earlier
     * line, or the factory would keep null. DoubleCheck makes each binding lazy and cached, so no
     * shelf object is created here. The builder's modules are read only now, and the factories
     * keep them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // JobExecutor_Factory is not wrapped itself. The outer DoubleCheck makes the module's
        // provider method run at most once, so only one executor is built through this binding.
        this.threadExecutorProvider = DoubleCheck.provider(ApplicationModule_ProvideThreadExecutorFactory.create(builder.applicationModule, JobExecutor_Factory.create()));
        // UIThread has an @Inject constructor, so no module is involved here.
        this.uIThreadProvider = DoubleCheck.provider(UIThread_Factory.create());
        // Must follow the line above because it captures uIThreadProvider. The module receives
        // that provider, and its result is bound as the PostExecutionThread interface the use
        // cases take.
        this.postExecutionThreadProvider = DoubleCheck.provider(ApplicationModule_ProvidePostExecutionThreadFactory.create(builder.applicationModule, uIThreadProvider));
        // ApiGenerate is created from the application module alone. It is then handed to the Api
        // binding on the next line and to ApiCache further down.
        this.provideApiGenerateProvider = DoubleCheck.provider(ApplicationModule_ProvideApiGenerateFactory.create(builder.applicationModule));
        this.provideApiProvider = DoubleCheck.provider(ApplicationModule_ProvideApiFactory.create(builder.applicationModule, provideApiGenerateProvider));
        this.announceBeanMapperProvider = DoubleCheck.provider(AnnounceBeanMapper_Factory.create());
        // Announce chain: the repository is built from Api and the mapper and bound to
        // AnnounceRepository through RepositoryModule. GetAnnounce then wraps it with the two
        // thread providers, and AnnouncePresenter wraps GetAnnounce.
        this.announceDataRepositoryProvider = DoubleCheck.provider(AnnounceDataRepository_Factory.create(provideApiProvider, announceBeanMapperProvider));
        this.announceRepositoryProvider = DoubleCheck.provider(RepositoryModule_AnnounceRepositoryFactory.create(builder.repositoryModule, announceDataRepositoryProvider));
        this.getAnnounceProvider = DoubleCheck.provider(GetAnnounce_Factory.create(threadExecutorProvider, postExecutionThreadProvider, announceRepositoryProvider));
        this.announcePresenterProvider = DoubleCheck.provider(AnnouncePresenter_Factory.create(getAnnounceProvider));
        // The HTTP client comes first because DataCafe, and then ConfigApi, are built on top of it
        // in the next two lines.
        this.provideClientProvider = DoubleCheck.provider(ApplicationModule_ProvideClientFactory.create(builder.applicationModule));
        this.provideDataCafeProvider = DoubleCheck.provider(ApplicationModule_ProvideDataCafeFactory.create(builder.applicationModule, provideClientProvider));
        this.provideConfigApiProvider = DoubleCheck.provider(ApplicationModule_ProvideConfigApiFactory.create(builder.applicationModule, provideDataCafeProvider));
        // The func chain mirrors the announce one. The data factory and FuncMapper go into
        // FuncDataRepository, which is bound as FuncRepository and then used by GetShelfFunc and
        // ShelfFuncPresenter.
        this.shelfFuncDataFactoryProvider = DoubleCheck.provider(ShelfFuncDataFactory_Factory.create(provideConfigApiProvider));
        this.funcMapperProvider = DoubleCheck.provider(FuncMapper_Factory.create());
        this.funcDataRepositoryProvider = DoubleCheck.provider(FuncDataRepository_Factory.create(shelfFuncDataFactoryProvider, funcMapperProvider));
        this.funcRepositoryProvider = DoubleCheck.provider(RepositoryModule_FuncRepositoryFactory.create(builder.repositoryModule, funcDataRepositoryProvider));
        this.getShelfFuncProvider = DoubleCheck.provider(GetShelfFunc_Factory.create(threadExecutorProvider, postExecutionThreadProvider, funcRepositoryProvider));
        this.shelfFuncPresenterProvider = DoubleCheck.provider(ShelfFuncPresenter_Factory.create(getShelfFuncProvider));
        // ApiCache comes from the same ApiGenerate as Api, and the two are handed together to
        // ClassifiesDataFactory on the next line.
        this.provideApiCacheProvider = DoubleCheck.provider(ApplicationModule_ProvideApiCacheFactory.create(builder.applicationModule, provideApiGenerateProvider));
        this.classifiesDataFactoryProvider = DoubleCheck.provider(ClassifiesDataFactory_Factory.create(provideApiProvider, provideApiCacheProvider));
        // The five leaf mappers take no arguments. ProductsMapper receives them in the order
        // label, rate, icon, show duration, state, and ItemMapper wraps ProductsMapper.
        this.labelMapperProvider = DoubleCheck.provider(LabelMapper_Factory.create());
        this.rateMapperProvider = DoubleCheck.provider(RateMapper_Factory.create());
        this.iconMapperProvider = DoubleCheck.provider(IconMapper_Factory.create());
        this.showDurationMapperProvider = DoubleCheck.provider(ShowDurationMapper_Factory.create());
        this.stateMapperProvider = DoubleCheck.provider(StateMapper_Factory.create());
        this.productsMapperProvider = DoubleCheck.provider(ProductsMapper_Factory.create(labelMapperProvider, rateMapperProvider, iconMapperProvider, showDurationMapperProvider, stateMapperProvider));
        this.itemMapperProvider = DoubleCheck.provider(ItemMapper_Factory.create(productsMapperProvider));
        // Product chain: the classifies factory and ItemMapper go into ProductDataRepository,
        // which is bound as ProductRepository and used by GetClassifies and ShelfProductPresenter.
        this.productDataRepositoryProvider = DoubleCheck.provider(ProductDataRepository_Factory.create(classifiesDataFactoryProvider, itemMapperProvider));
        this.productRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProductRepositoryFactory.create(builder.repositoryModule, productDataRepositoryProvider));
        this.getClassifiesProvider = DoubleCheck.provider(GetClassifies_Factory.create(threadExecutorProvider, postExecutionThreadProvider, productRepositoryProvider));
        this.shelfProductPresenterProvider = DoubleCheck.provider(ShelfProductPresenter_Factory.create(getClassifiesProvider));
        // ConfigDataFactory reuses the ConfigApi instance already created for the func chain.
        this.configDataFactoryProvider = DoubleCheck.provider(ConfigDataFactory_Factory.create(provideConfigApiProvider));
        this.bannerMapperProvider = DoubleCheck.provider(BannerMapper_Factory.create());
        this.moreMapperProvider = DoubleCheck.provider(MoreMapper_Factory.create());
        // ConfigDataRepository takes both the banner mapper and the more mapper, and it feeds the
        // two use cases below.
        this.configDataRepositoryProvider = DoubleCheck.provider(ConfigDataRepository_Factory.create(configDataFactoryProvider, bannerMapperProvider, moreMapperProvider));
        this.configRepositoryProvider = DoubleCheck.provider(RepositoryModule_ConfigRepositoryFactory.create(builder.repositoryModule, configDataRepositoryProvider));
        // GetBanners and GetMore both receive configRepositoryProvider, so they share a single
        // repository instance. Each use case still gets its own presenter.
        this.getBannersProvider = DoubleCheck.provider(GetBanners_Factory.create(threadExecutorProvider, postExecutionThreadProvider, configRepositoryProvider));
        this.shelfBannerPresenterProvider = DoubleCheck.provider(ShelfBannerPresenter_Factory.create(getBannersProvider));
        this.getMoreProvider = DoubleCheck.provider(GetMore_Factory.create(threadExecutorProvider, postExecutionThreadProvider, configRepositoryProvider));
        this.shelfMorePresenterProvider = DoubleCheck.provider(ShelfMorePresenter_Factory.create(getMoreProvider));
        // ShelfRefreshPresenter_Factory.create takes no providers, so this presenter depends on
        // nothing else in the graph.
        this.shelfRefreshPresenterProvider = DoubleCheck.provider(ShelfRefreshPresenter_Factory.create());
    }

    /**
     * Fills the ShelfFragment's six presenter members. Every presenter provider is
     * DoubleCheck-wrapped, so a second fragment injected from the same component gets the same
     * presenter instances as the first.
     */
    @Override
    public void inject(ShelfFragment shelfFragment) {
        injectShelfFragment(shelfFragment);
    }

    /**
     * The first get() on each provider builds that presenter and any dependencies not yet created,
     * so the first injection does most of the construction work. The call order only decides which
     * shared objects, such as the thread providers, are created first. The same instance is
     * returned for chaining.
     */
    private ShelfFragment injectShelfFragment(ShelfFragment instance) {
        ShelfFragment_MembersInjector.injectAnnouncePresenter(instance, announcePresenterProvider.get());
        ShelfFragment_MembersInjector.injectShelfFuncPresenter(instance, shelfFuncPresenterProvider.get());
        ShelfFragment_MembersInjector.injectShelfProductPresenter(instance, shelfProductPresenterProvider.get());
        ShelfFragment_MembersInjector.injectShelfBannerPresenter(instance, shelfBannerPresenterProvider.get());
        ShelfFragment_MembersInjector.injectShelfMorePresenter(instance, shelfMorePresenterProvider.get());
        ShelfFragment_MembersInjector.injectShelfRefreshPresenter(instance, shelfRefreshPresenterProvider.get());
        return instance;
    }

    /**
     * Collects the modules for one component. build may be called again, and each call makes a new
     * component with its own separate set of cached instances.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private RepositoryModule repositoryModule;

        private Builder() {
        }

        /**
         * Fails with an IllegalStateException naming ApplicationModule when setApplicationModule
         * was never called. RepositoryModule has no setter here, so it is always defaulted to a
         * new instance, which stays set on the builder for later builds.
         */
        public ApplicationComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
            }
            if (repositoryModule == null) {
                this.repositoryModule = new RepositoryModule();
            }
            return new DaggerApplicationComponent(this);
        }

        public Builder setApplicationModule(ApplicationModule applicationModule) {
            // Preconditions.checkNotNull rejects null with a NullPointerException at set time,
            // before build. A later call replaces the earlier module.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }
    }
}
