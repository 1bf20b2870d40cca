package com.lanrovan.android.bbs.sdk.tipstab;

import static com.lanrovan.android.bbs.ForumTestSupport.scrollToEndUntil;
import static com.lanrovan.android.bbs.ForumTestSupport.waitFor;
import static com.lanrovan.android.bbs.ForumTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrovan.android.bbs.R;
import com.lanrovan.android.bbs.lib.profession.base.BBSBaseFragmentActivity;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSQuestionType;
import com.lanrovan.android.bbs.lib.profession.remote.vo.BBSTipsTabFeedsData;
import com.lanrovan.android.bbs.sdk.BBSNeutronService;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

import stubs.server.StubServer;

/** The Q&A tab opened by the tips route: banner, types, members to follow, each type's questions. */
@RunWith(RobolectricTestRunner.class)
public class BBSTipsTabFragmentTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private Activity host;

    /** The text of every row the list holds, bound as the list binds them. */
    private static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder text = new StringBuilder();
            texts(holder.itemView, text);
            rows.add(text.toString());
        }
        return rows;
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void tipsRouteShowsTypesAndQuestionsAndPagesOn() throws Exception {
        new BBSNeutronService().openIndependentTipsTabPage(host, null, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        final Activity page = Robolectric.buildActivity(BBSBaseFragmentActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.tips_tab_recycler);
        waitFor(() -> rows(list).contains("问题 12\n答主12：回答 12") && rows(list).get(2).startsWith("推荐关注"));
        List<String> rows = rows(list);
        assertEquals("理财问答周榜", rows.get(0));
        // the app's own "best answers" type comes first, then the server's
        assertEquals("精彩回答 基金 信用卡", rows.get(1));
        assertTrue(rows.get(2).startsWith("推荐关注：达人1、达人2"));
        // the first page holds the ten newest questions of every type
        assertTrue(rows.contains("问题 3\n答主3：回答 3"));
        assertTrue(!rows.contains("问题 2\n答主2：回答 2"));

        scrollToEndUntil(list, () -> rows(list).contains("定投多久算长期？\n老韭菜：至少一个完整的牛熊周期，一般三到五年。"));

        // tapping a question opens its answer
        int index = rows(list).indexOf("问题 11\n答主11：回答 11");
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(index));
        list.getAdapter().bindViewHolder(holder, index);
        holder.itemView.performClick();
        assertEquals("nt://sdk-bbs2/answer_detail?tid=q11&pid=610",
                shadowOf(page).getNextStartedActivity().getData().toString());
    }

    @Test
    public void choosingATypeShowsOnlyItsQuestions() throws Exception {
        new BBSNeutronService().openIndependentTipsTabPage(host, null, null);
        final Activity page = Robolectric.buildActivity(BBSBaseFragmentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.tips_tab_recycler);
        waitFor(() -> rows(list).contains("问题 12\n答主12：回答 12") && "理财问答周榜".equals(rows(list).get(0)));
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder strip = list.findViewHolderForAdapterPosition(1);
        ViewGroup tabs = (ViewGroup) strip.itemView.findViewById(R.id.content);
        tabs.getChildAt(2).performClick();
        waitFor(() -> rows(list).contains("问题 12\n答主12：回答 12") && !rows(list).contains("问题 11\n答主11：回答 11"));
        // the banner goes only with the first type
        assertTrue(!rows(list).contains("理财问答周榜"));
    }

    @Test
    public void waitingForTheRequestsAnswersOnlyTheWaitersStillSubscribed() throws Exception {
        BBSTipsTabRepositoryImpl repository = new BBSTipsTabRepositoryImpl();
        // nothing is loading: the answer comes at once
        TestSubscriber<Boolean> idle = new TestSubscriber<Boolean>();
        repository.awaitIdle().subscribe(idle);
        idle.assertValueCount(1);
        idle.assertCompleted();

        Observable<BBSTipsTabFeedsData> request = repository.searchFeeds(new BBSQuestionType.DataBean(), null);
        TestSubscriber<Boolean> left = new TestSubscriber<Boolean>();
        repository.awaitIdle().subscribe(left).unsubscribe();
        final TestSubscriber<Boolean> waiting = new TestSubscriber<Boolean>();
        repository.awaitIdle().subscribe(waiting);
        request.subscribe(new TestSubscriber<BBSTipsTabFeedsData>());
        waitFor(() -> waiting.getOnNextEvents().size() == 1);
        left.assertNoValues();
    }
}
