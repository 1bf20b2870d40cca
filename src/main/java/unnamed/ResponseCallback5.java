/*
 * Dispatches one server response to the receiver selected by kind, with data holding that receiver
 * in a type that depends on kind; onDone gets the raw body and onError gets an ApiError.
 * Successful branches mostly parse the body as JSON, using Gson for kinds 0 to 3 and org.json for
 * 5 to 7 and the default. They then update views, finish activities or notify callbacks. Kind 7
 * alone keeps state: data is a list of EmptyResultEmitter entries, and every failure path for that
 * kind fails and clears them all through notifyErrors.
 */
package unnamed;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.finance.asset.presentation.main.AssetFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarevan.financial.activity.BaseActivity;
import com.quarevan.financial.activity.ChangeNicknameActivity;
import com.quarevan.financial.activity.UniversalLoginActivity;
import com.quarevan.financial.module.setting.account.info.AccountInfoFrag;
import com.quarevan.financial.module.setting.view.InfoItemView;
import com.quarevan.financial.net.bean.hive.RegisterAgreements;
import com.quarevan.financial.net.bean.hive.RegisterAgreementsMapper;
import com.lanrovan.android.loginregistersdk.activity.LrBindPhoneActivity;
import com.lanrovan.android.loginregistersdk.activity.LrLoginActivity;
import com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import rx.Observable;

public final class ResponseCallback5 implements ResultCallback {
    public final int kind;
    public final Object data;

    /**
     * Sets up kind 7, whose data must be the list that notifyErrors reads.
     */
    public ResponseCallback5() {
        this.kind = 7;
        this.data = new ArrayList();
    }

    /**
     * data must match the cast that the branch for kind uses, or the callback fails with
     * ClassCastException when it fires.
     */
    public ResponseCallback5(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    private final void handleFirst(ApiError error) {}

    private final void handleSecond(ApiError error) {}

    private final void handleThird(ApiError error) {}

    /**
     * Fails every queued emitter with the same error, then empties the list so a later call does
     * not fail them twice. Size is read once, so entries added during the loop are cleared without
     * being notified.
     */
    public void notifyErrors(ApiError error) {
        ArrayList list = (ArrayList) this.data;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((EmptyResultEmitter) list.get(i)).emitter.onError(error);
        }
        list.clear();
    }

