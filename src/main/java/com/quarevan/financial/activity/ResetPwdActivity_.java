package com.quarevan.financial.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPwdActivity_
        extends ResetPwdActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.quarevan.financial.R.layout.acc_find_password);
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
        View view_submit = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_submit);
        View view_toggle = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_password_toggle);
        View view_resend = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_resend);
        View view_back = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_back);

        if (view_submit != null) {
            view_submit.setOnClickListener(new ResetPwdActivity_$1(this));
        }

        if (view_toggle != null) {
            view_toggle.setOnClickListener(new ResetPwdActivity_$2(this));
        }

        if (view_resend != null) {
            view_resend.setOnClickListener(new ResetPwdActivity_$3(this));
        }

        if (view_back != null) {
            view_back.setOnClickListener(new ResetPwdActivity_$4(this));
        }

        initViews();
    }
}
