/*
 * Error listener whose mode decides the reaction: mode 0 ignores the error, and any other mode
 * shows its message as a toast.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;

public final class WacErrorHandler extends LoginErrorListener {
    public final int mode;

    public WacErrorHandler(int i) {
        super();
        this.mode = i;
    }

    @Override
    public final void onErrorResponse0(WacError error) {
        switch (this.mode) {
            case 0:
                return;
            default:
                ToastUtils2.show(error.getMessage());
                return;
        }
    }

    private void handleError2(WacError wacError) {
    }
}
