/*
 * Shows a gesture-pattern screen whose behaviour depends on the integer passed under EXTRA_TYPE:
 * turning the gesture lock on, turning it off, changing it, checking it on entry, or checking it
 * before a reset. initUI reads the stored pattern from profile key 7, and initGestureByType
 * attaches one of five listeners to the pattern view. Each listener turns the drawn points into a
 * digit string, then compares it or stores it. The listeners share mNumSelect, mNumFlag, mTryCount
 * and mModifyState, so one fragment instance serves one flow. On success a listener sets result
 * code 1 and calls remove(); a result of 1 from the forgot-password check ends the screen the same
 * way.
 */
package com.jalvotra.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvotra.financessdk.R;
import com.jalvotra.financessdk.iframe.BaseFinancesFragment;
import com.jalvotra.financessdk.login.CheckLoginPwdFragment;
import com.jalvotra.widget.GesturesPwdView;
import com.quavovia.UserProfile;
import com.quavovia.data.UserActionLog;

import java.util.ArrayList;

/**
 * 登录后手势密码页
 */

public class GestureFragment extends BaseFinancesFragment{
    /**
     * Bundle key for the flow type. The caller must put one of the TYPE_ constants here, or
     * initGestureByType removes the fragment at once.
     */
    public static final String EXTRA_TYPE = "extra.type";

    /**
     * Flow types read from EXTRA_TYPE; initGestureByType maps each one to one listener.
     */
    public static final int TYPE_CHECK_ON = 1;
    public static final int TYPE_CHECK_OFF = 2;
    public static final int TYPE_CHECK_MODIFY = 3;
    public static final int TYPE_CHECK_ENTER = 4;
    public static final int TYPE_CHECK_RESET = 5;

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public static final int RC_GESTURE_ON = 11;
    /**
     * Request code for the login-password check opened by the forgot link; onFragmentResult
     * handles its result.
     */
    public static final int RC_CHECK_PWD = 7;


    private GesturesPwdView mPassword;
    private TextView mPswPrompt;

    /**
     * Stored pattern string, read once in initUI. The off, modify, reset and enter flows compare
     * against it.
     */
    private String mNumPassword;
    /**
     * First drawing in a draw-twice flow, kept until the confirming drawing arrives.
     */
    private String mNumFlag;
    /**
     * Current drawing as a digit string, rebuilt from scratch on every callback.
     */
    private String mNumSelect;

    private int mType;
    /**
     * Counts accepted drawings. Its parity drives the draw-twice steps, and its value drives the
     * remaining-attempts prompt.
     */
    private int mTryCount = 0;
    private String mPrompt;
    /**
     * 0 while the modify flow is verifying the old pattern; 1 once it is verified and a new
     * pattern is being set.
     */
    private int mModifyState = 0;

    @Override
    protected int getRootLayoutId() {
        return com.quarevan.financial.R.layout.gesture_password;
    }

