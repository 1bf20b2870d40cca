/*
 * RxJava action bound to a feedback activity that shows its loading dialog when type is 0 and
 * dismisses it for any other type.
 */
package unnamed;

import com.quarevan.financial.activity.FeedBackActivity;
import rx.functions.Action0;

public final class FeedBackCallback implements Action0 {
    /**
     * Fixed at construction, so one instance always performs the same action.
     */
    public final int type;
    public final FeedBackActivity activity;

    public FeedBackCallback(FeedBackActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void call() {
        int type = this.type;
        FeedBackActivity activity = this.activity;
        switch (type) {
            case 0: {
                activity.showDialogOnUi(activity.loadingDialog);
                return;
            }
            default:
                activity.dismissDialog(activity.loadingDialog);
        }
    }
}
