/*
 * Collects a phone number, asks the server whether it is registered, and opens PhoneLoginFragment
 * when it is or PhonRegisFragment when it is not; a separate link opens LanrovanLoginFragment
 * instead. onClick validates through checkValid, logs an action and calls checkPhone, whose task
 * callback hands the JSON reply to parseResult, which pushes the next page. Both child routes
 * report back to onFragmentResult. If the profile then has a value under key 10, it closes this
 * page and notifies Global.sLoginResultListener; otherwise it blanks profile keys 11, 4, 12, 10
 * and 21 and resets GlobalInfo.
 */
package com.jalvotra.financessdk.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.data.UserInfo;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.jalvotra.financessdk.util.Global;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;

import org.json.JSONObject;

/**
 * 输入手机号码，检查手机号码是否存在，不存在则进入{@link com.jalvotra.financessdk.login.PhonRegisFragment}
 * ，存在则进入{@link com.jalvotra.financessdk.login.PhoneLoginFragment}页面。
 *
 */
public class FillPhone extends BaseFinancesFragment implements
        View.OnClickListener {
    /**
     * 手机号码
     */
    public static final String EXTRA_PHONE = "extra.phone";
    /**
     * 是否绑定手机
     */
    public final static String EXTRA_BIND_PHONE = "extra.bind.phone";
    /**
     * 提交给 {@link LanrovanLoginFragment}进行登录
     */
    public static final int RC_LANROVAN_LOGIN = 1;
    /**
     * 提交给 {@link PhoneLoginFragment}进行登录
     */
    public static final int RC_PHONE_LOGIN = 2;

    /**
     * Holds the number with the separator spaces the watcher inserts; removeBlank strips them
     * before every check and request.
     */
    private EditText mEtPhone;

    @Override
    protected int getRootLayoutId() {
        return R.layout.fill_phone;
    }

    @Override
    protected void initUI() {
        super.initUI();
        initTitle();
        mEtPhone = (EditText) findViewById(R.id.etPhone);
        final ImageView ivClear = (ImageView) findViewById(R.id.ivClearPhone);
        ivClear.setOnClickListener(this);
        // Sets the clear icon's starting state; afterTextChanged keeps it in step with later
        // edits.
        ivClear.setVisibility(TextUtils.isEmpty(mEtPhone.getText().toString()) ?
                View.GONE : View.VISIBLE);
        final View next = findViewById(R.id.vNext);
        next.setOnClickListener(this);
        findViewById(R.id.tvLanrovanLogin).setOnClickListener(this);
        /*
         * 当输入手机号码为4位和9位时，以空格作分割，便于用户输入。
		 */
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                final String text = s.toString();
                // Deleting the digit right after a separator leaves a trailing space, which is
                // trimmed away with it, e.g. "138 1" loses "1" to become "138 " and is reset to
                // "138"; a typed space is dropped the same way.
                if (text.endsWith(" ")) {
                    setEtPhone(text.trim());
                } else if (text.length() == 4 || text.length() == 9) {
                    final char lastChar = text.charAt(text.length() - 1);
                    setEtPhone(text.substring(0, text.length() - 1) + " " + lastChar);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClear.setVisibility(TextUtils.isEmpty(s.toString()) ?
                        View.GONE : View.VISIBLE);
            }
        });
    }

    private void setEtPhone(String phone) {
        mEtPhone.setText(phone.trim());
        // setText moves the cursor, so it is put back at the end; an edit made mid-number also
        // leaves the cursor at the end.
        mEtPhone.setSelection(mEtPhone.getText().length());
    }

    private void initTitle() {
        final TextView left = (TextView) findViewById(R.id.vLeft);
        left.setText(R.string.txtBack);
        left.setOnClickListener(this);

        final TextView center = (TextView) findViewById(R.id.vTitle);
        center.setText(R.string.titlePhoneRegister);

        final TextView right = (TextView) findViewById(R.id.vRight);
        right.setText(R.string.txtNextStep);
        right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clear icon is handled before hideSoftInput, so clearing the field keeps the keyboard
        // open while every other tap closes it.
        if (v.getId() == R.id.ivClearPhone) {
            mEtPhone.setText("");
        } else {
            hideSoftInput();
            int vId = v.getId();
            if (vId == R.id.vRight || vId == R.id.vNext) {
                mEtPhone.clearFocus();
                if (checkValid()) {
                    // The action is logged only after validation passes, so rejected input is not
                    // counted.
                    UserActionLog.getInstance().onSave(5001);
                    checkPhone();
                }
            } else if (vId == R.id.vLeft) {
                mEtPhone.clearFocus();
                remove();
            } else if (vId == R.id.tvLanrovanLogin) {
                UserActionLog.getInstance().onSave(5002);
                final LanrovanLoginFragment login = new LanrovanLoginFragment();
                addFragmentForResult(login, RC_LANROVAN_LOGIN);
            }
        }
    }

    /**
     * 检查手机号码是否有效
     */
    private boolean checkValid() {
        if (mEtPhone == null) {
            Frame.getInstance().toastPrompt(getString(R.string.appErr));
            return false;
        }
        final String sPhoneNumber = removeBlank(mEtPhone.getText().toString());// 手机号码
        if (Helper.isInvalid(sPhoneNumber)) {
            Frame.getInstance().toastPrompt(getString(R.string.emptyPhone));
            return false;
        }
        // The count is taken after spaces are removed, so "138 1234 5678" gives 11 and passes;
        // only the length is checked, not which characters were typed.
        if (sPhoneNumber.length() != 11) {
            Frame.getInstance().toastPrompt(getString(R.string.invalidPhone));
            return false;
        }
        return true;
    }

    private String removeBlank(String data) {
        return data.replaceAll(" ", "");
    }

    /**
     * 检测手机号码是有已注册，用于判断进入{@link com.jalvotra.financessdk.login.PhonRegisFragment}或者{@link com.jalvotra.financessdk.login.PhoneLoginFragment}
     */
    private void checkPhone() {
        final String phone = removeBlank(mEtPhone.getText().toString());
        final TaskProcessor processor = TaskProcessor.getInstance();
        // UI work inside these callbacks is posted with runOnUiThread rather than done directly.
        processor.createCheckPhone(phone, new ITaskCallback() {
            @Override
            public void onStart(Task task) {
                // The loading dialog is shown only while this fragment is visible.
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
                // A reply that arrives after the fragment is hidden is dropped without any
                // navigation.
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
                    String result = res.getJsonContent();
                    // A successful response with invalid content returns false without a toast.
                    if (Helper.isInvalid(result)) {
                        return false;
                    }
                    // 判断手机号是否存在
                    parseResult(result, phone);
                    return true;
                } else {
                    // Without a response the generic appErr text is shown; otherwise the server's
                    // note is shown.
                    Frame.getInstance().toastPrompt(
                            res == null ? getString(R.string.appErr) : res
                                    .getNote());
                }
                return false;
            }
        });
    }

    /**
     * 提交手机号（空格除去）,登录和注册需要使用到
     */
    private void parseResult(String result, String phone) {
        // A parse failure leaves exist false, so a malformed reply routes the user to
        // registration.
        boolean exist = false;
        try {
            final JSONObject object = new JSONObject(result);
            exist = object.optBoolean("exist");
        } catch (Exception e) {
            Frame.logFile(e);
        }

        final Bundle args = new Bundle();
        args.putString(EXTRA_PHONE, phone);
        final BaseFinancesFragment next;
        if (exist) {
            next = new PhoneLoginFragment();
        } else {
            next = new PhonRegisFragment();
        }
        next.setRequestData(args);
        // Both pages use RC_PHONE_LOGIN, so onFragmentResult handles them the same way.
        addFragmentForResult(next, RC_PHONE_LOGIN);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_LANROVAN_LOGIN:
            case RC_PHONE_LOGIN:
                // The child's result code is not read; the outcome depends only on GlobalInfo and
                // the profile value under key 10.
                if (GlobalInfo.getInstance().isValidUser()) {
                    // 已有手机号码则登录完成并关闭页面，否则清空登录信息
                    if (Helper.isValidString(UserProfile
                            .get(10))) {
                        // Result and removal are done before the listener is notified, using user
                        // id, name and phone read from profile keys 4, 11 and 10.
                        setResultCode(1);
                        remove();
                        final UserInfo userInfo = new UserInfo();
                        userInfo.setUserId(UserProfile
                                .get(4));
                        userInfo.setUsername(UserProfile
                                .get(11));
                        userInfo.setPhoneNumber(UserProfile
                                .get(10));
                        if (Global.sLoginResultListener != null) {
                            Global.sLoginResultListener.onLoginSuccess(userInfo);
                        }
                    } else {
                        // Without a value under key 10 the partial login is undone: these keys are
                        // blanked, GlobalInfo is re-initialised, and this page stays open.
                        UserProfile.put(11, "");
                        UserProfile.put(4, "");
                        UserProfile.put(12, "");
                        UserProfile.put(10, "");
                        UserProfile.put(21, 0);
                        GlobalInfo.getInstance().init();// 重置
                    }
                }
                break;
        }
    }
}
