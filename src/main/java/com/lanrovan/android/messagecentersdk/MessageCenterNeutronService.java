package com.lanrovan.android.messagecentersdk;

import android.app.Activity;
import android.content.Intent;

import com.lanrovan.android.messagecentersdk.loader.MCMessageListLoader;
import com.lanrovan.android.messagecentersdk.model.DaoBannerInfo;
import com.lanrovan.android.messagecentersdk.model.DaoBannerResult;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;
import com.lanrovan.android.messagecentersdk.model.MsgInfo;
import com.lanrovan.android.messagecentersdk.remote.JsonResponseHandle;
import com.lanrovan.android.messagecentersdk.utils.McCacheUtils;
import com.lanrovan.android.messagecentersdk.utils.MessageGlobal;
import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import rx.functions.Action1;

/** The nt://sdk-message/* routes (see NeutronManages). */
public class MessageCenterNeutronService {

    /** showmessages: the intent of the message list; the router starts it. */
    public Intent openMessageCenterAct(Activity activity, String param, INeutronCallBack callback) {
        if (activity == null) {
            return null;
        }
        MessageGlobal.init(activity);
        return new Intent(activity, MessageCenterActivity.class);
    }

    /** newmsgcount: {"hasNew":true|false}, after fetching new messages into the local store. */
    public void MCTexecute(Activity activity, String param, final INeutronCallBack callback) {
        MessageGlobal.init(activity);
        McManager.getInstance().unread().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean hasNew) {
                if (callback != null) {
                    callback.onDone("{\"hasNew\":" + hasNew + "}");
                }
            }
        });
    }

    /**
     * promotion: {"hasNew":true|false}, true when the server shows a banner (status 0) that the
     * banner cache, written when the list last showed banners, does not hold.
     */
    public void MPTexecute(Activity activity, String param, final INeutronCallBack callback) {
        MessageGlobal.init(activity);
        final Set<Long> seen = new HashSet<Long>();
        DaoBannerResult cached = McCacheUtils.readCache(DaoBannerResult.class, "DaoBannerResult").toBlocking().first();
        if (cached != null && cached.banners != null) {
            for (DaoBannerInfo info : cached.banners) {
                seen.add(info.id);
            }
        }
        MessageGlobal.getRemote().requestBannerList(new JsonResponseHandle<DaoBannerResult>() {
            @Override
            public Class getResultClass() {
                return DaoBannerResult.class;
            }

            @Override
            public Type getResultType() {
                return null;
            }

            @Override
            public void onResponse(boolean fromCache, boolean isSuccess, DaoBannerResult result, String error) {
                if (callback == null) {
                    return;
                }
                if (!isSuccess) {
                    callback.onError(new NeutronError(1, error));
                    return;
                }
                int fresh = 0;
                if (result != null && result.banners != null) {
                    for (DaoBannerInfo info : result.banners) {
                        if (info.status == 0 && !seen.contains(info.id)) {
                            fresh++;
                        }
                    }
                }
                MessageGlobal.getInstance().setValue(MessageGlobal.KEY_NEW_PROMOTION_COUNT, fresh);
                callback.onDone("{\"hasNew\":" + (fresh > 0) + "}");
            }
        });
    }

    /**
     * add-message: stores one message given as JSON (nid, title, summary, url, icon, createTime in
     * seconds) as unread, unless a message with that nid is stored already.
     */
    public void addMessage(Activity activity, String param, INeutronCallBack callback) {
        MessageGlobal.init(activity);
        try {
            JSONObject json = new JSONObject(param);
            MsgInfo info = new MsgInfo();
            info.nid = json.getLong("nid");
            info.title = json.optString("title");
            info.summary = json.optString("summary");
            info.url = json.optString("url");
            info.icon = json.optString("icon");
            info.createTime = json.optLong("createTime", System.currentTimeMillis() / 1000L);
            boolean added = new com.activeandroid.query.Select().from(DaoMessage.class)
                    .where("nid = ?", info.nid).count() == 0;
            if (added) {
                DaoMessage.from(info).save();
            }
            if (callback != null) {
                callback.onDone("{\"added\":" + added + ",\"unread\":" + MCMessageListLoader.countUnread() + "}");
            }
        } catch (JSONException | NullPointerException e) {
            if (callback != null) {
                callback.onError(new NeutronError(1, "bad message: " + e.getMessage()));
            }
        }
    }
}
