/*
 * Connects FindPasswordActivity to the acc_find_password layout. onCreate puts
 * onViewChangedNotifier_ in place only while super.onCreate runs, registering this activity as its
 * listener, then sets the layout. Every setContentView overload notifies, which leads to
 * onViewChanged. There the six fields are looked up by id, the submit, toggle, send-code and back
 * views get click listeners, and setupViews runs last. IntentBuilder_ builds an intent aimed at
 * this subclass and picks how to start it.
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
import android.widget.TextView;

import com.quarevan.financial.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FindPasswordActivity_
    extends FindPasswordActivity
    implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The replaced notifier is kept and restored after super.onCreate, so registerListener
        // adds this activity to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers view binding and setupViews, which may finish the activity
        // at once when no phone extra was passed.
        setContentView(com.quarevan.financial.R.layout.acc_find_password);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Any later setContentView call binds the views again and reruns setupViews, which builds a
     * new timer and sends another code request.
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

        // Unchecked cast; a view of the wrong type fails at the explicit cast in onViewChanged.
        return (T) findViewById(id);

    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        codeInput = ((EditText) hasViews.internalFindViewById(R.id.code));
        newPassword = ((EditText) hasViews.internalFindViewById(R.id.new_password));
        confirmPassword = ((EditText) hasViews.internalFindViewById(R.id.confirm_password));
        sendCodeButton = ((TextView) hasViews.internalFindViewById(R.id.send_code));
        // The toggle field takes the view with id new_password_toggle. sendCodeButton is also the
        // view passed to TimeCount in setupViews.
        passwordToggle = ((ImageView) hasViews.internalFindViewById(R.id.new_password_toggle));
        phoneHint = ((TextView) hasViews.internalFindViewById(R.id.phone_hint));
        View view_commit = hasViews.internalFindViewById(R.id.submit);
        View view_back = hasViews.internalFindViewById(R.id.return_back);

        // A missing id leaves its field null and its click listener unattached.
        if (view_commit!= null) {
            view_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSubmitClick();
                }
            });
        }
        if (passwordToggle!= null) {
            passwordToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    togglePasswordVisibility();
                }
            });
        }

        if (sendCodeButton!= null) {
            sendCodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSendCodeClick();
                }
            });
        }

        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    goBack();
                }

            });
        }
        // Runs after every field and listener above is set, since it reads sendCodeButton and
        // phoneHint.
        setupViews();

    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        /**
         * Tried in order: support fragment, framework fragment, Activity context, other context.
         * Options are passed only on API 16 (JELLY_BEAN) or later. A non-Activity context is
         * started with plain startActivity, so requestCode goes unused and setResult(RESULT_OK) in
         * FindPasswordActivity reaches no caller.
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
         * Targets this subclass so the binding above runs for the started screen.
         */
        public IntentBuilder_(Context context) {
            super(context, FindPasswordActivity_.class);
        }
    }
}
