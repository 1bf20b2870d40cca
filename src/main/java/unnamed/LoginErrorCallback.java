/*
 * Routes a WacError to one of three handlers, chosen by the constructor and stored in mode. In
 * mode 0, code 5004 shows a toast and reports an ApiError with code 1000 to the ResultCallback,
 * and any other code hands off to startSetHead on the service. Modes 1 and 2 first notify an
 * optional BitmapLoadCallback and drop the avatar screen's loading dialog. Then codes 4008, 4009
 * and 4010 show a notice dialog that cannot be cancelled, while other codes show a toast and
 * finish the activity. The owner and callback fields are typed Object and are cast back per mode.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.lanrovan.android.loginregistersdk.LoginRegisterNeutronService;
import com.lanrovan.android.loginregistersdk.activity.LrAvatarActivity;
import com.lanrovan.android.loginregistersdk.activity.LrTranseAvatarActivity;
import com.lanrovan.android.loginregistersdk.widget.UCenterDialog;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

public final class LoginErrorCallback extends LoginErrorListener {
    /**
     * Set to 0, 1 or 2 by the constructor. onErrorResponse0 treats any value other than 0 and 1 as
     * mode 2.
     */
    public final int mode;
    public final Activity activity;
    /**
     * Holds a LoginRegisterNeutronService in mode 0, the LrTranseAvatarActivity that shows the
     * dialog in mode 1, and an LrAvatarActivity in mode 2.
     */
    public final Object owner;
    public final Object callback;

    public LoginErrorCallback(LoginRegisterNeutronService loginRegisterNeutronService, Activity activity, ResultCallback resultCallback) {
        this.mode = 0;
        this.owner = loginRegisterNeutronService;
        this.callback = resultCallback;
        this.activity = activity;
    }

    /**
     * Both activity arguments are LrTranseAvatarActivity. The first is cast back for its loading
     * dialog and for finish, and the second is where the notice dialog is shown.
     */
    public LoginErrorCallback(BitmapLoadCallback callback, LrTranseAvatarActivity activity, LrTranseAvatarActivity activity2) {
        this.mode = 1;
        this.callback = callback;
        this.activity = activity;
        this.owner = activity2;
    }

    public LoginErrorCallback(BitmapLoadCallback callback, LrAvatarActivity lrAvatarActivity, Activity activity) {
        this.mode = 2;
        this.callback = callback;
        this.owner = lrAvatarActivity;
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse0(WacError wacError) {
        switch (this.mode) {
            case 0:
                // Only code 5004 ends the flow here. Every other error code still goes on to
                // startSetHead with the same activity and callback.
                if (wacError.getErrCode() == 5004) {
                    ToastUtils2.show("登录已过期，请重新登录");
                    ApiError apiError = new ApiError(1000, "登录已过期，请重新登录");
                    ((ResultCallback) this.callback).onError(apiError);
                    return;
                }
                ((LoginRegisterNeutronService) this.owner).startSetHead(this.activity, (ResultCallback) this.callback);
                return;
            case 1:
                LrTranseAvatarActivity lrTranseAvatarActivity = (LrTranseAvatarActivity) this.activity;
                BitmapLoadCallback bitmapLoadCallback = (BitmapLoadCallback) this.callback;
                // The callback may be null, so it is guarded. It is told of the failure before any
                // dialog or toast appears.
                if (bitmapLoadCallback != null) {
                    bitmapLoadCallback.onFailure(wacError);
                }
                // Dismissal is skipped while the activity is finishing, but the field is cleared
                // in every case, so a later error never reuses the old dialog.
                if (lrTranseAvatarActivity.loadingDialog != null && !lrTranseAvatarActivity.isFinishing() && lrTranseAvatarActivity.loadingDialog.isShowing()) {
                    lrTranseAvatarActivity.loadingDialog.dismiss();
                }
                lrTranseAvatarActivity.loadingDialog = null;
                // For these three codes the activity stays open behind a dialog whose only button
                // is the negative one, and DialogClickHandler with selector 0 handles that button.
                // Any other code gets a toast, and the screen closes.
                if (4010 == wacError.getErrCode() || 4008 == wacError.getErrCode() || 4009 == wacError.getErrCode()) {
                    String errMsg = wacError.getMessage();

                    DialogClickHandler dialogClickHandler = new DialogClickHandler(this, 0);
                    final UCenterDialog uCenterDialog = new UCenterDialog();
                    uCenterDialog.cancelListener = dialogClickHandler;
                    uCenterDialog.okListener = null;

                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("title", null);
                    bundle.putCharSequence("content", errMsg);
                    bundle.putCharSequence("negative", "我知道了");
                    bundle.putCharSequence("positive", null);
                    // 17 equals Gravity.CENTER.
                    bundle.putInt("contentGravity", 17);
                    uCenterDialog.setArguments(bundle);
                    // Back presses and outside taps cannot dismiss the dialog, so its single
                    // button is the only way out.
                    uCenterDialog.setCancelable(false);

                    uCenterDialog.showSafely((LrTranseAvatarActivity) this.owner);
                } else {
                    ToastUtils2.show(wacError.getMessage());
                    lrTranseAvatarActivity.finish();
                }
                return;
            default:
                // Follows the same steps as mode 1, with three differences: dismissLoadingDialog
                // on the LrAvatarActivity owner does the dialog cleanup, DialogClickHandler gets
                // selector 1, and the notice or finish applies to the plain activity field.
                BitmapLoadCallback bitmapLoadCallback2 = (BitmapLoadCallback) this.callback;
                if (bitmapLoadCallback2 != null) {
                    bitmapLoadCallback2.onFailure(wacError);
                }
                ((LrAvatarActivity) this.owner).dismissLoadingDialog();
                if (4010 == wacError.getErrCode() || 4008 == wacError.getErrCode() || 4009 == wacError.getErrCode()) {
                    String errMsg = wacError.getMessage();

                    DialogClickHandler handler = new DialogClickHandler(this, 1);
                    final UCenterDialog uCenterDialog = new UCenterDialog();
                    uCenterDialog.cancelListener = handler;
                    uCenterDialog.okListener = null;

                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("title", null);
                    bundle.putCharSequence("content", errMsg);
                    bundle.putCharSequence("negative", "我知道了");
                    bundle.putCharSequence("positive", null);
                    bundle.putInt("contentGravity", 17);
                    uCenterDialog.setArguments(bundle);
                    uCenterDialog.setCancelable(false);
                    uCenterDialog.showSafely(this.activity);
                } else {
                    ToastUtils2.show(wacError.getMessage());
                    this.activity.finish();
                }
        }
    }
}
