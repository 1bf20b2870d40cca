package com.finance.home.presentation.view.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.finance.home.presentation.Constants;
import com.lanrovan.android.SDKFinanceHomeNeutronService;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** FIN-J7: the finance home v1 screen (nt://sdk-finance-home/get-home) as its route's service hands it out, loading from the backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Test
    public void homeV1ShowsItsSections() throws Exception {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        String base = StubServer.start().baseUrl();
        Constants.apiHost = base;
        Constants.fundHost = base;
        Constants.financeHost = base;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = new SDKFinanceHomeNeutronService().getHomeFragment(activity, null, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        List<String> texts = new ArrayList<>();
        collect(home.getView(), texts);
        System.out.println("PROBE home1 texts=" + texts);
        // the notice and, for a visitor, the newcomer entrance come from the backend
        assertTrue(texts.toString(), texts.contains("理财首页公告：春节期间到账顺延") && texts.contains("新手礼包"));
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
