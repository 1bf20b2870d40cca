/*
 * Extends PhoneRegisterActivity so that its view fields and click handlers are filled in once a
 * layout is set. onCreate installs this instance's notifier, registers the activity as its
 * listener, runs the parent's onCreate and then restores the previous notifier. It then sets the
 * set_login_pwd layout. Each setContentView override notifies the listener, so onViewChanged looks
 * up the views, attaches the click handlers and calls initViews. IntentBuilder_ starts this
 * activity from a fragment, from an activity (with a request code) or from a plain context.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhoneRegisterActivity_ extends PhoneRegisterActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration call below attaches the listener to whichever notifier is
        // installed at that moment, so this swap must come first. The previous notifier is put
        // back right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the view fields are still unset while
        // the parent's onCreate runs. This call reaches the override below, which fires
        // onViewChanged.
        setContentView(com.quarevan.financial.R.layout.set_login_pwd);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        // Gives onViewChanged a way to look up views through the HasViews interface rather than
        // through the activity type.
        return findViewById(viewId);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // Adds this activity to the listeners of the notifier that is current at call time. That
        // notifier is this instance's own because of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies the listener. Setting a new layout therefore looks
        // up every field again and attaches the handlers again.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the layout has no such id. A view of another class makes the
        // cast throw ClassCastException.
        anchorView = hasViews.internalFindViewById(com.quarevan.financial.R.id.rootView);
        verifyCodeInput = (EditText) hasViews.internalFindViewById(com.quarevan.financial.R.id.etVerify);
        passwordInput = (EditText) hasViews.internalFindViewById(com.quarevan.financial.R.id.etLoginPassword);
        confirmPasswordInput = (EditText) hasViews.internalFindViewById(com.quarevan.financial.R.id.etSurePassword);
        getCodeText = (TextView) hasViews.internalFindViewById(com.quarevan.financial.R.id.tvGetVerify);
        voiceVerifyText = (TextView) hasViews.internalFindViewById(com.quarevan.financial.R.id.tvGetVoiceVerify);
        passwordToggleIcon = (ImageView) hasViews.internalFindViewById(com.quarevan.financial.R.id.tvLookLoginPwd);
        promptText = (TextView) hasViews.internalFindViewById(com.quarevan.financial.R.id.tvSendVerifyPrompt);
        submitButton = (TextView) hasViews.internalFindViewById(com.quarevan.financial.R.id.btnOk);
        agreementCheckBox = (CheckBox) hasViews.internalFindViewById(com.quarevan.financial.R.id.cxAgree);
        agreementText = (TextView) hasViews.internalFindViewById(com.quarevan.financial.R.id.tvAgreement);
        // The null checks let a layout without one of these views skip its listener instead of
        // failing.
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The activity's handler runs first. The analytics click is recorded after it
                    // returns.
                    PhoneRegisterActivity_.this.onSubmitClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (passwordToggleIcon != null) {
            passwordToggleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    PhoneRegisterActivity_.this.onTogglePasswordClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (getCodeText != null) {
            getCodeText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    PhoneRegisterActivity_.this.onGetVerifyCodeClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (voiceVerifyText != null) {
            voiceVerifyText.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    PhoneRegisterActivity_.this.onGetVoiceVerifyClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // initViews runs only after every field has been assigned and every listener attached.
        initViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            // The returned starter wraps the same context that was used to launch.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context) {
            super(context, PhoneRegisterActivity_.class);
        }

    }

}
