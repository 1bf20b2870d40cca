package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public final class WacErrorAdapter extends WacErrorListener {
    public final Subscriber2 observer;
    public final int mode;

    public WacErrorAdapter(Subscriber2 observer) {
        this.mode = 1;
        this.observer = observer;
    }

    @Override // com.lanrovan.lib.wacvolley.toolbox.WacErrorListener
    public void onErrorResponse(WacError wacError) {
        switch (mode) {
            case 0:
                ResultObserver observer = this.observer;

                observer.onError(wacError.getCause());
                break;
            case 1:

                ResultObserver resultObserver = this.observer;

                resultObserver.onError(wacError);
                this.observer.onCompleted();
                break;
            default:
                ResultObserver resultObserver2 = this.observer;
                resultObserver2.onError(wacError);
                break;
        }
    }

    public WacErrorAdapter(Subscriber2 observer, int i) {
        this.mode = i;
        this.observer = observer;
    }
}
