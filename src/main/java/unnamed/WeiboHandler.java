package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * Weibo sharing for one activity: the SDK handle registered with the channel's app key, and the
 * message built from a ShareRequest.
 */
public final class WeiboHandler {
    public final Activity activity;
    public final AuthConfig config;
    public IWBAPI wbShareHandler;
    /** The same SDK handle, used for sign-in; the sign-in screen clears it after the answer. */
    public IWBAPI ssoHandler;

    public WeiboHandler(Activity activity, AuthConfig config) {
        this.activity = activity;
        this.config = config;
        this.wbShareHandler = WBAPIFactory.createWBAPI(activity);
        this.wbShareHandler.registerApp(activity, new AuthInfo(activity, config.getAppKey(), config.getRedirectUrl(), ""));
        this.ssoHandler = wbShareHandler;
    }

    /**
     * The title is the text. A URL makes a webpage (the image as thumbnail); without one, an image
     * path makes an image message.
     */
    public void share(ShareRequest data) {
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject text = new TextObject();
        text.text = data.title == null ? "" : data.title;
        message.textObject = text;
        if (!TextUtils.isEmpty(data.url)) {
            WebpageObject webpageObject = new WebpageObject();
            webpageObject.identify = UUID.randomUUID().toString();
            webpageObject.title = data.title == null ? "" : data.title;
            webpageObject.description = data.description == null ? "" : data.description;
            if (!TextUtils.isEmpty(data.image)) {
                Bitmap thumb = BitmapFactory.decodeFile(data.image);
                if (thumb != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    webpageObject.thumbData = out.toByteArray();
                }
            }
            webpageObject.actionUrl = data.url;
            webpageObject.defaultText = data.title == null ? "" : data.title;
            message.mediaObject = webpageObject;
        } else if (!TextUtils.isEmpty(data.image)) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImagePath(data.image);
            message.imageObject = imageObject;
        }
        wbShareHandler.shareMessage(activity, message, false);
    }
}
