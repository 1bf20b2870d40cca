package com.quarevan.financial.activity;

import static com.lanrovan.android.bbs.ForumTestSupport.rows;
import static com.lanrovan.android.bbs.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.lanrovan.webview.app.WacWebViewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrovan.android.bbs.R;
import com.quarevan.financial.util.PreferenceManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;
import unnamed.EmptyRunnable;
import unnamed.PrefsUtils;

/**
 * The forum's pages opened by a tapped link (nt://sdk-bbs2/...): the link enters at TempActivity and,
 * after the app's start, the forum page opens with its pictures (drawee views, on the image pipeline
 * the app's start sets up).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class)
public class ForumLinksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    @Before
    public void agreedBefore() {
        MainActivity.mainCreated = false;
        EmptyRunnable.appContext = app;
        PrefsUtils.getSharedPrefs(null).edit().putBoolean("isAgreePrivacyPolicy", true).apply();
        PreferenceManager.setGuideShown();
    }

    /** Builds the activity of each started intent in turn, as Android would; the last one is the page. */
    private Activity open(String link) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link), app, TempActivity.class);
        Activity activity = null;
        for (int step = 0; intent != null && step < 10; step++, intent = shadowOf(app).getNextStartedActivity()) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private static boolean hasDrawee(View view) {
        if (view instanceof SimpleDraweeView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasDrawee(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void forumLinksOpenTheirPages() throws Exception {
        for (String link : new String[]{"nt://sdk-bbs2/homepage", "nt://sdk-bbs2/tips", "nt://sdk-bbs2/selfInfo"}) {
            Activity page = open(link);
            String name = page.getClass().getName();
            assertTrue(link + " reached " + name, name.startsWith("com.lanrovan.android.bbs."));
            assertTrue(link, hasDrawee(page.getWindow().getDecorView()));
        }
    }

    @Test
    public void aQuestionOfTheForumHomeOpensItsPageInTheWebContainer() throws Exception {
        Activity home = open("nt://sdk-bbs2/homepage");
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_tab_recycler);
        waitFor(() -> rows(list).contains("定投多久算长期？"));
        int index = rows(list).indexOf("定投多久算长期？");
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(index));
        list.getAdapter().bindViewHolder(row, index);
        row.itemView.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WacWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(System.getProperty("finance.host") + "/app/tips/q1", started.getStringExtra("from_url"));
    }
}
