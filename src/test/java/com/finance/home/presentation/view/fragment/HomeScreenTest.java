package com.finance.home.presentation.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.finance.home.domain.model.Product;
import com.finance.home.presentation.view.list.models.ItemNameView;
import com.finance.home.presentation.view.list.models.headline.BBSHLView;
import com.finance.home.presentation.view.list.models.headline.BBSHLViewModel_;
import com.finance.home.presentation.view.list.models.p2p.P2PNewItemView;
import com.finance.home.presentation.view.widget.NoticeView;
import com.lanrovan.android.neutron.router.INeutronViewCallback;
import com.lanrovan.android.neutron.router.NeutronError;
import com.lanrovan.android.neutronbridge.NeutronProviders;
import com.sdkfinancehome.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;

/** The finance home v1 and v2 screens opened through their routes (nt://sdk-finance-home/get-home, get-home-v2), loading from the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp") // tall enough for the whole list to lay out
public class HomeScreenTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Test
    public void homeV1ShowsItsSections() throws Exception {
        // for a visitor (a newer user): the notice, the newcomer entrance, the newer products and the newer bottom, all from the backend
        assertShows("nt://sdk-finance-home/get-home", "理财首页公告：春节期间到账顺延", "新手礼包", "新手7天标", "新手常见问题");
    }

    @Test
    public void homeV2ShowsItsSections() throws Exception {
        // the notice, the product tab with its first product and the newer bottom, all from the backend
        assertShows("nt://sdk-finance-home/get-home-v2", "理财首页公告：春节期间到账顺延", "精选", "季季盈", "新手常见问题");
    }

    @Test
    public void noticeStopsScrollingWhileRemovedAndResumesWhenAdded() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewGroup root = activity.findViewById(android.R.id.content);
        NoticeView notice = new NoticeView(activity);
        final int[] changes = new int[1];
        notice.setOnItemChangeListener(new NoticeView.OnItemChangeListener() {
            @Override
            public void onItemChange(int position) {
                changes[0]++;
            }
        });
        root.addView(notice);
        notice.setNoticeList(Arrays.asList("公告一", "公告二"));

        root.removeView(notice);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, changes[0]);

        root.addView(notice);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, changes[0]);
    }

    @Test
    public void headlineModelBindsItsRowClickAndItemChangeCallbacks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BBSHLView row = new BBSHLView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(row);
        final int[] calls = new int[2];
        new BBSHLViewModel_()
                .setNoticeList(Arrays.asList("公告一", "公告二"))
                .setOnItemChangeListener(new NoticeView.OnItemChangeListener() {
                    @Override
                    public void onItemChange(int position) {
                        calls[0]++;
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calls[1]++;
                    }
                })
                .bind(row);

        row.performClick();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);
    }

    @Test
    public void productRowsReboundToAProductWithoutTagsDropTheOldTags() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Product.FpTag tag = new Product.FpTag();
        tag.setText("新手专享");
        P2PNewItemView p2pRow = new P2PNewItemView(activity);
        p2pRow.setupTitleTags(Arrays.asList(tag));
        p2pRow.setupTitleTags(null);
        // only the title is left
        assertEquals(1, ((ViewGroup) p2pRow.findViewById(R.id.llTitle)).getChildCount());

        ItemNameView nameRow = new ItemNameView(activity);
        nameRow.setupTitleTags(Arrays.asList(tag));
        nameRow.setupTitleTags(null);
        assertEquals(1, ((ViewGroup) nameRow.findViewById(R.id.llTitle)).getChildCount());
    }

    private static void assertShows(String route, String... expected) throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final Fragment[] got = new Fragment[1];
        NeutronProviders.of(activity).request(route, activity, new INeutronViewCallback() {
            @Override
            public void onDone(Fragment fragment) {
                got[0] = fragment;
            }

            @Override
            public void onError(NeutronError error) {
                throw new AssertionError(error.getCode() + " " + error.getMessage());
            }
        });
        Fragment home = got[0];
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        List<String> texts = new ArrayList<>();
        collect(home.getView(), texts);
        for (String text : expected) {
            assertTrue(text + " in " + texts, texts.contains(text));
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
