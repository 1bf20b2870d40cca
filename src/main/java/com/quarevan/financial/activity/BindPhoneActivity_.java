/*
 * Generated AndroidAnnotations subclass that does the view binding for BindPhoneActivity. onCreate
 * installs its own OnViewChangedNotifier while the superclass initialises, registers itself as the
 * listener, and then sets activity_bindphone. Each setContentView override fires the notifier,
 * which calls onViewChanged to look up views, attach click listeners and run the @AfterViews
 * method. IntentBuilder_ builds the launch intent for this class and starts it for a result from a
 * fragment, an activity or a plain context.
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

import com.quarevan.financial.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindPhoneActivity_ extends BindPhoneActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init_ and super.onCreate, so the listener registered in init_
        // goes to this instance's notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still fires this instance's notifier through the
        // override below, so onViewChanged runs once the views exist.
        setContentView(R.layout.activity_bindphone);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override

    public <T extends android.view.View> T internalFindViewById(int id) {

        // The cast is unchecked, to whatever type the caller assigns, so a mismatched view type
        // fails with ClassCastException at the caller.
        return (T) findViewById(id);

    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup returns null if the layout lacks that id, hence the null checks before each
        // listener is attached.
        this.clearButton = (ImageView) hasViews.internalFindViewById(R.id.clear_phone_icon);
        View closeView = hasViews.internalFindViewById(R.id.return_button);
        View nextView = hasViews.internalFindViewById(R.id.complete_phone);

        if (closeView!= null){
            closeView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }

            });
        }
        if (nextView!= null){
            nextView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    onNextClicked();
                }

            });
        }
        if (this.clearButton != null){
            this.clearButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    onClearClicked();
                }

            });
        }
        // The @AfterViews method runs last, after clearButton is assigned, so bindClearButton
        // receives the injected view.
        setupPhoneInput();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {

            super(context, BindPhoneActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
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
            // The returned helper wraps the same context for any follow-up call after the launch.
            return new PostActivityStarter(context);
        }

    }
}
