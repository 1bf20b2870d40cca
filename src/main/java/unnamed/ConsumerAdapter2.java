/*
 * RxJava action for a ResponseCallback5 whose handling depends on type. Type 0 takes a Boolean and
 * notifies each pending EmptyResultEmitter in the callback's list. Any other type takes a
 * Throwable and reports an ApiError with code 601 and the error's message.
 */
package unnamed;

import java.util.ArrayList;
import rx.functions.Action1;

public final class ConsumerAdapter2 implements Action1 {
    public final int type;
    public final ResponseCallback5 callback;

    public ConsumerAdapter2(ResponseCallback5 callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void call(Object result) {
        switch (this.type) {
            case 0:
                // The cast throws ClassCastException if type 0 receives anything other than a
                // Boolean.
                Boolean value = (Boolean) result;
                ArrayList emitters = (ArrayList) this.callback.data;
                int size = emitters.size();
                int i = 0;
                while (i < size) {
                    Object emitter = emitters.get(i);
                    i++;
                    ((EmptyResultEmitter) emitter).onSuccess();
                }
                // The list is cleared only after every emitter has been notified, so each one is
                // signalled once and the list starts empty for the next success.
                emitters.clear();
                return;
            default:
                Throwable error = (Throwable) result;
                this.callback.notifyErrors(new ApiError(601, error.getMessage()));
                return;
        }
    }
}
