package com.finance.home.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.finance.home.data.cache.config.HawkConfigCache_Factory;
import com.finance.home.data.cache.config.HomeFuncCache_Factory;
import com.finance.home.data.cache.hawk.UserCache;
import com.finance.home.data.cache.volley.ApiCache;
import com.finance.home.data.cache.volley.FundApiCache;
import com.finance.home.data.entity.mapper.FpClassifyBeanMapper_Factory;
import com.finance.home.data.entity.mapper.FpItemBeanMapper_Factory;
import com.finance.home.data.entity.mapper.FpTagBeanMapper_Factory;
import com.finance.home.data.entity.mapper.HomeFuncBeanMapper_Factory;
import com.finance.home.data.entity.mapper.NewerEntranceBeanMapper_Factory;
import com.finance.home.data.entity.mapper.NewerEntranceMapper_Factory;
import com.finance.home.data.entity.mapper.UserMapper_Factory;
import com.finance.home.data.net.Api;
import com.finance.home.data.net.ConfigApi;
import com.finance.home.data.net.FundApi;
import com.finance.home.data.repository.FuncEntranceDataRepository_Factory;
import com.finance.home.data.repository.ProductDataOldRepository_Factory;
import com.finance.home.data.repository.UserDataRepository_Factory;
import com.finance.home.data.repository.datasource.func.HomeFuncDataStoreFactory_Factory;
import com.finance.home.data.repository.datasource.productOld.ProductDataStoreFactory_Factory;
import com.finance.home.data.repository.datasource.user.UserDataStoreFactory_Factory;
import com.finance.home.domain.executor.PostExecutionThread;
import com.finance.home.domain.executor.ThreadExecutor;
import com.finance.home.domain.interactor.GetNewerEntrance_Factory;
import com.finance.home.domain.interactor.GetOldProduct_Factory;
import com.finance.home.domain.model.Classify;
import com.finance.home.domain.model.ModelWithUser;
import com.finance.home.domain.model.NewerEntrance;
import com.finance.home.domain.repository.UserRepository;
import com.finance.home.presentation.Constants;
import com.finance.home.presentation.UIThread_Factory;
import com.finance.home.presentation.internal.di.module.ApplicationModule;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideApiCacheFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideApiFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideApiGenerateFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideClientFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideConfigApiFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideDataCafeFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideFundApiCacheFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideFundApiFactory;
import com.finance.home.presentation.internal.di.module.ApplicationModule_ProvideFundApiGenerateFactory;
import com.lanrovan.android.financelib.http.generate.ApiGenerate;
import com.lanrovan.datacafe.DataCafe;

import com.finance.home.data.entity.mapper.BannerBeanMapper_Factory;
import com.finance.home.data.repository.BannerDataRepository_Factory;
import com.finance.home.data.repository.datasource.banner.BannerDataStoreFactory_Factory;
import com.finance.home.domain.interactor.GetHomeBanner_Factory;
import com.finance.home.domain.interactor.RefreshUser_Factory;
import com.finance.home.domain.model.Banner;
import com.finance.home.domain.model.User;
import com.finance.home.domain.repository.BannerRepository;
import unnamed.LoginState;
import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import rx.Subscriber;
import stubs.server.StubServer;

