package com.finance.shelf.shelf2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.shelf2.data.cache.ApiCache;
import com.finance.shelf.shelf2.data.entity.mapper.BannerMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.FuncMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.IconMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.ItemMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.LabelMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.MoreMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.ProductsMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.RateMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.ShowDurationMapper_Factory;
import com.finance.shelf.shelf2.data.entity.mapper.StateMapper_Factory;
import com.finance.shelf.shelf2.data.net.Api;
import com.finance.shelf.shelf2.data.net.ConfigApi;
import com.finance.shelf.shelf2.data.repository.ConfigDataRepository_Factory;
import com.finance.shelf.shelf2.data.repository.FuncDataRepository_Factory;
import com.finance.shelf.shelf2.data.repository.ProductDataRepository_Factory;
import com.finance.shelf.shelf2.data.repository.datasource.config.ConfigDataFactory_Factory;
import com.finance.shelf.shelf2.data.repository.datasource.func.ShelfFuncDataFactory_Factory;
import com.finance.shelf.shelf2.data.repository.datasource.product.ClassifiesDataFactory_Factory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideApiCacheFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideApiFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideApiGenerateFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideClientFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideConfigApiFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule_ProvideDataCafeFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.RepositoryModule;
import com.finance.shelf.shelf2.presentation.internal.di.module.RepositoryModule_ConfigRepositoryFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.RepositoryModule_FuncRepositoryFactory;
import com.finance.shelf.shelf2.presentation.internal.di.module.RepositoryModule_ProductRepositoryFactory;
import com.lanrovan.android.finance.domain.model.Banner;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.domain.model.ShelfFunc;
import com.lanrovan.android.finance.domain.repository.ConfigRepository;
import com.lanrovan.android.finance.domain.repository.FuncRepository;
import com.lanrovan.android.finance.domain.repository.ProductRepository;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.lanrovan.datacafe.DataCafe;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import stubs.server.StubServer;

/**
 * The shelf v2 data layer wired as DaggerApplicationComponent wires it, against the stand-in
 * server reached through the shelf's host setting (ApiImp.ApiHost / NodeApiHost, from the app's hosts).
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfV2DataTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private ApplicationModule module;
    private RepositoryModule repositoryModule;
    private Provider<Api> api;
    private Provider<ApiCache> apiCache;
    private Provider<ConfigApi> configApi;

    @Before
    public void setUp() {
        module = new ApplicationModule();
        repositoryModule = new RepositoryModule();
        Provider<ApiGenerate> generate = DoubleCheck.provider(ApplicationModule_ProvideApiGenerateFactory.create(module));
        api = DoubleCheck.provider(ApplicationModule_ProvideApiFactory.create(module, generate));
        apiCache = DoubleCheck.provider(ApplicationModule_ProvideApiCacheFactory.create(module, generate));
        Provider<DataCafe> cafe = DoubleCheck.provider(ApplicationModule_ProvideDataCafeFactory.create(module,
                ApplicationModule_ProvideClientFactory.create(module)));
        configApi = DoubleCheck.provider(ApplicationModule_ProvideConfigApiFactory.create(module, cafe));
    }

    private ProductRepository productRepository() {
        return RepositoryModule_ProductRepositoryFactory.create(repositoryModule,
                ProductDataRepository_Factory.create(ClassifiesDataFactory_Factory.create(api, apiCache),
                        ItemMapper_Factory.create(ProductsMapper_Factory.create(LabelMapper_Factory.create(),
                                RateMapper_Factory.create(), IconMapper_Factory.create(),
                                ShowDurationMapper_Factory.create(), StateMapper_Factory.create())))).get();
    }

    @Test
    public void loadsShelfCategoriesOfTheShelfTypeWithCountdownState() {
        List<Classify> classifies = productRepository().loadClassifies(false).toBlocking().single();

        assertEquals(2, classifies.size());
        assertEquals("稳健理财", classifies.get(0).getClassifyName());
        assertEquals(2, classifies.get(0).getProducts().size());
        assertEquals("稳健90天", classifies.get(0).getProducts().get(0).getTitle());
        assertNotNull(classifies.get(0).getProducts().get(0).getState().getTime());
        assertEquals("活期理财", classifies.get(1).getClassifyName());
    }

    @Test
    public void cacheFirstStoreEmitsTheKeptAnswerBeforeTheFetchedOne() {
        ProductRepository repository = productRepository();
        repository.loadClassifies(false).toBlocking().single();

        List<List<Classify>> emitted = repository.loadClassifies(true).toList().toBlocking().single();

        assertEquals(2, emitted.size());
        assertEquals(emitted.get(0).size(), emitted.get(1).size());
    }

    @Test
    public void loadsConfiguredBannersThroughTheConfigApi() {
        ConfigRepository repository = RepositoryModule_ConfigRepositoryFactory.create(repositoryModule,
                ConfigDataRepository_Factory.create(ConfigDataFactory_Factory.create(configApi),
                        BannerMapper_Factory.create(), MoreMapper_Factory.create())).get();

        List<Banner> banners = repository.banners(true).toBlocking().last();

        assertEquals(2, banners.size());
        assertEquals("shelf_banner_2", banners.get(1).getEventCode());
        assertEquals("更多产品", repository.more(false).toBlocking().last().getTitle());
    }

    @Test
    public void functionEntrancesComeFromCacheFirstThenFromTheServer() {
        FuncRepository repository = RepositoryModule_FuncRepositoryFactory.create(repositoryModule,
                FuncDataRepository_Factory.create(ShelfFuncDataFactory_Factory.create(configApi),
                        FuncMapper_Factory.create())).get();

        List<List<ShelfFunc>> first = repository.shelfFuncs(true).toList().toBlocking().single();
        assertEquals(2, first.size());
        assertTrue(first.get(0).isEmpty());
        assertEquals(2, first.get(1).size());

        List<ShelfFunc> kept = repository.shelfFuncs(true).toBlocking().first();
        assertEquals(2, kept.size());
    }
}
