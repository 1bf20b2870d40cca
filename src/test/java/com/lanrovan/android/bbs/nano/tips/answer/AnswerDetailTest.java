package com.lanrovan.android.bbs.nano.tips.answer;

import static com.lanrovan.android.bbs.ForumTestSupport.waitFor;
import static com.lanrovan.android.bbs.ForumTestSupport.answerPageRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.nano.tips.BBSTipsNeutronService;
import unnamed.LoginState;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stubs.server.StubServer;

/** An answer opened by the answer_detail route; like it, read its comments, page to the next answer. */
@RunWith(RobolectricTestRunner.class)
public class AnswerDetailTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private Activity host;

    private static String likes(Activity page) {
        return ((TextView) page.findViewById(R.id.answer_like_text)).getText().toString();
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void signOut() {
        LoginState.INSTANCE.userInfo.uid = 0;
        LoginState.INSTANCE.userInfo.token = "";
    }

    private Activity openAnswer(String param) {
        new BBSTipsNeutronService().answerDetail(host, param, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BBSBaseFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void memberReadsLikesAndPagesThroughAnswers() throws Exception {
        LoginState.INSTANCE.userInfo.uid = 1001;
        LoginState.INSTANCE.userInfo.token = "tok-1001";
        final Activity page = openAnswer("tid=q1&pid=501");
        waitFor(() -> answerPageRows(page).contains("1 人赞赏了 10 铜钱") && answerPageRows(page).contains("评论者10 评论 10"));
        List<String> rows = answerPageRows(page);
        assertEquals("定投多久算长期？ 老韭菜", rows.get(0));
        assertEquals("至少一个完整的牛熊周期，一般三到五年。", rows.get(1));
        assertTrue(rows.contains("评论 12"));
        // the first page of comments: ten of twelve
        assertTrue(rows.contains("评论者10 评论 10"));
        assertTrue(!rows.contains("评论者11 评论 11"));
        assertEquals("12", likes(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.previous_button_mask).getVisibility());

        page.findViewById(R.id.answer_button).performClick();
        assertEquals("13", likes(page));

        page.findViewById(R.id.answer_next).performClick();
        waitFor(() -> answerPageRows(page).size() > 0 && answerPageRows(page).get(0).endsWith("理财小白"));
        // no comments: the answer's body, the comment bar and the empty-comments row
        assertEquals(4, answerPageRows(page).size());
        assertEquals("还没有评论，来说两句吧", answerPageRows(page).get(3));
        assertEquals(View.GONE, page.findViewById(R.id.previous_button_mask).getVisibility());

        // the like was stored: the answer opened again shows it
        final Activity again = openAnswer("tid=q1&pid=501");
        waitFor(() -> "13".equals(likes(again)));
    }

    @Test
    public void answerStaysShownWhenThePageIsRecreated() throws Exception {
        new BBSTipsNeutronService().answerDetail(host, "tid=q1&pid=501", null);
        ActivityController<BBSBaseFragmentActivity> controller = Robolectric.buildActivity(
                BBSBaseFragmentActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        controller.recreate();
        final Activity page = controller.get();
        // the restored answer page sits in the new screen's container
        assertNotNull(page.findViewById(R.id.recycler_view_parent));
        waitFor(() -> answerPageRows(page).size() > 1);
        assertEquals("至少一个完整的牛熊周期，一般三到五年。", answerPageRows(page).get(1));
    }

    @Test
    public void signedOutLikeChangesNothingAndUnknownAnswerShowsError() throws Exception {
        final Activity page = openAnswer("tid=q1&pid=503");
        waitFor(() -> "1.0万".equals(likes(page)));
        page.findViewById(R.id.answer_button).performClick();
        assertEquals("1.0万", likes(page));

        final Activity missing = openAnswer("tid=q1&pid=999");
        waitFor(() -> missing.findViewById(R.id.global_error_root_view).getVisibility() == View.VISIBLE);
        assertEquals("回答不存在", ((TextView) missing.findViewById(R.id.message)).getText().toString());
    }
}
