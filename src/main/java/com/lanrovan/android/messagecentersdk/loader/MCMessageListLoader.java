package com.lanrovan.android.messagecentersdk.loader;

import com.activeandroid.query.Select;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.model.MsgListResult;
import com.lanrovan.android.messagecentersdk.remote.JsonResponseHandle;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Messages live in the local store (DaoMessage rows), which keeps their read state and deletions.
 * A load first fetches the messages newer than the last one fetched into the store, then emits
 * every stored message. When the fetch fails the stored messages are still emitted.
 */
public class MCMessageListLoader {

    public static Observable<List<MsgInfo>> load() {
        return Observable.create(new Observable.OnSubscribe<List<MsgInfo>>() {
            @Override
            public void call(final Subscriber<? super List<MsgInfo>> subscriber) {
                fetchNew(new Runnable() {
                    @Override
                    public void run() {
                        subscriber.onNext(readLocal());
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Asks the server for messages above the last fetched id, stores those not stored yet as
     * unread, and adds their number to the new-message count; then runs done (on the main thread).
     */
    public static void fetchNew(final Runnable done) {
        final MessageGlobal global = MessageGlobal.getInstance();
        long since = global.getValue(MessageGlobal.KEY_LAST_NID);
        MessageGlobal.getRemote().requestMessageList(since, new JsonResponseHandle<MsgListResult>() {
            @Override
            public Class getResultClass() {
                return MsgListResult.class;
            }

            @Override
            public Type getResultType() {
                return null;
            }

            @Override
            public void onResponse(boolean fromCache, boolean isSuccess, MsgListResult result, String error) {
                if (isSuccess && result != null && result.messages != null) {
                    long lastNid = global.getValue(MessageGlobal.KEY_LAST_NID);
                    int added = 0;
                    for (MsgInfo info : result.messages) {
                        if (info.nid > lastNid) {
                            lastNid = info.nid;
                        }
                        if (new Select().from(DaoMessage.class).where("nid = ?", info.nid).count() == 0) {
                            info.isRead = false;
                            DaoMessage.from(info).save();
                            added++;
                        }
                    }
                    global.setValue(MessageGlobal.KEY_LAST_NID, lastNid);
                    global.setValue(MessageGlobal.KEY_NEW_MESSAGE_COUNT,
                            global.getValue(MessageGlobal.KEY_NEW_MESSAGE_COUNT) + added);
                }
                done.run();
            }
        });
    }

    /** Every stored message, newest first. */
    public static ArrayList<MsgInfo> readLocal() {
        List<DaoMessage> rows = new Select().from(DaoMessage.class).orderBy("createTime DESC").execute();
        ArrayList<MsgInfo> list = new ArrayList<MsgInfo>();
        for (DaoMessage row : rows) {
            list.add(row.toMsgInfo());
        }
        return list;
    }

    /** Number of stored messages not read yet. */
    public static int countUnread() {
        return new Select().from(DaoMessage.class).where("isRead = ?", 0).count();
    }
}
