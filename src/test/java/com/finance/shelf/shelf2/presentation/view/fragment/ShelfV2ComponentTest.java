package com.finance.shelf.shelf2.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.finance.shelf.shelf2.presentation.internal.di.component.DaggerApplicationComponent;
import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule;
import com.lanrovan.android.finance.domain.model.Classify;
import com.lanrovan.android.finance.domain.model.ShelfFunc;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rx.observers.TestSubscriber;
import stubs.server.StubServer;

/**
 * The shelf v2 Dagger component: it injects the section presenters into a ShelfFragment, and
 * their use cases load from the stand-in server and deliver on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfV2ComponentTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private static <T> T await(TestSubscriber<T> subscriber) {
        long end = System.currentTimeMillis() + 10000;
        while (subscriber.getCompletions() == 0 && subscriber.getOnErrorEvents().isEmpty()
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        subscriber.assertNoErrors();
        List<T> values = subscriber.getOnNextEvents();
        return values.get(values.size() - 1);
    }

    @Test
    public void injectedPresentersLoadProductsAndEntrancesFromTheServer() {
        ShelfFragment fragment = new ShelfFragment();
        DaggerApplicationComponent.builder().setApplicationModule(new ApplicationModule()).build().inject(fragment);
        assertNotNull(fragment.announcePresenter);
        assertNotNull(fragment.shelfRefreshPresenter);

        TestSubscriber<List<Classify>> products = new TestSubscriber<>();
        fragment.shelfProductPresenter.load(false, products);
        List<Classify> classifies = await(products);
        assertEquals(2, classifies.size());
        assertEquals("活期宝", classifies.get(1).getProducts().get(0).getTitle());

        TestSubscriber<List<ShelfFunc>> funcs = new TestSubscriber<>();
        fragment.shelfFuncPresenter.load(false, funcs);
        assertEquals(2, await(funcs).size());
    }

    @Test
    public void oneComponentSharesItsPresentersBetweenFragments() {
        com.finance.shelf.shelf2.presentation.internal.di.component.ApplicationComponent component =
                DaggerApplicationComponent.builder().setApplicationModule(new ApplicationModule()).build();
        ShelfFragment first = new ShelfFragment();
        ShelfFragment second = new ShelfFragment();
        component.inject(first);
        component.inject(second);

        assertSame(first.shelfBannerPresenter, second.shelfBannerPresenter);
    }

    @Test(expected = IllegalStateException.class)
    public void buildingWithoutTheApplicationModuleFails() {
        DaggerApplicationComponent.builder().build();
    }
}
