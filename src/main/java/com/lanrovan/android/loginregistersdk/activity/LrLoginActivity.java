/*
 * Runs the account login screen. It handles password login, third-party login through the
 * providers configured in Monitor, and re-login for a user already held in LoginState. Logins go
 * out through ApiRequests or SdkHelper with listener objects built on this activity. Account lists
 * reach handleAccountList, which either logs in directly or opens LrChooseAccountActivity and
 * picks up the result in onActivityResult. handleAccountLogin copies the account into the shared
 * LoginState user info and sets the static loginDone flag, so that finish reports "cancel" to any
 * PendingLogin in SwitchHolder.kindTwo only when no login succeeded. Recently used account names
 * are stored as one comma-joined preference string and feed the drop-down under the account field.
 */
package com.lanrovan.android.loginregistersdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.bumptech.glide.Glide;
import unnamed.FontQueryResult;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanrovan.android.loginregistersdk.R;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;
import com.lanrovan.android.loginregistersdk.model.LrAgreementsResp;
import com.lanrovan.android.loginregistersdk.widget.UCenterDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResultCallback;
import unnamed.LoginPopupAdapter;
import unnamed.LoginErrorHandler;
import unnamed.LoginTextWatcher;
import unnamed.PendingLogin;
import unnamed.AuthConfig;
import unnamed.LoginType;
import unnamed.FragmentTransactionHelper;
import unnamed.AuthType;
import unnamed.PageName;
import unnamed.SdkHelper;
import unnamed.SwitchHolder;
import unnamed.DialogClickHandler;
import unnamed.ToastUtils2;
import unnamed.ApiRequests;
import unnamed.AccountMatcher;
import unnamed.AuthCheckListener;
import unnamed.ImagePrefetchListener;
import unnamed.StringUtils;
import unnamed.WacErrorHandler;
import unnamed.Router2;
import unnamed.LoadingDialog2;
import unnamed.LoginErrorHandler2;
import unnamed.ResponseCallback5;
import unnamed.AppContext;
import unnamed.ThirdPartyLoginObserver;
import unnamed.Monitor;
import unnamed.WacUserInfo;
import unnamed.ApiFactory2;
import unnamed.AgreementClickListener2;
import unnamed.AccountHistoryCodec;
import unnamed.EmptyRunnable;
import unnamed.PwdEditorActionListener;
import unnamed.AccountsResponseListener;
import unnamed.LoginState;

@PageName("LrLoginActivity")
public class LrLoginActivity extends LrBaseActivity {

    /**
     * Built by createAccountPopup the first time the empty account field is tapped, then reused.
     * Its list is fixed when it is built, so accounts saved later do not show in it.
     */
    public PopupWindow accountPopup;
    public EditText accountInput;
    public EditText pwdInput;
    public TextView loginButton;
    public SpannableString agreementText;
    /**
     * Account strings decoded from preferences, in stored order. saveAccountHistory appends the
     * latest account at the end, so the end of the list holds the newest entries.
     */
    public ArrayList recentAccounts;
    public CheckBox agreeCheckBox;
    public TextView protocolText;
    public ImageView clearAccountBtn;
    public ImageView clearPwdBtn;
    public LinearLayout otherLoginLayout;
    public ImageView gifView;
    public Handler handler;
    public TextView weixinView;
    public TextView qqView;
    public TextView sinaView;

    /**
     * Sent with the next password login and cleared right after that request is issued, so each
     * value is used for one attempt only.
     */
    public String verifyToken;
    /**
     * Set when onCreate starts a third-party login by itself. A cancelled web login (request 2)
     * then closes this screen instead of leaving the bare form.
     */
    public boolean thirdLoginStarted;

    /**
     * checkAgreement shows the agreement dialog only once agreementPromptCount goes above this
     * value. Until then each unchecked attempt only animates the checkbox and shows a toast.
     */
    public int agreementPromptLimit;
    public int agreementPromptCount;
    /**
     * Read in onCreate and used by applyAgreementText. Before onCreate runs it holds 0.
     */
    public int highlightColor;

    /**
     * Static so that the static handleAccountLogin can set it. onCreate resets it, and finish
     * reads it to decide whether a cancel result must be sent.
     */
    public static boolean loginDone;

