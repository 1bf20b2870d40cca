/*
 * AndroidAnnotations subclass of VerifyUserInfoActivity. onCreate sets the acc_verify_user_info
 * layout, and each setContentView variant notifies this activity. onViewChanged binds the back,
 * submit and two clear buttons to goBack, submitVerification, clearName and clearIdCard, then
 * calls setupViews. IntentBuilder_ launches the activity for a result from a fragment or a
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerifyUserInfoActivity_
    extends VerifyUserInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while viewChangedNotifier_ is current, so the static
        // registerOnViewChangedListener attaches this activity to it. The previous notifier is
        // restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the swap, and the override's notifyViewChanged then drives
        // onViewChanged.
        setContentView(com.quarevan.financial.R.layout.acc_verify_user_info);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so onViewChanged reruns, with its listener binding and
        // setupViews, whenever the content view is replaced.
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

        // The cast is unchecked, so a wrong expected type fails only where the result is used as
        // that type.
        return (T) findViewById(id);

    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up through the HasViews argument. Any id missing from the current
        // layout yields null and simply gets no listener.
        View view_iv_back = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_back);
        View view_tv_submit = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_user_info_submit);
        View view_iv_clear_name = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_clear_name);
        View view_iv_clear_idcard = hasViews.internalFindViewById(com.quarevan.financial.R.id.acc_clear_id_card);
        if (view_iv_back!= null) {
            view_iv_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VerifyUserInfoActivity_.this.goBack();
                }

            }
            );
        }
        if (view_tv_submit!= null) {
            view_tv_submit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VerifyUserInfoActivity_.this.submitVerification();
                }

            }
            );
        }
        if (view_iv_clear_name!= null) {
            view_iv_clear_name.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VerifyUserInfoActivity_.this.clearName();
                }

            }
            );
        }
        if (view_iv_clear_idcard!= null) {
            view_iv_clear_idcard.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VerifyUserInfoActivity_.this.clearIdCard();
                }

            }
            );
        }
        // setupViews runs after all click listeners are attached, on every view change.
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<VerifyUserInfoActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VerifyUserInfoActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The preference order is a support fragment, then a platform fragment with options
            // from Jelly Bean on, then an Activity context via ActivityCompat. A non-Activity
            // context uses startActivity, so requestCode has no effect there.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity)context), intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.JELLY_BEAN)) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            // The starter is built from the context in every branch.
            return new PostActivityStarter(context);
        }

    }

}
