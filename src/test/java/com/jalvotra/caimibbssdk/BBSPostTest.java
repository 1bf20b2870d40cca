package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.app.BBSApplication;
import com.jalvotra.caimibbssdk.app.activity.BBSAtActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSChoosePostForumActivity;
import com.jalvotra.caimibbssdk.app.activity.BBSPostActivity;
import com.jalvotra.caimibbssdk.data.BBSSubjectData;
import com.jalvotra.caimibbssdk.network.BBSNetError;
import com.jalvotra.caimibbssdk.network.BBSRemoteClient;
import com.jalvotra.caimibbssdk.utils.BBSLinkProcessor;
import com.jalvotra.caimibbssdk.utils.BBSUIHelper;
import com.jalvotra.caimibbssdk.utils.PicturePreferences;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import stubs.server.StubServer;

/** Replying to a thread, posting a thread into a forum, and picking whom to @. */
@RunWith(RobolectricTestRunner.class)
public class BBSPostTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private static int replies(StubServer server, String tid) throws Exception {
        return new JSONObject(BBSTestSupport.get(server, "/api/thread/get?tid=" + tid))
                .getJSONObject("data").getJSONObject("thread").getInt("replies");
    }

    private static int indexOf(byte[] bytes, byte b) {
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == b) {
                return i;
            }
        }
        return -1;
    }

    private static Intent postIntent(int pageType) {
        return new Intent(RuntimeEnvironment.getApplication(), BBSPostActivity.class).putExtra("page_type", pageType);
    }

    @Test
    public void replyToAThreadIsStored() throws Exception {
        final StubServer server = BBSTestSupport.start(true);
        final int before = replies(server, "501");
        final BBSPostActivity activity = Robolectric.buildActivity(BBSPostActivity.class,
                postIntent(3).putExtra("thread_weibo_id", "501")).setup().get();
        assertEquals("回复", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());

        ((EditText) activity.findViewById(R.id.etContent)).setText("写得很好，学习了");
        activity.findViewById(R.id.tvMenu0).performClick();
        BBSTestSupport.waitFor(activity::isFinishing);

        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(before + 1, replies(server, "501"));
    }

    @Test
    public void newThreadInTheChosenForumIsStored() throws Exception {
        final StubServer server = BBSTestSupport.start(true);
        final int before = new JSONObject(BBSTestSupport.get(server, "/api/member/getUserinfo"))
                .getJSONObject("data").getJSONObject("member").getInt("threads");
        final BBSPostActivity activity = Robolectric.buildActivity(BBSPostActivity.class,
                postIntent(6).putExtra("plates_id", "13")).setup().get();
        // The forum tree (api/forum/getForum) names the forum given by plates_id and shows the title.
        BBSTestSupport.waitFor(() -> activity.findViewById(R.id.etTitle).getVisibility() == View.VISIBLE);
        assertEquals("理财", ((TextView) activity.findViewById(R.id.tvForumName)).getText().toString());

        ((EditText) activity.findViewById(R.id.etTitle)).setText("我的理财清单");
        ((EditText) activity.findViewById(R.id.etContent)).setText("每月先存后花，货币基金里放三个月生活费。");
        assertTrue(activity.findViewById(R.id.tvMenu0).isEnabled());
        activity.findViewById(R.id.tvMenu0).performClick();
        BBSTestSupport.waitFor(activity::isFinishing);

        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, new JSONObject(BBSTestSupport.get(server, "/api/member/getUserinfo"))
                .getJSONObject("data").getJSONObject("member").getInt("threads"));
    }

    @Test
    public void aThreadWithTheAssetCoverInTheOwnPortfolioPlateKeepsTheTypedText() throws Exception {
        final StubServer server = BBSTestSupport.start(true);
        final BBSPostActivity post = Robolectric.buildActivity(BBSPostActivity.class, postIntent(6)).setup().get();
        // The plate chooser answers with the user's own portfolio plate; the cover option is on.
        Intent open = new Intent(post, BBSChoosePostForumActivity.class);
        post.startActivityForResult(open, BBSUIHelper.requestCode112);
        Bundle picked = new Bundle();
        picked.putSerializable("RequestBundleMid", new BBSSubjectData(BBSApplication.getPortfolioPlateIdKey(),
                "我的组合", true, false, false));
        shadowOf(post).receiveResult(open, 150, new Intent().putExtra("RequestBundle", picked));
        BBSTestSupport.waitFor(() -> ReflectionHelpers.getField(post, "myAssetImageUrl") != null);

        ((EditText) post.findViewById(R.id.etTitle)).setText("我的持仓");
        ((EditText) post.findViewById(R.id.etContent)).setText("股债六四开，每季度再平衡一次。");
        post.findViewById(R.id.tvMenu0).performClick();
        BBSTestSupport.waitFor(post::isFinishing);

        assertEquals("股债六四开，每季度再平衡一次。", new JSONObject(BBSTestSupport.get(server, "/api/weibo/list"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("content"));
    }

    @Test
    public void aReplyLinkOpensTheReplyScreenWithTheQuotedReply() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new BBSLinkProcessor().process(from, "lanrovan://threadReply?tid=501&repquote=7001", null);
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(3, open.getIntExtra("page_type", 0));
        assertEquals("501", open.getStringExtra("thread_weibo_id"));
        assertEquals("7001", open.getStringExtra("thread_repquote_id"));
    }

    @Test
    public void aShortThreadCannotBeSent() throws Exception {
        BBSTestSupport.start(true);
        final BBSPostActivity activity = Robolectric.buildActivity(BBSPostActivity.class,
                postIntent(6).putExtra("plates_id", "13")).setup().get();
        BBSTestSupport.waitFor(() -> activity.findViewById(R.id.etTitle).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.etTitle)).setText("标题");
        ((EditText) activity.findViewById(R.id.etContent)).setText("太短了");
        assertEquals(false, activity.findViewById(R.id.tvMenu0).isEnabled());
    }

    @Test
    public void replyWithAnExpiredTokenAsksToSignInAgain() throws Exception {
        final StubServer server = BBSTestSupport.start(true);
        unnamed.LoginState.INSTANCE.userInfo.token = "expired";
        BBSNetError.loginExpired = false;
        final int before = replies(server, "502");
        final BBSPostActivity activity = Robolectric.buildActivity(BBSPostActivity.class,
                postIntent(3).putExtra("thread_weibo_id", "502")).setup().get();
        ((EditText) activity.findViewById(R.id.etContent)).setText("同问");
        activity.findViewById(R.id.tvMenu0).performClick();
        BBSTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("发送失败"));
        assertEquals(false, activity.isFinishing());
        assertEquals(before, replies(server, "502"));
    }

    @Test
    public void atPickerSearchesUsersAndReturnsTheChosenName() throws Exception {
        BBSTestSupport.start(true);
        final BBSAtActivity activity = Robolectric.buildActivity(BBSAtActivity.class).setup().get();
        // Recent @ list (api/weibo/getAttentionList) has both tab types: the two-tab pager shows.
        BBSTestSupport.waitFor(() -> activity.findViewById(R.id.vPager).getVisibility() == View.VISIBLE);

        ((EditText) activity.findViewById(R.id.etSearchContent)).setText("投资");
        activity.findViewById(R.id.btn_search).performClick();
        final RecyclerView results = (RecyclerView) activity.findViewById(R.id.searchRecyclerView);
        BBSTestSupport.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        assertEquals(2, results.getAdapter().getItemCount());
        results.getChildAt(0).performClick();

        assertEquals(332, shadowOf(activity).getResultCode());
        assertEquals("稳健投资人", shadowOf(activity).getResultIntent().getStringExtra(BBSAtActivity.atNameKey));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void forumChosenInTheChooserIsWhereTheThreadGoes() throws Exception {
        final StubServer server = BBSTestSupport.start(true);
        final BBSPostActivity post = Robolectric.buildActivity(BBSPostActivity.class, postIntent(6)).setup().get();
        // The forum chooser opens once the forum tree and the member's forums, asked for when the
        // screen opens, have arrived; a tap before that asks for both again, as a user tapping
        // again after a few seconds would.
        Callable<Boolean> arrived = () -> ReflectionHelpers.getField(post, "subjectList") != null
                && ReflectionHelpers.getField(post, "favoriteForums") != null;
        for (int i = 0; i < 1500 && !arrived.call(); i++) {
            if (i % 250 == 249) {
                post.findViewById(R.id.llForumChoose).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        BBSTestSupport.waitFor(arrived);
        post.findViewById(R.id.llForumChoose).performClick();
        Intent open = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(BBSChoosePostForumActivity.class.getName(), open.getComponent().getClassName());

        BBSChoosePostForumActivity chooser = Robolectric.buildActivity(BBSChoosePostForumActivity.class, open)
                .setup().get();
        chooser.findViewById(121).performClick();
        assertEquals(150, shadowOf(chooser).getResultCode());
        shadowOf(post).receiveResult(open, 150, shadowOf(chooser).getResultIntent());

        assertEquals("指数基金", ((TextView) post.findViewById(R.id.tvForumName)).getText().toString());
        assertEquals(View.VISIBLE, post.findViewById(R.id.etTitle).getVisibility());
        ((EditText) post.findViewById(R.id.etTitle)).setText("指数基金怎么选");
        ((EditText) post.findViewById(R.id.etContent)).setText("看跟踪误差、费率和规模，再看流动性。");
        post.findViewById(R.id.tvMenu0).performClick();
        BBSTestSupport.waitFor(post::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.baseUrl().startsWith("http"));
    }

    @Test
    public void anUploadAnsweredWithoutAnImageIdFailsThePost() throws Exception {
        final StubServer server = BBSTestSupport.start(true);
        // This user's uploads are answered with no image id.
        server.route("/api/image/upload", (srv, req) -> req.body != null && req.body.contains("bbs-token-noid")
                ? "{\"code\":0,\"error\":\"\",\"data\":{}}" : null);
        unnamed.LoginState.INSTANCE.userInfo.token = "bbs-token-noid";
        java.io.File photo = java.io.File.createTempFile("post", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            out.write("picture".getBytes("UTF-8"));
        }
        java.util.ArrayList<String> files = new java.util.ArrayList<>();
        files.add(photo.getPath());
        final java.util.List<String> failed = new java.util.ArrayList<>();
        WacErrorListener onError = new WacErrorListener() {
            @Override
            public void onErrorResponse(WacError error) {
                failed.add(error.getMessage());
            }
        };
        BBSRemoteClient client = BBSRemoteClient.getInstance(RuntimeEnvironment.getApplication());
        client.replyThreadWithImages("502", "附上截图", null, files, response -> { }, onError);
        client.replyThreadWithImagesAndQuote("我的持仓", "13", null, "附上截图", files, response -> { }, onError);
        client.createWeiboWithImages("附上截图", files, response -> { }, onError);
        BBSTestSupport.waitFor(() -> failed.size() == 3);
    }

    @Test
    public void replyWithAPictureUploadsThePictureFirst() throws Exception {
        final StubServer server = BBSTestSupport.start(true);
        android.app.Application app = RuntimeEnvironment.getApplication();
        PicturePreferences pictures = PicturePreferences.getInstance(app);
        pictures.clearAll();
        // The picture store keeps the first context it was given (one per app; one per test here).
        java.lang.reflect.Field kept = PicturePreferences.class.getDeclaredField("context");
        kept.setAccessible(true);
        java.io.File photo = new java.io.File(
                BBSUIHelper.getPhotoDirectory((android.content.Context) kept.get(null)), "reply.png");
        photo.getParentFile().mkdirs();
        // StubServer.Request reads any non-JSON body as a form and fails on a stray '%' (0x25), so
        // the test picture is one whose bytes hold none.
        byte[] picture = null;
        for (int color = 0xFF336699; picture == null || indexOf(picture, (byte) 0x25) >= 0; color += 0x00010307) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, buf);
            picture = buf.toByteArray();
        }
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            out.write(picture);
        }
        pictures.savePicture("0", "reply.png", "1");
        pictures.setCount(1);
        assertEquals(1, pictures.getPicturePaths().size());
        final int before = replies(server, "502");

        final BBSPostActivity activity = Robolectric.buildActivity(BBSPostActivity.class,
                postIntent(3).putExtra("thread_weibo_id", "502")).setup().get();
        ((EditText) activity.findViewById(R.id.etContent)).setText("附上我的持仓截图");
        activity.findViewById(R.id.tvMenu0).performClick();
        BBSTestSupport.waitFor(activity::isFinishing);

        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, replies(server, "502"));
        // The picture list is cleared once the screen closes.
        assertEquals(0, pictures.getPicturePaths().size());
    }
}
