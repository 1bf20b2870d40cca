/*
 * Keeps the message center's in-memory state, a message list and a list of active banners, and
 * updates it from dispatched actions. onEvent switches on the action type and checks the payload's
 * runtime type. It then changes the lists and calls notifyChange so the listener can redraw from
 * getMessages and getBanners. Error actions go to the listener's onErrorMessage and trigger no
 * change notification. Unknown types and payloads of the wrong type are ignored.
 */
package com.lanrovan.android.messagecentersdk.stores;

import com.lanrovan.android.messagecentersdk.actions.Action;
import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.lib.extension.util.StrongUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StoreMessageList extends Store {

    private List<DaoBannerInfo> banners = new ArrayList<DaoBannerInfo>();
    private List<MsgInfo> messages = new ArrayList<MsgInfo>();

    public StoreMessageList(StoreEventListener listener) {
        super(listener);
    }

    @Override
    public void onEvent(Action action) {
        if (action == null) {
            return;
        }

        Object data = action.getData();
        switch (action.getType()) {
            case "actionTypeAddMessage":
                if (data != null && data instanceof ArrayList) {
                    // castList copies the payload, so messages becomes a new list object after
                    // each load.
                    messages = castList(data, MsgInfo.class);
                    notifyChange();
                }
                break;
            case "actionTypeAddBanner":
                if (data != null && data instanceof DaoBannerResult) {
                    // Banners are cleared and refilled in place with the status 0 ones, so getBanners always returns the
                    // same list object.
                    this.banners.clear();
                    List<DaoBannerInfo> list = ((DaoBannerResult) data).banners;
                    // A null or empty banner list still leaves banners cleared and notifies, so
                    // the listener sees no banners.
                    if (!StrongUtils.isEmpty(list)) {
                        for (DaoBannerInfo banner : list) {
                            if (banner.status == 0)
                                this.banners.add(banner);
                        }
                        Collections.sort(this.banners);
                    }
                    notifyChange();
                }
                break;
            // Only messages are cleared; banners stay as they were.
            case "actionTypeDestroy":
                messages.clear();
                notifyChange();
                break;
            case "actionTypeRemoveItem":
                // The payload must be a boxed Long, which is what ActionMessageList's long nid
                // becomes when passed as Object.
                if (data != null && data instanceof Long) {
                    removeMessage((long) data);
                    notifyChange();
                }
                break;
            case "actionTypeReadAll":
                markAllRead();
                notifyChange();
                break;
            case "actionTypeReadItem":
                if (data != null && data instanceof Long) {
                    markRead((long) data);
                    notifyChange();
                }
                break;
            case "actionTypeError":
                if (data != null && data instanceof String) {
                    getListener().onErrorMessage((String) data);
                }
                break;
        }
    }

    private void removeMessage(long nid) {
        if (!StrongUtils.isEmpty(messages)) {
            for (MsgInfo info : messages) {
                // The return right after remove keeps the for-each loop from throwing
                // ConcurrentModificationException; only the first entry with a matching nid is
                // removed.
                if (info.nid == nid) {
                    messages.remove(info);
                    return;
                }
            }
        }
    }

    private void markRead(long nid) {
        if (!StrongUtils.isEmpty(messages)) {
            for (MsgInfo info : messages) {
                if (info.nid == nid) {
                    // The MsgInfo object itself is changed, so any holder of the list from
                    // getMessages sees the new flag.
                    info.isRead = true;
                    return;
                }
            }
        }
    }

    private void markAllRead() {
        if (!StrongUtils.isEmpty(messages)) {
            for (MsgInfo info : messages) {
                info.isRead = true;
            }
        }
    }

    public List<DaoBannerInfo> getBanners() {
        return banners;
    }

    public List<MsgInfo> getMessages() {
        return messages;
    }

    /**
     * Builds a new ArrayList and passes each element through clazz.cast, which throws
     * ClassCastException on a mismatch and lets nulls through. A non-List argument yields null,
     * which onEvent never passes because it checks for ArrayList first.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        List<T> result = new ArrayList<T>();
        if (obj instanceof List<?>) {
            for (Object o : (List<?>) obj) {
                result.add(clazz.cast(o));
            }
            return result;
        }
        return null;
    }
}
