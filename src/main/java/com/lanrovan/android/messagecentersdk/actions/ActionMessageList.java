package com.lanrovan.android.messagecentersdk.actions;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Update;
import com.lanrovan.android.messagecentersdk.dispatcher.Dispatcher;
import com.lanrovan.android.messagecentersdk.loader.MCBannerListLoader;
import com.lanrovan.android.messagecentersdk.loader.MCMessageListLoader;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;

/**
 * Turns UI requests into database changes and loader results into dispatched actions for the
 * store.
 */
public class ActionMessageList {

    private static ActionMessageList instance;
    Dispatcher dispatcher;

    protected ActionMessageList(Dispatcher dispatcherIn) {
        this.dispatcher = dispatcherIn;
    }

    /**
     * Only the dispatcher passed on the first call is kept; arguments on later calls are ignored.
     */
    public static ActionMessageList getInstance(Dispatcher dispatcherIn) {
        if (instance == null) {
            instance = new ActionMessageList(dispatcherIn);
        }
        return instance;
    }

    public void refresh() {
        // Runs before either load is started.
        MessageGlobal.prepareRefresh();
        loadMessageList();
        loadBannerList();
    }

    public void removeItem(long nid) {
        // The database row is deleted before dispatching, so the store's in-memory list follows
        // the database. Since nid is a long, the clause is always a plain number, e.g. "nid = 42".
        new Delete().from(DaoMessage.class).where("nid = " + nid).execute();
        dispatcher.dispatch("actionTypeRemoveItem", nid);
    }

    public void clearAll() {
        // Deletes every message row. Banners are untouched.
        new Delete().from(DaoMessage.class).execute();
        dispatcher.dispatch("actionTypeDestroy", null);
    }

    public void markAllRead() {
        // Sets every row read in the database first, then mirrors the change in memory through the
        // dispatch.
        new Update(DaoMessage.class).set("isRead = 1").execute();
        dispatcher.dispatch("actionTypeReadAll", null);
    }

    public void markItemRead(long nid) {
        new Update(DaoMessage.class).set("isRead = 1").where("nid = " + nid).execute();
        dispatcher.dispatch("actionTypeReadItem", nid);
    }

    private void loadMessageList() {
        MCMessageListLoader.load().subscribe(new ActionMessageList$MessageSubscriber(this));
    }

    private void loadBannerList() {
        MCBannerListLoader.load().subscribe(new ActionMessageList$BannerSubscriber(this));
    }

}
