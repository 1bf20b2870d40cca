package com.lanrovan.sdk.bindacc.app.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.lanrovan.sdk.bindacc.BAATestHost;
import com.lanrovan.sdk.bindacc.R;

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

@RunWith(RobolectricTestRunner.class)
public class NbkLoginTrackActivityTest {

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

    /** The login-trace screen lists the user's net-bank logons from the server, one group per day. */
    @Test
    public void showsTheUsersLogonsGroupedByDay() throws Exception {
        final NbkLoginTrackActivity screen = Robolectric.buildActivity(NbkLoginTrackActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.elvRecordView);

        BAATestHost.await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.pbLoading).getVisibility());
        // Seeded logons of user 10001 fall on two days; user 10002's logon is not shown.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        List<String> texts = BAATestHost.shownTexts(list);
        assertTrue(texts.contains("导入网银：工商银行zhangsan01"));
        assertFalse(texts.contains("导入网银：建设银行lisi"));
        assertEquals("登录记录", screen.getTitle().toString());
    }
}
