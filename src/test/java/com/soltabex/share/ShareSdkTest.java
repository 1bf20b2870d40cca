package com.soltabex.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.soltabex.share.data.ShareData;
import com.soltabex.share.data.WeiboData;
import com.soltabex.share.listener.IWCAuthListener;
import com.soltabex.share.listener.IWCShareListener;
import com.soltabex.share.weibo.WeiboCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The platform share API the fund SDK calls (ShareController.chooseShareType: new WeiXin(..).share,
 * WCShareController's QQ login): what reaches the platform clients and the listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSdkTest {

    private final List<String> events = new ArrayList<>();

    private IWCShareListener shareListener() {
        return new IWCShareListener() {
            @Override
            public void onSuccess(int type) {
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

    private ShareData shareData() {
        ShareData data = new ShareData();
        data.setContent("fund news");
        data.setUrl("https://fund.example/item/1");
        return data;
    }

    private static void installClient(Activity activity, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void wechatShareWithoutWeChatReportsNotInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new WeiXin(activity).share(shareData(), shareListener());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertEquals("error 12 " + activity.getString(R.string.weixinNotInstalledError), events.get(0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void momentsShareHandsTheWebpageToWeChat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        installClient(activity, "com.tencent.mm");
        new WeiXinCircle(activity).share(shareData(), shareListener());
        shadowOf(Looper.getMainLooper()).idle();
        // A sent request fires no callback; WeChat answers later.
        assertTrue(events.isEmpty());
        Intent sent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals(1, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("13", sent.getStringExtra("_wxapi_basereq_transaction"));
        // Moments (13) put the text in the title, chats (12) in the description.
        assertEquals("fund news", sent.getStringExtra("_wxobject_title"));
        assertNull(sent.getStringExtra("_wxobject_description"));
        assertEquals("https://fund.example/item/1", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertTrue(sent.getByteArrayExtra("_wxobject_thumbdata").length > 0);
    }

    @Test
    public void qqLoginWithoutQQFinishesAndReportsError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new QQ(activity).doAuth(new IWCAuthListener() {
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
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(1, events.size());
        assertEquals("error 7 QQ is not installed", events.get(0));
    }

    @Test
    public void savedAuthorizationIsHandedOutByType() throws Exception {
        WeiboData data = new WeiboData();
        data.setType(3);
        data.setToken("tok");
        data.setSourceAccount("u1");
        data.setExpiresTime(System.currentTimeMillis() - 1000);
        data.save();
        final WeiboData[] got = new WeiboData[1];
        final Object lock = new Object();
        synchronized (lock) {
            WeiboCenter.getItemByType(null, 3, new WeiboCenter.InitDataListener() {
                @Override
                public void finish(WeiboData weiboData) {
                    synchronized (lock) {
                        got[0] = weiboData;
                        lock.notifyAll();
                    }
                }
            });
            lock.wait(5000);
        }
        assertEquals("u1", got[0].getSourceAccount());
        // An expired token is not usable, so Sina sharing asks for authorization again.
        assertTrue(!got[0].isActivated());
    }
}
