/*
 * Network error listener where kind picks the handling. Kind 0 and any kind outside 1 to 3 do
 * nothing, and kinds 1 and 2 read the error message. Kind 3 prints the stack trace, reads the
 * message and code, then calls SdkHelper.initLibrary.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.toolbox.WacError;
import com.lanrovan.lib.wacvolley.toolbox.WacErrorListener;

public final class ErrorLogListener extends WacErrorListener {

    public final int kind;

    public ErrorLogListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onErrorResponse(WacError wacError) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                handleErrorType1(wacError);
                return;
            case 2:
                handleErrorType2(wacError);
                return;
            case 3:
                handleErrorType3(wacError);
                return;
            default:
                return;
        }
    }

    private final void handleErrorType1(WacError wacError) {
        wacError.getErrMsg();
    }

    private final void handleErrorType2(WacError wacError) {
        wacError.getErrMsg();
    }

    private final void handleErrorType3(WacError wacError) {
        wacError.printStackTrace();
        wacError.getErrMsg();
        wacError.getErrCode();
        // initLibrary runs again on every error this listener receives while its kind is 3.
        SdkHelper.initLibrary();
    }
}