    @Override
    protected void initUI() {
        // Without request data, no views are bound and no listener is attached.
        if (mRequestData != null){

            mPassword = (GesturesPwdView) findViewById(com.quarevan.financial.R.id.gesturePassword);
            mPswPrompt = (TextView) findViewById(com.quarevan.financial.R.id.tvPrompt);

            // 7: 已保存的手势密码
            mNumPassword = UserProfile.get(7);

            // Bundle.getInt returns 0 for a missing key. That matches no case, so the fragment
            // removes itself.
            int type = mRequestData.getInt(EXTRA_TYPE);
            initGestureByType(type);
            // mType is assigned only after initGestureByType. If the type is unknown, the remove()
            // call inside it still sees mType 0 and takes the super.remove() path.
            mType = type;

            if(type == TYPE_CHECK_ON){
                findViewById(com.quarevan.financial.R.id.tvForget).setVisibility(View.GONE);
            }

            findViewById(com.quarevan.financial.R.id.tvForget).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserActionLog.getInstance().onSave(5081);
                    //--防止重复点击忘记密码
                    v.setEnabled(false);
                    GestureFragment.this.addFragmentForResult(new CheckLoginPwdFragment(),RC_CHECK_PWD);
                }
            });
        }
    }

    private void initGestureByType(int type) {

        GesturesPwdView.onPasswordListener listener = null;

        switch (type){

            case TYPE_CHECK_ON:
                findViewById(com.quarevan.financial.R.id.tvTitle).setVisibility(View.GONE);
                listener = mCheckOn;
                break;

            case TYPE_CHECK_MODIFY:
                listener = mCheckOnModify;
                break;

            case TYPE_CHECK_OFF:
                listener = mCheckOff;
                break;

            case TYPE_CHECK_ENTER:
                listener = mCheckEnter;
                break;

            case TYPE_CHECK_RESET:
                listener = mCheckReset;
                break;

        }
        // An unknown type, including 0, leaves the listener null, so the screen closes
        // immediately.
        if(listener == null){
            remove();
        }else{
            mPassword.setOnPasswordListener(listener);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        switch (requestCode){

            case RC_CHECK_PWD:
                findViewById(com.quarevan.financial.R.id.tvForget).setEnabled(true);
                // A result of 1 from the login-password check counts as passing this screen, and
                // the same code is passed on to this fragment's caller.
                if(resultCode == 1){
                    setResultCode(1);
                    remove();
                }
                break;

        }

    }

    // 开启手势密码
    private GesturesPwdView.onPasswordListener mCheckOn = new GesturesPwdView.onPasswordListener() {

        @Override
        public void onPassword(GesturesPwdView gesturePwd, ArrayList<Integer> input) {

            // Cleared first, because the loop below appends to it.
            mNumSelect = "";

            // Null input or fewer than four points only shows pwdPrompt1 and does not count as an
            // attempt.
            if (input != null && input.size() >= 4) {
                for (Integer i : input) {
                    // Point values are joined as decimal integers with no separator; for example,
                    // [0,4,8,5] gives "0485".
                    mNumSelect += i;
                }
                // With mTryCount 0, the drawing is stored as the first one. With 1, it is
                // compared: a match saves key 7 and sets key 8 to 1, while a mismatch shows
                // pwdPrompt6. The count then becomes 2, so the next drawing starts over as a first
                // drawing.
                int temp = mTryCount % 2;
                switch (temp) {
                    case 0:
                        mNumFlag = mNumSelect;
                        mPrompt = getResources().getString(R.string.pwdPrompt2);
                        mPswPrompt.setText(mPrompt);
                        break;
                    case 1:
                        if (mNumSelect.equals(mNumFlag)) {
                            UserProfile.put(8, 1);
                            UserProfile.put(7, mNumSelect);
                            setResultCode(1);
                            remove();
                        } else {
                            mPrompt = getResources().getString(R.string.pwdPrompt6);
                            mPswPrompt.setText(mPrompt);
                        }
                        // Runs after every confirming drawing, matched or not, but not after a
                        // first drawing.
                        gesturePwd.initInput();
                        break;
                }
                mTryCount++;
            } else {
                String prompt = getResources().getString(R.string.pwdPrompt1);
                mPswPrompt.setText(prompt);
            }
        }
    };

    // 关闭手势密码
    private GesturesPwdView.onPasswordListener mCheckOff = new GesturesPwdView.onPasswordListener() {

        public void onPassword(GesturesPwdView gesturePwd, ArrayList<Integer> input) {

            mNumSelect = "";

            if (input != null && input.size() >= 4) {
                for (Integer i : input) {
                    mNumSelect += i;
                }
                // A match sets flag key 8 to 0 and leaves the stored pattern in key 7 as it is.
                if (mNumSelect.equals(mNumPassword)) {
                    UserProfile.put(8, 0);
                    setResultCode(1);
                    remove();
                } else {
                    // The remaining count is computed before the increment, so failures one to
                    // five show 4, 3, 2, 1 and 0. After the fifth failure mTryCount is 5, 4 - 5 <
                    // 0, and the view stops being clickable.
                    mPrompt = getResources().getString(R.string.pwdPrompt4, 4 - mTryCount);
                    mPswPrompt.setText(mPrompt);
                }
                mTryCount++;
                if (4 - mTryCount < 0) {
                    gesturePwd.setClickable(false);
                }
            } else {
                String prompt = getResources().getString(R.string.pwdPrompt1);
                mPswPrompt.setText(prompt);
            }
        }
    };

    // 修改手势密码
    private GesturesPwdView.onPasswordListener mCheckOnModify = new GesturesPwdView.onPasswordListener() {
        public void onPassword(GesturesPwdView gesturePwd, ArrayList<Integer> input) {

            mNumSelect = "";
            if (input != null && input.size() >= 4) {
                for (Integer i : input) {
                    mNumSelect += i;
                }

                if (mModifyState == 0) {
                    // Step one of modify: the old pattern must match before a new one can be
                    // drawn.
                    if (mNumSelect.equals(mNumPassword)) {
                        findViewById(com.quarevan.financial.R.id.tvTitle).setVisibility(View.GONE);
                        mModifyState = 1;
                        gesturePwd.setShowPwdAble(true);
                        mPswPrompt.setText(mPrompt);
                        // Set to -1 so the increment below brings it to 0. The next drawing then
                        // takes the parity-0 path as the first drawing of the new pattern, and the
                        // failure count restarts.
                        mTryCount = -1;
                        mPrompt = getResources().getString(R.string.pwdPrompt7);
                        mPswPrompt.setText(mPrompt);
                    } else {
                        UserActionLog.getInstance().onSave(5067, "error:" + mTryCount);
                        mPrompt = getResources().getString(R.string.pwdPrompt4, 4 - mTryCount);
                        mPswPrompt.setText(mPrompt);
                    }
                    gesturePwd.resetCount();
                    mTryCount++;
                    if (4 - mTryCount < 0) {
                        gesturePwd.setClickable(false);
                    }
                } else {
                    // Step two of modify uses the same parity confirmation as the turn-on flow,
                    // then saves to keys 7 and 8.
                    findViewById(com.quarevan.financial.R.id.view).setVisibility(View.VISIBLE);
                    int temp = mTryCount % 2;
                    switch (temp) {
                        case 0:
                            mNumFlag = mNumSelect;
                            mPrompt = getResources().getString(R.string.pwdPrompt2);
                            mPswPrompt.setText(mPrompt);
                            break;
                        case 1:
                            if (mNumSelect.equals(mNumFlag)) {
                                UserActionLog.getInstance().onSave(5068);
                                UserProfile.put(8, 1);
                                UserProfile.put(7, mNumSelect);
                                setResultCode(1);
                                remove();
                            } else {
                                mPrompt = getResources().getString(R.string.pwdPrompt6);
                                mPswPrompt.setText(mPrompt);
                            }
                            gesturePwd.initInput();
                            break;
                    }
                    mTryCount++;

                }
            } else {
                String prompt = getResources().getString(R.string.pwdPrompt1);
                mPswPrompt.setText(prompt);
            }

        }
    };

    private GesturesPwdView.onPasswordListener mCheckReset = new GesturesPwdView.onPasswordListener() {

        @Override
        public void onPassword(GesturesPwdView gesturePwd, ArrayList<Integer> input) {

            mNumSelect = "";

            if (input != null && input.size() >= 4) {
                for (Integer i : input) {
                    mNumSelect += i;
                }
                // A match here only reports result 1; the profile is left unchanged, and the
                // caller acts on the result.
                if (mNumSelect.equals(mNumPassword)) {

                    setResultCode(1);
                    remove();
                } else {
                    mPrompt = getResources().getString(R.string.pwdPrompt4, 4 - mTryCount);
                    mPswPrompt.setText(mPrompt);
                }
                mTryCount++;
                if (4 - mTryCount < 0) {
                    gesturePwd.setClickable(false);
                }
            } else {
                String prompt = getResources().getString(R.string.pwdPrompt1);
                mPswPrompt.setText(prompt);
            }
        }
    };

    private GesturesPwdView.onPasswordListener mCheckEnter = new GesturesPwdView.onPasswordListener() {

        @Override
        public void onPassword(GesturesPwdView gesturePwd, ArrayList<Integer> input) {
            mNumSelect = "";
            // For integer sizes this is the same four-point minimum as the other flows.
            if (input != null && input.size() > 3) {
                for (Integer i : input) {
                    mNumSelect += i;
                }
                if (mNumSelect.equals(mNumPassword)) {
                    setResultCode(1);
                    remove();
                } else {
                    UserActionLog.getInstance().onSave(5080);
                    mPrompt = getResources().getString(R.string.pwdPrompt4, 4 - mTryCount);
                    mPswPrompt.setText(mPrompt);
                }
                // Both matches and mismatches raise the count; short drawings do not.
                mTryCount++;
            } else {
                String prompt = getResources().getString(R.string.pwdPrompt1);
                mPswPrompt.setText(prompt);
            }

            // This check runs on every callback, including short drawings that left mTryCount
            // unchanged.
            if (4 - mTryCount < 0) {
                gesturePwd.setClickable(false);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isHandled = false;
        // In enter mode, Back launches the home screen in a new task, sending the app to the
        // background instead of leaving the check. All other modes use the base handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && mType == TYPE_CHECK_ENTER){
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            getActivity().startActivity(intent);
            isHandled = true;
        }else {
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }

    @Override
    public void remove() {
        // Enter mode hides the soft input and pops the top fragment through the activity; all
        // other modes use the base remove.
        if(mType == TYPE_CHECK_ENTER){
            hideSoftInput();
            getBaseActivity().removeTopFragment(0,0,false);
        }else {
            super.remove();
        }
    }
}