/**
 * Data side: the home interactors, wired as ApplicationModule and the generated factories
 * wire them, load from the stand-in backend through Constants' hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceHomeDataTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private ThreadExecutor executor;
    private PostExecutionThread uiThread;
    private UserRepository userRepository;
    private Api api;
    private ApiCache apiCache;
    private FundApi fundApi;
    private FundApiCache fundApiCache;
    private ConfigApi configApi;

    @After
    public void signOut() {
        LoginState.INSTANCE.userInfo.uid = 0;
        LoginState.INSTANCE.userInfo.token = "";
    }

    @Before
    @SuppressWarnings("unchecked")
    public void wire() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationModule module = new ApplicationModule(app);
        Provider<ApiGenerate> apiGenerate = ApplicationModule_ProvideApiGenerateFactory.create(module);
        Provider<ApiGenerate> fundApiGenerate = ApplicationModule_ProvideFundApiGenerateFactory.create(module);
        ApiGenerate apiGen = apiGenerate.get();
        ApiGenerate fundGen = fundApiGenerate.get();
        api = (Api) ApplicationModule_ProvideApiFactory.create(module, () -> apiGen).get();
        apiCache = (ApiCache) ApplicationModule_ProvideApiCacheFactory.create(module, () -> apiGen).get();
        fundApi = (FundApi) ApplicationModule_ProvideFundApiFactory.create(module, () -> fundGen).get();
        fundApiCache = (FundApiCache) ApplicationModule_ProvideFundApiCacheFactory.create(module, () -> fundGen).get();
        Provider<OkHttpClient> client = ApplicationModule_ProvideClientFactory.create(module);
        DataCafe dataCafe = (DataCafe) ApplicationModule_ProvideDataCafeFactory.create(module, client).get();
        configApi = (ConfigApi) ApplicationModule_ProvideConfigApiFactory.create(module, () -> dataCafe).get();

        executor = JobExecutor_Factory.create().get();
        uiThread = UIThread_Factory.create().get();
        userRepository = (UserRepository) UserDataRepository_Factory.create(
                UserDataStoreFactory_Factory.create(() -> api, UserCache::new),
                UserMapper_Factory.create()).get();
    }

    @Test
    public void newerUserGetsNewerProductsAndNewerEntranceFromTheBackend() {
        ModelWithUser<List<Classify>> products = run(GetOldProduct_Factory.newInstance(executor, uiThread,
                ProductDataOldRepository_Factory.create(
                        ProductDataStoreFactory_Factory.create(() -> api, () -> apiCache, () -> fundApiCache, () -> fundApi),
                        FpClassifyBeanMapper_Factory.create(FpItemBeanMapper_Factory.create(FpTagBeanMapper_Factory.create()))).get(),
                userRepository), true);
        // Signed out, the user counts as newer and gets the newer-user categories.
        assertTrue(products.getUser().isNewer());
        assertEquals(1, products.getData().size());
        assertEquals("新手专享", products.getData().get(0).getName());
        assertEquals("新手7天标", products.getData().get(0).getProducts().get(0).getTitle());

        ModelWithUser<NewerEntrance> entrance = run(GetNewerEntrance_Factory.newInstance(executor, uiThread,
                userRepository,
                FuncEntranceDataRepository_Factory.create(() -> configApi,
                        () -> HawkConfigCache_Factory.create().get(),
                        HomeFuncCache_Factory.create(() -> HawkConfigCache_Factory.create().get()),
                        HomeFuncDataStoreFactory_Factory.create(() -> configApi),
                        HomeFuncBeanMapper_Factory.create(),
                        NewerEntranceMapper_Factory.create(NewerEntranceBeanMapper_Factory.create())).get()), null);
        assertNotNull(entrance.getData());
        assertEquals("新手礼包", entrance.getData().getFirst().getSubtitle());
        assertEquals("新手课堂", entrance.getData().getSecond().getSubtitle());
    }

    @Test
    public void signedInOldUserGetsBannersAndNewerUserGetsNone() {
        BannerRepository banners = BannerDataRepository_Factory.create(
                BannerDataStoreFactory_Factory.create(() -> api, () -> apiCache),
                BannerBeanMapper_Factory.create()).get();

        // The server says uid 20001 is an old user: after the refresh the home shows the type-0 banners.
        LoginState.INSTANCE.userInfo.uid = 20001;
        LoginState.INSTANCE.userInfo.token = "tk-20001";
        User user = run(RefreshUser_Factory.newInstance(executor, uiThread, userRepository), false);
        assertFalse(user.isNewer());
        List<Banner> shown = run(GetHomeBanner_Factory.newInstance(executor, uiThread, userRepository, banners), false);
        assertEquals(2, shown.size());
        assertEquals("新手专享", shown.get(0).getAdvertName());
        assertEquals(202, shown.get(1).getAdvertId());

        // A newer user gets no banners (one null list).
        LoginState.INSTANCE.userInfo.uid = 20002;
        LoginState.INSTANCE.userInfo.token = "tk-20002";
        assertTrue(run(RefreshUser_Factory.newInstance(executor, uiThread, userRepository), false).isNewer());
        assertNull(run(GetHomeBanner_Factory.newInstance(executor, uiThread, userRepository, banners), false));
    }

    @Test
    public void refusedTokenFallsBackToTheNewerDefaultUser() {
        LoginState.INSTANCE.userInfo.uid = 20001;
        LoginState.INSTANCE.userInfo.token = "wrong-token";
        User user = run(RefreshUser_Factory.newInstance(executor, uiThread, userRepository), false);
        assertTrue(user.isNewer());
    }

    /** Executes the use case as the presenters do and waits for its last result on the main looper. */
    private static <T, P> T run(com.finance.home.domain.interactor.UseCase<T, P> useCase, P param) {
        AtomicReference<T> last = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        boolean[] done = new boolean[1];
        useCase.execute(new Subscriber<T>() {
            @Override
            public void onCompleted() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
                done[0] = true;
            }

            @Override
            public void onNext(T t) {
                last.set(t);
            }
        }, param);
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        assertTrue("no result in time", done[0]);
        return last.get();
    }
}
