package com.jalvotra.newscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarevan.financial.R;
import com.quavovia.data.News;
import com.quavovia.data.NewsType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The older news centre (NewsActivity): the stored news of each tab's type, a news item's text,
 * and deleting a tab's news.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsCenterTest {

    @Before
    public void setUp() {
        store("rate-cut", "Rates cut", "The central bank cut rates.", NewsType.TYPE_NEWS);
        store("app-update", "New version", "Version 2 is out.", NewsType.TYPE_UPDATE);
    }

    private static void store(String uuid, String title, String text, int type) {
        News news = new News();
        news.setUuid(uuid);
        news.setTitle(title);
        news.setComment(text);
        news.setUrl("");
        news.setNewsTypeId(type);
        news.setReleaseTime(1400000000L);
        news.save();
    }

    private NewsActivity open() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static ListView firstTabList(NewsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsItemFragment && f.getView() != null
                    && ((NewsItemFragment) f).getRequestData().getInt("extra.id") == NewsType.TYPE_NEWS) {
                return (ListView) f.getView().findViewById(R.id.lvNews);
            }
        }
        throw new AssertionError("news tab not shown");
    }

    @Test
    public void firstTabListsTheStoredNews() {
        NewsActivity activity = open();

        assertTrue(activity.getTopFragment() instanceof NewsCenter);
        ListView list = firstTabList(activity);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Rates cut", ((TextView) row.findViewById(R.id.tvNews)).getText().toString());
    }

    @Test
    public void bannerNewsIsDrawnAsTheFirstRow() {
        News banner = new News();
        banner.setUuid("banner");
        banner.setTitle("");
        banner.setComment("");
        banner.setUrl("https://news.example/banner");
        banner.setImageUrl("http://127.0.0.1:9/banner.png");
        banner.setNewsTypeId(NewsType.TYPE_NEWS);
        banner.setReleaseTime(1400000000L);
        banner.save();
        NewsActivity activity = open();
        ListView list = firstTabList(activity);

        assertEquals(2, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("", ((TextView) row.findViewById(R.id.tvNews)).getText().toString());
    }

    @Test
    public void newsWithoutALinkOpensItsText() {
        NewsActivity activity = open();
        ListView list = firstTabList(activity);

        list.getAdapter().getView(0, null, list).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getTopFragment() instanceof NewsDetail);
        TextView detail = (TextView) activity.getTopFragment().getView().findViewById(R.id.tvDetail);
        assertEquals("The central bank cut rates.", detail.getText().toString());
    }

    @Test
    public void backAfterFollowingALinkGoesBackInThePage() {
        NewsWeb web = Robolectric.buildActivity(NewsWeb.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsWeb.class)
                        .putExtra(NewsWeb.EXTRA_URL, "https://news.example/1")).setup().get();
        WebView page = (WebView) web.findViewById(R.id.web);
        // a link followed inside the page
        shadowOf(page).pushEntryToHistory("https://news.example/1");
        shadowOf(page).pushEntryToHistory("https://news.example/2");

        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }

    @Test
    public void deletingEmptiesOnlyTheCurrentTab() {
        NewsActivity activity = open();

        activity.getTopFragment().getView().findViewById(R.id.vRight).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnOk).performClick();
        ShadowLooper.idleMainLooper();

        Cursor news = News.getNewsByType(NewsType.TYPE_NEWS);
        Cursor updates = News.getNewsByType(NewsType.TYPE_UPDATE);
        assertEquals(0, news.getCount());
        assertEquals(1, updates.getCount());
        news.close();
        updates.close();
    }
}
