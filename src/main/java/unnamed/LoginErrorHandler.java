/*
 * One error listener shared by several login flows. kind picks the branch, and target is cast to
 * the screen or subscriber that branch expects, so the two must be passed together consistently.
 * Most branches log the error and then end a loading state. Kind 0 refreshes an image verification
 * challenge, kinds 1 and 2 forward the error to API callbacks, and the default branch also shows a
 * toast and records analytics.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.activity.LrFindPwdByPhoneActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrVerifyPhoneActivity;
import com.lanrovan.lib.wacvolley.toolbox.WacError;

import org.json.JSONObject;

public final class LoginErrorHandler extends BaseLayoutHelper {
    public final int kind;
    public final Object target;

    public LoginErrorHandler(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void onErrorResponse(WacError wacError) {
        switch (kind) {
            case 0:
                ImageVerifyDialog imageVerifyDialog = (ImageVerifyDialog) this.target;
                // While the popup is locked, the error is ignored completely, with no refresh and
                // no toast.
                if (imageVerifyDialog.popupLocked) {
                    return;
                }
                VolleyError volleyError = wacError.getVolleyError();
                // A business error's detail, when non-empty, replaces the verification key used to
                // fetch the next image; an empty detail keeps the old key.
                if (volleyError != null && (volleyError instanceof ServerBusinessError)) {
                    String detail = ((ServerBusinessError) volleyError).detail;
                    if (!TextUtils.isEmpty(detail)) {
                        imageVerifyDialog.verifyKey = detail;
                    }
                }
                // The typed code is cleared and a new image is requested with the current key. The
                // refresh button then shows a progress animation and the old image stays hidden
                // until the listeners handle the result.
                imageVerifyDialog.codeInput.setText("");
                ApiRequests.requestImage(imageVerifyDialog.verifyKey, new VerifyImageSuccessListener(imageVerifyDialog), new VerifyImageErrorListener(imageVerifyDialog));
                imageVerifyDialog.refreshButton.setVisibility(View.VISIBLE);
                imageVerifyDialog.refreshButton.setBackgroundResource(R.drawable.lr_anim_progress);
                imageVerifyDialog.verifyImage.setVisibility(View.GONE);
                ToastUtils2.show(wacError.getMessage());
                return;
            case 1:
                // The error is forwarded with the fixed code 1000 and the error's message; its own
                // code is not passed on.
                BaseLayoutHelper.logError(wacError);
                ((PendingAccountRequest) this.target).callback.onError(new ApiError(1000, wacError.getMessage()));
                return;
            case 2:
                ResultCallback callback = ((ThirdPartyLoginSubscriber) this.target).callback;
                if (callback != null) {
                    // Only errCode 7000 that carries a ServerBusinessError becomes a JSON payload
                    // sent to onDone. Every other error reaches onError with its own code and
                    // message.
                    if (wacError.getErrCode() != 7000) {
                        callback.onError(new ApiError(wacError.getErrCode(), wacError.getErrMsg()));
                    } else if (!(wacError.getVolleyError() instanceof ServerBusinessError)) {
                        callback.onError(new ApiError(wacError.getErrCode(), wacError.getErrMsg()));
                    } else {
                        ServerBusinessError businessError = (ServerBusinessError) wacError.getVolleyError();
                        String data = businessError.detail;
                        JSONObject object = new JSONObject();
                        try {
                            // Builds {"status", "msg", "data"}, where errorCode 7000 gives
                            // "status":"7000". org.json drops a key whose value is null, so an
                            // empty detail leaves out "data". If detail is not valid JSON, "data"
                            // is also left out and the exception is swallowed.
                            object.put("status", Integer.toString(businessError.errorCode));
                            object.put("msg", businessError.getMessage());
                            object.put("data", TextUtils.isEmpty(data) ? null : new JSONObject(data));
                        } catch (Exception e) {
                        }
                        // The business error reaches the caller through onDone as JSON text, not
                        // through onError.
                        callback.onDone(object.toString());
                    }
                }
                return;
            case 3:
                LrFindPwdByPhoneActivity lrFindPwdByEmailActivity = (LrFindPwdByPhoneActivity) this.target;
                // A finishing activity is left alone, so no UI is touched during teardown.
                if (lrFindPwdByEmailActivity.isFinishing()) {
                    return;
                }
                BaseLayoutHelper.logError(wacError);
                int findPwdState = LrFindPwdByPhoneActivity.defaultValue;
                lrFindPwdByEmailActivity.setLoading(false);
                return;
            case 4:
                BaseLayoutHelper.logError(wacError);
                ((ThirdPartyLoginObserver) this.target).activity.dismissLoading();
                return;
            case 5:
                BaseLayoutHelper.logError(wacError);
                ((LrLoginActivity) this.target).dismissLoading();
                return;
            case 6:
                LrVerifyPhoneActivity lrVerifyPhoneActivity = (LrVerifyPhoneActivity) this.target;
                // As in kind 3, errors arriving while the activity finishes are dropped before
                // logging.
                if (lrVerifyPhoneActivity.isFinishing()) {
                    return;
                }
                BaseLayoutHelper.logError(wacError);
                int verifyState = LrVerifyPhoneActivity.STATE_NONE;
                lrVerifyPhoneActivity.setVerifying(false);
                return;
            default:
                BaseLayoutHelper.logError(wacError);
                UniversalLoginActivity universalLoginActivity = (UniversalLoginActivity) this.target;
                // The loading dialog is dismissed before any toast, and the toast only appears
                // when the message is non-empty.
                universalLoginActivity.dismissDialog(universalLoginActivity.loadingDialog);
                if (!TextUtils.isEmpty(wacError.getMessage())) {
                    FinanceDbManager.getInstance().showErrorToast(wacError.getMessage());
                }
                synchronized (FinanceUtils.class) {
                }
                // Both events record the login click with result "0", once through the flag holder
                // and once through the single-event tracker.
                FinanceUtils.flagHolder.logEvent("LoginLanrovanLoginClick", "0");
                AppUtils2.trackSingleEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "0");
                return;
        }
    }
}
