/*
 * Subclass of ContactUsActivity that only supplies the AndroidAnnotations view-change plumbing.
 * onCreate makes this instance's notifier current while the base onCreate runs and then restores
 * the previous one, without setting a layout of its own. setContentView calls from the base go
 * through the overrides below and notify the empty onViewChanged. IntentBuilder_ starts the screen
 * from a fragment, an activity or a plain context.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quarevan.financial.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The started form of ContactUsActivity; the base sets its layout and listeners itself.
 */
public final class ContactUsActivity_ extends ContactUsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so that the registration below is recorded on it and not on
        // another screen's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier once the base onCreate has returned.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A missing id yields null; the cast is unchecked.
        return ((T) findViewById(id));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        // Registers on viewChangedNotifier_, which is current because onCreate calls this after
        // the swap.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any setContentView variant notifies the view-changed listeners.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Notifies after the base call so that listeners see the installed view.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // ContactUsActivity looks up its views and sets its listeners itself.
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContactUsActivity_.IntentBuilder_>
    {

        /**
         * When set, the result of the start is delivered to this fragment.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            // Targets this screen from the given context.
            super(context, ContactUsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of routing is the fragment, then an activity context, then any other context.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if ((context)instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // Without an activity context there is no caller to get a result, so
                    // requestCode is ignored.
                    context.startActivity(intent);
                }
            }
            // Returns a wrapper on the same context for calls made after the start.
            return new PostActivityStarter(context);
        }

    }

}
