/*
 * Runnable that, chosen by mode, either performs one of two view updates or runs a callable and
 * hands its result to a Handler. Modes 0 and 1 pass a ViewController's primary or secondary state
 * and two views to ViewController.updateViews. Other modes call a ConfigCallable on the running
 * thread and post a DispatchTask to the target Handler.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public final class ViewActionTask implements Runnable {
    public final int mode;
    /**
     * A ViewController for modes 0 and 1 and a Handler otherwise; first and second are the two
     * views, or the callable and its ResultDispatcher.
     */
    public final Object target;
    public final Object first;
    public final Object second;

    public ViewActionTask(Object target, Object arg1, Object arg2, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        Object second = this.second;
        Object arg1 = this.first;

        switch (mode) {
            case 0:
                ViewController.updateViews(((ViewController) target).primaryState, (View) arg1, (View) second);
                return;
            case 1:
                ViewController.updateViews(((ViewController) target).secondaryState, (View) arg1, (View) second);
                return;
            default:
                Object result = null;

                try {
                    result = ((ConfigCallable) arg1).call();
                } catch (Exception exc) {
                    // a failed call delivers a null result
                }

                // The result is posted even when null, so the dispatcher runs on the handler's
                // thread with the arguments 10 and false.
                ResultDispatcher dispatcher = (ResultDispatcher) second;
                ((Handler) target).post(new DispatchTask(dispatcher, result, 10, false));
        }
    }
}
