package com.lanrovan.android.bbs.lib.profession.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.BBSLibNeutronService;
import com.lanrovan.android.bbs.lib.profession.config.BBSHostConfig;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Share a post through the sdk-bbs2/share route. */
@RunWith(RobolectricTestRunner.class)
public class BBSShareDialogTest {
    private static final String POST = "http://bbs.fincloud.example/app/thread?tid=42&bbs_panelHint=%E5%88%86%E4%BA%AB%E5%B8%96%E5%AD%90";

    private Activity activity;
    private final String[] result = new String[1];
    private final INeutronCallBack callBack = new INeutronCallBack() {
        @Override
        public void onDone(String s) {
            result[0] = s;
        }

        @Override
        public void onError(NeutronError error) {
            result[0] = "error " + error.getMessage();
        }
    };

    @Before
    public void setUp() {
        BBSHostConfig.setHost("http://bbs.fincloud.example");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static RelativeLayout slot(Dialog dialog, int id) {
        return (RelativeLayout) dialog.findViewById(id);
    }

    @Test
    public void shareRouteOffersInstalledChannelsAndHandsTheChoiceToTheShareSdk() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        new BBSLibNeutronService().bbsCustomShare(activity,
                "{\"url\":\"" + POST + "\",\"title\":\"基金定投心得\"}", callBack);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("分享帖子", ((TextView) dialog.findViewById(R.id.bbs_share_dialog_title)).getText().toString());
        // WeChat, Moments, then the copy item; QQ and Weibo are not installed.
        assertEquals("微信好友", ((TextView) slot(dialog, R.id.share_bottom_1).getChildAt(1)).getText().toString());
        assertEquals("朋友圈", ((TextView) slot(dialog, R.id.share_bottom_2).getChildAt(1)).getText().toString());
        assertEquals("复制链接", ((TextView) slot(dialog, R.id.share_bottom_3).getChildAt(1)).getText().toString());
        assertEquals(View.INVISIBLE, slot(dialog, R.id.share_bottom_4).getVisibility());

        slot(dialog, R.id.share_bottom_2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        Uri uri = started.getData();
        assertEquals("nt://sdk-share/unify-share", uri.getScheme() + "://" + uri.getHost() + uri.getPath());
        assertEquals(POST, uri.getQueryParameter("url"));
        assertEquals("2", uri.getQueryParameter("channels[]"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void copyItemPutsThePostLinkOnTheClipboard() {
        new BBSLibNeutronService().bbsCustomShare(activity, "{\"url\":\" " + POST + " \"}", callBack);
        Dialog dialog = ShadowDialog.getLatestDialog();
        slot(dialog, R.id.share_bottom_1).performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(POST, cmb.getText().toString());
        assertNull(result[0]);
    }

    @Test
    public void nonPostLinkIsRefusedWithoutADialog() {
        new BBSLibNeutronService().bbsCustomShare(activity,
                "{\"url\":\"http://bbs.fincloud.example/app/member-verify\"}", callBack);
        assertEquals("error 不是社区和社保帖子的链接，不需要拦截", result[0]);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
