/*
 * Abstract base that binds to a FragmentActivity: the constructor stores the activity in two
 * fields and creates a Handler, so it must run on a thread that has a Looper.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

public abstract class ActivityBinding extends AbstractSubscriber2 {
    public final androidx.fragment.app.j fragmentManagerHelper = new androidx.fragment.app.j();
    public final FragmentActivity activity;
    public final FragmentActivity activityContext;
    public final Handler handler;

    public ActivityBinding(FragmentActivity activity) {
        super();
        Handler handler = new Handler();
        this.activity = activity;
        this.activityContext = activity;
        this.handler = handler;
    }
}
