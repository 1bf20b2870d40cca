/*
 * Forwards a media button key event from a broadcast to a media session. Once the browser
 * connects, a MediaControllerCompat built from the session token dispatches the KeyEvent read from
 * the intent's key-event extra. All three callbacks then disconnect the browser and finish the
 * pending broadcast result.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.KeyEvent;

public final class MediaButtonConnectionCallback extends MediaBrowserCompat.ConnectionCallback {

    public final Context context;
    public final Intent intent;
    public final BroadcastReceiver.PendingResult pendingResult;
    /**
     * Must be assigned before the connection completes, because every callback dereferences it.
     */
    public MediaBrowserCompat browser;

    public MediaButtonConnectionCallback(Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.intent = intent;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onConnected() {
        new MediaControllerCompat(this.context, this.browser.getSessionToken()).dispatchMediaButtonEvent((KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT"));
        this.browser.disconnect();
        // Finishing the pending result completes the asynchronous broadcast. The failure and
        // suspension paths do the same, so the broadcast is completed on every outcome.
        this.pendingResult.finish();
    }

    @Override
    public final void onConnectionFailed() {
        this.browser.disconnect();
        this.pendingResult.finish();
    }

    @Override
    public final void onConnectionSuspended() {
        this.browser.disconnect();
        this.pendingResult.finish();
    }
}
