package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalvotra.caimibbssdk.app.adapter.BBSMoneySaidAdapter;
import com.jalvotra.caimibbssdk.app.fragment.BBSMoneySaidFragment;
import com.jalvotra.caimibbssdk.data.BBSViewFeed;
import com.jalvotra.caimibbssdk.network.BBSRemoteClient;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Set;

import stubs.server.StubServer;

/** The feed list (page type 5) shows the server's feed posts; a tap on praise likes one. */
@RunWith(RobolectricTestRunner.class)
public class BBSMoneySaidTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private static int likes(StubServer server) throws Exception {
        return new JSONObject(BBSTestSupport.get(server, "/api/weibo/get?tid=901"))
                .getJSONObject("data").getJSONObject("thread").getInt("likenum");
    }

    @Test
    public void feedListsThePostsAndAPraiseIsStored() throws Exception {
        StubServer server = BBSTestSupport.start(true);
        int before = likes(server);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BBSMoneySaidFragment feed = feedList();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        final RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.recyclerView);
        BBSTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);

        RecyclerView.ViewHolder row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = (TextView) list.getChildAt(i).findViewById(R.id.content);
            if (content != null && "今天加仓了沪深300".equals(content.getText().toString())) {
                row = list.getChildViewHolder(list.getChildAt(i));
            }
        }
        assertEquals("稳健投资人", ((TextView) row.itemView.findViewById(R.id.name)).getText().toString());
        row.itemView.findViewById(R.id.llPraise).performClick();
        assertEquals(String.valueOf(before + 1), ((TextView) row.itemView.findViewById(R.id.tvPraise)).getText().toString());
        BBSTestSupport.waitFor(() -> likes(server) == before + 1);
    }

    @Test
    public void aLongQuotedPostInAFreshRowShowsSixLines() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StringBuilder quoted = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            quoted.append("沪深300指数基金定投第").append(i).append("期，坚持长期持有。<br>");
        }
        ArrayList<BBSViewFeed> feeds = new ArrayList<>();
        feeds.add(new BBSViewFeed(new JSONObject().put("isForward", 1)
                .put("forwardData", new JSONObject().put("content", quoted.toString()))));
        BBSMoneySaidAdapter adapter = new BBSMoneySaidAdapter(host, feeds, Volley.newRequestQueue(host));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 1);
        adapter.onBindViewHolder(row, 0);
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.itemView.layout(0, 0, 720, row.itemView.getMeasuredHeight());
        // The quoted text stands as high as its first six lines.
        TextView quotedText = (TextView) row.itemView.findViewById(R.id.primaryContent);
        assertEquals(quotedText.getLayout().getLineTop(6),
                quotedText.getHeight() - quotedText.getTotalPaddingTop() - quotedText.getTotalPaddingBottom());
    }

    /** The feed list fragment, page type 5. */
    private static BBSMoneySaidFragment feedList() {
        BBSMoneySaidFragment feed = new BBSMoneySaidFragment();
        Bundle args = new Bundle();
        args.putInt("page_type", 5);
        feed.setArguments(args);
        return feed;
    }

    /** The feed list (page type 5) with its first page shown; the user then scrolls to its end. */
    private static BBSMoneySaidFragment scrolledToTheEnd() throws Exception {
        BBSTestSupport.start(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BBSMoneySaidFragment feed = feedList();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        final RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.recyclerView);
        BBSTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        RecyclerView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mScrollListener");
        scroll.onScrolled(list, 0, 0);
        scroll.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        return feed;
    }

    @Test
    public void scrollingToTheEndAgainWhileThePageLoadsKeepsTheSpinner() throws Exception {
        BBSMoneySaidFragment feed = scrolledToTheEnd();
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.recyclerView);
        ((RecyclerView.OnScrollListener) ReflectionHelpers.getField(list, "mScrollListener"))
                .onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        final View spinner = feed.getView().findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        BBSTestSupport.waitFor(() -> spinner.getVisibility() == View.GONE);
        assertEquals(3, (int) ReflectionHelpers.getField(feed, "nextPage"));
    }

    @Test
    public void aReloadPagesOnFromTheSecondPageAgain() throws Exception {
        BBSMoneySaidFragment feed = scrolledToTheEnd();
        final View spinner = feed.getView().findViewById(R.id.progressBar);
        BBSTestSupport.waitFor(() -> spinner.getVisibility() == View.GONE);
        feed.reload();
        assertEquals(2, (int) ReflectionHelpers.getField(feed, "nextPage"));
    }

    @Test
    public void aRecreatedViewPagesOnFromTheSecondPageAgain() throws Exception {
        BBSMoneySaidFragment feed = scrolledToTheEnd();
        final View spinner = feed.getView().findViewById(R.id.progressBar);
        BBSTestSupport.waitFor(() -> spinner.getVisibility() == View.GONE);
        feed.getFragmentManager().beginTransaction().detach(feed).commitNow();
        feed.getFragmentManager().beginTransaction().attach(feed).commitNow();
        assertEquals(2, (int) ReflectionHelpers.getField(feed, "nextPage"));
    }

    @Test
    public void theLastPageArrivingAfterTheFeedIsClosedIsDropped() throws Exception {
        BBSMoneySaidFragment feed = scrolledToTheEnd();
        final View spinner = feed.getView().findViewById(R.id.progressBar);
        feed.getFragmentManager().beginTransaction().remove(feed).commitNow();
        BBSTestSupport.waitFor(() -> spinner.getVisibility() == View.GONE);
    }

    @Test
    public void aFeedWithoutAContainerRequestsNothing() throws Exception {
        BBSTestSupport.start(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BBSMoneySaidFragment feed = feedList();
        host.getSupportFragmentManager().beginTransaction().add(feed, "feed").commitNow();
        RequestQueue queue = ReflectionHelpers.getField(BBSRemoteClient.getInstance(host), "requestQueue");
        final Set<?> current = ReflectionHelpers.getField(queue, "mCurrentRequests");
        BBSTestSupport.waitFor(() -> current.isEmpty());
    }

    @Test
    public void closingTheFeedStopsItsImageQueue() throws Exception {
        BBSTestSupport.start(true);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BBSMoneySaidFragment feed = feedList();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        RequestQueue queue = ReflectionHelpers.getField(feed, "requestQueue");
        final Thread dispatcher = ReflectionHelpers.getField(queue, "mCacheDispatcher");
        host.getSupportFragmentManager().beginTransaction().remove(feed).commitNow();
        BBSTestSupport.waitFor(() -> !dispatcher.isAlive());
    }
}
