package com.finance.shelf.presentation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.finance.shelf.data.entity.DisplayItem;
import com.finance.shelf.data.entity.FpClassifyBean;
import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.domain.model.ShelfFunc;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.StubServer;

/**
 * The product list of one shelf tab (the route nt://sdk-finance-shelf/get-shelf?dataId=N
 * hands it out with the tab id as "dataId"): the function bar, then the tab's categories with their products, a
 * countdown on the time-limited one and a "more" row; the error row when the server can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceListFragmentTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Other tests may leave a user signed in: sign out the way the app's log-out does.
        com.quarevan.financial.user.UserCenterHelper.logout();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private FinanceListFragment open(int dataId) {
        FinanceListFragment list = new FinanceListFragment();
        Bundle args = new Bundle();
        args.putInt("dataId", dataId);
        list.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return list;
    }

    private static List<Integer> waitForRows(FinanceListFragment list, int count, boolean withFunctions) {
        long end = System.currentTimeMillis() + 15000;
        List<Integer> types = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            types.clear();
            for (int i = 0; i < list.adapter.getCount(); i++) {
                types.add(list.adapter.getItem(i).getViewType());
            }
            if (types.size() >= count && (!withFunctions || list.adapter.getItem(0).getData() != null)) {
                return types;
            }
            Thread.yield();
        }
        return types;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsTheFunctionBarAndTheTabsProductsByCategory() {
        FinanceListFragment list = open(1);
        List<Integer> types = waitForRows(list, 11, true);
        // function bar; category 1 with its time-limited product; spacer; category 2 with three
        // products between dividers and its "more" link
        assertEquals("[800, 100, 0, 600, 100, 1, 700, 2, 700, 3, 4]", types.toString());
        @SuppressWarnings("unchecked")
        List<ShelfFunc> funcs = (List<ShelfFunc>) list.adapter.getItem(0).getData();
        assertEquals(3, funcs.size());
        // the trade record entrance needs sign-in: disabled for a visitor
        assertEquals("record", funcs.get(0).getKey());
        assertTrue(!funcs.get(0).getEnabled() && funcs.get(1).getEnabled());

        list.listView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.listView.layout(0, 0, 720, 5000);
        List<String> shown = new ArrayList<>();
        texts(list.listView, shown);
        assertTrue(shown.toString(), shown.contains("限时抢购") && shown.contains("稳健理财") && shown.contains("低风险 灵活"));
        assertTrue(shown.toString(), shown.contains("新手专享30天") && shown.contains("月月盈") && shown.contains("查看更多"));
        // the time-limited product counts down to its opening, about an hour away
        assertTrue(shown.toString(), shown.contains("00:59:59") || shown.contains("01:00:00") || shown.contains("00:59:58"));
    }

    /** The list, counting its reloads instead of asking the server again. */
    public static class CountingList extends FinanceListFragment {
        int reloads;

        @Override
        protected void refreshData() {
            reloads++;
        }
    }

    private static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void aTimeLimitedProductWithoutTimesDoesNotEndTheCountdown() {
        CountingList list = new CountingList();
        Bundle args = new Bundle();
        // a tab the server has no products for, so the server's countdowns are left alone
        args.putInt("dataId", 99);
        list.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        waitForRows(list, 2, false);
        list.subscriptions.clear();
        int reloads = list.reloads;

        // one time-limited product whose text has no times, one that opens two seconds after the
        // server's now
        FpClassifyBean classify = new Gson().fromJson("{\"classifyId\":9,\"classifyName\":\"限时抢购\",\"products\":["
                + "{\"code\":\"a\",\"title\":\"即将开售\",\"type\":0,\"text3\":\"敬请期待\"},"
                + "{\"code\":\"b\",\"title\":\"稳盈7天\",\"type\":0,\"text3\":\"1700000002000,1700000000000\"}]}",
                FpClassifyBean.class);
        list.buildDisplayItems(new ArrayList<>(Collections.singletonList(classify)));

        // the list reloads when the second product opens, not a second after the countdown starts
        idleFor(1500);
        assertEquals(reloads, list.reloads);
        idleFor(2500);
        assertEquals(reloads + 1, list.reloads);
    }

    @Test
    public void showsTheErrorRowWhenTheServerCannotBeReached() {
        ApiImp.ApiHost = "http://127.0.0.1:9";
        FinanceListFragment list = open(2);
        List<Integer> types = waitForRows(list, 2, false);
        DisplayItem row = list.adapter.getItem(1);
        assertEquals(types.toString(), 444, row.getViewType());
    }
}
