package com.jalvotra.financessdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.app.fragment.RecommendFragment;
import com.jalvotra.financessdk.data.DisplayItem;
import com.sdk.finances.http.model.FpItemBean;
import com.quarevan.financial.ReturningUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The recommend tab, after the fund SDK was started against the stand-in server, lists the
 * server's recommended classifies (the newbie one without title or load-more row, the fund one as
 * fund rows), ends with the credit row, and heads the list with the server's entrance buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendListTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void recommendTabListsTheServersProductsAndButtons() throws Exception {
        ReturningUser.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendFragment recommend = new RecommendFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();

        ListView list = (ListView) recommend.getView().findViewById(R.id.pull_refresh_listview);
        long deadline = System.currentTimeMillis() + 30000;
        while ((rows(list).size() < 2 || texts(list).indexOf("邀请好友") < 0) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        List<DisplayItem> rows = rows(list);
        List<Integer> types = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        for (DisplayItem row : rows) {
            types.add(row.getViewType());
            if (row.getData() instanceof FpItemBean) {
                codes.add(((FpItemBean) row.getData()).getCode());
            }
        }
        // newbie product, spacer, fund title, fund product, load-more of the fund classify, credit
        assertEquals(java.util.Arrays.asList(20000, 24000, 100, 22000, 25000, 23000), types);
        assertEquals(java.util.Arrays.asList("N1001", "000001"), codes);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("每日签到") && texts.contains("邀请好友"));
    }

    @Test
    public void aRecreatedViewListsTheProductsAgain() throws Exception {
        ReturningUser.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendFragment recommend = new RecommendFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
        waitForRows(recommend);
        // detach and attach again, as a pager does: the fragment stays, its view is built anew
        activity.getSupportFragmentManager().beginTransaction().detach(recommend).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(recommend).commitNow();

        List<DisplayItem> rows = waitForRows(recommend);
        List<Integer> types = new ArrayList<>();
        for (DisplayItem row : rows) {
            types.add(row.getViewType());
        }
        assertEquals(java.util.Arrays.asList(20000, 24000, 100, 22000, 25000, 23000), types);
    }

    private static List<DisplayItem> waitForRows(RecommendFragment recommend) throws Exception {
        ListView list = (ListView) recommend.getView().findViewById(R.id.pull_refresh_listview);
        long deadline = System.currentTimeMillis() + 15000;
        while (rows(list).size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return rows(list);
    }

    private static List<DisplayItem> rows(ListView list) {
        List<DisplayItem> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof DisplayItem) {
                rows.add((DisplayItem) adapter.getItem(i));
            }
        }
        return rows;
    }

    /** Texts of the list's header views (the button row among them). */
    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < list.getHeaderViewsCount(); i++) {
            collect(adapter.getView(i, null, list), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
