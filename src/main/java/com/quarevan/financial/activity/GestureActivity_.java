/*
 * Lets GestureActivity take part in the AndroidAnnotations view-change cycle while adding no
 * behaviour. onCreate swaps in this instance's notifier, registers itself, runs the base onCreate
 * and swaps the old notifier back. Each setContentView overload then notifies that notifier, whose
 * listener here, onViewChanged, is empty. The nested builder launches this class.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * GestureActivity sets its layout and binds its views itself; this class adds nothing to it.
 */
public final class GestureActivity_ extends GestureActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per instance, so two live copies of this activity never share listeners.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route listener registration to this activity's notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Must come before the second replaceNotifier, because registration targets the static
        // current notifier rather than this field.
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Hands the static slot back to whatever notifier was current before this onCreate began.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Callers get an unchecked cast; a wrong type surfaces as ClassCastException where the
        // result is assigned.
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
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, GestureActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order: fragment, then an Activity context using lastOptions, then any
            // other context. The last route calls startActivity, which ignores requestCode.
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
