package com.finance.sdk.home.module.home.wcb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.finance.sdk.home.R;
import com.finance.sdk.home.model.CollectState;
import com.finance.sdk.home.model.FinancialProduct;
import com.finance.sdk.home.model.Product;
import com.finance.sdk.home.module.home.base.base_shelf.ShelfListViewManager;
import com.finance.sdk.home.module.home.base.view.FinanceProductSelectionWidget;
import com.finance.sdk.home.module.home.base.view.HomeTitleListGroupView;
import com.finance.sdk.home.module.home.base.view.ShelfViewPager;
import com.finance.sdk.home.util.SpUtil;
import com.google.gson.Gson;
import com.lanrovan.android.SDKWcbHomeNeutronService;
import com.lanrovan.android.financelib.widget.base.BasePagerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseRecyclerAdapter;
import com.lanrovan.android.financelib.widget.base.BaseViewHolder;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;
import unnamed.LoginState;
import unnamed.WacUserInfo;

/** The wcb home tab as its route's service (nt://sdk-wcb-home/homepage) hands it out, loading from the backend. */
@RunWith(RobolectricTestRunner.class)
public class WcbHomeTabTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private FragmentActivity activity;

    @After
    public void signOut() {
        LoginState.INSTANCE.userInfo = new WacUserInfo();
    }

    private Fragment openHome() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = new SDKWcbHomeNeutronService().getHomeFrag(activity, null, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        settle();
        return home;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void homeTabShowsTheShelfFromTheBackend() throws Exception {
        Fragment home = openHome();
        List<String> texts = new ArrayList<>();
        collect(home.getView(), texts);
        System.out.println("PROBE wcb home texts=" + texts);
        // the financial shelf's tab and first product come from the backend's home data
        assertTrue(texts.toString(), texts.contains("稳健理财") && texts.contains("安心30天"));
    }

    /** The standard shelf shows the backend's category tabs and the first tab's products; a tap opens the product's page. */
    @Test
    public void standardShelfShowsItsCategoryTabsAndOpensAProduct() throws Exception {
        Fragment home = openHome();
        List<String> texts = new ArrayList<>();
        collect(home.getView(), texts);
        assertTrue(texts.toString(), texts.contains("标准理财") && texts.contains("短期理财") && texts.contains("中长期理财"));

        List<TextView> found = new ArrayList<>();
        find(home.getView(), "周周盈", found);
        assertTrue(texts.toString(), !found.isEmpty());
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertEquals("http://127.0.0.1/product/S1101", shadowOf(activity).getNextStartedActivity().getStringExtra("from_url"));
    }

    /** A signed-in user adds a fund of the shelf to the watch list; the button turns to "remove". */
    @Test
    public void signedInUserAddsAFundToTheWatchList() throws Exception {
        WacUserInfo user = new WacUserInfo();
        user.uid = 10001L;
        user.token = "t-10001";
        LoginState.INSTANCE.userInfo = user;
        Fragment home = openHome();
        row(home.getView(), "优选成长混合").findViewById(R.id.btn_add_collect).performClick();
        settle();
        assertEquals("添加自选成功", ShadowToast.getTextOfLatestToast());
        View row = row(home.getView(), "优选成长混合");
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_del_collect).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_add_collect).getVisibility());
    }

    /** A shelf row that showed a fund whose buttons are disabled shows "add" again for a fund with no stored state. */
    @Test
    public void reusedShelfRowShowsAddForAFundWithoutState() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        ShelfListViewManager manager = new ShelfListViewManager(list, 3);
        manager.updateData(Arrays.asList(product("F1"), product("F2")));
        manager.updateCollectState(0, Collections.singletonList(disabledState("F1")));
        assertAddShownOnReuse((BaseRecyclerAdapter<Product>) list.getAdapter(), list);
    }

    /** The same for a row of the home's product selection. */
    @Test
    public void reusedSelectionRowShowsAddForAFundWithoutState() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FinanceProductSelectionWidget widget = new FinanceProductSelectionWidget(activity);
        widget.showProduct(new Gson().fromJson("{\"classifies\":[{\"classifyName\":\"稳健\",\"templateType\":1,"
                + "\"classifyRemark\":{},\"products\":[{\"fundCode\":\"F1\",\"showDuration\":{}},"
                + "{\"fundCode\":\"F2\",\"showDuration\":{}}]}]}", FinancialProduct.class));
        widget.updateCollectState(0, 0, Collections.singletonList(disabledState("F1")));
        RecyclerView list = ((HomeTitleListGroupView) widget.getChildAt(0)).getListView();
        assertAddShownOnReuse((BaseRecyclerAdapter<Product>) list.getAdapter(), list);
    }

    private static Product product(String fundCode) {
        Product product = new Product();
        product.setFundCode(fundCode);
        product.setShowDuration(new Product.ShowDuration());
        return product;
    }

    private static CollectState disabledState(String fundCode) {
        CollectState state = new CollectState();
        state.setProductCode(fundCode);
        state.setDisabled(true);
        return state;
    }

    /** One holder binds the first fund (disabled: no buttons), then the second (no state). */
    private static void assertAddShownOnReuse(BaseRecyclerAdapter<Product> adapter, RecyclerView parent) {
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.btn_add_collect).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.btn_add_collect).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.btn_del_collect).getVisibility());
    }

    /** While open, the home keeps the share of it that was seen; closing it reports that and clears the record. */
    @Test
    public void homeKeepsTheShareSeenUntilItCloses() throws Exception {
        Fragment home = openHome();
        // display tracking is bound a second after the shelf shows, and the share is saved once a second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(1500);
        String record = SpUtil.getHomeScbData();
        assertTrue(String.valueOf(record), record != null && record.matches("\\d+&[01]?\\.\\d+"));

        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertNull(SpUtil.getHomeScbData());
    }

    /** While the home stays open, the kept record's time keeps up, though the share seen no longer grows. */
    @Test
    public void homeKeepsTheRecordTimeCurrent() throws Exception {
        Fragment home = openHome();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(4500);
        String record = SpUtil.getHomeScbData();
        assertTrue(String.valueOf(record), record != null && Long.parseLong(record.split("&")[0]) >= 4);
        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
    }

    /** A shelf page of the height its arguments give. */
    public static class ShelfPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = new View(inflater.getContext());
            view.setMinimumHeight(getArguments().getInt("height"));
            return view;
        }
    }

    /** The shelf's pager is as tall as the page shown, here the fourth one. */
    @Test
    public void shelfPagerTakesTheHeightOfTheShownPage() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShelfViewPager pager = new ShelfViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        BasePagerAdapter<String> adapter = new BasePagerAdapter<>(activity.getSupportFragmentManager());
        pager.setAdapter(adapter);
        List<Fragment> pages = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            Bundle args = new Bundle();
            args.putInt("height", 100 * i);
            ShelfPage page = new ShelfPage();
            page.setArguments(args);
            pages.add(page);
        }
        adapter.recreateItems(pages, Arrays.asList("1", "2", "3", "4"), null);
        pager.setCurrentItem(3, false);
        for (int i = 0; i < 2; i++) {
            pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }
        assertEquals(400, pager.getMeasuredHeight());
    }

    /** The product row that shows the given text: its nearest ancestor holding the watch-list buttons. */
    private static View row(View root, String text) {
        List<TextView> found = new ArrayList<>();
        find(root, text, found);
        assertTrue("no " + text, !found.isEmpty());
        View view = found.get(0);
        while (view.findViewById(R.id.btn_add_collect) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void find(View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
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
