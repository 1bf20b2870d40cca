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
        setContentView(2130968939);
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
    public void onViewChanged(HasViews hasViews) {
        View view_submit = hasViews.findViewById(2131689608);
        View view_toggle = hasViews.findViewById(2131690014);
        View view_resend = hasViews.findViewById(2131689607);
        View view_back = hasViews.findViewById(2131690254);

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
