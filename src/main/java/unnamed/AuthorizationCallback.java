package unnamed;

import androidx.fragment.app.Fragment;

import com.quarevan.financial.activity.MainActivity;

/**
 * The asset tab's authorization check is over (whatever its result): the main screen may show its
 * asset popup again.
 */
public final class AuthorizationCallback implements AuthResultHandler {
    public final int kind;
    public final MainActivity activity;
    public final Fragment fragment;

    public AuthorizationCallback(int kind, MainActivity activity, Fragment fragment) {
        this.kind = kind;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onAuthResult(int code) {
        activity.assetLoginPending = false;
        activity.showHomePopup();
    }
}
