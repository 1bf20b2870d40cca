/*
 * Connects a UniversalLoginActivity's view fields and click handlers to the views found under a
 * source view, and later detaches those handlers. The constructor looks up each view by id through
 * the ButterKnife Utils helpers, which throw when a required view is missing or has the wrong
 * class. Every view that gets a click handler is also kept in a private field. Clicks go through
 * DebouncingOnClickListener, so rapid repeated taps reach the activity only once. unbind removes
 * every stored listener and may be called only once.
 */
package com.quarevan.financial.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarevan.financial.R;

public class UniversalLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses it as the flag that tells whether the
     * bindings are still live.
     */
    private UniversalLoginActivity target;

    /**
     * Each of these fields keeps a view that received a click listener so that unbind can remove
     * that listener. Views that are only assigned to the activity are not kept here.
     */
    private View tvRightView;
    private View llDeleteView;
    private View llEyesView;
    private View ivVerifyCodeView;
    private View btnNextView;
    private View forgotPwdView;
    private View getRegisterVerifyCodeView;
    private View llDeleteSmsView;
    private View btnRegisterOrLoginView;
    private View switchLoginMethodView;
    private View rlCloseView;
    private View ivWechatLoginView;
    private View ivQqLoginView;
    private View ivSinaLoginView;

    @UiThread
    public UniversalLoginActivity_ViewBinding(UniversalLoginActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the id is missing, naming both
        // the field and the handler it serves.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onRegisterClick'");
        // castView checks the view's class, so the same view lookup serves both the field and the
        // listener without a second search.
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // The debouncing listener turns off clicks for every debounced view until the main thread
        // re-enables them, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This uses the constructor parameter, not the field. After unbind the listener
                // has already been removed, so this call cannot run with a cleared binding.
                target.onRegisterClick(clickedView);
            }
        });
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onClearAccount'");
        target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
        llDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClearAccount(clickedView);
            }
        });
        target.dividerAccount = Utils.findRequiredView(source, R.id.dividerAccount, "field 'dividerAccount'");
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.llEyes, "field 'llEyes' and method 'onEyesClick'");
        target.llEyes = Utils.castView(view, R.id.llEyes, "field 'llEyes'", LinearLayout.class);
        llEyesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onEyesClick(clickedView);
            }
        });
        target.ivEyes = Utils.findRequiredViewAsType(source, R.id.ivEyes, "field 'ivEyes'", ImageView.class);
        target.dividerPassword = Utils.findRequiredView(source, R.id.dividerPassword, "field 'dividerPassword'");
        // A ConstraintLayout Group, so the activity can show or hide all of its member views with
        // one visibility change.
        target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", Group.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivVerifyCode, "field 'ivVerifyCode' and method 'showOrRefreshVerifyCode'");
        target.ivVerifyCode = Utils.castView(view, R.id.ivVerifyCode, "field 'ivVerifyCode'", ImageView.class);
        ivVerifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This handler takes no view argument, unlike most of the others here.
                target.showOrRefreshVerifyCode();
            }
        });
        target.dividerVerifyCode = Utils.findRequiredView(source, R.id.dividerVerifyCode, "field 'dividerVerifyCode'");
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onLogin'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLogin(clickedView);
            }
        });
        // The field name cbAgree differs from the id cxAgree. The lookup is by id, so renaming the
        // field needs a matching change here.
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cxAgree, "field 'cbAgree'", CheckBox.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
        target.llNeeedThirdLogin = Utils.findRequiredViewAsType(source, R.id.is_need_third_login, "field 'llNeeedThirdLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'forgotPwd' and method 'onForgetPassword'");
        target.forgotPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'forgotPwd'", TextView.class);
        forgotPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onForgetPassword(clickedView);
            }
        });
        // The SMS flow uses its own inputs, verify_code and phone_no. These are separate from the
        // etAccount and etVerifyCode fields of the password flow.
        target.registerVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'registerVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvGetVerifyRegister, "field 'getRegisterVerifyCode' and method 'getLoginOrRegisterSMS'");
        target.getRegisterVerifyCode = Utils.castView(view, R.id.tvGetVerifyRegister, "field 'getRegisterVerifyCode'", TextView.class);
        getRegisterVerifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.getLoginOrRegisterSMS(clickedView);
            }
        });
        target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'phoneNo'", EditText.class);
        // The clear button for the phone field is llDelete_2. llDelete_3, bound further down, is
        // assigned to a field but gets no listener here.
        view = Utils.findRequiredView(source, R.id.llDelete_2, "field 'llDeleteSMS' and method 'onPhoneClearAccount'");
        target.llDeleteSMS = Utils.castView(view, R.id.llDelete_2, "field 'llDeleteSMS'", LinearLayout.class);
        llDeleteSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPhoneClearAccount(clickedView);
            }
        });
        target.rlGift = Utils.findRequiredViewAsType(source, R.id.rlGift, "field 'rlGift'", RelativeLayout.class);
        target.dividerAccountSMSPhone = Utils.findRequiredView(source, R.id.dividerAccount_2, "field 'dividerAccountSMSPhone'");
        target.dividerAccountVerify = Utils.findRequiredView(source, R.id.dividerAccount_3, "field 'dividerAccountVerify'");
        target.llDeleteVerify = Utils.findRequiredViewAsType(source, R.id.llDelete_3, "field 'llDeleteVerify'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegisterOrLogin' and method 'registerOrLoginWithSMS'");
        target.btnRegisterOrLogin = Utils.castView(view, R.id.btnRegister, "field 'btnRegisterOrLogin'", Button.class);
        btnRegisterOrLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.registerOrLoginWithSMS(clickedView);
            }
        });
        // The field and the handler share the name switchLoginMethod. The handler is called with
        // no arguments.
        view = Utils.findRequiredView(source, R.id.switch_login_method, "field 'switchLoginMethod' and method 'switchLoginMethod'");
        target.switchLoginMethod = Utils.castView(view, R.id.switch_login_method, "field 'switchLoginMethod'", TextView.class);
        switchLoginMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.switchLoginMethod();
            }
        });
        target.welcome = Utils.findRequiredViewAsType(source, R.id.welcome, "field 'welcome'", TextView.class);
        target.llAgreement = Utils.findRequiredViewAsType(source, R.id.llAgreement, "field 'llAgreement'", LinearLayout.class);
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
        // This view has a handler but no field on the activity. It is kept only in rlCloseView so
        // that unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.rlClose, "method 'onCloseClick'");
        rlCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseClick(clickedView);
            }
        });
        // The three social login icons follow the same handler-only pattern: they are found by id,
        // wired to one handler each and stored here for unbind.
        view = Utils.findRequiredView(source, R.id.ivWechatLogin, "method 'onWechatLogin'");
        ivWechatLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWechatLogin(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivQQLogin, "method 'onQQLogin'");
        ivQqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onQQLogin(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSinaLogin, "method 'onSinaLogin'");
        ivSinaLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSinaLogin(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local before it is cleared. Once it is null, a second unbind
        // throws IllegalStateException instead of touching views whose fields are already null.
        UniversalLoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing each listener drops the anonymous handlers that hold the activity. Views that
        // outlive the binding then no longer reach it. Each stored field is nulled right after its
        // listener is removed.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llDeleteView.setOnClickListener(null);
        llDeleteView = null;
        llEyesView.setOnClickListener(null);
        llEyesView = null;
        ivVerifyCodeView.setOnClickListener(null);
        ivVerifyCodeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        forgotPwdView.setOnClickListener(null);
        forgotPwdView = null;
        getRegisterVerifyCodeView.setOnClickListener(null);
        getRegisterVerifyCodeView = null;
        llDeleteSmsView.setOnClickListener(null);
        llDeleteSmsView = null;
        btnRegisterOrLoginView.setOnClickListener(null);
        btnRegisterOrLoginView = null;
        switchLoginMethodView.setOnClickListener(null);
        switchLoginMethodView = null;
        rlCloseView.setOnClickListener(null);
        rlCloseView = null;
        ivWechatLoginView.setOnClickListener(null);
        ivWechatLoginView = null;
        ivQqLoginView.setOnClickListener(null);
        ivQqLoginView = null;
        ivSinaLoginView.setOnClickListener(null);
        ivSinaLoginView = null;
    }

}
