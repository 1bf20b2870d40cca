/*
 * Lets the user change the login password from three fields: old password, new password and
 * confirmation. The new password's strength is rated as it is typed, and each of the two
 * new-password fields can be shown or masked. initUI binds the views and listeners, and onClick
 * routes the back, ok and eye taps. checkValid must pass before changePwd sends the old and new
 * passwords through TaskProcessor. On success the callback stores an MD5 digest of the new
 * password in UserProfile, reinitialises GlobalInfo and closes the fragment.
 */
package com.jalvotra.setting;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.quavovia.Frame;
import com.quavovia.GlobalInfo;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;
import com.quavovia.task.ITaskCallback;
import com.quavovia.task.Response;
import com.quavovia.task.Task;
import com.quavovia.task.TaskProcessor;
import com.quavovia.util.Helper;
import com.quavovia.util.MD5;
import com.quarevan.financial.R;

import org.json.JSONObject;

/**
 * 修改登录密码
 */

public class ChangeLoginPwdFragment extends BaseFinancesFragment implements View.OnClickListener
{
    private EditText mEtOldPwd;
    private EditText mEtLoginPwd; // 登录密码
    private EditText mEtSurePwd; // 确认密码
    private TextView mTvLookLoginPwd;
    private TextView mTvLookSurePwd;
    private TextView mTvSafeLv; // 安全级别
    /**
     * True while the new password is masked; it starts true, so the first tap on its eye button
     * reveals the text, and onClick flips it after each tap.
     */
    private boolean mIsHideLoginPwd = true; // 是否隐藏登录密码
    private boolean mIsHideSurePwd = true;  // 是否隐藏确认密码

    @Override
    protected int getRootLayoutId()
    {
        return R.layout.change_login_pwd;
    }

    @Override
    protected void initUI()
    {
        super.initUI();
        // The title bar's back and ok views get this fragment as their click listener, so they
        // route through onClick just like the button below.
        initTitle();
        mEtOldPwd = (EditText)findViewById(R.id.etOldPassword);
        mEtLoginPwd = (EditText)findViewById(R.id.etLoginPassword);
        mEtSurePwd = (EditText)findViewById(R.id.etSurePassword);
        mTvLookLoginPwd = (TextView)findViewById(R.id.tvLookLoginPwd);
        mTvLookSurePwd = (TextView)findViewById(R.id.tvLookSurePwd);
        mTvSafeLv = (TextView)findViewById(R.id.tvSafeLv);
        mTvLookLoginPwd.setOnClickListener(this);
        mTvLookSurePwd.setOnClickListener(this);
        findViewById(R.id.btnOk).setOnClickListener(this);
        initEditText();
    }

