/*
 * Routes a failed network response to one of four activities chosen by kind: the bind-phone
 * activity (0), the find-password activity (1), the login activity (2) and the register activity
 * (any other value). The meaning of extra depends on kind: it is a String handed to the
 * verification view for 0, 1 and the default, and an EditText for 2. When the Volley error is a
 * ServerBusinessError with a non-empty detail, that detail drives an image verification step.
 * Otherwise the branch shows the error message and, where it has one, clears the loading state.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.quarevan.financial.activity.AccBindPhoneActivity;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrFindPwdByPhoneActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

public final class LoginErrorHandler2 extends BaseLayoutHelper {
    public final int kind;
    public final FragmentActivity activity;
    public final Object extra;

    public LoginErrorHandler2(FragmentActivity activity, Object extra, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public final void onErrorResponse(WacError wacError) {
        // Fields are copied to locals. Any kind other than 0, 1 or 2 takes the register branch, so
        // an activity of the wrong type for its kind fails with ClassCastException.
        int kind = this.kind;
        Object extra = this.extra;
        FragmentActivity activity = this.activity;
        switch (kind) {
            case 0:
                AccBindPhoneActivity accBindPhoneActivity = (AccBindPhoneActivity) activity;
                // Nothing is shown for an activity that is finishing.
                if (accBindPhoneActivity.isFinishing()) {
                    return;
                }
                VolleyError volleyError = wacError.getVolleyError();
                // instanceof already rejects null, so a missing or non-business Volley error takes
                // the toast at the end of this case.
                if (volleyError != null && (volleyError instanceof ServerBusinessError)) {
                    String bindDetail = ((ServerBusinessError) volleyError).detail;
                    // A null or empty detail carries no verification token, so only the server
                    // message is toasted.
                    if (TextUtils.isEmpty(bindDetail)) {
                        FinanceDbManager.getInstance().showErrorToast(wacError.getErrMsg());
                        return;
                    }
                    // The helper is created on first use and cached on the activity, so later
                    // errors reuse the same instance.
                    if (accBindPhoneActivity.pendingTask == null) {
                        accBindPhoneActivity.pendingTask = new PinFieldHolderTwo(accBindPhoneActivity, accBindPhoneActivity, 0);
                    }
                    PinFieldHolderTwo pinFieldHolderTwo = accBindPhoneActivity.pendingTask;
                    // mode is reset to 0 before every show, whatever an earlier caller set on the
                    // cached helper.
                    pinFieldHolderTwo.mode = 0;
                    pinFieldHolderTwo.show(bindDetail, (String) extra, accBindPhoneActivity.getWindow().getDecorView());
                    return;
                }
                FinanceDbManager.getInstance().showErrorToast(wacError.getErrMsg());
                return;
            case 1:
                LrFindPwdByPhoneActivity lrFindPwdByPhoneActivity = (LrFindPwdByPhoneActivity) activity;
                if (lrFindPwdByPhoneActivity.isFinishing()) {
                    return;
                }
                VolleyError findPwdVolleyError = wacError.getVolleyError();
                // A null error or one of another type toasts the message and ends the loading
                // state.
                if (findPwdVolleyError == null || !(findPwdVolleyError instanceof ServerBusinessError)) {
                    ToastUtils2.showToast(wacError.getMessage());
                    lrFindPwdByPhoneActivity.setLoading(false);
                    return;
                }
                String findPwdDetail = ((ServerBusinessError) findPwdVolleyError).detail;
                if (TextUtils.isEmpty(findPwdDetail)) {
                    ToastUtils2.showToast(wacError.getMessage());
                    lrFindPwdByPhoneActivity.setLoading(false);
                    return;
                }
                // The verification dialog is created once and cached in the activity's presenter
                // field.
                if (lrFindPwdByPhoneActivity.presenter == null) {
                    lrFindPwdByPhoneActivity.presenter = new ImageVerifyDialog(lrFindPwdByPhoneActivity, lrFindPwdByPhoneActivity);
                }
                ImageVerifyDialog imageVerifyDialog = lrFindPwdByPhoneActivity.presenter;
                imageVerifyDialog.show(findPwdDetail, (String) extra, lrFindPwdByPhoneActivity.getWindow().getDecorView());
                return;
            case 2:
                // This case logs first and dismisses loading without a finishing check, so these
                // steps run even while the activity closes.
                BaseLayoutHelper.logError(wacError);
                LrLoginActivity lrLoginActivity = (LrLoginActivity) activity;
                lrLoginActivity.dismissLoading();
                // A non-business error stops here after loading is dismissed, with no message
                // shown.
                if (wacError.getVolleyError() instanceof ServerBusinessError) {
                    ServerBusinessError serverBusinessError = (ServerBusinessError) wacError.getVolleyError();
                    String loginDetail = serverBusinessError.detail;
                    // An empty detail hides the captcha row and its divider. A non-empty one shows
                    // them, stores the detail as verifyToken, wires a click listener built from
                    // the same target and options, and requests the image for that token.
                    if (TextUtils.isEmpty(loginDetail)) {
                        lrLoginActivity.findViewById(R.id.rl_codes).setVisibility(View.GONE);
                        lrLoginActivity.findViewById(R.id.lr_divider_for_codes).setVisibility(View.GONE);
                    } else {
                        lrLoginActivity.findViewById(R.id.rl_codes).setVisibility(View.VISIBLE);
                        lrLoginActivity.findViewById(R.id.lr_divider_for_codes).setVisibility(View.VISIBLE);
                        lrLoginActivity.verifyToken = loginDetail;
                        ImageView imageView = (ImageView) lrLoginActivity.findViewById(R.id.iv_codes);
                        CaptchaImageTarget imageTarget = new CaptchaImageTarget(imageView);
                        CaptchaImageOptions imageOptions = new CaptchaImageOptions();
                        imageView.setOnClickListener(new LoginClickListener(lrLoginActivity, imageTarget, imageOptions));
                        ApiRequests.requestImage(loginDetail, imageTarget, imageOptions);
                    }
                    // This one server error code also empties the EditText passed as extra; for
                    // other codes the captcha row change is all that happens.
                    if (serverBusinessError.errorCode == 2899) {
                        ((EditText) extra).setText("");
                        return;
                    }
                    return;
                }
                return;
            default:
                LrRegisterActivity lrRegisterActivity = (LrRegisterActivity) activity;
                if (lrRegisterActivity.isFinishing()) {
                    return;
                }
                // Same handling as the find-password branch, but the loading state is cleared
                // through setLoadingState.
                VolleyError registerVolleyError = wacError.getVolleyError();
                if (registerVolleyError == null || !(registerVolleyError instanceof ServerBusinessError)) {
                    ToastUtils2.showToast(wacError.getMessage());
                    lrRegisterActivity.setLoadingState(false);
                    return;
                }
                String registerDetail = ((ServerBusinessError) registerVolleyError).detail;
                if (TextUtils.isEmpty(registerDetail)) {
                    ToastUtils2.showToast(wacError.getMessage());
                    lrRegisterActivity.setLoadingState(false);
                    return;
                }
                // The register activity caches its own verification dialog in dialogHelper.
                if (lrRegisterActivity.dialogHelper == null) {
                    lrRegisterActivity.dialogHelper = new ImageVerifyDialog(lrRegisterActivity, lrRegisterActivity);
                }
                ImageVerifyDialog registerVerifyDialog = lrRegisterActivity.dialogHelper;
                registerVerifyDialog.show(registerDetail, (String) extra, lrRegisterActivity.getWindow().getDecorView());
                return;
        }
    }
}
