/*
 * Volley error listener whose type decides where an error goes and how target is cast. Type 0
 * handles phone-binding errors with either a dialog-style prompt or a toast. Type 1 forwards the
 * message as a ProcessingError event. Types 3 and 4 pass the normalized error to an RxJava 1
 * observer and then complete it. Any other type hands the message to a JsCallback, so a target
 * that does not match its type fails on the cast.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quarevan.financial.activity.AccBindPhoneActivity;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public final class ApiErrorListener extends WacErrorListener {
    public final int type;
    public final Object target;

    public ApiErrorListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(WacError wacError) {
        switch (this.type) {
            case 0: {
                PhoneBindConfirmListener confirmListener = (PhoneBindConfirmListener) this.target;

                AccBindPhoneActivity activity = confirmListener.activity;
                // Nothing is shown once the activity is finishing.
                if (activity.isFinishing()) return;

                WacError error = AbstractSubscriber2.normalizeError(wacError);
                VolleyError volleyError = error.getVolleyError();
                // Only a ServerBusinessError with a non-empty detail is shown through the pending
                // task, anchored at the window's decor view. Every other error falls back to a
                // toast of the normalized message.
                if (volleyError != null && volleyError instanceof ServerBusinessError) {
                    String content = ((ServerBusinessError) volleyError).detail;
                    if (!TextUtils.isEmpty(content)) {
                        // The task is created on first use and then reused, and mode is set to 1
                        // before each show.
                        if (activity.pendingTask == null) {
                            activity.pendingTask = new PinFieldHolderTwo(activity, activity, 1);
                        }
                        activity.pendingTask.mode = 1;
                        activity.pendingTask.show(content, confirmListener.phoneNumber, activity.getWindow().getDecorView());
                        return;
                    }
                }
                FinanceDbManager.getInstance().showErrorToast(error.getErrMsg());
                return;
            }
            case 1: {
                wacError.getErrCode();
                String message = wacError.getErrMsg();
                ((OnEventListener) ((WaxDispatcher) this.target).secondary).onEvent(new ProcessingError(message));
                return;
            }
            // There is no case 2, so type 2 falls through to default and its target must be a
            // JsCallback.
            case 3: {
                wacError.printStackTrace();
                ResponseSubscriber abstractWrapper2 = (ResponseSubscriber) this.target;
                // The error is normalized before delivery, and onCompleted follows onError on the
                // same subscriber.
                abstractWrapper2.subscriber.onError(AbstractSubscriber2.normalizeError(wacError));
                abstractWrapper2.subscriber.onCompleted();
                return;
            }
            case 4: {
                wacError.printStackTrace();
                rx.Observer abstractWrapper4 = (rx.Observer) this.target;
                abstractWrapper4.onError(AbstractSubscriber2.normalizeError(wacError));
                abstractWrapper4.onCompleted();
                return;
            }
            default:
                ((JsCallback) this.target).onError(wacError.getMessage());
        }
    }
}