    private void initTitle()
    {
        TextView tvLeft = (TextView)findViewById(R.id.vLeft);
        tvLeft.setText(R.string.txtBack);
        tvLeft.setOnClickListener(this);
        ((TextView)findViewById(com.soltabex.share.R.id.vTitle)).setText(com.jalvotra.financessdk.R.string.titleResetLoginPwd);
        TextView tvRight = (TextView)findViewById(R.id.vRight);
        tvRight.setText(R.string.txtOk);
        tvRight.setOnClickListener(this);
    }
    
    
    /**
     * Each eye button is enabled only while its own field holds text that Helper.isValidString
     * accepts, so an empty field cannot be toggled; the new-password field also re-rates strength
     * on each change.
     */
    private void initEditText()
    {
        // 是否能显示原来的密码或者确认密码
        mEtLoginPwd.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Runs on every keystroke, deletions included, so the strength label always tracks
                // the current text.
                setSafeLv(s.toString());
                mTvLookLoginPwd.setEnabled(Helper.isValidString(s.toString()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        mEtSurePwd.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                mTvLookSurePwd.setEnabled(Helper.isValidString(s.toString()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });
    }
    
    
    /**
     * 设置安全级别提醒
     * 
     * @param password 新密码
     */
    private void setSafeLv(String password)
    {
        // Guards only against null; an empty string still goes on to be rated.
        if (password == null)
        {
            return;
        }
        // The level from Helper picks the label: 1 gives low, 2 mid and 3 high, each with its own
        // color resource.
        int lv = Helper.getPasswordSafeLv(password.toString());
        int color = 0;
        int textId = R.string.txtLow;
        switch (lv)
        {
            case 1:
                color = R.color.safeLow;
                textId = R.string.txtLow;
                break;

            case 2:
                color = R.color.safeMid;
                textId = R.string.txtMid;
                break;

            case 3:
                color = R.color.safeHigh;
                textId = R.string.txtHigh;
                break;

            default:
                break;
        }
        // The color is a resource id, so it is resolved through the fragment's resources before it
        // is applied.
        mTvSafeLv.setTextColor(this.getResources().getColor(color));
        mTvSafeLv.setText(textId);
    }

    @Override
    public void onClick(View v)
    {
        // The keyboard is closed before any branch runs, so every tap dismisses it, back included.
        hideSoftInput();
        switch (v.getId())
        {
            case R.id.vLeft:
                remove();
                break;

            case R.id.vRight:
            case R.id.btnOk:
                // The back-bar ok view and the button share this path; nothing is logged or sent
                // unless every input check passes.
                if (checkValid())
                {
                    UserActionLog.getInstance().onSave(5066);
                    changePwd();
                }
                break;

            case R.id.tvLookLoginPwd: // 是否显示登录密码
                // If the field is masked, swap to plain text and relabel the button as hide; the
                // else branch restores masking and the look label.
                if(mIsHideLoginPwd)
                {
                    UserActionLog.getInstance().onSave(5064);
                    mEtLoginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mTvLookLoginPwd.setText(R.string.txtHide);
                }
                else 
                {
                    mEtLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mTvLookLoginPwd.setText(R.string.txtLook);
                }
                // The flag is flipped after the swap, so it always describes the state just
                // applied.
                mIsHideLoginPwd = !mIsHideLoginPwd;
                mEtLoginPwd.postInvalidate();
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                Editable editLoginPwd = mEtLoginPwd.getText();
                if (editLoginPwd instanceof Spannable)
                {
                    Spannable spanText = editLoginPwd;
                    Selection.setSelection(spanText, editLoginPwd.length());
                }
                break;

            // Mirrors the login-password toggle for the confirmation field, with its own flag and
            // log code.
            case R.id.tvLookSurePwd: // 是否显示确认密码
                if(mIsHideSurePwd)
                {
                    UserActionLog.getInstance().onSave(5065);
                    mEtSurePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mTvLookSurePwd.setText(R.string.txtHide);
                }
                else 
                {
                    mEtSurePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mTvLookSurePwd.setText(R.string.txtLook); 
                }
                mIsHideSurePwd = !mIsHideSurePwd;
                mEtSurePwd.postInvalidate();
                Editable editSurePwd = mEtSurePwd.getText();
                if (editSurePwd instanceof Spannable)
                {
                    Spannable spanText = editSurePwd;
                    Selection.setSelection(spanText, editSurePwd.length());
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
     * false; only when all checks pass does this return true.
     */
    private boolean checkValid()
    {
        /**
         * 检查输入是否合法
         */
        if (mEtSurePwd == null || mEtLoginPwd == null || mEtOldPwd == null)
        {
            Frame.getInstance().toastPrompt(getString(R.string.appErr));
        }
        else if (Helper.isInvalid(mEtOldPwd.getText().toString()))
        {
            Frame.getInstance().toastPrompt(getString(com.jalvotra.financessdk.R.string.emptyOldPwd));
        }
        else if (Helper.isInvalid(mEtLoginPwd.getText().toString()))
        {
            Frame.getInstance().toastPrompt(getString(R.string.emptyLoginPwd));
        }
        else if (mEtLoginPwd.getText().toString().length() < 6 || mEtLoginPwd.getText().toString().length() > 18)
        {
            // The length must be 6 to 18 inclusive: a 5- or 19-character password is rejected
            // here, while 6 or 18 characters pass.
            Frame.getInstance().toastPrompt(getString(R.string.validLoginPwd));
        }
        else if (Helper.isInvalid(mEtSurePwd.getText().toString()))
        {
            Frame.getInstance().toastPrompt(getString(R.string.emptySurePwd));
        }
        else if (mEtSurePwd.getText().toString().length() < 6 || mEtSurePwd.getText().toString().length() > 18)
        {
            // The same 6 to 18 bound applies to the confirmation, checked before the two texts are
            // compared.
            Frame.getInstance().toastPrompt(getString(R.string.validSurePwd));
        }
        else if (!mEtLoginPwd.getText().toString().equals(mEtSurePwd.getText().toString()))
        {
            // The match is exact and case-sensitive, so "abc123" against "ABC123" fails here.
            Frame.getInstance().toastPrompt(getString(R.string.differencePwd));   
        }
        else
        {
            return true;
        }
        return false;
    }
    
    /**
     * 修改密码
     * 
     */
    private void changePwd()
    {
        // The texts are read again here rather than passed in, so this must be called right after
        // checkValid passes.
        String oldPwd = mEtOldPwd.getText().toString();
        // Final so the callback can hash it once the server replies.
        final String newPwd = mEtLoginPwd.getText().toString();
        // Each callback first checks that the fragment is still visible, and posts loading-view
        // changes through runOnUiThread.
        TaskProcessor.getInstance().createChangePwdTask(oldPwd, newPwd, new ITaskCallback()
        {
            @Override
            public void onStart(Task task)
            {
                if (isVisible())
                {
                    getBaseActivity().runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mLoading.show();
                        }
                    });
                }
            }

            @Override
            public boolean onFinish(Task task, Response res)
            {
                // If the fragment is hidden, the result is dropped and false is returned without
                // touching any views.
                if (!isVisible())
                {
                    return false;
                }
                getBaseActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mLoading.dismiss();
                    }
                });
                // A succeeded response only means the request went through; whether the password
                // actually changed is judged by the JSON status flag below.
                if (res != null && res.isSucceed())
                {
                    boolean isChangeSuc = false;
                    try
                    {
                        // A missing status key or malformed JSON leaves isChangeSuc false; the
                        // exception is logged and the failure prompt is shown.
                        isChangeSuc = new JSONObject(res.getJsonContent()).optBoolean("status");
                    }
                    catch (Exception e)
                    {
                        Frame.logFile(e);
                    }
                    if (isChangeSuc)
                    {
                        // The stored password is replaced only on a true status, and only by its
                        // MD5 digest, not the plain text.
                        UserProfile.put(12, MD5.toMD5(newPwd));
                        GlobalInfo.getInstance().init();
                        Frame.getInstance().toastPrompt(getString(com.jalvotra.financessdk.R.string.promptChangeSuc));
                        remove();
                    }
                    else
                    {
                        Frame.getInstance().toastPrompt(getString(com.jalvotra.financessdk.R.string.promptChangeErr));
                    }
                    // Returns true for any succeeded response, whether or not the status flag
                    // reported a change.
                    return true;
                }
                else
                {
                    // With no response, the generic app-error text is shown; otherwise the
                    // response's note is shown.
                    Frame.getInstance().toastPrompt(res == null ? getString(R.string.appErr) : res.getNote());
                    return false;
                }
            }
        });
    }
}
