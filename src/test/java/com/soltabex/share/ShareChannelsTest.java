package com.soltabex.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.soltabex.share.activity.ChooseShareActivity;
import com.soltabex.share.activity.WBShareActivity;
import com.soltabex.share.controller.WCShareController;
import com.soltabex.share.data.ShareData;
import com.soltabex.share.data.UserInfo;
import com.soltabex.share.data.WeiboData;
import com.soltabex.share.listener.IWCAuthListener;
import com.soltabex.share.listener.IWCGetUserInfoListener;
import com.soltabex.share.listener.IWCShareListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share grid and third-party sign-in, started through WCShareController as
 * the fund SDK's login and share screens do.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareChannelsTest {

    private final List<String> events = new ArrayList<>();

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private IWCAuthListener authListener() {
        return new IWCAuthListener() {
            @Override
            public void onSuccess(WeiboData weiboData, int type) {
                events.add("success " + type);
            }

            @Override
            public void onError(String errorMessage, int type) {
                events.add("error " + type + " " + errorMessage);
            }

            @Override
            public void onCancel(int type) {
                events.add("cancel " + type);
            }
        };
    }

    private ChooseShareActivity openGrid(Activity host) {
        ShareData data = new ShareData();
        data.setContent("fund news");
        data.setUrl("https://fund.example/item/1");
        WCShareController.openShareDialog(host, data, new IWCShareListener() {
            @Override
            public void onSuccess(int type) {
                events.add("shared " + type);
            }

            @Override
            public void onError(String errorMessage, int type) {
                events.add("share error " + errorMessage);
            }

            @Override
            public void onCancel(int type) {
                events.add("share cancelled");
            }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        return Robolectric.buildActivity(ChooseShareActivity.class, started).setup().get();
    }

    private GridView laidOutGrid(ChooseShareActivity grid) {
        GridView gridView = grid.findViewById(R.id.gridView);
        gridView.measure(0, 0);
        gridView.layout(0, 0, 1080, 400);
        return gridView;
    }

    @Test
    public void shareGridListsTheChannelsAndAQqShareWithoutQqFails() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseShareActivity grid = openGrid(host);
        GridView gridView = laidOutGrid(grid);
        assertEquals(4, gridView.getAdapter().getCount());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < gridView.getChildCount(); i++) {
            labels.add(((TextView) gridView.getChildAt(i).findViewById(R.id.itemText)).getText().toString());
        }
        assertEquals("[微信好友, 朋友圈, 新浪微博, QQ]", labels.toString());

        // Tapping QQ shares through the QQ client; without it the share fails and the grid closes.
        gridView.performItemClick(gridView.getChildAt(3), 3, 3);
        idle();
        assertTrue(grid.isFinishing());
        assertEquals("[share error QQ is not installed]", events.toString());
    }

    /** Tapping Weibo opens WBShareActivity; without the Weibo client the share fails and it closes. */
    @Test
    public void weiboShareFromTheGridWithoutTheClientFails() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseShareActivity grid = openGrid(host);
        GridView gridView = laidOutGrid(grid);
        gridView.performItemClick(gridView.getChildAt(2), 2, 2);
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(WBShareActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<WBShareActivity> share = Robolectric.buildActivity(WBShareActivity.class, started).setup();
        // The SDK's answer comes back to the sharing screen, on top, as a new intent.
        Intent answer = shadowOf(share.get()).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, answer.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
        share.newIntent(answer);
        idle();
        assertTrue(share.get().isFinishing());
        assertEquals("[share error null]", events.toString());
    }

    @Test
    public void backOnTheGridCancelsTheShare() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseShareActivity grid = openGrid(host);
        grid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals("[share cancelled]", events.toString());
    }

    @Test
    public void qqSignInWithoutQqReportsTheErrorAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WCShareController.doAuth(host, 7, authListener());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WCShareController.class.getName(), started.getComponent().getClassName());
        WCShareController controller = Robolectric.buildActivity(WCShareController.class, started).setup().get();
        idle();
        assertTrue(controller.isFinishing());
        assertEquals("[error 7 QQ is not installed]", events.toString());
    }

    @Test
    public void weiboSignInWithoutTheClientReportsTheError() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WCShareController.doAuth(host, 3, authListener());
        WCShareController controller = Robolectric.buildActivity(WCShareController.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(controller.isFinishing());
        assertEquals("[error 3 Weibo client is not installed]", events.toString());
    }

    @Test
    public void unknownPlatformAndMissingSessionAreErrors() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WCShareController.doAuth(host, 9, authListener());
        WCShareController controller = Robolectric.buildActivity(WCShareController.class, shadowOf(host).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(controller.isFinishing());
        assertEquals("error 9 " + host.getString(R.string.error_type_message), events.get(0));

        WCShareController.getUserInfo(host, 7, new IWCGetUserInfoListener() {
            @Override
            public void onSuccess(UserInfo userInfo, int type) {
                events.add("user " + userInfo.getNickName());
            }

            @Override
            public void onError(String errorMessage, int type) {
                events.add("user error " + type + " " + errorMessage);
            }

            @Override
            public void onCancel(int type) {
            }
        });
        idle();
        assertEquals("user error 7 " + host.getString(R.string.not_auth), events.get(1));
    }
}
