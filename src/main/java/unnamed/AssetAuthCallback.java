/*
 * Runs one of three reactions to an rx result, chosen by kind, using the two stored objects. Kind
 * 0 takes asset-auth data and either reports result 0 when no dialog is wanted, or opens
 * AssetAuthAct with the mapped info after installing a CallbackAdapter as its static listener.
 * Kind 1 reports 3 for an error. Any other kind clears the interceptor's subscribed flag and
 * continues the chain.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.quarevan.financial.activity.MainActivity;
import com.quarevan.financial.module.auth.AssetAuthAct;
import com.quarevan.financial.net.bean.asset.AssetAuthData;
import com.quarevan.financial.net.bean.asset.AssetAuthInfo;
import rx.functions.Action1;

public final class AssetAuthCallback implements Action1 {
    /**
     * Picks the branch in call, and so fixes which types activity and defaultState must be cast
     * to.
     */
    public final int kind;
    public final Object activity;
    public final Object defaultState;

    public AssetAuthCallback(int kind, Object activity, Object defaultState) {
        this.kind = kind;
        this.activity = activity;
        this.defaultState = defaultState;
    }

    @Override
    public final void call(Object result) {
        int kind = this.kind;
        Object handler = this.defaultState;
        Object host = this.activity;
        switch (kind) {
            case 0:
                Activity activity = (Activity) host;
                AuthResultHandler authResultHandler = (AuthResultHandler) handler;
                AssetAuthData assetAuthData = (AssetAuthData) result;

                // No result at all is reported once the activity is destroyed.
                if (!activity.isDestroyed()) {
                    if (!AssetAuthInfo.mapping(assetAuthData).isShowDialog()) {
                        authResultHandler.onAuthResult(0);
                    } else if (activity instanceof MainActivity) {
                        if (MainActivity.resumed) {
                            AssetAuthInfo info = AssetAuthInfo.mapping(assetAuthData);
                            CallbackAdapter adapter = new CallbackAdapter(authResultHandler, 0);
                            // The listener is a static field, so each launch replaces the adapter
                            // installed by an earlier one.
                            AssetAuthAct.requestActionListener = adapter;
                            Intent intent = new Intent(activity, AssetAuthAct.class);
                            intent.putExtra("EXTRA_AUTH_INFO", info);
                            activity.startActivity(intent);
                        } else {
                            authResultHandler.onAuthResult(2);
                        }
                    } else {
                        AssetAuthInfo info2 = AssetAuthInfo.mapping(assetAuthData);
                        CallbackAdapter adapter = new CallbackAdapter(authResultHandler, 1);
                        AssetAuthAct.requestActionListener = adapter;
                        Intent intent = new Intent(activity, AssetAuthAct.class);
                        intent.putExtra("EXTRA_AUTH_INFO", info2);
                        activity.startActivity(intent);
                    }
                }

                return;

            case 1:
                Activity activity2 = (Activity) host;
                AuthResultHandler authResultHandler2 = (AuthResultHandler) handler;
                Throwable error = (Throwable) result;

                // An error reports code 3 unless the activity is already destroyed.
                if (!activity2.isDestroyed()) {
                    authResultHandler2.onAuthResult(3);
                }

                return;

            default:
                UserInfoInterceptor interceptor = (UserInfoInterceptor) host;
                Chain chain = (Chain) handler;
                Boolean done = (Boolean) result;

                // The flag is reset before chain.next() whatever the Boolean result is.
                interceptor.subscribed.set(false);
                chain.next();

        }
    }
}
