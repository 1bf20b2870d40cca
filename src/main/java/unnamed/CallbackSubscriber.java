/*
 * Turns a stream's emission or error into callback calls, and mode2 picks one of two flows. In
 * mode 0 an activity result becomes a Uri, or null, handed to a ValueCallback, and errors go to an
 * Action1. Otherwise a Boolean grant either leads on to EmptyRunnable.requestPermissions or is
 * reported to an IndexCallback.
 */
package unnamed;

import android.app.Activity;
import android.webkit.ValueCallback;

import java.util.ArrayList;

/**
 * mode2 fixes the field types: 0 means ValueCallback, AppUtils4 and Action1; any other
 * value means Activity, ArrayList and IndexCallback.
 */
public final class CallbackSubscriber extends ModeSaver {

    public final int mode2;
    public final Object callback;
    public final Object data;
    public final Object listener;

    public CallbackSubscriber(Object callback, Object event, Object ret, int mode) {
        super(1);
        this.mode2 = mode;
        this.callback = callback;
        this.data = event;
        this.listener = ret;
    }

    @Override
    public final void onError(Throwable e) {
        switch(this.mode2) {
            case 0:
                ((ValueCallback)this.callback).onReceiveValue((Object)null);
                ((rx.functions.Action1)this.listener).call(e);
                return;
            default:
                ((IndexCallback)this.listener).onResult(-1);
                return;
        }
    }

    @Override
    public final void onNext(Object o) {
        switch(this.mode2) {
            case 0:
                ActivityResultEvent event = (ActivityResultEvent)o;
                ValueCallback t = (ValueCallback)this.callback;
                // Any result code other than RESULT_OK, such as a cancel, yields null; only an OK
                // result is converted through AppUtils4.intentToUri.
                if (event.resultCode != Activity.RESULT_OK) {
                    t.onReceiveValue((Object)null);
                } else {
                    t.onReceiveValue(((AppUtils4)this.data).intentToUri(event.data));
                }

                return;
            default:
                boolean granted = ((Boolean)o).booleanValue();
                IndexCallback co = (IndexCallback)this.listener;
                if (granted) {
                    EmptyRunnable.requestPermissions((Activity)this.callback, (ArrayList)this.data, co);
                } else {
                    co.onResult(2);
                }

                return;
        }
    }
}
