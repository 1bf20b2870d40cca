package com.evnotia.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnotia.R;
import com.evnotia.model.PostInfo;
import com.evnotia.module.comment.PostCommentFragDialog;
import com.evnotia.network.ApiFactory;
import com.evnotia.network.api.DiscoveryApi;
import com.evnotia.network.dto.CommentReq;
import com.evnotia.module.video.view.VideoItemView;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;
import unnamed.LoginState;

/**
 * A video post opened by its intent (EXTRA_POST_ID) is loaded from the server; a
 * signed-in user's like shows at once and is stored by the server, as are a comment and a follow.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryVideoTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void signOut() {
        LoginState.INSTANCE.userInfo.uid = 0;
    }

    /** Opens video post id for a signed-in user, as its intent does, once the post is shown. */
    static DiscoveryVideoFrag open(long id) throws Exception {
        LoginState.INSTANCE.userInfo.uid = 5001;
        LoginState.INSTANCE.userInfo.token = "tok-5001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryVideoAct.class).putExtra("EXTRA_POST_ID", id);
        DiscoveryVideoAct act = Robolectric.buildActivity(DiscoveryVideoAct.class, intent).setup().get();
        DiscoveryVideoFrag frag = (DiscoveryVideoFrag) act.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        waitFor(() -> frag.adapter.getData().size() == 1 && frag.videoList.getChildCount() == 1);
        return frag;
    }

    @Test
    public void videoPostLoadsAndLikeIsStored() throws Exception {
        DiscoveryVideoFrag frag = open(302L);
        assertEquals("一分钟看懂货基", ((PostInfo) frag.adapter.getData().get(0)).getTitle());
        VideoItemView item = (VideoItemView) frag.videoList.getChildAt(0);
        item.praiseButton.performClick();
        assertEquals("31", item.praiseButton.getTextView().getText().toString());
        DiscoveryApi api = ApiFactory.create(DiscoveryApi.class);
        waitFor(() -> api.getPostById(302).blockingFirst().isLikedStatus());
        assertEquals(31, api.getPostById(302).blockingFirst().getLikes());
    }

    /** A comment sent from a video post's comment sheet is stored, then listed and counted. */
    @Test
    public void commentFromTheSheetIsStoredAndListed() throws Exception {
        DiscoveryVideoFrag frag = open(304L);
        ((VideoItemView) frag.videoList.getChildAt(0)).commentButton.performClick();
        ShadowLooper.idleMainLooper();
        PostCommentFragDialog sheet = (PostCommentFragDialog) frag.getActivity().getSupportFragmentManager()
                .findFragmentByTag(PostCommentFragDialog.class.getName());
        sheet.commentEdit.setText("讲得清楚");
        sheet.publishButton.performClick();
        long end = System.currentTimeMillis() + 15000;
        while ((sheet.recyclerView.getChildCount() != 1 || !"1条评论".contentEquals(sheet.commentCountView.getText()))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("讲得清楚", ((TextView) sheet.recyclerView.getChildAt(0).findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals("1条评论", sheet.commentCountView.getText().toString());
    }

    /** A comment that quotes no post reads back no quoted post id. */
    @Test
    public void commentQuotingNoPostHasNoQuotedPostId() {
        assertNull(new CommentReq(304L).getQuotePid());
    }

    /** Following a video post's author is stored; the refreshed post hides the follow button. */
    @Test
    public void followingTheAuthorIsStored() throws Exception {
        DiscoveryVideoFrag frag = open(304L);
        VideoItemView item = (VideoItemView) frag.videoList.getChildAt(0);
        assertEquals(View.VISIBLE, item.attentionContainer.getVisibility());
        item.attentionContainer.performClick();
        waitFor(() -> ((VideoItemView) frag.videoList.getChildAt(0)).attentionContainer.getVisibility() == View.INVISIBLE);
        assertTrue(ApiFactory.create(DiscoveryApi.class).getPostById(304).blockingFirst().isHasConcerns());
    }
}
