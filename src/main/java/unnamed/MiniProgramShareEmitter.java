/*
 * Launches a WeChat mini program when subscribed, built from the validated extra data and the
 * builder's API. It emits one success result and completes on success, or reports exactly one
 * error when the data is invalid, the app key is missing or sendReq fails.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.soltabex.share.MiniExtraData;
import com.soltabex.share.R;
import com.soltabex.share.model.NeutronShareResult;
import rx.Subscriber;
import rx.Observer;

public final class MiniProgramShareEmitter implements rx.Observable.OnSubscribe {

    public final WeChatMessageBuilder builder;
    public final MiniExtraData extraData;

    public MiniProgramShareEmitter(WeChatMessageBuilder builder, MiniExtraData data) {
        this.builder = builder;
        this.extraData = data;
    }

    @Override
    public final void call(Object o) {
        Observer subscriber2 = (Subscriber) o;
        WeChatMessageBuilder br = builder;
        Activity activity = br.activity;
        MiniExtraData data = extraData;
        boolean legal = MiniExtraData.isLegal(data);
        // Only invalid data also finishes the activity; the later failures leave it open.
        if (!legal) {
            subscriber2.onError(new Throwable("参数不合法"));
            activity.finish();
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = data.userName;
        req.path = data.path;
        req.miniprogramType = MiniExtraData.getIntType(data.miniProgramType);

        AuthConfig config = br.config;
        // The app key is checked after the request is built but before anything is sent.
        if (config == null || TextUtils.isEmpty(config.getAppKey())) {
            subscriber2.onError(new Throwable("app key未注册"));
            return;
        }

        boolean sendReq = br.wxApi.sendReq(req);
        if (!sendReq) {
            subscriber2.onError(new Throwable(activity.getResources().getString(R.string.cs_open_mini_fail)));
            return;
        }

        // The success result is wrapped in a new AuthResult with status "success".
        NeutronShareResult rc = new NeutronShareResult(new AuthResult());
        rc.setStatus("success");
        subscriber2.onNext(rc);
        subscriber2.onCompleted();
    }
}
