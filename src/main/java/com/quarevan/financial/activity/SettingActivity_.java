/*
 * Subclass of SettingActivity that binds the settings layout to its fields and click handlers.
 * onCreate swaps in this instance's OnViewChangedNotifier, registers the activity and runs the
 * parent's onCreate. It then restores the old notifier and sets the settings layout, and
 * setContentView fires onViewChanged. onViewChanged assigns the three @ViewById fields, attaches
 * forwarding listeners to the reminder row, the toggle view and the contact-us row, then calls
 * setupViews. IntentBuilder_ launches this class, optionally for a result, from a fragment or a
 * context.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
        extends SettingActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Kept per instance because the static current notifier is already restored by the time
     * setContentView runs.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        // Must run while this instance's notifier is current, since registration goes to the
        // current notifier; it comes before super.onCreate, so the parent's onCreate also runs
        // inside the swap.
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
        // Each overload notifies after the parent call, so onViewChanged sees the newly set views.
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

        // The caller's target type fixes T; a mismatched view type fails at the caller's
        // assignment with ClassCastException.
        return (T) findViewById(id);

    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when the lookup returns null. setupViews below uses
        // reminderIcon and toggleView without checks, so the layout must contain both ids.
        toggleView = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_toggle);
        newVersionBadge = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_new_version_badge);
        // newVersionBadge gets no click listener; only refreshUpdateBadge and its runnable use it.
        reminderIcon = (ImageView) hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_reminder_icon);
        View view_reminder = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_reminder_item);
        View view_contact_us = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_contact_us);

        if (view_reminder != null) {
            view_reminder.setOnClickListener(new ReminderClickListener(this));
        }

        if (toggleView != null) {
            // The view stored as toggleView is what triggers checkUpdate, so hiding it in
            // setupViews also removes the update-check entry.
            toggleView.setOnClickListener(new CheckUpdateClickListener(this));
        }

        if (view_contact_us != null) {
            view_contact_us.setOnClickListener(new ContactUsClickListener(this));
        }

        // Called after binding so that the views and listeners already exist; this is where the
        // loading dialog used by checkUpdate is created.
        setupViews();
    }

    /**
     * Each listener class ignores which view was clicked, forwards to one package-private
     * SettingActivity handler, and holds a strong reference to the activity.
     */
    static class ReminderClickListener implements View.OnClickListener {
        final SettingActivity_ activity;
        ReminderClickListener(SettingActivity_ activity) {
            this.activity = activity;
        }
        public void onClick(View view) {
            activity.toggleReminder();
        }
    }

    static class CheckUpdateClickListener implements View.OnClickListener {
        final SettingActivity_ activity;
        CheckUpdateClickListener(SettingActivity_ activity) {
            this.activity = activity;
        }
        public void onClick(View view) {
            activity.checkUpdate();
        }
    }

    static class ContactUsClickListener implements View.OnClickListener {
        final SettingActivity_ activity;
        ContactUsClickListener(SettingActivity_ activity) {
            this.activity = activity;
        }
        public void onClick(View view) {
            activity.openContactUs();
        }
    }

    /**
     * intent, context and lastOptions are inherited from ActivityIntentBuilder.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SettingActivity_.class);
        }


        /**
         * Order of preference: support fragment with options dropped, then framework fragment with
         * options passed only from Jelly Bean on, where that overload exists. Next comes an
         * Activity through ActivityCompat, and last a plain Context. A plain Context cannot
         * deliver a result, so it just starts the activity and requestCode goes unused.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // Wraps the builder's context for follow-up calls by the caller.
            return new PostActivityStarter(context);
        }

    }
}
