// Stand-in for the Weibo SDK (the served 11.x SDK loads a native library in registerApp, which no
// JVM here has): the members the app calls. Sign-in goes through the 3.x sign-in stand-in
// (auth.sso.SsoHandler); a share is handed to the Weibo client when it is installed. Without the
// client, sign-in ends in onError and a share ends in WbShareCallback.onError ("Weibo client is not
// installed"), the answer the SDK hands back through the sharing activity's doResultIntent. It
// shares nothing and signs in nobody itself.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new WeiboApi();
    }

    private static final class WeiboApi implements IWBAPI {
        private static final int REQUEST_CODE_SHARE = 10001;
        /** The answer's code (0 shared, 1 cancelled, 2 failed) and message. */
        private static final String RESP_ERRCODE = "_weibo_resp_errcode";
        private static final String RESP_ERRSTR = "_weibo_resp_errstr";

        private AuthInfo authInfo;
        private SsoHandler ssoHandler;

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public void authorize(Activity activity, final WbAuthListener listener) {
            ssoHandler = new SsoHandler(activity, new WeiboAuth(activity, authInfo.getAppKey(), authInfo.getRedirectUrl(), authInfo.getScope()));
            ssoHandler.authorize(new WeiboAuthListener() {
                @Override
                public void onComplete(Bundle values) {
                    listener.onComplete(Oauth2AccessToken.parseAccessToken(values));
                }

                @Override
                public void onWeiboException(WeiboException e) {
                    listener.onError(new UiError(-1, e.getMessage(), null));
                }

                @Override
                public void onCancel() {
                    listener.onCancel();
                }
            });
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }
        }

        /**
         * With the client, its composer gets the text and link and answers the activity's result.
         * Without it, the "not installed" answer comes back to the activity as a new intent.
         */
        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            if (SsoHandler.isClientInstalled(activity)) {
                Intent intent = new Intent("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY");
                intent.setPackage(SsoHandler.WEIBO_PACKAGE);
                intent.putExtra("_weibo_appKey", authInfo.getAppKey());
                intent.putExtra("text", message.textObject == null ? null : message.textObject.text);
                if (message.mediaObject instanceof WebpageObject) {
                    intent.putExtra("url", message.mediaObject.actionUrl);
                }
                activity.startActivityForResult(intent, REQUEST_CODE_SHARE);
                return;
            }
            Intent answer = new Intent(activity, activity.getClass());
            answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            answer.putExtra(RESP_ERRCODE, 2);
            answer.putExtra(RESP_ERRSTR, "Weibo client is not installed");
            activity.startActivity(answer);
        }

        /** An intent without an answer (the activity's own start) is left alone. */
        @Override
        public void doResultIntent(Intent data, WbShareCallback callback) {
            int code = data == null ? -1 : data.getIntExtra(RESP_ERRCODE, -1);
            if (code == 0) {
                callback.onComplete();
            } else if (code == 1) {
                callback.onCancel();
            } else if (code > 1) {
                callback.onError(new UiError(code, data.getStringExtra(RESP_ERRSTR), null));
            }
        }
    }
}
