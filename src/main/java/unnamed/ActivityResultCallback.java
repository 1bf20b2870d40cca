package unnamed;

import android.app.Activity;

import rx.functions.Action1;

/**
 * Kind 2: the answer of the auth screen a route waited for. RESULT_OK lets the route go on; any
 * other result fails it with code 603.
 */
public final class ActivityResultCallback implements Action1 {
    public final int kind;
    public final ChangeEvent event;
    public final EmptyResultEmitter emitter;

    public ActivityResultCallback(int kind, ChangeEvent event, EmptyResultEmitter emitter) {
        this.kind = kind;
        this.event = event;
        this.emitter = emitter;
    }

    @Override
    public void call(Object o) {
        if (((ActivityResultEvent) o).resultCode == Activity.RESULT_OK) {
            emitter.onSuccess();
        } else {
            emitter.emitter.onError(new ApiError(603, "授权异常"));
        }
    }
}
