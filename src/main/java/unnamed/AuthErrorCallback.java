package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.lanrovan.android.auth.view.ContainerFragment;
import com.lanrovan.android.auth.view.LoadingDialog;

import rx.functions.Action1;

/** The agreement request of ContainerFragment failed: the loading dialog closes and the error is shown. */
public final class AuthErrorCallback implements Action1 {
    public final ContainerFragment fragment;
    public final Activity activity;
    public final LoadingDialog loadingDialog;

    public AuthErrorCallback(ContainerFragment fragment, Activity activity, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void call(Object o) {
        loadingDialog.dismissAllowingStateLoss();
        fragment.authInProgress = false;
        Toast.makeText(activity, ((Throwable) o).getMessage(), Toast.LENGTH_SHORT).show();
    }
}
