package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.provider.VoicemailContract;
import android.webkit.JsResult;

import com.android.lanrovan.webview.app.WacWebViewFragment;
import com.quarevan.financial.activity.GestureActivity;
import com.quarevan.financial.widget.GesturesPwdView;

import java.util.ArrayList;

/**
 * One object for several small roles, picked by kind: a probe that the voicemail permission works
 * (2), the gesture screen's "modify" listener that checks the current pattern (6), the scripts to
 * inject into a web view (9), a storage-permission alert whose positive button opens the app's
 * settings (11) and the answer to a page's JS alert (19). The target is the role's subject.
 */
public final class ContextInitializer implements PasswordListener, Cancellable {
    public final int kind;
    public final Object target;
    /** Kind 9: objects and scripts injected into each new page. */
    public final ArrayList injections = new ArrayList();
    /** Kind 10: the shared model cache, once made. */
    public Object cache;

    public ContextInitializer(int kind) {
        this(null, kind);
    }

    public ContextInitializer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The web view's injections holder. */
    public static ContextInitializer obtain(WebViewState state) {
        return state.cache;
    }

    /** Kind 9: runs every injected script in the page, in the order they were added. */
    public void injectScripts(WebViewState state) {
        for (Object injection : injections) {
            if (injection instanceof String) {
                state.host.runJs((String) injection);
            }
        }
    }

    /**
     * Kind 9: emits true on the main thread once the page's bridge answers "testBridge"; with no
     * answer within 1000 ms it ends in a timeout error.
     */
    public rx.Observable<Boolean> observe(final WebViewState state) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(rx.Subscriber<? super Boolean> subscriber) {
                ((WebViewJsBridge) state.host.getJsBridge()).callHandler("", new BooleanCallbackAdapter(subscriber), "testBridge");
            }
        }).timeout(1000, java.util.concurrent.TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /** Answers the JS call with the result code, as {"code":code}. */
    public static void sendResult(int code, DelayedTask callback) {
        callback.callback("{\"code\":" + code + "}");
    }

    /** Same as {@link #sendResult(int, DelayedTask)}, for a failure code. */
    public static void sendError(int code, DelayedTask callback) {
        sendResult(code, callback);
    }

    /** Same as {@link #sendResult(int, DelayedTask)}, for a failure code. */
    public static void notifyFailure(int code, DelayedTask callback) {
        sendResult(code, callback);
    }

    /** Kind 2: whether the voicemail provider can be queried. */
    public boolean hasVoicemailPermission() {
        Context context = (Context) target;
        try (Cursor cursor = context.getContentResolver().query(
                VoicemailContract.Voicemails.buildSourceUri(context.getPackageName()), null, null, null, null)) {
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Kind 6: the pattern drawn to modify the gesture. Fewer than 4 dots, or not the stored
     * pattern, shows a tip; the stored pattern switches the screen to setting a new one.
     */
    @Override
    public void onPatternComplete(GesturesPwdView view, ArrayList pattern) {
        GestureActivity activity = (GestureActivity) target;
        if (pattern == null || pattern.size() < 4) {
            activity.showTip(activity.getString(2131821021), true);
            return;
        }
        StringBuilder drawn = new StringBuilder();
        for (Object dot : pattern) {
            drawn.append(dot);
        }
        if (drawn.toString().equals(activity.storeGesturesPwd)) {
            activity.mRequestType = 1;
            activity.onResume();
        } else {
            activity.mErrorTime++;
            activity.showTip(activity.getString(2131821028), true);
        }
    }

    /** Kind 19: the page's alert was answered. Kind 11: opens the app's settings page. */
    public void confirm() {
        if (kind == 19) {
            ((JsResult) target).confirm();
        } else if (kind == 11) {
            Activity activity = ((WacWebViewFragment) ((WebViewState) target).host.getHost()).getHostActivity();
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }

    /** Kind 19: the page's alert was dismissed. */
    @Override
    public void cancel() {
        if (kind == 19) {
            ((JsResult) target).cancel();
        }
    }

    /** Same as {@link #cancel()}. */
    @Override
    public void dismiss() {
        cancel();
    }
}
