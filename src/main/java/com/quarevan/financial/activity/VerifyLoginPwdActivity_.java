package com.quarevan.financial.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerifyLoginPwdActivity_
        extends VerifyLoginPwdActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.quarevan.financial.R.layout.acc_verify_login_pwd);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override

    public <T extends android.view.View> T internalFindViewById(int id) {

        return (T) findViewById(id);

    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        eyeIcon = (ImageView) hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_eye_icon);
        passwordInput = (EditText) hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_new_password_edit);
        forgetPasswordView = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_forget_password);
        View view_back = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_back);
        View view_submit = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_submit);

        if (eyeIcon != null) {
            eyeIcon.setOnClickListener(new VerifyLoginPwdActivity_$1(this));
        }

        if (view_back != null) {
            view_back.setOnClickListener(new VerifyLoginPwdActivity_$2(this));
        }

        if (view_submit != null) {
            view_submit.setOnClickListener(new VerifyLoginPwdActivity_$3(this));
        }

        if (forgetPasswordView != null) {
            forgetPasswordView.setOnClickListener(new VerifyLoginPwdActivity_$4(this));
        }

        setupViews();
    }
}
