/*
 * Implements every IUiListener callback as an empty method, for calls that require a listener but
 * need no result handling.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class NoOpUiListener implements IUiListener {
    @Override
    public final void onCancel() {
    }

    @Override
    public final void onComplete(Object response) {
    }

    @Override
    public final void onError(UiError error) {
    }

    @Override
    public final void onWarning(int code) {
    }
}
