/*
 * Wires PersonCenterActivity to its layout through AndroidAnnotations plumbing. onCreate registers
 * this activity as a view-change listener and then sets the layout. Every setContentView overload
 * fires the notifier, which calls onViewChanged to look up the annotated views, attach a click
 * listener to each tappable row and finally run initViews. The nested builder starts this activity
 * for a result from a fragment, from an activity, or, failing both, from a plain context.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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

public final class PersonCenterActivity_ extends PersonCenterActivity implements HasViews, OnViewChangedListener {
    /**
     * Held per instance; every setContentView overload notifies it, so each layout change rebinds
     * the views and listeners.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, PersonCenterActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the fragment so the result returns to it. A context that is not an Activity
            // cannot receive a result, so it falls back to a plain start and the request code goes
            // unused.
            if (this.fragment_ != null) {
                this.fragment_.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is made current only around the registration and
        // super.onCreate, and then the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so view binding and initViews run here, before
        // onResume uses the presenter.
        setContentView(R.layout.person_center);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    /**
     * The bundle is not read; the listener is registered on whichever notifier is current at the
     * moment of the call.
     */
    private void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are filled before any listeners so the deposit row's listener can go on the bound
        // field; an id that is not found returns null and its listener is skipped.
        this.depositItem = (ViewGroup) hasViews.internalFindViewById(R.id.itemDeposit);
        this.statusText = (TextView) hasViews.internalFindViewById(R.id.itemStatus);
        View view = hasViews.internalFindViewById(R.id.cxGesture);
        View view2 = hasViews.internalFindViewById(R.id.itemChangeGesture);
        View view3 = hasViews.internalFindViewById(R.id.itemChangeLocal);
        View view4 = hasViews.internalFindViewById(R.id.itemWacaibao);
        if (view != null) {
            // Each listener calls the matching handler first and then reports the click to the
            // Sensors Data auto-tracker.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    PersonCenterActivity_.this.onGestureClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    PersonCenterActivity_.this.onChangeGestureClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    PersonCenterActivity_.this.onLocalChangeClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    PersonCenterActivity_.this.onTreasureClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        if (this.depositItem != null) {
            this.depositItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    PersonCenterActivity_.this.onDealPasswordClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        // Called last so initViews runs with the fields bound and every listener already in place.
        initViews();
    }
}
