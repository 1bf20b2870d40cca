/*
 * Base for login and share flows through the IWXAPI client. The API is created once and kept in a
 * static on SdkHelper, share rows are produced through an Observable, and thumbnail bytes are kept
 * within a size limit. Responses from the API become results for the subscriber stored in
 * AuthStore. Subclasses supply the scene and fill the outgoing message. Each onResp branch calls
 * takeAuth once, so every response consumes one stored subscriber.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.soltabex.share.activity.WXBaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import rx.Subscriber;
import rx.Observer;
import rx.Observable;

/**
 * 微信分享处理
 */
public abstract class WxShareHandler extends ActivityTask implements IWXAPIEventHandler {
    /**
     * This is the same object for every instance, since it is read from SdkHelper.wxApi.
     */
    public final IWXAPI wxApi;

    public WxShareHandler(WXBaseActivity activity, AuthConfig authConfig) {
        super(activity, authConfig);

        // The API is created and registered with the config's app key only on first use; later
        // instances reuse it even if their config carries a different key.
        if (SdkHelper.wxApi == null) {
            SdkHelper.wxApi = WXAPIFactory.createWXAPI(activity, authConfig.getAppKey(), true);
            SdkHelper.wxApi.registerApp(authConfig.getAppKey());
        }
        this.wxApi = SdkHelper.wxApi;
    }

    @Override
    public final Observable buildRows(List shareData) {
        // RowBuilderTask runs only when the returned Observable is subscribed, not when this
        // method is called.
        return Observable.create(new RowBuilderTask(this, shareData));
    }

    // Thumbnail limit: 131072 bytes when large, otherwise 32768 bytes; falls back to the app icon.
    public final byte[] loadThumbnail(String imagePath, boolean large) {
        // The sources are tried in order: the decoded image re-encoded as PNG, then the raw file
        // bytes, then getDefaultThumbData.
        if (TextUtils.isEmpty(imagePath)) {
            return getDefaultThumbData(large);
        }
        FileInputStream stream = null;
        byte[] fileBytes = null;
        Bitmap bitmap;
        try {
            // Any Throwable from decoding, including OutOfMemoryError, is treated as an image that
            // cannot be decoded.
            bitmap = BitmapFactory.decodeFile(imagePath);
        } catch (Throwable e) {
            LogManager.getInstance().getLogger().getClass();
            bitmap = null;
        }
        if (bitmap == null) {
            return getDefaultThumbData(large);
        }
        // PNG re-encoding can make a compressed photo larger than its file, so the raw bytes get a
        // second chance. For example, with large false, a 50,000-byte PNG fails the 32768 limit,
        // and a 30,000-byte file then passes.
        byte[] bitmapBytes = ShareFileUtils.toPngBytes(bitmap);
        if (bitmapBytes.length <= (large ? 131072 : 32768)) {
            return bitmapBytes;
        }
        File file = new File(imagePath);
        if (file.exists()) {
            try {
                stream = new FileInputStream(file);
                fileBytes = FinanceUtils.readBytes(stream);
            } catch (IOException e) {
            } finally {
                // The stream is closed whether or not reading failed; an IOException leaves
                // fileBytes null, which leads to the default thumbnail.
                SdkHelper.closeQuietly(stream);
            }
        }
        if (fileBytes != null && fileBytes.length <= (large ? 131072 : 32768)) {
            return fileBytes;
        }
        return getDefaultThumbData(large);
    }

    public final byte[] getDefaultThumbData(boolean large) {
        Activity activity = this.activity;
        try {
            // The app's icon resource is decoded and PNG-encoded. Any failure here falls through
            // to the saved share logo below.
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0);
            byte[] iconBytes = ShareFileUtils.toPngBytes(BitmapFactory.decodeResource(activity.getResources(), applicationInfo.icon));
            if (iconBytes.length <= (large ? 131072 : 32768)) {
                return iconBytes;
            }
        } catch (Throwable e) {
            LogManager.getInstance().getLogger().getClass();
        }
        // This step is outside the try, so an exception from saving or decoding the logo reaches
        // the caller. Null is returned when even the logo is over the limit.
        byte[] imageBytes = ShareFileUtils.toPngBytes(BitmapFactory.decodeFile(ShareFileUtils.saveShareLogo(activity)));
        if (imageBytes.length <= (large ? 131072 : 32768)) {
            return imageBytes;
        }
        return null;
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        // Incoming requests are ignored, since the switch has no cases.
        switch (baseReq.getType()) {
        }
    }

    @Override
    public final void onResp(BaseResp baseResp) {
        // Every branch settles the stored subscriber, and every branch except a successful
        // SendAuth response finishes the activity.
        int errCode = baseResp.errCode;
        Activity activity = this.activity;

        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The login code goes to ThirdPartyUserInfoFetcher, is mapped by AuthResultMapper
                // with 7, and is delivered through AuthSubscriber, which wraps the stored
                // subscriber. The activity is not finished in this branch.
                if (baseResp instanceof SendAuth.Resp) {
                    Subscriber authSubscriber = AuthStore.INSTANCE.takeAuth();
                    AuthSubscriber callback = new AuthSubscriber(1, this, authSubscriber);

                    String code = ((SendAuth.Resp) baseResp).code;
                    Observable.create(new ThirdPartyUserInfoFetcher(this, code))
                            .map(new AuthResultMapper(this, 7))
                            .subscribe(callback);
                } else {
                    // Any other successful response emits an AuthResult that carries only the
                    // config type, then completes.
                    Observer authSubscriber = AuthStore.INSTANCE.takeAuth();
                    AuthResult authResult = new AuthResult();
                    authResult.setAuthType(config.getType());
                    authSubscriber.onNext(authResult);
                    authSubscriber.onCompleted();

                    activity.finish();
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancelling completes without a value, so the subscriber sees neither a result
                // nor an error.
                AuthStore.INSTANCE.takeAuth().onCompleted();
                activity.finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // Denied and all unlisted codes fail with the response's errStr as the message.
                AuthStore.INSTANCE.takeAuth().onError(new Throwable(baseResp.errStr));
                activity.finish();
                break;
            default:
                AuthStore.INSTANCE.takeAuth().onError(new Throwable(baseResp.errStr));
                activity.finish();
        }
    }

    /**
     * Each subclass supplies the scene value used for its outgoing messages.
     */
    public abstract int getScene();

    public abstract void fillMessage(WXMediaMessage message, List shareData);
}
