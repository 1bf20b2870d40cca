/*
 * Runs an account-and-password login screen with third-party sign-in, then sends the signed-in
 * user to a phone-binding or password-setup step before closing. Clicks come in through onClick.
 * Password login goes through login into mLoginCallback, and local third-party auth goes through
 * ThirdLoginListener into that same callback. Web auth comes back through onFragmentResult. Every
 * path reaches sendCheckBindPhone, which either calls handlerGoing directly or first runs
 * checkHasPwd, and handlerGoing reads the shared flags mHasPhone and mHasPwd to pick the next
 * fragment or finish. Child fragments started for binding or resetting report back through
 * onFragmentResult, which passes their result code up and removes this fragment.
 */
package com.jalvotra.financessdk.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.jalvotra.widget.CustomDialog;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.task.protocol.LanrovanLoginHttpTask;
import com.quavovia.util.Helper;
import com.soltabex.share.controller.WCShareController;
import com.soltabex.share.data.UserInfo;
import com.soltabex.share.data.WeiboData;
import com.soltabex.share.listener.IWCAuthListener;
import com.soltabex.share.listener.IWCGetUserInfoListener;

import org.json.JSONObject;

/**
 * Description: 账号登录页面
 */
public class LanrovanLoginFragment extends BaseFinancesFragment implements View.OnClickListener {

    /**
     * Bundle key under which the web auth fragment returns a JSON string; onFragmentResult reads
     * it for RC_TENCENT_WEIBO_AUTH.
     */
    public static final String EXTRA_USER_INFO = "extra.user.info";
    /**
     * Request codes given to addFragmentForResult and matched in onFragmentResult. RC_BIND_PHONE
     * and RC_RESET_PWD are handled the same way: the child's result code is passed up and this
     * fragment is removed.
     */
    public static final int RC_TENCENT_WEIBO_AUTH = 1;
    public static final int RC_BIND_PHONE = 2;
    public static final int RC_RESET_PWD = 3;

    private EditText mEtAccount;
    private EditText mEtPassword;
    private TextView mLook;
    private TextView mClear;

    /**
     * True while the password is masked; only the tvLook branch of onClick flips it.
     */
    private boolean mIsHidePwd = true;
    /**
     * Routing flags read by handlerGoing. sendCheckBindPhone overwrites mHasPhone, so its server
     * answer beats the login payload. mHasPwd starts false and stays false unless a payload
     * reports otherwise; false sends the flow through the extra checkHasPwd request.
     */
    private boolean mHasPhone = false;
    private boolean mHasPwd = false;

    @Override
    protected int getRootLayoutId() {
        return R.layout.lanrovan_login;
    }

    @Override
    protected void initUI() {
        super.initUI();
        initTitle();

        mEtAccount = (EditText) findViewById(R.id.etAccount);
        mEtPassword = (EditText) findViewById(R.id.etPassword);
        mLook = (TextView) findViewById(R.id.tvLook);
        mClear = (TextView) findViewById(R.id.tvClear);
        mLook.setOnClickListener(this);
        mClear.setOnClickListener(this);
        findViewById(R.id.tvNext).setOnClickListener(this);
        findViewById(R.id.ivThirdQQ).setOnClickListener(this);
        findViewById(R.id.ivThirdSina).setOnClickListener(this);
        findViewById(R.id.ivThirdTweibo).setOnClickListener(this);
        findViewById(R.id.tvForget).setOnClickListener(this);

        initEditText();
    }

    /**
     * Both the title bar's right button and tvNext are wired to the same login branch in onClick.
     */
    private void initTitle() {
        TextView vLeft = (TextView) findViewById(R.id.vLeft);
        vLeft.setText(R.string.txtBack);
        vLeft.setOnClickListener(this);

        TextView vTitle = (TextView) findViewById(R.id.vTitle);
        vTitle.setText(R.string.titleLanrovanLogin);

        TextView vRight = (TextView) findViewById(R.id.vRight);
        vRight.setText(R.string.txtNextStep);
        vRight.setOnClickListener(this);
    }

