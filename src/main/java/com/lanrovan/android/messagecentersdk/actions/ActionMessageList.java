/*
 * Turns message center requests into persisted changes and dispatched actions. Each mutating
 * method first changes the DaoMessage table through ActiveAndroid Delete or Update queries, then
 * dispatches a matching action type so the store's in-memory list mirrors the database. refresh
 * starts the message and banner loaders. Their nested subscribers dispatch each emitted result, or
 * a banner error message, through the same dispatcher.
 */
package com.lanrovan.android.messagecentersdk.actions;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Update;
import com.lanrovan.android.messagecentersdk.dispatcher.Dispatcher;
import com.lanrovan.android.messagecentersdk.loader.MCBannerListLoader;
import com.lanrovan.android.messagecentersdk.loader.MCMessageListLoader;
import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.model.MsgListResult;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.lib.common.utils.StrUtils;

import java.util.List;

import rx.Subscriber;

public class ActionMessageList {

    private static ActionMessageList instance;
    Dispatcher dispatcher;

    protected ActionMessageList(Dispatcher dispatcherIn) {
        this.dispatcher = dispatcherIn;
    }

    /**
     * Only the first call creates the instance; the dispatcher passed to any later call is
     * ignored, so every caller shares the first one.
     */
    public static ActionMessageList getInstance(Dispatcher dispatcherIn) {
        if (instance == null) {
            instance = new ActionMessageList(dispatcherIn);
        }
        return instance;
    }

    public void refresh() {
        MessageGlobal.prepareRefresh();
        loadMessageList();
        loadBannerList();
    }

    public void removeItem(long nid) {
        // The row is deleted before the dispatch, so the store drops the item only after it is
        // gone from storage; the long nid is boxed to a Long, which is the payload type the store
        // checks for.
        new Delete().from(DaoMessage.class).where("nid = " + nid).execute();
        dispatcher.dispatch("actionTypeRemoveItem", nid);
    }

    public void clearAll() {
        new Delete().from(DaoMessage.class).execute();
        dispatcher.dispatch("actionTypeDestroy", null);
    }

    public void markAllRead() {
        new Update(DaoMessage.class).set("isRead = 1").execute();
        dispatcher.dispatch("actionTypeReadAll", null);
    }

    public void markItemRead(long nid) {
        // Only the row with this nid is updated; the store then sets the flag on the matching
        // in-memory entry.
        new Update(DaoMessage.class).set("isRead = 1").where("nid = " + nid).execute();
        dispatcher.dispatch("actionTypeReadItem", nid);
    }

    private void loadMessageList() {
        MCMessageListLoader.load().subscribe(new MessageSubscriber(this));
    }

    private void loadBannerList() {
        MCBannerListLoader.load().subscribe(new BannerSubscriber(this));
    }

    /**
     * The banner loader can emit a cached result and then a fresh one, so onNext may run twice per
     * refresh and the store rebuilds its banner list each time.
     */
    static class BannerSubscriber extends Subscriber {

        final ActionMessageList actionMessageList;

        BannerSubscriber(ActionMessageList actionMessageList) {
            super();
            this.actionMessageList = actionMessageList;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Errors without message text are dropped with no dispatch; the rest reach the store's
            // listener as display text.
            if (e == null || StrUtils.isEmpty((CharSequence) e.getMessage())) {
                return;
            }
            actionMessageList.dispatcher.dispatch("actionTypeError", StrUtils.toDisplayText(e.getMessage()));
        }

        @Override
        public void onNext(Object result) {
            dispatchBanner((DaoBannerResult) result);
        }

        public void dispatchBanner(DaoBannerResult daoBannerResult) {
            actionMessageList.dispatcher.dispatch("actionTypeAddBanner", daoBannerResult);
        }
    }

    static class MessageSubscriber extends Subscriber {

        final ActionMessageList actionMessageList;

        MessageSubscriber(ActionMessageList actionMessageList) {
            super();
            this.actionMessageList = actionMessageList;
        }

        @Override
        public void onCompleted() {
        }

        /**
         * Message load failures dispatch nothing, so the store keeps its current list.
         */
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Object messageList) {
            // The store accepts this payload only if it is an ArrayList, and its castList throws
            // ClassCastException for any element that is not a MsgInfo.
            dispatchMessages((List) messageList);
        }

        public void dispatchMessages(List<MsgInfo> list) {
            actionMessageList.dispatcher.dispatch("actionTypeAddMessage", list);
        }
    }

    static class ResultSubscriber extends Subscriber {
        ActionMessageList actionMessageList;

        @Override
        public void onCompleted()
        {
        }

        @Override
        public void onError(Throwable e)
        {
        }

        @Override
        public void onNext(Object o)
        {
            dispatchResult((MsgListResult)o);
        }

        public void dispatchResult(MsgListResult msgListResult)
        {
            actionMessageList.dispatcher.dispatch("actionTypeAddMessage", msgListResult);
        }
    }

}
