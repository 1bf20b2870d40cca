/*
 * Connects ChangeLoginPwdActivity to its layout. onCreate makes onViewChangedNotifier_ the current
 * notifier only while super.onCreate runs, registering this activity as its listener, then sets
 * the acc_change_login_pwd layout. Every setContentView overload calls notifyViewChanged, which
 * leads to onViewChanged. That method looks up the views by id, attaches click listeners that call
 * the parent's handlers, and finally calls setupViews. IntentBuilder_ builds an intent aimed at
 * this subclass and chooses how to start it.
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
import android.widget.EditText;
import android.widget.ImageView;

import com.quarevan.financial.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeLoginPwdActivity_
    extends ChangeLoginPwdActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaced. This lets registerListener register
        // this activity on onViewChangedNotifier_, and the previous notifier is restored right
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored. The override below then notifies,
        // so the views are bound and setupViews runs here, during onCreate.
        setContentView(com.quarevan.financial.R.layout.acc_change_login_pwd);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after the content changes, so any later setContentView call binds the
     * views again and reruns setupViews, which creates a new LoadingDialog.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override

    public <T extends android.view.View> T internalFindViewById(int id) {

        // Unchecked cast: a view of another type makes the explicit cast at the call site in
        // onViewChanged throw ClassCastException.
        return (T) findViewById(id);

    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null and, for clickable views, attaches
        // no listener. The back and submit views are kept only in locals for their listeners.
        newPassword = ((EditText) hasViews.internalFindViewById(R.id.new_password));
        confirmPassword = ((EditText) hasViews.internalFindViewById(R.id.confirm_password));
        oldPassword = ((EditText) hasViews.internalFindViewById(R.id.old_password));
        oldPasswordToggle = ((ImageView) hasViews.internalFindViewById(R.id.old_password_toggle));
        newPasswordToggle = ((ImageView) hasViews.internalFindViewById(R.id.new_password_toggle));
        View view_back = hasViews.internalFindViewById(R.id.return_back);
        View view_commit = hasViews.internalFindViewById(R.id.submit);
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBack();
                }

            });
        }
        if (view_commit!= null) {
            view_commit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSubmitClick();
                }

            });
        }
        if (oldPasswordToggle!= null) {
            oldPasswordToggle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    toggleOldPasswordVisibility();
                }

            });
        }
        if (newPasswordToggle!= null) {
            newPasswordToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleNewPasswordVisibility();
                }
            });
        }
        // Called last so setupViews sees every field assigned above.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Start order is support fragment first, then framework fragment, then the context itself.
         * Options are passed only from API 16 (JELLY_BEAN) on. A context that is not an Activity
         * is started with plain startActivity, so requestCode is not used and no result comes
         * back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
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
            return new PostActivityStarter(context);
        }

        /**
         * Targets this subclass rather than ChangeLoginPwdActivity, so the view binding above
         * runs.
         */
        public IntentBuilder_(Context context) {
            super(context, ChangeLoginPwdActivity_.class);
        }

    }
}
