package com.lanrovan.android.bbs.nano.tips.post;

import static com.lanrovan.android.bbs.ForumTestSupport.waitFor;
import static com.lanrovan.android.bbs.ForumTestSupport.answerPageRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.post.BBSPostActivity;
import com.lanrovan.android.bbs.lib.profession.widget.BBSFooterHolder;
import com.lanrovan.android.bbs.nano.tips.BBSTipsNeutronService;
import unnamed.LoginState;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import stubs.server.StubServer;

/** An answer or a comment written on the posting screen, opened by its route, is stored and then listed. */
@RunWith(RobolectricTestRunner.class)
public class PostAnswerTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginState.INSTANCE.userInfo.uid = 1001;
        LoginState.INSTANCE.userInfo.token = "tok-1001";
    }

    @After
    public void signOut() {
        LoginState.INSTANCE.userInfo.uid = 0;
        LoginState.INSTANCE.userInfo.token = "";
    }

    private Activity nextPage() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        Class<? extends Activity> type = intent.getComponent().getClassName().equals(BBSPostActivity.class.getName())
                ? BBSPostActivity.class : BBSBaseFragmentActivity.class;
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void write(Activity page, String text) {
        ((EditText) page.findViewById(R.id.bbs_post_content_input)).setText(text);
        page.findViewById(R.id.bbs_post_send).performClick();
    }

    @Test
    public void answerIsPostedThenShownOnItsAnswerPage() throws Exception {
        new BBSTipsNeutronService().createAnswer(host, "tid=q2", null);
        final Activity post = nextPage();
        assertEquals("回答", ((TextView) post.findViewById(R.id.bbs_post_page_title)).getText().toString());
        write(post, "先看费率，再看回撤。");
        waitFor(post::isFinishing);
        Intent result = shadowOf(post).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
        assertEquals("q2", result.getStringExtra("tid"));

        new BBSTipsNeutronService().answerDetail(host, "tid=q2&pid=" + result.getStringExtra("pid"), null);
        final Activity page = nextPage();
        waitFor(() -> answerPageRows(page).size() >= 2);
        assertEquals("问题 2 稳健投资人", answerPageRows(page).get(0));
        assertEquals("先看费率，再看回撤。", answerPageRows(page).get(1));
        // The page's comments load too, so nothing of it arrives during the next test's start.
        final ViewGroup parent = (ViewGroup) page.findViewById(R.id.recycler_view_parent);
        final Object adapter = ((RecyclerView) parent.getChildAt(parent.getChildCount() - 1)).getAdapter();
        waitFor(() -> ReflectionHelpers.getField(adapter, "footerStatus") == BBSFooterHolder.FooterStatus.NO_MORE);
    }

    @Test
    public void commentIsPostedThenListedUnderTheAnswer() throws Exception {
        new BBSTipsNeutronService().answerCommentNew(host, "tid=q3&pid=530", null);
        final Activity post = nextPage();
        assertEquals("评论", ((TextView) post.findViewById(R.id.bbs_post_page_title)).getText().toString());
        write(post, "说得对");
        waitFor(post::isFinishing);

        new BBSTipsNeutronService().answerDetail(host, "tid=q3&pid=530", null);
        final Activity page = nextPage();
        waitFor(() -> answerPageRows(page).contains("稳健投资人 说得对"));
    }

    @Test
    public void emptyAnswerAndSignedOutAnswerAreRefused() throws Exception {
        new BBSTipsNeutronService().createAnswer(host, "tid=q4", null);
        final Activity post = nextPage();
        write(post, "");
        waitFor(() -> "请输入正文".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(post.isFinishing());

        LoginState.INSTANCE.userInfo.uid = 0;
        LoginState.INSTANCE.userInfo.token = "";
        write(post, "没登录也想回答");
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(post.isFinishing());
        assertTrue(((EditText) post.findViewById(R.id.bbs_post_content_input)).getText().length() > 0);
    }
}
