package unnamed;

import android.content.Context;

/** Background tasks chosen by kind; kind 6 stores the signed-in user (a WacUserInfo) as the last user. */
public final class IndexedTask implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ToastUtils2.getContext().getSharedPreferences("lr_lanrovan_preferences", Context.MODE_PRIVATE).edit()
                    .putString("has_login_in_account_uikit", ((WacUserInfo) target).toJson()).apply();
        }
    }
}
