/*
 * Runs FAQActivity inside the AndroidAnnotations view-change cycle, but binds no views of its own.
 * onCreate makes a per-instance notifier current only while it registers itself and while the base
 * onCreate runs. Each setContentView overload then fires that notifier, and the listener
 * registered here, onViewChanged, is empty. No layout is set in this class. The nested builder
 * starts this class, optionally asking for a result.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
 * The started form of FAQActivity; the base sets its layout and listeners itself.
 */
public final class FAQActivity_ extends FAQActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance, and setContentView notifies it through this field, so notification
     * keeps working after onCreate hands the static current notifier back.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route listener registration to this activity's notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Registration goes to whichever notifier is current at that moment, so it must run
        // between the two replaceNotifier calls. If it ran after the restore, onViewChanged would
        // join the previous notifier and never fire for this activity.
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored so that later registrations by other objects do not
        // attach here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked, so a view of the wrong type fails only where the caller
        // stores the result; an id absent from the layout yields null.
        return ((T) findViewById(id));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies the view-changed listeners.
     */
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
    public void onViewChanged(HasViews hasViews) {
        // FAQActivity looks up its views and sets its listeners itself.
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, FAQActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Three routes, in priority order: a set fragment starts the activity, otherwise an
            // Activity context starts it for a result with the last options, otherwise any other
            // context starts it plainly. In that last case requestCode is dropped and no result
            // comes back.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
