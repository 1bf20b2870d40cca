package unnamed;

import android.app.Activity;
import android.widget.Toast;

/** kind 3: a manual upgrade check found this version is the newest. */
public final class UiToastRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public UiToastRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
    }
}
