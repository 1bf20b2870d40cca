package com.soltabex.share;

import android.app.Activity;

import rx.Subscriber;
import unnamed.AuthInfo;
import unnamed.AuthResult;
import unnamed.SdkHelper;

/**
 * Sign-in with a channel (QQ, WeChat, Weibo) as the older screens call it: the share SDK's
 * authorization request, reported to a listener. A request that completes without a result was
 * cancelled by the user.
 */
public final class ShareController {

    private ShareController() {
    }

    @SuppressWarnings("unchecked")
    public static void authorize(Activity activity, AuthInfo info, final ShareListener listener) {
        SdkHelper.startRequest(activity, info).subscribe(new Subscriber<AuthResult>() {
            private boolean answered;

            @Override
            public void onNext(AuthResult result) {
                answered = true;
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable e) {
                answered = true;
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onCompleted() {
                if (!answered) {
                    listener.onCancel();
                }
            }
        });
    }
}
