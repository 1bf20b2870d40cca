package com.soltabex.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.soltabex.share.activity.ChooseShareActivity;
import com.soltabex.share.activity.WBAuthActivity;
import com.soltabex.share.activity.WBShareActivity;
import com.soltabex.share.activity.WXBaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiError;
import unnamed.AuthConfig;
import unnamed.AuthType;
import unnamed.ResultCallback;
import unnamed.ShareRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share SDK's nt://sdk-share routes (share, sign-in, mini program, card
 * repayment), called as the route table's proxies call them: the service method with the
 * url's encoded query. (The route table NeutronManages is not in the compiled set yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class ShareRoutesTest {

    private final List<String> events = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onDone(String result) {
            events.add("done " + result);
        }

        @Override
        public void onError(ApiError error) {
            events.add(error.errorCode + " " + error.errorMessage);
        }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Intent open(String url) {
        ShareSdkNeutronService service = new ShareSdkNeutronService();
        String route = url.substring(0, url.indexOf('?'));
        String query = url.substring(url.indexOf('?') + 1);
        if (route.endsWith("/login")) {
            service.auth(activity, query, callback);
        } else if (route.endsWith("/repay")) {
            service.repay(activity, query, callback);
        } else if (route.endsWith("/jump-wechat-miniprogram")) {
            service.openMiniProgram(activity, query, callback);
        } else {
            service.share(activity, query, callback);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A share (as a forum post's) goes to the channel grid with the post. */
    @Test
    public void shareOpensTheChannelGridWithThePost() {
        Intent grid = open("nt://sdk-share/unify-share?title=Fund%20week&description=rates%20up&url=https%3A%2F%2Fforum.example%2Fp%2F9");
        assertEquals(ChooseShareActivity.class.getName(), grid.getComponent().getClassName());
        ShareRequest data = (ShareRequest) grid.getSerializableExtra("share_data");
        assertEquals("Fund week", data.title);
        assertEquals("rates up", data.description);
        assertEquals("https://forum.example/p/9", data.url);
    }

    /** A share to one registered channel (a forum post to Weibo) goes straight to that channel. */
    @Test
    public void shareToARegisteredChannelGoesStraightToIt() {
        Intent weibo = open("nt://sdk-share/unify-share?title=Fund%20week&url=https%3A%2F%2Fforum.example%2Fp%2F9&channels%5B%5D=3");
        assertEquals(WBShareActivity.class.getName(), weibo.getComponent().getClassName());
        assertEquals(AuthType.TYPE_SINA_WEIBO, ((AuthConfig) weibo.getSerializableExtra("auth_data")).getType());
        assertEquals("Fund week", ((ShareRequest) weibo.getSerializableExtra("share_data")).title);
    }

    /** WeChat sign-in goes to the app's wxapi entry; without WeChat the request is not sent. */
    @Test
    public void weChatSignInWithoutWeChatFails() {
        Intent entry = open("nt://sdk-share/login?KEY_AUTH_INFO[KEY_AUTH_INFO_TYPE]=VALUE_AUTH_INFO_TYPE_WE_CHAT"
                + "&KEY_AUTH_INFO[KEY_AUTH_INFO_APP_KEY]=wx5f1c");
        assertEquals(activity.getPackageName() + ".wxapi.WXEntryActivity", entry.getComponent().getClassName());
        assertEquals(1, entry.getIntExtra("operation_type", 0));
        Robolectric.buildActivity(WXBaseActivity.class, entry).setup();
        assertEquals("[1000 " + activity.getString(R.string.cs_LinkTimeOut) + "]", events.toString());
    }

    /** Weibo sign-in opens WBAuthActivity, which never grants without the Weibo client. */
    @Test
    public void weiboSignInNeverGrants() {
        Intent auth = open("nt://sdk-share/login?KEY_AUTH_INFO[KEY_AUTH_INFO_TYPE]=VALUE_AUTH_INFO_TYPE_SINA_WEIBO"
                + "&KEY_AUTH_INFO[KEY_AUTH_INFO_APP_KEY]=3921");
        assertEquals(WBAuthActivity.class.getName(), auth.getComponent().getClassName());
        WBAuthActivity screen = Robolectric.buildActivity(WBAuthActivity.class, auth).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals("[1000 Weibo client is not installed]", events.toString());
    }

    /** A mini program is handed to WeChat with the registered app key; without WeChat it can't open. */
    @Test
    public void miniProgramWithoutWeChatFails() {
        Intent entry = open("nt://sdk-share/jump-wechat-miniprogram?programUsername=gh_7a01&programPath=pages%2Findex");
        assertEquals(4, entry.getIntExtra("operation_type", 0));
        Robolectric.buildActivity(WXBaseActivity.class, entry).setup();
        assertEquals("[1000 " + activity.getString(R.string.cs_open_mini_fail) + "]", events.toString());
    }

    /** Card repayment from a bank SMS is a payment: the stand-in always refuses it. */
    @Test
    public void cardRepaymentIsRefused() {
        open("nt://sdk-share/repay?bank_alias=CMB&card_tail=6021&amount=1200.00");
        assertEquals("[1001 card repayment is not available: CMB 6021]", events.toString());
    }

    /** A query the codec cannot read is reported as error 1000 and nothing opens. */
    @Test
    public void malformedShareQueryIsAnError() {
        Intent started = open("nt://sdk-share/unify-share?%5B%5Dtitle=x");
        assertEquals(null, started);
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("1000 "));
    }
}
