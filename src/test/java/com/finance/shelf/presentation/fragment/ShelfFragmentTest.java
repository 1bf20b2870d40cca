package com.finance.shelf.presentation.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.finance.shelf.data.net.ApiImp;
import com.finance.shelf.presentation.adapter.diff.ShelfDiffUtil;
import com.finance.shelf.presentation.viewmodel.BaseItemVM;
import com.finance.shelf.presentation.viewmodel.ShelfVM;
import com.lanrovan.android.financelib.ui.ViewModel;
import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/**
 * The shelf market list, opened through its route nt://sdk-finance-shelf/get-shelf: banner,
 * announcement, function entries, gallery and the products by category from the server; the error
 * row when the server can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfFragmentTest {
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

    private ShelfFragment open() {
        final Fragment[] got = new Fragment[1];
        NeutronProviders.of(activity).request("nt://sdk-finance-shelf/get-shelf", activity, new INeutronViewCallback() {
            @Override
            public void onDone(Fragment fragment) {
                got[0] = fragment;
            }

            @Override
            public void onError(NeutronError error) {
                throw new AssertionError(error.getCode() + " " + error.getMessage());
            }
        });
        assertNotNull(got[0]);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, got[0]).commitNow();
        return (ShelfFragment) got[0];
    }

    private static List<Integer> waitForTypes(ShelfFragment shelf, int... types) {
        long end = System.currentTimeMillis() + 15000;
        List<Integer> seen = new ArrayList<>();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            seen.clear();
            for (ViewModel vm : shelf.adapter.getItems()) {
                seen.add(vm.viewType());
            }
            boolean all = true;
            for (int type : types) {
                all &= seen.contains(type);
            }
            if (all) {
                return seen;
            }
            Thread.yield();
        }
        return seen;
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
    public void showsTheShelfSectionsAndProductsFromTheServer() {
        ShelfFragment shelf = open();
        List<Integer> types = waitForTypes(shelf, ShelfVM.TYPE_BANNER, ShelfVM.TYPE_ANNOUNCE, ShelfVM.TYPE_FUNCTION_BAR,
                ShelfVM.TYPE_GALLERY, ShelfVM.TYPE_HISTORY, 0, 1, 2, 3);
        // sections in their order: banner, announcement, functions, gallery (newer user), products
        assertEquals(ShelfVM.TYPE_BANNER, (int) types.get(0));
        assertEquals(ShelfVM.TYPE_ANNOUNCE, (int) types.get(1));
        assertEquals(ShelfVM.TYPE_FUNCTION_BAR, (int) types.get(2));
        assertEquals(ShelfVM.TYPE_GALLERY, (int) types.get(3));
        assertEquals(ShelfVM.TYPE_SECTION, (int) types.get(4));
        assertEquals(ShelfVM.TYPE_HISTORY, (int) types.get(types.size() - 1));
        List<String> titles = new ArrayList<>();
        for (ViewModel vm : shelf.adapter.getItems()) {
            if (vm instanceof BaseItemVM) {
                titles.add(((BaseItemVM) vm).bean.getTitle());
            }
        }
        assertEquals("[新手专享30天, 稳盈90天, 季季盈, 月月盈, 尊享一年期]", titles.toString());

        shelf.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        shelf.recyclerView.layout(0, 0, 720, 4000);
        List<String> shown = new ArrayList<>();
        texts(shelf.recyclerView, shown);
        assertTrue(shown.toString(), shown.contains("理财货架公告：节假日期间收益顺延"));
        assertTrue(shown.toString(), shown.contains("交易记录"));
        assertTrue(shown.toString(), shown.contains("新手指南\n三步开始理财"));
        assertTrue(shown.toString(), shown.contains("稳盈90天"));
        // the time-limited product counts down to its opening, about an hour away
        assertTrue(shown.toString(), shown.contains("00:59:59") || shown.contains("01:00:00") || shown.contains("00:59:58"));
    }

    @Test
    public void showsTheErrorRowWhenTheServerCannotBeReached() {
        ApiImp.ApiHost = "http://127.0.0.1:9";
        ShelfFragment shelf = open();
        List<Integer> types = waitForTypes(shelf, ShelfVM.TYPE_ERROR);
        assertTrue(types.toString(), types.contains(ShelfVM.TYPE_ERROR));
    }

    @Test
    public void aDiffOfTheShelfRowsReportsTheRowsAdded() {
        List<ViewModel> after = new ArrayList<>();
        after.add(new ViewModel() { });
        after.add(new ViewModel() { });
        final int[] inserted = new int[1];
        DiffUtil.calculateDiff(new ShelfDiffUtil(new ArrayList<ViewModel>(), after)).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                inserted[0] += count;
            }

            @Override
            public void onRemoved(int position, int count) {
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
            }
        });
        assertEquals(2, inserted[0]);
    }
}