    /**
     * The limit starts at Integer.MAX_VALUE; the field is public, so other code can lower it to
     * make the dialog appear.
     */
    public LrLoginActivity() {
        agreementPromptLimit = Integer.MAX_VALUE;
        agreementPromptCount = 0;
    }

    @Override
    public final void finish() {
        // Captures the holder before the activity finishes. The cancel result is sent only when no
        // login succeeded during this screen's life.
        SwitchHolder holder = SwitchHolder.kindTwo;
        super.finish();
        if (!loginDone) {
            PendingLogin pendingLogin = (PendingLogin) holder.payload;
            if (pendingLogin != null) {
                ResultCallback resultCallback = pendingLogin.callback;
                if (resultCallback != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("status", "cancel");
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                    // The callback receives the string {"status":"cancel"}. Clearing payload below
                    // makes sure the pending caller is answered once.
                    resultCallback.onDone(jsonObject.toString());
                }
                holder.payload = null;
            }
        }
    }

    @Override
    public final int getBackgroundColor() {
        return R.color.lr_main_bg;
    }

    @Override
    public final int getContentBackgroundColor() {
        return R.color.lr_white;
    }

    @Override
    public final int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public final int getTitleTextColor() {
        return R.color.lr_txt_black;
    }

    @Override
    public final String getTitleText() {
        return "";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Among non-OK results, only a cancelled third-party web login (request 2) is handled;
        // every other cancel is ignored.
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED && requestCode == 2) {
                setResult(Activity.RESULT_CANCELED);
                if (thirdLoginStarted) {
                    finish();
                }
            }
            return;
        }
        switch (requestCode) {
            // Request 1 returns the account picked in LrChooseAccountActivity. That account is
            // logged in by its token, and the login type travels back as an int code that defaults
            // to 0.
            case 1:
                if (data == null) {
                    return;
                }
                LrAccountResp acc = data.getParcelableExtra("extra_key_accounts_output");
                LoginType type = LoginType.fromCode(data.getIntExtra("extra_key_login_type", 0));

                if (acc == null) {
                    ToastUtils2.show(R.string.lr_data_error);
                    return;
                }
                // The loading dialog is created lazily and shown only if it is not already
                // visible, so repeated calls never stack dialogs.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(this);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                    if (!TextUtils.isEmpty("")) {
                        loadingDialog.loadingText.setText("");
                    }
                }

                ApiRequests.loginByToken(acc.tips, acc.token, new AccountsResponseListener(this, type), new LoginErrorHandler(this, 5));
                break;
            // Request 2 means the third-party web login finished with RESULT_OK, so this screen
            // passes that result on and closes.
            case 2:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            // Request 100 returns the accounts created in LrRegisterActivity. They are handled
            // like a login result, with type REGISTER.
            case 100:
                if (data != null) {
                    ArrayList<LrAccountResp> accounts = data.getParcelableArrayListExtra("extra-key-accounts");
                    handleAccountList(accounts, LoginType.REGISTER);
                }
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch, including the early returns, calls trackViewOnClick exactly once before
        // leaving. Any new early return must keep that call.
        int id = v.getId();
        if (R.id.tvLoginBtn == id) {
            doLogin();
        } else if (R.id.tvRegister == id) {
            startActivityForResult(new Intent(this, com.lanrovan.android.loginregistersdk.activity.LrRegisterActivity.class), 100);
            overridePendingTransition(R.anim.lr_open_enter, R.anim.lr_open_exit);
        } else if (R.id.tvForget == id) {
            startActivity(new Intent(this, com.lanrovan.android.loginregistersdk.activity.LrChooseFindPwdWayActivity.class));
        } else if (R.id.tvThirdWeiXin == id) {
            // Each third-party button first requires the agreement checkbox; when it is unchecked,
            // checkAgreement has already shown the prompt.
            if (!checkAgreement()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            loginWithThirdParty(LoginType.WEIXIN);
        } else if (R.id.tvThirdQq == id) {
            if (!checkAgreement()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            loginWithThirdParty(LoginType.QQ);
        } else if (R.id.tvThirdSina == id) {
            if (!checkAgreement()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            // Collects packages whose ApplicationInfo.FLAG_SYSTEM bit (value 1) is clear, that is
            // apps not installed as part of the system image, and then looks for the Weibo client
            // among them.
            int appId = AppContext.getInstance().getAppId();
            ArrayList<PackageInfo> userApps = new ArrayList();

            PackageManager pm = getPackageManager();
            List packages = pm.getInstalledPackages(0);
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = (PackageInfo) packages.get(i);
                if ((1 & packageInfo.applicationInfo.flags) <= 0) {
                    userApps.add(packageInfo);
                }
            }

            boolean weiboInstalled = false;
            for (PackageInfo app : userApps) {
                if (TextUtils.equals(app.packageName, "com.sina.weibo")) {
                    weiboInstalled = true;
                    break;
                }
            }

            // Without the Weibo client, apps with id 71 or 72 cannot log in through Weibo
            if (!weiboInstalled && (appId == 71 || appId == 72)) {
                ToastUtils2.show(R.string.lr_weibo_not_found);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            loginWithThirdParty(LoginType.SINA);
        } else if (R.id.ivClearAccount == id) {
            accountInput.setText("");
        } else if (R.id.ivClearPwd == id) {
            pwdInput.setText("");
        } else if (R.id.etAccount == id) {
            // Tapping the account field opens the recent-accounts drop-down only when history
            // exists and the field is empty. If text is present, an open drop-down is closed.
            if (recentAccounts.size() == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (accountInput.getText().length() > 0) {
                if (accountPopup != null) {
                    accountPopup.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (accountPopup == null) {
                accountPopup = createAccountPopup();
            }
            accountPopup.showAsDropDown(findViewById(id));
        } else {
            super.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the static flag, because a login finished on an earlier instance would otherwise
        // stop this instance from sending its cancel result.
        loginDone = false;

        // The extra defaults to true and controls only whether the register link is shown.
        boolean isLogin = getIntent().getBooleanExtra("extra-key-is-show-register", true);
        setContentView(R.layout.lr_act_login);
        handler = new Handler();
        highlightColor = getResources().getColor(R.color.lr_txt_blue);

        // The preference holds comma-separated encoded entries, and a missing key gives an empty
        // list. Empty pieces are skipped, and an entry that fails to decode is dropped with a
        // stack trace while the rest are kept.
        String savedAccounts = getSharedPreferences("lr_lanrovan_preferences", Context.MODE_PRIVATE).getString("has_login_in_account", "");
        ArrayList savedList = new ArrayList<>();
        if (savedAccounts.length() != 0) {
            for (String saved : savedAccounts.split(",")) {
                if (saved.length() > 0) {
                    try {
                        savedList.add(AccountHistoryCodec.decode(saved));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        recentAccounts = savedList;
        clearAccountBtn = findViewById(R.id.ivClearAccount);
        clearPwdBtn = findViewById(R.id.ivClearPwd);
        gifView = findViewById(R.id.iv_gif);
        accountInput = findViewById(R.id.etAccount);
        otherLoginLayout = findViewById(R.id.lrOtherAccountLogin);
        weixinView = findViewById(R.id.tvThirdWeiXin);
        qqView = findViewById(R.id.tvThirdQq);
        sinaView = findViewById(R.id.tvThirdSina);

        // The shared user-info object from LoginState. Its userName pre-fills the account field,
        // and a default account from the caller replaces it below.
        WacUserInfo super2 = LoginState.INSTANCE.userInfo;

        accountInput.setText(super2.userName);
        accountInput.addTextChangedListener(new LoginTextWatcher(this, 0));
        pwdInput = findViewById(R.id.etPwd);
        pwdInput.setOnEditorActionListener(new PwdEditorActionListener(this, 0));
        pwdInput.addTextChangedListener(new LoginTextWatcher(this, 1));
        loginButton = findViewById(R.id.tvLoginBtn);
        loginButton.setOnClickListener(this);
        // The button starts disabled until the text watchers attached above react to input.
        loginButton.setEnabled(false);

        // A caller-supplied account replaces the pre-filled name. With "extra-key-is-def-can-edit"
        // set to false the field is locked and grayed, and focus moves to the password.
        String userInputDefAccount = getIntent().getStringExtra("extra-key-def-accounts");
        if (!TextUtils.isEmpty(userInputDefAccount)) {
            accountInput.setText(userInputDefAccount);
            if (!getIntent().getBooleanExtra("extra-key-is-def-can-edit", true)) {
                accountInput.setEnabled(false);
                accountInput.setFocusable(false);
                accountInput.setTextColor(getResources().getColor(R.color.lr_txt_gray_heavy));
            }
            pwdInput.requestFocus();
        }

        agreeCheckBox = findViewById(R.id.checkbox);
        protocolText = findViewById(R.id.tvProtocol);
        protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        findViewById(R.id.tvForget).setOnClickListener(this);
        findViewById(R.id.ivClearPwd).setOnClickListener(this);
        findViewById(R.id.ivClearAccount).setOnClickListener(this);
        findViewById(R.id.etAccount).setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(new AuthCheckListener(this, 2));
        TextView registerView = findViewById(R.id.tvRegister);
        registerView.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        registerView.setOnClickListener(this);

        // A provider button becomes visible and clickable only when Monitor holds an AuthConfig
        // for that provider. The others keep their layout visibility and get no listener.
        if (getIntent().getBooleanExtra("extra-key-is-show-third", true)) {
            otherLoginLayout.setVisibility(View.VISIBLE);

            HashMap configs = Monitor.INSTANCE.listeners;
            AuthConfig wxConfig = (AuthConfig) configs.get(AuthType.TYPE_WEIXIN);
            if (wxConfig != null) {
                weixinView.setVisibility(View.VISIBLE);
                weixinView.setOnClickListener(this);
            }
            AuthConfig qqConfig = (AuthConfig) configs.get(AuthType.TYPE_QQ);
            if (qqConfig != null) {
                qqView.setVisibility(View.VISIBLE);
                qqView.setOnClickListener(this);
            }
            AuthConfig sinaConfig = (AuthConfig) configs.get(AuthType.TYPE_SINA_WEIBO);
            if (sinaConfig != null) {
                sinaView.setVisibility(View.VISIBLE);
                sinaView.setOnClickListener(this);
            }

        } else {
            otherLoginLayout.setVisibility(View.GONE);
        }

        // Re-login mode runs after the default-account handling, so its chosen name wins. It shows
        // the first non-empty of userName, email and mobNum, locks the field, and hides the
        // register and third-party options. If the saved login was through a third party, that
        // login starts at once.
        if (hasSavedAccount()) {
            setTitle(R.string.lr_relogin);
            otherLoginLayout.setVisibility(View.GONE);
            findViewById(R.id.tvRegister).setVisibility(View.GONE);

            String showName = "";
            if (!TextUtils.isEmpty(super2.userName)) {
                showName = super2.userName;// user
            } else if (!TextUtils.isEmpty(super2.email)) {
                showName = super2.email;// email
            } else if (!TextUtils.isEmpty(super2.mobNum)) {
                showName = super2.mobNum;// phone
            }

            accountInput.setText(showName);
            accountInput.setEnabled(false);
            accountInput.setFocusable(false);
            accountInput.setTextColor(getResources().getColor(R.color.lr_txt_gray_heavy));

            LoginType havedType = LoginType.fromCode(super2.loginType);
            if (LoginType.NORMAL != havedType && LoginType.NONE != havedType) {
                thirdLoginStarted = true;
                loginWithThirdParty(havedType);
            }
        } else {
            // Without a saved account, a caller can still start a third-party login directly
            // through the extra_login_type code. NORMAL and NONE leave the form for manual entry.
            LoginType type2 = LoginType.fromCode(getIntent().getIntExtra("extra_login_type", 0));
            if (LoginType.NORMAL != type2 && LoginType.NONE != type2) {
                thirdLoginStarted = true;
                loginWithThirdParty(type2);
            }
        }

        AccountMatcher.request("", new ResponseCallback5(this, 5));
    }

    public final void onPostLogin() {

    }

    /**
     * Returns true only when the box is checked. Otherwise it counts the attempt and shows either
     * the agreement dialog (once the count passes agreementPromptLimit) or the checkbox animation
     * with a toast, then returns false so the caller stops.
     */
    public final boolean checkAgreement() {
        if (agreeCheckBox.isChecked()) {
            return true;
        }

        agreementPromptCount++;
        if (agreementPromptCount > agreementPromptLimit) {
            // The dialog content is the agreementText built by applyAgreementText. When that has
            // not run yet, the content is null.
            Bundle args = new Bundle();
            args.putCharSequence("title", "温馨提示");
            args.putCharSequence("content", agreementText);
            args.putCharSequence("negative", "取消");
            args.putCharSequence("positive", "同意");
            args.putInt("contentGravity", 0);
            UCenterDialog dialog = new UCenterDialog();
            dialog.cancelListener = null;
            dialog.okListener = new DialogClickHandler(this, 2);
            dialog.setArguments(args);
            dialog.showSafely(this);
        } else {
            // Plays the checkbox GIF in gifView to draw attention to the box. The toast explains
            // why the action did not go ahead.
            Glide.with(this).load(R.drawable.gif_checkbox).listener(new FontQueryResult(this, 2)).into(new GlideDrawableImageViewTarget(gifView, 3));
            ToastUtils2.show(R.string.lr_toast_agreement);
        }
        return false;
    }

    /**
     * Checks happen in order: the account must be non-empty after trimming, then the password
     * non-empty, then the agreement accepted. Only then is a request sent, and each failed step
     * shows its own toast.
     */
    public final void doLogin() {
        if (EmptyRunnable.toTrimmedString(accountInput.getText().toString()).length() > 0) {
            if (TextUtils.isEmpty(pwdInput.getText().toString())) {
                ToastUtils2.show(R.string.lr_empty_pwd);
            } else if (checkAgreement()) {
                String account = accountInput.getText().toString().trim();
                String pwd = pwdInput.getText().toString().trim();
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(this);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                    if (!TextUtils.isEmpty("")) {
                        loadingDialog.loadingText.setText("");
                    }
                }
                // The verification-code field is read from the layout on every attempt and is also
                // handed to the error handler.
                EditText editText = findViewById(R.id.etCodes);
                // Only the result of encryptPassword, lowercased, goes to loginWithPassword; the
                // raw password text is not passed to it.
                String pwdDigest = ApiFactory2.encryptPassword(pwd);
                ApiRequests.loginWithPassword(account, pwdDigest.toLowerCase(), verifyToken, editText.getText().toString(), new AccountsResponseListener(this), new LoginErrorHandler2(this, editText, 2));
                verifyToken = null;
            }
        } else {
            ToastUtils2.show(R.string.lr_empty_account);
        }
    }

    /**
     * A null or empty list shows a data error. For exactly one account, RESULT_OK is set, the
     * history is saved and the screen closes only if handleAccountLogin accepts it; on rejection
     * the screen stays open. Several accounts open the chooser with request code 1.
     */
    public final void handleAccountList(ArrayList<LrAccountResp> lrAccounts, LoginType loginType) {
        int size = lrAccounts == null ? 0 : lrAccounts.size();

        if (size <= 0) {
            ToastUtils2.show(R.string.lr_data_error);
        } else if (size == 1) {
            LrAccountResp account = lrAccounts.get(0);
            if (account != null && handleAccountLogin(account, loginType)) {
                setResult(Activity.RESULT_OK);
                saveAccountHistory();
                finish();
            }
        } else {
            Intent intent = new Intent(this, LrChooseAccountActivity.class);
            intent.putParcelableArrayListExtra("extra_key_accounts_input", lrAccounts);
            intent.putExtra("extra_key_login_type", loginType.code);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Static, so it can be called without this screen; it reads and writes the shared LoginState
     * and SwitchHolder.
     */
    public static boolean handleAccountLogin(LrAccountResp acc, LoginType type) {
        if (acc == null) {
            return false;
        } else {
            WacUserInfo su2 = LoginState.INSTANCE.userInfo;
            String preUUID = su2.getUuid();
            long preUID = su2.uid;
            WacUserInfo info = new WacUserInfo(acc, type);
            boolean isUserNotMatch = Monitor.INSTANCE.userNotMatch;
            // Rejects only when the mismatch check is on, a user is logged in, and both the UUID
            // (ignoring case) and the uid differ. Example: logged-in uid 5 with uuid "ab" against
            // a new uid 5 with uuid "cd" has equal uids, so it is accepted.
            if (isUserNotMatch && LoginState.INSTANCE.isLoggedIn() && !preUUID.equalsIgnoreCase(info.getUuid()) && preUID != info.uid) {
                ToastUtils2.show(R.string.lr_UserNotMatch);
                return false;
            } else {
                ToastUtils2.show(R.string.lr_login_suc);
                // Copies into the existing shared object instead of replacing it, so every holder
                // of LoginState.INSTANCE.userInfo sees the new user. It is then persisted
                // asynchronously.
                su2.copyFrom(info);
                su2.saveAsync();
                ApiRequests.requestAvatar(new ImagePrefetchListener(), new WacErrorHandler(0));
                Monitor.report(null);
                // Set before the callback runs, so a later finish does not also send "cancel".
                loginDone = true;
                Object sentinelValue = Monitor.INSTANCE.handler;
                String uuid = info.getUuid();
                sentinelValue.getClass();

                // Answers the pending caller with {"status":"success"} and clears the slot, so
                // finish sends nothing more.
                SwitchHolder holder = SwitchHolder.kindTwo;
                PendingLogin pendingLogin = (PendingLogin) holder.payload;
                if (pendingLogin != null) {
                    ResultCallback resultCallback = pendingLogin.callback;
                    if (resultCallback != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("status", "success");
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                        resultCallback.onDone(jsonObject.toString());
                    }
                    holder.payload = null;
                }

                AppContext.getInstance().getClass();
                AppContext.onUserChanged();
                return true;
            }
        }
    }

    /**
     * Because && binds tighter than ||, a phone number counts only when it is bound, while uid >
     * 0, a user name or an email count alone. Example: uid 0, no name or email, and an unbound
     * mobNum gives false.
     */
    public static boolean hasSavedAccount() {
        WacUserInfo info = LoginState.INSTANCE.userInfo;
        return info.uid > 0L || !TextUtils.isEmpty(info.userName) || !TextUtils.isEmpty(info.email) || !TextUtils.isEmpty(info.mobNum) && info.mobNumBound;
    }

    /**
     * First removes copies of the email, phone, user name and typed input.
     * ArrayList.remove(Object) drops only the first match of each. It then appends the typed text,
     * or else the first non-empty of email, phone and user name, so the newest entry sits at the
     * end, and finally rewrites the whole list.
     */
    public final void saveAccountHistory() {
        WacUserInfo so = LoginState.INSTANCE.userInfo;

        String email = so.email;
        String mobile = so.mobNum;
        String ucc = so.userName;
        String nameInput = accountInput.getText().toString();

        if (!TextUtils.isEmpty(email) && recentAccounts.contains(email)) {
            recentAccounts.remove(email);
        }

        if (!TextUtils.isEmpty(mobile) && recentAccounts.contains(mobile)) {
            recentAccounts.remove(mobile);
        }

        if (!TextUtils.isEmpty(ucc) && recentAccounts.contains(ucc)) {
            recentAccounts.remove(ucc);
        }

        if (!TextUtils.isEmpty(nameInput) && recentAccounts.contains(nameInput)) {
            recentAccounts.remove(nameInput);
        }

        if (!TextUtils.isEmpty(nameInput)) {
            recentAccounts.add(nameInput);
        } else if (!TextUtils.isEmpty(email)) {
            recentAccounts.add(email);
        } else if (!TextUtils.isEmpty(mobile)) {
            recentAccounts.add(mobile);
        } else if (!TextUtils.isEmpty(ucc)) {
            recentAccounts.add(ucc);
        }

        // Each account is mixed with the key bytes, Base64-encoded and joined with ","
        String accountsStr = "";
        ArrayList<String> accounts = recentAccounts;
        Iterator iterator = accounts.iterator();
        StringBuilder builder;
        String encodedAccount;
        while (iterator.hasNext()) {
            String account = (String) iterator.next();

            // The builder is seeded with the string built so far, and each encoded entry is added
            // with a ",". onCreate skips empty pieces, so empty segments around commas never
            // become entries.
            builder = FragmentTransactionHelper.newBuilder(accountsStr);
            if (account == null) {
                encodedAccount = null;
            } else {
                // Each byte of the default-charset encoding becomes two output bytes: the high
                // nibble at index 2i and the low nibble at 2i+1. Each is XORed into the low 4 bits
                // of a key byte, keeping that key byte's 0x70 bits. The key index is taken mod 6,
                // so the key repeats every three input bytes. Example: 'A' (0x41) gives nibbles 4
                // and 1.
                byte[] bytes = account.getBytes();
                byte[] bts = new byte[bytes.length << 1];

                for (int i = 0; i < bytes.length; i++) {
                    Byte[] arrayOfByte = AccountHistoryCodec.keyBytes;
                    bts[i << 1] = Byte.valueOf((byte) (arrayOfByte[(i << 1) % 6].byteValue() & 0x70 | (byte) (arrayOfByte[(i << 1) % 6].byteValue() & 0xF) ^ (byte) (bytes[i] >> 4))).byteValue();
                    bts[1 | i << 1] = Byte.valueOf((byte) (arrayOfByte[(1 | i << 1) % 6].byteValue() & 0x70 | (byte) (arrayOfByte[(1 | i << 1) % 6].byteValue() & 0xF) ^ (byte) (bytes[i] & 0xF))).byteValue();
                }
                int len1 = bts.length;
                char[] strs = Router2.base64Chars;
                StringBuilder encoded = new StringBuilder();
                // A hand-written Base64 over the doubled buffer: full 3-byte groups give 4
                // characters, and a 1- or 2-byte tail gives "==" or "=" padding. Example: "ab"
                // gives 4 bytes, that is one full group plus one byte, for 8 characters.
                for (int j = 0; j < len1; j += 3) {
                    if (j + 1 == len1) {
                        // Masking with 0xFF before the unsigned shift stops negative bytes from
                        // sign-extending into the index.
                        encoded.append(strs[(bts[j] & 0xFF) >>> 2]);
                        encoded.append(strs[(bts[j] & 3) << 4]);
                        encoded.append("==");
                        break;
                    } else if (j + 2 == len1) {
                        encoded.append(strs[(bts[j] & 0xFF) >>> 2]);
                        encoded.append(strs[((bts[j] & 3) << 4) | ((bts[(j + 1)] & 0xF0) >>> 4)]);
                        encoded.append(strs[(bts[(j + 1)] & 0xF) << 2]);
                        encoded.append("=");
                        break;
                    } else {
                        encoded.append(strs[(bts[j] & 0xFF) >>> 2]);
                        encoded.append(strs[((bts[j] & 3) << 4) | ((bts[(j + 1)] & 0xF0) >>> 4)]);
                        encoded.append(strs[((bts[(j + 1)] & 0xF) << 2) | ((bts[(j + 2)] & 0xC0) >>> 6)]);
                        encoded.append(strs[bts[(j + 2)] & 0x3F]);
                    }
                }
                encodedAccount = encoded.toString();
            }
            accountsStr = StringUtils.concat(builder, encodedAccount, ",");
        }
        // apply writes in the background. onCreate reads the same file and key, so the next screen
        // sees this list.
        getSharedPreferences("lr_lanrovan_preferences", Context.MODE_PRIVATE).edit().putString("has_login_in_account", accountsStr).apply();
    }

    /**
     * NORMAL does nothing, and TECENT_WEIBO goes through LrThirdLoginWebActivity with request code
     * 2. QQ, SINA and WEIXIN need an AuthConfig in Monitor; any other type, or a missing config,
     * shows the unsupported toast. Otherwise the loading dialog is shown and the SDK request is
     * subscribed with ThirdPartyLoginObserver.
     */
    public final void loginWithThirdParty(LoginType loginType) {
        AuthType type = null;
        if (LoginType.NORMAL == loginType) {
            return;
        }

        if (loginType == LoginType.TECENT_WEIBO) {
            Intent intent = new Intent(this, LrThirdLoginWebActivity.class);
            intent.putExtra("extra_type", 1);
            startActivityForResult(intent, 2);
            return;
        } else {
            if (LoginType.QQ == loginType) {
                type = AuthType.TYPE_QQ;
            } else if (LoginType.SINA == loginType) {
                type = AuthType.TYPE_SINA_WEIBO;
            } else if (LoginType.WEIXIN == loginType) {
                type = AuthType.TYPE_WEIXIN;
            }

            if (type == null) {
                ToastUtils2.show(R.string.lr_third_nonsupport);
                return;
            }

            AuthConfig config = (AuthConfig) Monitor.INSTANCE.listeners.get(type);
            if (config == null) {
                ToastUtils2.show(R.string.lr_third_nonsupport);
                return;
            }

            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog2(this);
            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
                if (!TextUtils.isEmpty("")) {
                    loadingDialog.loadingText.setText("");
                }
            }
            SdkHelper.startRequest(this, config).subscribe(new ThirdPartyLoginObserver(this, loginType));
        }
    }

    public final PopupWindow createAccountPopup() {
        ListView listView = new ListView(this);
        ArrayList accounts = new ArrayList();
        int size = recentAccounts.size();

        // Takes at most the three newest accounts, newest first. Example: with 5 entries the list
        // shows indices 4, 3 and 2.
        if (size >= 1) {
            accounts.add(recentAccounts.get(size-1));
        }
        if (size >= 2) {
            accounts.add(recentAccounts.get(size-2));
        }
        if (size >= 3) {
            accounts.add(recentAccounts.get(size-3));
        }

        listView.setAdapter(new LoginPopupAdapter(this, accounts, this));
        listView.setBackgroundResource(R.drawable.lr_white);
        listView.setSelector(getResources().getDrawable(R.drawable.lr_transparent));
        listView.setFocusableInTouchMode(true);
        // The width copies the account field's current width, which is measured because the popup
        // is built on a tap. -2 is WRAP_CONTENT, input mode 1 is INPUT_METHOD_NEEDED, and soft
        // input mode 16 is SOFT_INPUT_ADJUST_RESIZE.
        PopupWindow popupWindow = new PopupWindow(listView, accountInput.getWidth(), -2);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.lr_white));
        popupWindow.setInputMethodMode(1);
        popupWindow.setSoftInputMode(16);
        return popupWindow;
    }

    /**
     * Joins the agreement names after a 4-character prefix with no separator, recording each
     * name's start and end. Only agreements with a URL get a clickable span. Example: a first name
     * of length 3 spans 4 to 7. An empty list gives just the prefix.
     */
    public static SpannableString buildAgreementText(LrLoginActivity activity, List<LrAgreementsResp.Agreement> agreements) {
        StringBuilder agreementBuilder = new StringBuilder("我已同意");
        int[] start = new int[agreements.size()];
        int[] end = new int[agreements.size()];
        for (int i = 0; i < agreements.size(); i++) {
            start[i] = agreementBuilder.length();
            agreementBuilder.append(agreements.get(i).agreeName);
            end[i] = agreementBuilder.length();
        }
        SpannableString spannableString = new SpannableString(agreementBuilder);
        for (int i = 0; i < agreements.size(); i++) {
            if (!TextUtils.isEmpty(agreements.get(i).agreeUrl)) {
                spannableString.setSpan(new AgreementClickListener2(activity, agreements, i), start[i], end[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Uses the same layout with a longer prefix, but colors every name with highlightColor whether
     * or not it has a URL. The result is stored as agreementText, which checkAgreement uses as the
     * dialog content.
     */
    public static void applyAgreementText(LrLoginActivity activity, List<LrAgreementsResp.Agreement> agreements) {
        StringBuilder tmp = new StringBuilder("在继续操作前，需要您同意以下协议，以便我们为您提供服务和权益");
        int[] start = new int[agreements.size()];
        int[] end = new int[agreements.size()];
        for (int i = 0; i < agreements.size(); i++) {
            start[i] = tmp.length();
            tmp.append(agreements.get(i).agreeName);
            end[i] = tmp.length();
        }
        SpannableString spannableString = new SpannableString(tmp);
        for (int i = 0; i < agreements.size(); i++) {
            spannableString.setSpan(new ForegroundColorSpan(activity.highlightColor), start[i], end[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        activity.agreementText = spannableString;
    }
}
