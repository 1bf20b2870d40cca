/*
 * Handles callbacks from the push SDK's PushMessageReceiver base class and keeps the latest
 * registration ID, alias, topic, message content and accept-time window in instance fields. A
 * successful register command wraps the registration ID in a PushInfo with channel type 4 and
 * stores it through PushController. Notification arrivals and clicks forward the raw content to
 * EmptyRunnable.checkAccess with an address string specific to each event. Pass-through messages
 * are first parsed from JSON into a PushMessage and are forwarded only when parsing succeeds.
 */
package com.lanrovan.android.pushsdk.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.lanrovan.android.pushsdk.data.PushInfo;
import com.lanrovan.android.pushsdk.data.PushMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONObject;

import unnamed.EmptyRunnable;
import unnamed.PushController;
import unnamed.StringUtils;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushMessageReceiver";
    /**
     * Each field is overwritten by the most recent successful command or incoming message that
     * carries it.
     */
    private String mRegId;
    private String mMessage;
    private String mAlias;
    private String mTopic;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are taken by position, and a null or short list leaves the missing ones null
        // instead of throwing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Result code 0 means success; any other code leaves every field unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                StringUtils.touchRuntime();
                // A null or empty ID is still kept in mRegId, but no PushInfo is created for it.
                if (!TextUtils.isEmpty(mRegId)) {
                    PushController.getInstance().putPushInfo(new PushInfo(mRegId, 4));
                }
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // Topic wins: a message with both a topic and an alias updates only mTopic, and a message
        // with neither changes neither field.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        // The raw content string is forwarded here, not a parsed PushMessage.
        EmptyRunnable.checkAccess(context, "lanrovan://miNotificationMessageArrived", mMessage);
        StringUtils.touchRuntime();
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        EmptyRunnable.checkAccess(context, "lanrovan://miNotificationMessageClicked", mMessage);
        StringUtils.touchRuntime();
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        StringUtils.touchRuntime();
        // parserMsg yields null for malformed content, so such messages are dropped without being
        // forwarded.
        PushMessage pushMessage = parserMsg(mMessage);
        if (null != pushMessage) {
            EmptyRunnable.checkAccess(context, "lanrovan://handleNotification", pushMessage);
        }
    }

    /**
     * Records only mRegId and creates no PushInfo, so registration reaches PushController through
     * onCommandResult alone.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }

    /**
     * Reads title, description and url from the top level and newsId from the optional
     * custom_content object, each defaulting to an empty string, then builds a PushMessage from
     * them in that order. For example, content of {"title":"Hi"} yields a PushMessage built from
     * Hi and three empty strings. Any exception, such as one from malformed JSON, is caught and
     * null is returned.
     */
    private PushMessage parserMsg(String msg) {
        PushMessage pushMessage = null;
        try {
            String title = "";
            String alert = "";
            String uri = "";
            String newsId = "";
            JSONObject mJSONObject = new JSONObject(msg);
            title = mJSONObject.optString("title", title);
            alert = mJSONObject.optString("description", alert);
            uri = mJSONObject.optString("url", uri);
            title = (title == null) ? "" : title;
            alert = (alert == null) ? "" : alert;
            uri = (uri == null) ? "" : uri;
            mJSONObject.optInt("notification_basic_style", 0);
            JSONObject extraObj = mJSONObject.optJSONObject("custom_content");
            if (null != extraObj) {
                // newsId stays empty when custom_content is absent or is not a JSON object.
                newsId = extraObj.optString("newsId", newsId);
                newsId = (newsId == null) ? "" : newsId;
            }
            pushMessage = new PushMessage(title, alert, uri, newsId);
        } catch (Exception e) {
            StringUtils.touchRuntime();
        }
        return pushMessage;
    }
}
