package com.lanrovan.android.bbs.sdk.webview.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;

import com.android.lanrovan.webview.WebViewSDK;
import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.android.lanrovan.webview.webview.SystemWebViewImpl;
import com.quarevan.financial.webview.JsCallHandlerRegister;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum's vote bridge (bbsVoteInPost), registered with the web SDK at the app's start:
 * the vote-in-post page's edits reach the post being written; a vote without title clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class BBSPostVoteBridgeTest {
    private final List<BBSVoteVo> votes = new ArrayList<>();
    private SystemWebViewImpl web;

    @Before
    public void openVotePage() {
        JsCallHandlerRegister.registerHandlers();
        BBSPostVoteMiddleWare.setListener(new BBSPostVoteListener() {
            @Override
            public void onVoteChanged(BBSVoteVo vote) {
                votes.add(vote);
            }

            @Override
            public BBSVoteVo getVote() {
                return null;
            }
        });
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewSDK.open(from, "https://bbs.app.example/app/vote-in-post");
        Intent page = shadowOf(from).getNextStartedActivity();
        WacWebViewActivity act = Robolectric.buildActivity(WacWebViewActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        web = findWebView(act.getWindow().getDecorView());
    }

    @After
    public void dropListener() {
        BBSPostVoteMiddleWare.setListener(null);
    }

    private void pageCalls(String params) {
        shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(),
                "{\"method\":\"bbsVoteInPost\",\"params\":" + params + ",\"callbackId\":\"cb_1\"}", "",
                new JsPromptResult(result -> { }));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageVoteReachesThePostAndAnEmptyOneClearsIt() {
        pageCalls("{\"title\":\"年终奖怎么用\",\"options\":[\"存起来\",\"买基金\"]}");
        assertEquals(1, votes.size());
        assertEquals("年终奖怎么用", votes.get(0).title);
        assertEquals(2, votes.get(0).options.size());

        pageCalls("{\"title\":\"\",\"options\":[\"存起来\"]}");
        assertEquals(2, votes.size());
        assertNull(votes.get(1));
    }

    private static SystemWebViewImpl findWebView(View view) {
        if (view instanceof SystemWebViewImpl) {
            return (SystemWebViewImpl) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SystemWebViewImpl found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
