/*
 * Subclass of InputPhoneActivity that binds its annotated views and click handlers, and provides
 * an intent builder for starting it. onCreate inflates R.layout.activity_input_phone. Each
 * setContentView override then notifies viewChangedNotifier_, which calls onViewChanged.
 * onViewChanged looks up the views by id, attaches the click listeners and finally runs initViews.
 * IntentBuilder_ starts the activity for a result from whichever caller it holds.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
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

public final class InputPhoneActivity_
    extends InputPhoneActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity's view listeners and is notified after every setContentView call.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current while super.onCreate runs, so the listener registered
        // below lands on it. The previous notifier is restored afterwards so that later
        // registrations elsewhere do not reach this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the listener has been registered, so the notification
        // reaches onViewChanged.
        setContentView(R.layout.activity_input_phone);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override

    public <T extends android.view.View> T internalFindViewById(int id) {

        // The cast is unchecked, so a view of another type fails with a ClassCastException where
        // the result is assigned.
        return (T) findViewById(id);

    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field stays null when the layout lacks its id, and the null checks below then skip
        // attaching that listener.
        phoneEditText = ((EditText) hasViews.internalFindViewById(R.id.phone_edit));
        clearButton = ((ImageView) hasViews.internalFindViewById(R.id.delete_edit_btn));
        submitButton = hasViews.internalFindViewById(R.id.layout_submit_btn);
        // The view with id delete_edit_btn_interact gets the cancel handler, not the clear
        // handler.
        View view = hasViews.internalFindViewById(R.id.delete_edit_btn_interact);
        {
            if (clearButton != null) {
                clearButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clearInput();
                    }

                }
                );
            }
        }
        {
            if (submitButton != null) {
                submitButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onSubmitClick();
                    }

                }
                );
            }
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCancelClick();
                }

            }
            );
        }
        // initViews runs last, after every field is assigned, because it uses phoneEditText,
        // clearButton and submitButton.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, InputPhoneActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes precedence, then the framework fragment, then an Activity
            // context. Each of these receives the result in its own onActivityResult.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Launch options need API 16 (JELLY_BEAN), so older versions start the
                        // activity without them.
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and a plain start is used.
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

    }
}
