package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Sends the handler's share content to WeChat: title and description, the media the handler fills
 * from the local image paths, and the handler's scene. WeChat's answer comes back through the
 * handler's onResp to the subscriber stored in AuthStore; a request the SDK refuses fails at once.
 */
public final class RowBuilderTask implements Observable.OnSubscribe {
    public final WxShareHandler handler;
    public final List images;

    public RowBuilderTask(WxShareHandler handler, List images) {
        this.handler = handler;
        this.images = images;
    }

    @Override
    public void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        ShareRequest content = handler.shareContent;
        WXMediaMessage message = new WXMediaMessage();
        message.title = content.title;
        message.description = content.description;
        handler.fillMessage(message, images);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = handler.getScene();
        AuthStore.INSTANCE.setAuth(subscriber);
        if (!handler.wxApi.sendReq(req)) {
            AuthStore.INSTANCE.takeAuth();
            subscriber.onError(new Throwable(handler.activity.getString(com.soltabex.share.R.string.cs_error_parameter_message)));
            handler.activity.finish();
        }
    }
}
