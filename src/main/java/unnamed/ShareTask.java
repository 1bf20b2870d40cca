package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.soltabex.share.activity.ChooseShareActivity;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * Starts a share for the neutron share service. Mode 1 shares straight to the one channel in
 * config; mode 2 opens the channel grid for the list of configs. The subscriber is stored in
 * AuthStore first, so the channel's answer reaches it.
 */
public final class ShareTask implements Observable.OnSubscribe {
    public final Activity activity;
    public final Object config;
    public final ShareRequest data;
    public final int mode;

    public ShareTask(Activity activity, Object config, ShareRequest data, int mode) {
        this.activity = activity;
        this.config = config;
        this.data = data;
        this.mode = mode;
    }

    @Override
    public void call(Object subscriber) {
        AuthStore.INSTANCE.setAuth((Subscriber) subscriber);
        if (mode == 1) {
            ChooseShareActivity.launchShare(activity, (AuthConfig) config, data);
            return;
        }
        Intent intent = new Intent(activity, ChooseShareActivity.class);
        intent.putExtra("auth_data", (ArrayList) config);
        intent.putExtra("share_data", data);
        activity.startActivity(intent);
    }
}