    @Override
    public final void onDone(String body) {
        int kind = this.kind;
        Object target = this.data;
        switch (kind) {
            case 0:
                // Throws NullPointerException for a null body before the try, so a null body
                // reaches the caller instead of the fallback below.
                body.getClass();
                try {
                    // A missing avatar, a non-object body or unparsable JSON all land in the
                    // catch, which calls subscribeUserBindInfo on the presenter instead.
                    String avatarUrl = new JsonParser().parse(body).getAsJsonObject().get("avatar").getAsString();
                    InfoItemView header = ((AccountInfoFrag) ((ActivityHolder) ((AccountInfoPresenter) target).store)).mVHeader;
                    header.setInfoImg(avatarUrl);
                    return;
                } catch (Exception e) {
                    ((AccountInfoPresenter) target).subscribeUserBindInfo();
                    return;
                }
            case 1:
                AgreementLoader loader = (AgreementLoader) target;
                try {
                    // toString turns the data member back into JSON text for Gson. A missing
                    // member yields null and a NullPointerException, which is caught below like a
                    // parse error.
                    String dataJson = ((JsonObject) new JsonParser().parse(body)).get("data").toString();
                    RegisterAgreements registerAgreements = new Gson().fromJson(dataJson, RegisterAgreements.class);
                    LrAgreementsResp agreements = new RegisterAgreementsMapper().mapper(registerAgreements);
                    // Agreements reach the callback only while the activity held as holderA is not
                    // finishing.
                    if (!((BaseActivity) loader.holderA).isFinishing()) {
                        ((AgreementCallback) loader.holderB).onAgreementsLoaded(agreements);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                JsonObject userInfo = new JsonParser().parse(body).getAsJsonObject();
                // Parse errors and a missing status are not caught here and propagate. The
                // nickname is used only when status is success, nickName exists and the held
                // fragment is non-null.
                if (!"success".equals(userInfo.get("status").getAsString()) || !userInfo.has("nickName") || ((FragmentHolder) target).fragment == null) {
                    return;
                }
                String nickName = userInfo.get("nickName").getAsString();
                AssetFragment assetFragment = (AssetFragment) ((FragmentHolder) target).fragment;
                // The static sharedTitle is set before the view check, so it keeps the name even
                // when the view is not ready yet.
                PositionClassifyItem2.sharedTitle = nickName;
                if (assetFragment.isViewReady()) {
                    TextView textView = assetFragment.binding.nickNameView;
                    if (textView != null) {
                        // An empty name shows a placeholder, e.g. nickName "" displays "--".
                        if (TextUtils.isEmpty(nickName)) {
                            textView.setText("--");
                            return;
                        } else {
                            textView.setText(nickName);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 3:
                ChangeNicknameActivity changeNicknameActivity = (ChangeNicknameActivity) target;
                JsonObject updateResult = new JsonParser().parse(body).getAsJsonObject();
                // Success requires status to be success. newNickName is then read without a has
                // check, so a missing field throws.
                if (updateResult == null || !updateResult.has("status") || !"success".equals(updateResult.get("status").getAsString())) {
                    return;
                }
                String newNickName = updateResult.get("newNickName").getAsString();
                // The input shows the new name before the activity finishes.
                changeNicknameActivity.nicknameInput.setText(newNickName);
                changeNicknameActivity.finish();
                return;
            case 4:
                // Shows a fixed message and closes the activity; the body is not read.
                ToastUtils2.showToast("\u624b\u673a\u53f7\u7ed1\u5b9a\u6210\u529f\uff01");
                ((LrBindPhoneActivity) target).finish();
                return;
            case 5:
                LrLoginActivity lrLoginActivity = (LrLoginActivity) target;
                // A null body is ignored. Only JSONException is caught, so other failures
                // propagate.
                if (body != null) {
                    try {
                        LrAgreementsResp lrAgreementsResp = new LrAgreementsResp();
                        lrAgreementsResp.parseJson(new JSONObject(body));
                        // The checkbox starts in the server's focus state and agreementPromptLimit
                        // takes loginMax. The link movement method makes links in the agreement
                        // text respond to taps.
                        lrLoginActivity.agreeCheckBox.setChecked(lrAgreementsResp.focus);
                        lrLoginActivity.agreementPromptLimit = lrAgreementsResp.loginMax;
                        lrLoginActivity.protocolText.setText(LrLoginActivity.buildAgreementText(lrLoginActivity, lrAgreementsResp.agreementList));
                        lrLoginActivity.protocolText.setMovementMethod(LinkMovementMethod.getInstance());
                        LrLoginActivity.applyAgreementText(lrLoginActivity, lrAgreementsResp.agreementList);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 6:
                LrRegisterActivity lrRegisterActivity = (LrRegisterActivity) target;
                if (body != null) {
                    try {
                        LrAgreementsResp lrAgreementsResp = new LrAgreementsResp();
                        lrAgreementsResp.parseJson(new JSONObject(body));
                        lrRegisterActivity.agreeCheckBox.setChecked(lrAgreementsResp.focus);
                        // Same steps as kind 5 for the register screen, with registerMax as the
                        // click limit.
                        lrRegisterActivity.maxClickCount = lrAgreementsResp.registerMax;
                        lrRegisterActivity.protocolTextView.setText(LrRegisterActivity.buildAgreementCheckText(lrRegisterActivity, lrAgreementsResp.agreementList));
                        lrRegisterActivity.protocolTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        LrRegisterActivity.buildAgreementDialogText(lrRegisterActivity, lrAgreementsResp.agreementList);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 7:
                if (body == null) {
                    return;
                }
                try {
                    // Only a success status clears the asset cache and starts a new auth request
                    // whose two subscriber actions handle its item and its error; the emitters
                    // stay queued meanwhile.
                    if (new JSONObject(body).getString("status").equals("success")) {
                        AssetCache.Companion.getClass();
                        AssetCache.clear();
                        Observable.create(new AssetAuthRequest(0)).subscribe(new ConsumerAdapter2(this, 0), new ConsumerAdapter2(this, 1));
                        return;
                    }
                    // Any other status fails every pending emitter with code 600 and a fixed
                    // message; a missing status or bad JSON falls to the catch and uses code 601
                    // instead.
                    notifyErrors(new ApiError(600, "\u767b\u9646\u88ab\u53d6\u6d88"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyErrors(new ApiError(601, "\u767b\u9646\u5f02\u5e38"));
                    return;
                }
            case 8:
                ((WrapperHolder) target).resolveString(body);
                return;
            default:
                UniversalLoginActivity universalLoginActivity = (UniversalLoginActivity) target;
                try {
                    // Each path below tracks the captcha-button event exactly once, with
                    // lc_sms_result 1 only for a success status and 0 for every other outcome,
                    // exceptions included.
                    JSONObject result = new JSONObject(body);
                    String status = result.getString("status");
                    if ("success".equals(status)) {
                        FinanceDbManager.getInstance().showMessage(2131231079, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
                        HashMap properties = new HashMap();
                        properties.put("lc_sms_result", "1");
                        AppUtils2.trackEvent("finance_wcb_getcaptcha_button_click", properties);
                        return;
                    } else if ("imgVercode".equals(status)) {
                        // tips, when present, replaces the stored account name before the dialog
                        // is built.
                        if (result.has("tips")) {
                            universalLoginActivity.currentAccountName = result.getString("tips");
                        }
                        String accountName = universalLoginActivity.currentAccountName;
                        CaptchaDialog dialog = new CaptchaDialog(universalLoginActivity, new TaggedCallback(11, universalLoginActivity, accountName));
                        // The captcha is refreshed for a known account name before show; with an
                        // empty name the dialog opens without a refresh.
                        if (!TextUtils.isEmpty(accountName)) {
                            dialog.phone = accountName;
                            dialog.refreshCaptcha();
                        }
                        dialog.show();
                        if (result.has("msg")) {
                            String message = result.getString("msg");
                            FinanceDbManager.getInstance().showErrorToast(message);
                        }
                        HashMap properties = new HashMap();
                        properties.put("lc_sms_result", "0");
                        AppUtils2.trackEvent("finance_wcb_getcaptcha_button_click", properties);
                        return;
                    } else {
                        FinanceDbManager.getInstance().showErrorToast("验证码发送失败");
                        HashMap properties = new HashMap();
                        properties.put("lc_sms_result", "0");
                        AppUtils2.trackEvent("finance_wcb_getcaptcha_button_click", properties);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    HashMap properties = new HashMap();
                    properties.put("lc_sms_result", "0");
                    AppUtils2.trackEvent("finance_wcb_getcaptcha_button_click", properties);
                    return;
                }
        }
    }

    @Override
    public final void onError(ApiError apiError) {
        int kind = this.kind;
        Object target = this.data;
        switch (kind) {
            case 0:
                // Throws for a null error before calling subscribeUserBindInfo again.
                apiError.getClass();
                ((AccountInfoPresenter) target).subscribeUserBindInfo();
                return;
            case 1:
            // Kinds 1 to 3 ignore errors.
            case 2:
            case 3:
                return;
            case 4:
                // Kinds 4 to 6 only toast the server message.
                ToastUtils2.showToast(apiError.errorMessage);
                return;
            case 5:
                ToastUtils2.showToast(apiError.errorMessage);
                return;
            case 6:
                ToastUtils2.showToast(apiError.errorMessage);
                return;
            case 7:
                // Fails and clears every pending emitter.
                notifyErrors(apiError);
                return;
            case 8:
                ((WrapperHolder) target).reject(String.valueOf(apiError.errorCode), apiError.errorMessage);
                return;
            default:
                UniversalLoginActivity universalLoginActivity = (UniversalLoginActivity) target;
                // The loading dialog is dismissed first on every path of the default case.
                universalLoginActivity.dismissDialog(universalLoginActivity.loadingDialog);
                // Two specific codes show a warning dialog with the server message and return
                // before any tracking. apiError may be null here, which the checks allow for.
                if (apiError != null && (apiError.errorCode == 3002 || apiError.errorCode == 5015)) {
                    UniversalLoginActivity.showWarningDialog(universalLoginActivity, apiError.errorMessage);
                    return;
                } else if (apiError != null && !TextUtils.isEmpty(apiError.errorMessage)) {
                    FinanceDbManager.getInstance().showErrorToast(apiError.errorMessage);
                } else {
                    // A null error or an empty message falls back to a fixed message.
                    FinanceDbManager.getInstance().showErrorToast("验证码发送失败");
                }
                // Takes the same class lock as the synchronized accessor of the flag container.
                synchronized (FinanceUtils.class) {
                }
                // Every error that reaches this point records both login-click events with result
                // 0.
                FinanceUtils.flagHolder.logEvent("LoginLanrovanLoginClick", "0");
                AppUtils2.trackSingleEvent("finance_wcb_loginwacai_loginbtn_click", "lc_result", "0");
                return;
        }
    }
}
