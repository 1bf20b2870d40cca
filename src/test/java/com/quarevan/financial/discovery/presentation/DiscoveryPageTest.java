package com.quarevan.financial.discovery.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;
import com.quarevan.financial.R;
import com.quarevan.financial.activity.DiscoveryAct;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleSetVM;
import com.quarevan.financial.discovery.presentation.viewmodel.ArticleVM;
import com.lanrovan.android.financelib.ui.ViewModel;

import org.junit.BeforeClass;
import org.junit.Before;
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
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void firstModuleSelected() {
        ArticleSetVM.moduleCount = 0;
    }

    @Test
    public void theScreenShowsTheModuleTagsAndArticlesAndATagShowsItsModulesArticles() throws Exception {
        DiscoveryAct act = Robolectric.buildActivity(DiscoveryAct.class).setup().get();
        View root = act.findViewById(R.id.finance_container);

        List<String> texts = waitForTexts(root, "本周基金观察");
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("理财早报", "基金学堂", "今日市场回顾", "本周基金观察")));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("理财小编", "阅读数：1280")));

        tapText(root, "基金学堂");
        texts = waitForTexts(root, "定投入门");
        assertTrue(texts.toString(), texts.contains("定投入门"));
        assertTrue(texts.toString(), !texts.contains("今日市场回顾"));
    }

    private static List<String> waitForTexts(View root, String expected) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(expected); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            texts.clear();
            collectTexts(root, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theListShowsTheModulesThenTheFirstModulesArticlesNewestFirst() throws Exception {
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
