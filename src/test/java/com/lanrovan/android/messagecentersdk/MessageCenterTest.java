package com.lanrovan.android.messagecentersdk;

import static com.lanrovan.android.bbs.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.lanrovan.android.messagecentersdk.actions.ActionMessageList;
import com.lanrovan.android.messagecentersdk.dispatcher.Dispatcher;
import com.lanrovan.android.messagecentersdk.loader.MCMessageListLoader;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.stores.StoreEventListener;
import com.lanrovan.android.messagecentersdk.stores.StoreMessageList;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rx.functions.Action1;

import stubs.server.StubServer;

/** The message centre, opened by nt://sdk-message/showmessages, and its unread check. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    @BeforeClass
    public static void pointHosts() {
        System.setProperty("finance.host", StubServer.start().baseUrl());
    }

    private static Activity openMessageCentre() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new MessageCenterNeutronService().openMessageCenterAct(host, "", null);
        return Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
    }

    @Test
    public void showMessagesRouteListsServerMessagesNewestFirstAndTapMarksRead() throws Exception {
        Activity activity = openMessageCentre();
        final ListView list = (ListView) activity.findViewById(R.id.lvMessage);
        final android.support.v4.view.ViewPager banners =
                (android.support.v4.view.ViewPager) activity.findViewById(R.id.vpMarketingBanner);
        // Messages and banners load apart; both are waited for.
        waitFor(() -> list.getAdapter().getCount() == 1 + 3 && banners.getAdapter().getCount() > 0);
        // Row 0 is the banner header; messages follow, newest first.
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("系统维护通知", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("社区精选", ((TextView) activity.findViewById(R.id.tvPromotionTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlActionBanner).getVisibility());
        // Only the two banners with status 0 are shown, each once.
        assertEquals(2, banners.getAdapter().getCount());

        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        List<DaoMessage> read = new Select().from(DaoMessage.class).where("isRead = ?", 1).execute();
        assertEquals(1, read.size());
        assertEquals(102, read.get(0).nid);
    }

    @Test
    public void newMsgCountAnswersHasNewUntilAllAreRead() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] answer = new String[1];
        INeutronCallBack callBack = new INeutronCallBack() {
            @Override
            public void onDone(String result) {
                answer[0] = result;
            }

            @Override
            public void onError(NeutronError error) {
                answer[0] = "error " + error.getMessage();
            }
        };
        new MessageCenterNeutronService().MCTexecute(host, "", callBack);
        waitFor(() -> answer[0] != null);
        assertEquals("{\"hasNew\":true}", answer[0]);
        assertEquals(3, MessageGlobal.getInstance().getValue(MessageGlobal.KEY_NEW_MESSAGE_COUNT));

        Dispatcher.getInstance().setStore(new StoreMessageList(new StoreEventListener() {
            @Override
            public void onDataChanged() {
            }

            @Override
            public void onErrorMessage(String errorMessage) {
            }
        }));
        ActionMessageList.getInstance(Dispatcher.getInstance()).markAllRead();
        answer[0] = null;
        new MessageCenterNeutronService().MCTexecute(host, "", callBack);
        waitFor(() -> answer[0] != null);
        assertEquals("{\"hasNew\":false}", answer[0]);
    }

    @Test
    public void deletedMessageStaysDeletedAfterRefresh() throws Exception {
        Activity activity = openMessageCentre();
        final ListView list = (ListView) activity.findViewById(R.id.lvMessage);
        waitFor(() -> list.getAdapter().getCount() == 4);
        MessageFragment fragment = (MessageFragment) ((MessageCenterActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.flContainer);
        assertNotNull(fragment);
        fragment.actionMessageList.removeItem(103);
        assertEquals(3, list.getAdapter().getCount());

        fragment.actionMessageList.refresh();
        // Requests run in order, so once this later load is back the refresh is back too.
        final boolean[] loaded = new boolean[1];
        MCMessageListLoader.load().subscribe(new Action1<List<MsgInfo>>() {
            @Override
            public void call(List<MsgInfo> messages) {
                loaded[0] = true;
            }
        });
        waitFor(() -> loaded[0]);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(0, new Select().from(DaoMessage.class).where("nid = ?", 103).count());
        assertEquals(2, new Select().from(DaoMessage.class).count());
    }
}
