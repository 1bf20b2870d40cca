package com.quarevan.financial.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
 * Attaches four click handlers to the activity_more views and binds checkIcon for MoreActivity,
 * then runs afterViews.
 */
public final class MoreActivity_ extends MoreActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route listener registration to this activity's notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // This must run while this activity's notifier is current, or the listener would never
        // receive this activity's setContentView.
        registerViewChangedListener(savedInstanceState);
        // Listeners that the superclass registers in its own onCreate also join this notifier.
        // checkIcon is still null here.
        super.onCreate(savedInstanceState);
        // The notifier is restored before setContentView so that later registrations by other
        // objects do not attach here.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding, all four listeners and afterViews complete inside this call.
        setContentView(R.layout.activity_more);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A wrong view type fails at the caller's cast, and an unknown id
        // gives null.
        return ((T) findViewById(id));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies, so a later setContentView rebinds checkIcon, replaces the four
     * listeners and runs afterViews again.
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
        // A view of another type throws ClassCastException here. A missing id leaves checkIcon
        // null.
        checkIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivCheckIcon));
        View view_itemNewArticlesReminder = hasViews.internalFindViewById(R.id.itemNewArticlesReminder);
        View view_agreementItem = hasViews.internalFindViewById(R.id.agreementItem);
        View view_privacyItem = hasViews.internalFindViewById(R.id.privacyItem);
        View view_deposit = hasViews.internalFindViewById(R.id.deposit);
        // An item missing from the layout gets no listener, and no error is raised.
        if (view_itemNewArticlesReminder!= null) {
            view_itemNewArticlesReminder.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // Tracking follows the handler, so it is skipped if the handler throws.
                    MoreActivity_.this.onNewArticlesReminderClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
        }
        if (view_agreementItem!= null) {
            view_agreementItem.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // The agreement, privacy and deposit handlers receive the clicked view. The
                    // reminder handler receives nothing.
                    MoreActivity_.this.onAgreementClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
        }
        if (view_privacyItem!= null) {
            view_privacyItem.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    MoreActivity_.this.onPrivacyClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
        }
        if (view_deposit!= null) {
            view_deposit.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    MoreActivity_.this.onDepositClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
        }
        // afterViews runs only once checkIcon and every listener are set.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        protected IntentBuilder_() {
            super(null, null);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // Only an Activity can receive a result. For any other context, requestCode
                    // and lastOptions are dropped.
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
