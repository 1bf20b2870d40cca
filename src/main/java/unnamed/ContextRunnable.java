package unnamed;

import android.content.Context;

import androidx.core.util.Consumer;

import com.lanrovan.android.neutron.router.INeutronCallBack;
import com.lanrovan.android.neutron.router.NeutronError;

/**
 * Hears the answer of the login route opened from a finance page and tells the caller whether the
 * user is now logged in (true on done, false on error). A null consumer just lets the route end.
 */
public final class ContextRunnable implements INeutronCallBack {
    public final int kind;
    public final Consumer<Boolean> onResult;
    public final Context context;

    public ContextRunnable(int kind, Consumer<Boolean> onResult, Context context) {
        this.kind = kind;
        this.onResult = onResult;
        this.context = context;
    }

    @Override
    public void onDone(String result) {
        if (onResult != null) {
            onResult.accept(true);
        }
    }

    @Override
    public void onError(NeutronError error) {
        if (onResult != null) {
            onResult.accept(false);
        }
    }
}
