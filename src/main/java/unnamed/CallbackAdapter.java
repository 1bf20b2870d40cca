/*
 * Turns an activity result into a status code for an AuthResultHandler. It passes 0 when
 * resultCode equals Activity.RESULT_OK and 1 for any other result code.
 */
package unnamed;

import android.app.Activity;

public final class CallbackAdapter implements AuthCallbackSlot {
    public final AuthResultHandler target;
    public final int kind;

    public CallbackAdapter(AuthResultHandler handler, int type) {
        this.kind = type;
        this.target = handler;
    }

    @Override
    public final void onResult(int requestCode, int resultCode) {
        int kind = this.kind;
        int n = 1;
        AuthResultHandler handler = this.target;
        // Both the 0 case and every other kind do the same thing, so kind never changes the code
        // sent. requestCode is never read. A canceled result therefore reaches the handler as 1.
        switch (kind) {
            default: {
                if (resultCode == Activity.RESULT_OK) {
                    n = 0;
                    handler.onAuthResult(n);
                    break;
                }
                handler.onAuthResult(n);
                break;
            }
            case 0:{
                if (resultCode == Activity.RESULT_OK) {
                    n = 0;
                    handler.onAuthResult(n);
                    break;
                }
                handler.onAuthResult(n);
                break;
            }
        }
    }
}
