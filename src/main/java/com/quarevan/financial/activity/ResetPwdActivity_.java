/*
 * Subclass of ResetPwdActivity that connects its layout to its behaviour through the
 * AndroidAnnotations view-change hooks. onCreate installs this instance's OnViewChangedNotifier
 * and registers this activity with it. It then runs the parent's onCreate, restores the previous
 * notifier and sets the password-reset layout. Every setContentView overload fires the notifier,
 * which calls onViewChanged; that method looks up four views, attaches a small listener to each
 * that forwards clicks to the matching ResetPwdActivity method, and calls initViews last.
 * IntentBuilder_ builds the Intent for this class and chooses how to start it for a result.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPwdActivity_
        extends ResetPwdActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Held per instance so setContentView can still notify this activity after the static current
     * notifier has been swapped back in onCreate.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current so it can be restored below.
        // Registration in the next call attaches to whichever notifier is current, so it must
        // happen between these two swaps or this activity never receives onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore and still reaches onViewChanged, because setContentView notifies
        // through the instance field rather than the static current notifier.
        setContentView(com.quarevan.financial.R.layout.acc_find_password);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has set the layout, so lookups in onViewChanged find the
        // new views; all three overloads do the same, so any way of setting content rebinds the
        // listeners.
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

        // Unchecked cast: the caller's target type fixes T, so expecting the wrong view type fails
        // with ClassCastException at the caller's assignment rather than here.
        return (T) findViewById(id);

    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_submit = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_submit);
        View view_toggle = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_password_toggle);
        View view_resend = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_resend);
        View view_back = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_back);

        // A lookup returns null when the layout lacks that id; that view is then skipped rather
        // than causing a crash.
        if (view_submit != null) {
            view_submit.setOnClickListener(new SubmitClickListener(this));
        }

        if (view_toggle != null) {
            view_toggle.setOnClickListener(new TogglePasswordClickListener(this));
        }

        if (view_resend != null) {
            view_resend.setOnClickListener(new ResendClickListener(this));
        }

        if (view_back != null) {
            view_back.setOnClickListener(new BackClickListener(this));
        }

        // Called only after all four listeners are in place.
        initViews();
    }

    /**
     * Each listener class ignores the clicked view and forwards to one activity method; it keeps a
     * strong reference to the activity for as long as the view keeps the listener.
     */
    static class SubmitClickListener implements View.OnClickListener {
        final ResetPwdActivity_ activity;
        SubmitClickListener(ResetPwdActivity_ activity) {
            this.activity = activity;
        }
        public void onClick(View view) {
            activity.onSubmitClick();
        }
    }

    static class TogglePasswordClickListener implements View.OnClickListener {
        final ResetPwdActivity_ activity;
        TogglePasswordClickListener(ResetPwdActivity_ activity) {
            this.activity = activity;
        }
        public void onClick(View view) {
            activity.togglePasswordVisibility();
        }
    }

    static class ResendClickListener implements View.OnClickListener {
        final ResetPwdActivity_ activity;
        ResendClickListener(ResetPwdActivity_ activity) {
            this.activity = activity;
        }
        public void onClick(View view) {
            activity.onResendClick();
        }
    }

    static class BackClickListener implements View.OnClickListener {
        final ResetPwdActivity_ activity;
        BackClickListener(ResetPwdActivity_ activity) {
            this.activity = activity;
        }
        public void onClick(View view) {
            activity.onBackClick();
        }
    }

    /**
     * Builder for an Intent that targets ResetPwdActivity_; intent, context and lastOptions are
     * inherited from ActivityIntentBuilder.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ResetPwdActivity_.class);
        }


        /**
         * Picks the launcher in a fixed priority: support fragment, then framework fragment, then
         * an Activity context, else a plain Context. The support fragment path passes no options.
         * The framework overloads that take an options Bundle exist only from Jelly Bean on, so
         * options are dropped on older versions. A plain Context cannot deliver a result, so
         * requestCode is ignored there and the activity is simply started.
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
            // Wraps the builder's context for any follow-up calls the caller makes.
            return new PostActivityStarter(context);
        }

    }
}
