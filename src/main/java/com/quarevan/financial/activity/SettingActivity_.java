package com.quarevan.financial.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
        extends SettingActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.quarevan.financial.R.layout.acc_setting);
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
        toggleView = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_toggle);
        newVersionBadge = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_new_version_badge);
        reminderIcon = (ImageView) hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_reminder_icon);
        View view_reminder = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_reminder_item);
        View view_contact_us = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_contact_us);

        if (view_reminder != null) {
            view_reminder.setOnClickListener(new SettingActivity_$1(this));
        }

        if (toggleView != null) {
            toggleView.setOnClickListener(new SettingActivity_$2(this));
        }

        if (view_contact_us != null) {
            view_contact_us.setOnClickListener(new SettingActivity_$3(this));
        }

        setupViews();
    }
}
