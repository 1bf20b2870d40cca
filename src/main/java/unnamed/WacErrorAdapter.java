/*
 * Bridges network request errors to an Rx subscriber by calling its onError, and mode decides what
 * that subscriber receives.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;
import rx.Subscriber;
import rx.Observer;

public final class WacErrorAdapter extends WacErrorListener {
    public final Subscriber observer;
    public final int mode;

    /**
     * The single-argument form uses mode 1, which passes the WacError itself.
     */
    public WacErrorAdapter(Subscriber observer) {
        this.mode = 1;
        this.observer = observer;
    }

    @Override // com.lanrovan.lib.wacvolley.toolbox.WacErrorListener
    public void onErrorResponse(WacError wacError) {
        switch (mode) {
            case 0:
                // Mode 0 unwraps the error and forwards only its cause; every other mode forwards
                // the WacError as it is.
                Observer observer = this.observer;

                observer.onError(wacError.getCause());
                break;
            case 1:

                Observer resultObserver = this.observer;

                resultObserver.onError(wacError);
                break;
            default:
                Observer resultObserver2 = this.observer;
                resultObserver2.onError(wacError);
                break;
        }
    }

    public WacErrorAdapter(Subscriber observer, int i) {
        this.mode = i;
        this.observer = observer;
    }
}
