/*
 * Network error listener with two behaviours, chosen by which constructor built it.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.builder.JsonObjectRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public final class DualModeErrorListener extends WacErrorListener {
    /**
     * In mode 0 this holds the request builder; in mode 1 it holds the listener whose emitter
     * receives the result.
     */
    public final Object mOwner;
    /**
     * In mode 0 this holds the Subject that receives the error; in mode 1 it holds the AuthResult
     * to emit.
     */
    public final Object mTarget;
    /**
     * 0 for the Subject constructor and 1 for the listener constructor; onErrorResponse casts the
     * fields according to this value.
     */
    public final int mMode;

    public DualModeErrorListener(WeiboUserInfoListener listenerToReport, AuthResult result) {
        this.mMode = 1;
        this.mOwner = listenerToReport;
        this.mTarget = result;
    }

    public DualModeErrorListener(rx.subjects.Subject wrapper, JsonObjectRequestBuilder builder) {
        this.mMode = 0;
        this.mTarget = wrapper;
        this.mOwner = builder;
    }

    @Override // com.lanrovan.lib.wacvolley.toolbox.WacErrorListener
    public final void onErrorResponse(WacError wacErrorWrapper) {
        switch (mMode) {
            case 0:
                wacErrorWrapper.printStackTrace();
                // Mode 0 passes the normalized error to the wrapper, then reports the network
                // error.
                rx.subjects.Subject basicResponse = (rx.subjects.Subject) this.mTarget;
                WacError handleError = AbstractSubscriber2.normalizeError(wacErrorWrapper);
                basicResponse.onError(handleError);
                AbstractSubscriber2.reportNetError(wacErrorWrapper, (JsonObjectRequestBuilder) this.mOwner);
                return;
            // Mode 1 does not forward the error: it emits the stored AuthResult to the listener's
            // emitter and then completes it.
            default:
                ((WeiboUserInfoListener) this.mOwner).emitter.onNext((AuthResult) this.mTarget);
                ((WeiboUserInfoListener) this.mOwner).emitter.onCompleted();
                return;
        }
    }
}