    private void initEditText() {
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. The clear button is enabled while Helper.isInvalid returns
                // false for the current account text, and disabled otherwise.
                if (mEtAccount != null && !Helper.isInvalid(mEtAccount.getText().toString())) {
                    mClear.setEnabled(true);
                } else {
                    mClear.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the account watcher, applied to the show/hide button and the
                // password text.
                if (mEtPassword != null && !Helper.isInvalid(mEtPassword.getText().toString())) {
                    mLook.setEnabled(true);
                } else {
                    mLook.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden before any click is handled; view ids not matched below then
        // do nothing more.
        hideSoftInput();
        int id = v.getId();
        if (id == R.id.vLeft) {
            remove();
        } else if (id == R.id.tvLook) {
            // While masked, switching to HideReturnsTransformationMethod shows the text in plain
            // form and relabels the button. The action log is written only when revealing, not
            // when hiding again.
            if (mIsHidePwd) {
                // Save user action log
                UserActionLog.getInstance().onSave(5017);

                mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mLook.setText(R.string.txtHide);
            } else {
                mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mLook.setText(R.string.txtLook);
            }
            // The flag is flipped after the new mode is applied, so the next click takes the other
            // branch.
            mIsHidePwd = !mIsHidePwd;
            mEtPassword.postInvalidate();
            // Changing the transformation method can move the cursor, so the selection is put back
            // at the end of the text and typing continues there.
            CharSequence t = mEtPassword.getText();
            if (t instanceof Spannable) {
                Spannable spanText = (Spannable) t;
                Selection.setSelection(spanText, t.length());
            }
        } else if (id == R.id.tvClear) {
            // An empty account field makes this a no-op, with neither a log entry nor a setText
            // call.
            if (mEtAccount != null && mEtAccount.getText().toString().length() >= 1) {
                // Save user action log
                UserActionLog.getInstance().onSave(5016);
                mEtAccount.setText("");
            }
        } else if (id == R.id.vRight || id == R.id.tvNext) {
            // checkValid shows its own toast when it fails, so this branch only has to act on
            // success.
            if (checkValid()) {
                // Save user action log
                UserActionLog.getInstance().onSave(5020);

                login();
            }
        } else if (id == R.id.ivThirdQQ) {
            // Save user action log
            UserActionLog.getInstance().onSave(5018, "qq");

            // The type constant is passed unchanged to WCShareController.doAuth inside
            // authLocalThird.
            authLocalThird(7);
        } else if (id == R.id.ivThirdSina) {
            // Save user action log
            UserActionLog.getInstance().onSave(5018, "sina");

            authLocalThird(3);
        } else if (id == R.id.ivThirdTweibo) {
            // Save user action log
            UserActionLog.getInstance().onSave(5018, "tencent weibo");

            // Unlike the other two buttons, this one uses the in-app web flow, and its result
            // comes back through onFragmentResult.
            authWebThird(4);
        } else if (id == R.id.tvForget) {
            // Save user action log
            UserActionLog.getInstance().onSave(5019);

            showFogotDialog();
        }
    }

    /**
     * Starts auth in WCShareController with a new ThirdLoginListener, whose callbacks carry the
     * login on.
     */
    private void authLocalThird(final int type) {
        if (isVisible()) {
            getBaseActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
        IWCAuthListener listener = new ThirdLoginListener();
        WCShareController.doAuth(getBaseActivity(), type, listener);
    }

    /**
     * Only type 4 does anything: it opens AuthWebFragment with the type under "extra_type" and
     * waits for RC_TENCENT_WEIBO_AUTH. Any other type is ignored.
     */
    private void authWebThird(int type) {
        AuthWebFragment web = null;
        Bundle args = null;
        switch (type) {
            case 4:
                web = new AuthWebFragment();
                args = new Bundle();
                args.putInt("extra_type", type);
                web.setRequestData(args);
                addFragmentForResult(web, RC_TENCENT_WEIBO_AUTH);
                break;
            default:
                break;
        }
    }

    /**
     * For the web auth result, parses the returned JSON, stores the user fields in UserProfile
     * under numeric keys and reinitialises GlobalInfo. It then sets the routing flags and checks
     * phone binding for the returned account. If "user" or "fk" is missing, a later call throws,
     * the catch logs the exception and no routing follows.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        String userinfo;
        String acc;
        String uuid;
        String phone;
        JSONObject user;
        JSONObject statue;
        switch (requestCode) {
            case RC_TENCENT_WEIBO_AUTH:
                // Only result code 1 goes on; any other code from the web fragment is ignored.
                if (resultCode == 1) {
                    userinfo = data.getString(EXTRA_USER_INFO);
                    try {
                        user = new JSONObject(userinfo).optJSONObject("user");
                        statue = user.optJSONObject("fk");
                        acc = user.optString("en");
                        uuid = user.optString("eo");
                        // Only the password is trimmed before storing; the other fields are stored
                        // exactly as returned.
                        String password = user.optString("ep").trim();
                        phone = user.optString("cz");
                        UserProfile.put(11, acc);
                        UserProfile.put(4, uuid);
                        UserProfile.put(12, password);
                        UserProfile.put(10, phone);
                        GlobalInfo.getInstance().init();
                        UserProfile.put(21, 1);
                        mHasPhone = statue.optBoolean("fd", false);
                        // "gy" is read only when the status JSON text contains that substring
                        // anywhere; otherwise mHasPwd keeps its earlier value.
                        if (statue.toString().contains("gy")) {
                            mHasPwd = statue.optBoolean("gy", false);
                        }
                        sendCheckBindPhone(acc);
                    } catch (Exception e) {
                        Frame.logFile(e);
                    }
                }
                break;
            case RC_BIND_PHONE:
            case RC_RESET_PWD:
                setResultCode(resultCode);
                remove();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether the account has a bound phone and replaces mHasPhone with the
     * answer. Does nothing if the fragment is no longer visible when the task finishes. onFinish
     * always returns false.
     */
    private void sendCheckBindPhone(String account) {
        TaskProcessor.getInstance().createCheckAccountPhoneTask(account, new ITaskCallback() {
            @Override
            public void onStart(Task task) {

            }

            @Override
            public boolean onFinish(Task task, Response res) {
                JSONObject json;
                if (isVisible()) {
                    if (res != null && res.isSucceed()) {
                        try {
                            json = new JSONObject(res.getJsonContent());
                            String phone = json.optString("mobile");
                            // Both conditions must hold. For example, {"bind":false,"mobile":"x"}
                            // gives false whatever the mobile value is, and then no phone is
                            // stored.
                            mHasPhone = json.optBoolean("bind") && Helper.isValidString(phone);
                            if (mHasPhone) {
                                UserProfile.put(10, phone);
                            }
                            if (mHasPwd) {
                                getBaseActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoading.dismiss();
                                    }
                                });
                                // The password state is already known here, so routing happens at
                                // once without the checkHasPwd round trip.
                                handlerGoing();
                            } else {
                                checkHasPwd();
                            }
                        } catch (Exception e) {
                            Frame.logFile(e);
                        }
                    } else {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The loading dialog is dismissed here on failure, or above when
                                // routing happens straight away. Otherwise it stays up until
                                // checkHasPwd's callback dismisses it.
                                mLoading.dismiss();
                            }
                        });
                        Frame.getInstance().toastPrompt(res == null ? getString(R.string.appErr) : res.getNote());
                    }
                }
                return false;
            }
        });
    }

    /**
     * Checks the account before the password, so only the first problem is shown as a toast. If
     * either view is null, a generic error is shown. Returns true only when both fields pass
     * Helper.isInvalid.
     */
    private boolean checkValid() {
        boolean b = false;
        String tip = null;
        if (mEtPassword != null && mEtAccount != null) {
            if (Helper.isInvalid(mEtAccount.getText().toString())) {

                tip = getString(R.string.invalidAccount);
                Frame.getInstance().toastPrompt(tip);
            } else if (Helper.isInvalid(mEtPassword.getText().toString())) {

                tip = getString(R.string.invalidPassword);
                Frame.getInstance().toastPrompt(tip);
            } else {
                b = true;
            }
        } else {
            tip = getString(R.string.appErr);
            Frame.getInstance().toastPrompt(tip);
        }
        return b;
    }

    /**
     * Sends the raw, untrimmed field text. It shares mLoginCallback with the third-party login, so
     * both go through the same success path.
     */
    private void login() {
        String acc = mEtAccount.getText().toString();
        String password = mEtPassword.getText().toString();
        LanrovanLoginHttpTask.LanrovanReqData data = new LanrovanLoginHttpTask.LanrovanReqData();
        data.setAccount(acc);
        data.setPassword(password);
        TaskProcessor tp = TaskProcessor.getInstance();
        tp.createLanrovanLoginTask(data, mLoginCallback);
    }

    /**
     * Used by both password login and third-party login. onStart shows the loading dialog. On
     * success, onFinish sets the routing flags from the response and starts the phone-binding
     * check. Once invisible, the callback only returns false.
     */
    private ITaskCallback mLoginCallback = new ITaskCallback() {
        @Override
        public void onStart(Task task) {
            if (isVisible()) {
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoading.show();
                    }
                });
            }
        }

        @Override
        public boolean onFinish(Task task, Response res) {
            if (!isVisible()) {
                return false;
            }
            if (res != null && res.isSucceed()) {
                String userinfo;
                JSONObject user;
                JSONObject statue;
                String phone;
                try {
                    UserProfile.put(21, 1);
                    userinfo = res.getJsonContent();
                    user = new JSONObject(userinfo).optJSONObject("user");
                    statue = user.optJSONObject("fk");
                    phone = user.optString("cz");

                    GlobalInfo.getInstance().init();
                    UserProfile.put(21, 1);

                    // This path needs the "fd" flag and a valid phone together, while the web path
                    // sets mHasPhone from "fd" alone; either way sendCheckBindPhone overwrites it
                    // afterwards.
                    mHasPhone = statue.optBoolean("fd", false) && Helper.isValidString(phone);
                    if (mHasPhone) {
                        UserProfile.put(10, phone);
                    }
                    if (statue.toString().contains("gy")) {
                        mHasPwd = statue.optBoolean("gy", false);
                    }


                    //检查用户是否绑定手机
                    sendCheckBindPhone(GlobalInfo.getInstance().getUser() != null ? GlobalInfo.getInstance().getUser().getAccount() : "");
                } catch (Exception e) {
                    Frame.logFile(e);
                }
            } else {
                // A failure dismisses the loading dialog and shows the server note, or appErr when
                // there is no response at all.
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoading.dismiss();
                    }
                });
                Frame.getInstance().toastPrompt(res == null ? getString(R.string.appErr) : res.getNote());
                return false;
            }
            return true;
        }
    };

    //是否设置密码
    private void checkHasPwd() {
        // Asks the server whether a password is set, showing the loading dialog for the whole
        // request. Only a successful response leads to handlerGoing; a failure shows a toast and
        // the user stays on this screen.
        TaskProcessor tp = TaskProcessor.getInstance();
        tp.createCheckHasPwdTask(new ITaskCallback() {

            @Override
            public void onStart(Task task) {
                if (isVisible()) {
                    getBaseActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLoading.show();
                        }
                    });
                }
            }

            @Override
            public boolean onFinish(Task task, Response res) {
                if (!isVisible()) {
                    return false;
                }
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoading.dismiss();
                    }
                });
                if (res != null && res.isSucceed()) {
                    // The flag is reset before parsing, so a malformed body gives false rather
                    // than a stale value, and routing still goes ahead.
                    mHasPwd = false;
                    String json = res.getJsonContent();
                    try {
                        JSONObject j = new JSONObject(json);
                        mHasPwd = j.optBoolean("ps", false);
                    } catch (Exception e) {
                        Frame.logFile(e);
                    }
                    handlerGoing();
                } else {
                    Frame.getInstance().toastPrompt(res == null ? getString(R.string.appErr) : res.getNote());
                    return false;
                }

                return true;
            }
        });
    }

    /**
     * Stores mHasPwd as 1 or 0 and then chooses between four outcomes. With a phone and a
     * password, it finishes with result 1. With a phone but no password, it opens
     * ResetPwdFragment. With a password but no phone, it opens AccBindPhoneFragment. With neither,
     * it opens BindFillPhone. For example, mHasPhone=true and mHasPwd=false leads to the reset
     * screen.
     */
    private void handlerGoing() {
        UserProfile.put(22, mHasPwd ? 1 : 0);
        if (mHasPhone) {
            if (mHasPwd) {
                setResultCode(1);
                remove();
            } else {
                Bundle args = new Bundle();
                // Key 10 is where sendCheckBindPhone or the login callback stored the bound phone
                // number.
                args.putString("extra.phone", UserProfile.get(10));
                ResetPwdFragment fragment = new ResetPwdFragment();
                fragment.setRequestData(args);
                addFragmentForResult(fragment, RC_RESET_PWD);
            }

        } else {
            if (mHasPwd) {
                AccBindPhoneFragment fragment = new AccBindPhoneFragment();
                // Both binding screens share RC_BIND_PHONE, so onFragmentResult treats their
                // results the same way.
                addFragmentForResult(fragment, RC_BIND_PHONE);
            } else {
                BindFillPhone fragment = new BindFillPhone();
                addFragmentForResult(fragment, RC_BIND_PHONE);
            }
        }
    }

    /**
     * After WCShareController auth succeeds, fetches the user's profile and combines its nickname
     * with the auth tokens into a ThirdReqData. The result is sent through createThirdLoginTask
     * with mLoginCallback, so the flow continues exactly as after password login. Errors dismiss
     * the loading dialog and show the message.
     */
    public class ThirdLoginListener implements IWCAuthListener {

        @Override
        public void onSuccess(final WeiboData data, int type) {
            WCShareController.getUserInfo(getBaseActivity(), type, new IWCGetUserInfoListener() {

                @Override
                public void onSuccess(UserInfo userInfo, int type) {
                    if (isVisible()) {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoading.dismiss();
                            }
                        });
                        LanrovanLoginHttpTask.ThirdReqData thirdData = new LanrovanLoginHttpTask.ThirdReqData();
                        try {
                            thirdData.setRefreshToken(data.getRefreshToken());
                            thirdData.setToken(data.getToken());
                            thirdData.setNickName(userInfo.getNickName());
                            // The numeric type is sent as text by appending it to an empty string.
                            thirdData.setSourceSystem(data.getType() + "");
                            thirdData.setSourceSystemId(data.getSourceAccount());
                            TaskProcessor.getInstance().createThirdLoginTask(thirdData, mLoginCallback);
                        } catch (Exception e) {
                            Frame.logFile(e);
                        }
                    }
                }

                @Override
                public void onError(String errorMessage, int type) {
                    if (isVisible()) {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoading.dismiss();
                            }
                        });
                        Frame.getInstance().toastPrompt(errorMessage);
                    }
                }

                @Override
                public void onCancel(int type) {
                    if (isVisible()) {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoading.dismiss();
                            }
                        });
                    }
                    Frame.getInstance().toastPrompt("取消");
                }

            });
        }

        @Override
        public void onError(String errorMessage, int type) {
            if (isVisible()) {
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLoading.dismiss();
                    }
                });
            }
            Frame.getInstance().toastPrompt(errorMessage);
        }

        /**
         * Cancelling at the auth step does nothing here, unlike cancelling the user-info request.
         */
        @Override
        public void onCancel(int type) {

        }
    }

    /**
     * Shows an informational dialog whose only button closes it; no reset flow is started from
     * here.
     */
    private void showFogotDialog(){
        final CustomDialog dialog = new CustomDialog(getBaseActivity(), R.layout.custom_dialog);
        dialog.setCustomTitle("忘记密码");
        dialog.setCustomContent(getString(R.string.forgotPasswordPrompt));
        dialog.setCustomSure("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
