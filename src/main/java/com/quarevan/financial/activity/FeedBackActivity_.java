/*
 * Connects FeedBackActivity to its layout. onCreate registers this object on a per-instance
 * notifier around the base onCreate, then sets the feed_back layout, and that call fires
 * onViewChanged synchronously. onViewChanged looks up the phone text and content input and wires
 * the OK button and the phone text to onOkClick and onCallClick, each with Sensors Data click
 * tracking. It calls afterViews last, so afterViews sees the fields already assigned.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
 * Binds phoneText, contentInput and the two click handlers of FeedBackActivity to the feed_back
 * layout, then runs afterViews. All of this repeats each time the content view is set.
 */
public final class FeedBackActivity_ extends FeedBackActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route listener registration to this activity's notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        // Listeners registered during the superclass onCreate land on this activity's notifier
        // too. phoneText and contentInput are still null here.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, but notification goes through the instance field,
        // so onViewChanged still fires here, inside onCreate and after the base onCreate has
        // finished.
        setContentView(R.layout.feed_back);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast to T is followed by explicit casts in onViewChanged, which throw at
        // once if an id points at another widget type; an id absent from the layout gives null.
        return ((T) findViewById(id));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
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
    public void onViewChanged(HasViews hasViews) {
        phoneText = ((TextView) hasViews.internalFindViewById(R.id.tvLanrovanCall));
        contentInput = ((EditText) hasViews.internalFindViewById(R.id.tvContent));
        View view_btnOk = hasViews.internalFindViewById(R.id.btnOk);
        // A layout without this id leaves the button unwired instead of throwing; contentInput
        // gets no such check and keeps whatever findViewById returned.
        if (view_btnOk!= null) {
            view_btnOk.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // The handler runs before the tracking call, so if onOkClick throws, the click
                    // is not tracked.
                    FeedBackActivity_.this.onOkClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
        }
        if (phoneText!= null) {
            phoneText.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    FeedBackActivity_.this.onCallClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
        }
        // Called after every lookup and listener above, so afterViews can rely on phoneText and
        // contentInput being assigned from the current layout.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, FeedBackActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment first, then an Activity context with the last options, then a plain start
            // from any other context, where requestCode is ignored and no result returns.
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
