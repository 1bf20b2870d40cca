package com.quarevan.financial.discovery.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.quarevan.financial.R;
import com.quarevan.financial.activity.DiscoveryAct;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleSetVM;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleVM;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.quarevan.financial.financesdk.FinanceSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The discovery page: opened by its route nt://financeapp/discovery_page, its list loaded from
 * the article modules and the first module's articles.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryPageTest {

    @Test
    public void theListShowsTheModulesThenTheFirstModulesArticlesNewestFirst() throws Exception {
        FinanceSDK.setBaseUrl(StubServer.start().baseUrl());
        List<ViewModel> shown = new ArrayList<>();
        ContractDiscovery.IndexParam[] index = new ContractDiscovery.IndexParam[1];
        DiscoveryPresenter presenter = new DiscoveryPresenter(new ContractDiscovery.View<ViewModel>() {
            public void showItem(ViewModel vm) { shown.add(vm); }
            public void showItems(List<ViewModel> viewModels) { }
            public void showWxBindStatus(boolean bind) { }
            public void showLoading(boolean isLoadMore) { }
            public void showMessage(String errorMessage) { }
            public Activity getActivity() { return null; }
            public void onTagSelected(int category, String tagName) { }
            public void showArticles(List<ArticleVM> articles, boolean isLoadMore) { }
            public void showIndexParam(ContractDiscovery.IndexParam indexParam) { index[0] = indexParam; }
        });

        presenter.loadDiscovery();
        for (int i = 0; i < 100 && index[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(3, shown.size());
        assertTrue(shown.get(0) instanceof ArticleSetVM);
        assertEquals("今日市场回顾", ((ArticleVM) shown.get(1)).title);
        assertEquals("本周基金观察", ((ArticleVM) shown.get(2)).title);
        assertEquals(0, index[0].articleSetPosition);
        assertEquals(1, index[0].articlePosition);
        assertEquals(2, index[0].articleCount);
        assertEquals(1765600000000L, presenter.lastArticleId);
    }
}
