package unnamed;

import android.app.Activity;

import com.tencent.tauth.Tencent;

/**
 * One share to QQ or QQ zone: the screen it starts from, the QQ handle and what is shared.
 */
public final class QqShareRequest {
    public final Activity activity;
    public final Tencent tencent;
    public final ShareRequest content;

    public QqShareRequest(Activity activity, Tencent tencent, ShareRequest content) {
        this.activity = activity;
        this.tencent = tencent;
        this.content = content;
    }
}
