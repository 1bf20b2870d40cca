package com.jalvotra.caimibbssdk;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalvotra.caimibbssdk.app.fragment.BBSMoneySaidFragment;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        BBSMoneySaidFragment feed = new BBSMoneySaidFragment();
        Bundle args = new Bundle();
        args.putInt("page_type", 5);
        feed.setArguments(args);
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
}
