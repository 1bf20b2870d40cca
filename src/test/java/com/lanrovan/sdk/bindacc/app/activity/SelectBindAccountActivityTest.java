package com.lanrovan.sdk.bindacc.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanrovan.lib.link.quick.JumpLink;
import com.lanrovan.lib.link.vo.TDChooseBindData;
import com.lanrovan.sdk.bindacc.BAATestHost;
import com.lanrovan.sdk.bindacc.R;
import com.lanrovan.sdk.bindacc.helper.BAAAddAccountHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectBindAccountActivityTest {

    @BeforeClass
    public static void pointHosts() {
        BAATestHost.pointHosts();
    }

    @Before
    public void setUp() {
        BAATestHost.start();
    }

    @After
    public void tearDown() {
        BAATestHost.stop();
    }

    /** The add-account button opens lanrovan://choose_bind, which lists the server's banks and brokers. */
    @Test
    public void addAccountButtonOpensTheBindListWithServerBanksAndBrokers() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new BAAAddAccountHolder(LayoutInflater.from(host), host, false, false).getView().performClick();

        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectBindAccountActivity.class.getName(), started.getComponent().getClassName());
        final SelectBindAccountActivity screen =
                Robolectric.buildActivity(SelectBindAccountActivity.class, started).setup().get();

        final View list = screen.findViewById(R.id.rvAccount);
        BAATestHost.await(() -> BAATestHost.shownTexts(list).contains("华泰证券")
                && BAATestHost.shownTexts(list).contains("工商银行"));
        List<String> texts = BAATestHost.shownTexts(list);
        assertTrue(texts.contains("招商银行"));
        assertTrue(texts.contains("国泰君安"));
        // 建设银行 is switched off on the server, so it is not offered.
        assertFalse(texts.contains("建设银行"));
        assertEquals("关联账户", screen.getTitle().toString());
    }

    /** Link data asking for banks only: no section tabs and no brokers. */
    @Test
    public void bankOnlyLinkListsNoBrokers() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TDChooseBindData data = new TDChooseBindData();
        data.onlyBank = true;
        assertEquals(1, JumpLink.jump(host, "lanrovan://choose_bind", data));

        final SelectBindAccountActivity screen = Robolectric.buildActivity(SelectBindAccountActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final View list = screen.findViewById(R.id.rvAccount);
        BAATestHost.await(() -> BAATestHost.shownTexts(list).contains("工商银行"));
        assertEquals(View.GONE, screen.findViewById(R.id.baa_TabContainer).getVisibility());
        assertFalse(BAATestHost.shownTexts(list).contains("华泰证券"));
    }
}
