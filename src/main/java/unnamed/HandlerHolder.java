/*
 * Holds an active flag and a handler object whose kind depends on the constructor. Type 2 gives a
 * main-looper Handler with a MainHandlerCallback. Other types give a SwitchCallback bound to this
 * holder, with active false. The two-argument form stores the given flag and callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerHolder {
    public boolean active;
    public final Object handler;

    public HandlerHolder(int type) {
        switch (type) {
            // On this path active keeps its default of false.
            case 2:
                Handler handler = new Handler(Looper.getMainLooper(), new MainHandlerCallback(1));
                this.handler = handler;
                return;
            default:
                this.active = false;
                // this is passed before handler is assigned, so SwitchCallback's constructor sees
                // handler as null.
                this.handler = new SwitchCallback(this, 18);
                return;
        }
    }

    public HandlerHolder(boolean active, Object callback) {
        this.active = active;
        if (callback == null) {
            callback = null;
        }
        this.handler = callback;
    }
}
