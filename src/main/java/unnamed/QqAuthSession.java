package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.soltabex.share.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import rx.Observer;

/**
 * Shares to QQ (mode 0) or QQ zone (mode 1) through the Tencent SDK and answers the pending
 * observer in AuthStore: a result tagged with the channel on success, completion on cancel.
 */
public final class QqAuthSession implements IUiListener {
    public final Activity activity;
    public final AuthConfig config;
    public final int mode;
    public final Tencent tencent;

    public QqAuthSession(Activity activity, AuthConfig config, int mode) {
        this.activity = activity;
        this.config = config;
        this.mode = mode;
        this.tencent = Tencent.createInstance(config.getAppKey(), activity);
    }

    public void share(ShareRequest data) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", data.title == null ? "" : data.title);
        bundle.putString("summary", data.description == null ? "" : data.description);
        if (data.url != null) {
            bundle.putString("targetUrl", data.url);
        }
        if (tencent == null) {
            onError(new UiError(-1, activity.getResources().getString(R.string.cs_error_parameter_message), null));
            return;
        }
        // QQ takes one local image, QQ zone a list of image URLs.
        if (mode == 0) {
            if (!TextUtils.isEmpty(data.image)) {
                bundle.putString("imageLocalUrl", data.image);
            }
            tencent.shareToQQ(activity, bundle, this);
        } else {
            if (!TextUtils.isEmpty(data.image)) {
                ArrayList<String> list = new ArrayList<>();
                list.add(data.image);
                bundle.putStringArrayList("imageUrl", list);
            }
            tencent.shareToQzone(activity, bundle, this);
        }
    }

    @Override
    public void onComplete(Object response) {
        Observer observer = AuthStore.INSTANCE.takeAuth();
        if (observer != null) {
            AuthResult result = new AuthResult();
            result.setAuthType(config.getType());
            observer.onNext(result);
            observer.onCompleted();
        }
    }

    @Override
    public void onError(UiError error) {
        Observer observer = AuthStore.INSTANCE.takeAuth();
        if (observer != null) {
            observer.onError(new Throwable(error.errorMessage));
        }
    }

    @Override
    public void onCancel() {
        Observer observer = AuthStore.INSTANCE.takeAuth();
        if (observer != null) {
            observer.onCompleted();
        }
    }
}
