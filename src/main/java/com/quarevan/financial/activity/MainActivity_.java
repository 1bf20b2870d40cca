/*
 * Prepares MainActivity. Before the base onCreate, it registers this object on a per-instance
 * notifier and copies the openUrl extra from the launch intent. It then sets the activity_main
 * layout, which triggers onViewChanged. That method binds four tabs with their icons and labels,
 * the red dot and the coupon views, wires the four tabs to their click handlers with Sensors Data
 * tracking, and calls afterViews. setIntent re-reads openUrl, updateUi is sent to the UI thread,
 * and the builder can put openUrl into the launch intent.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quarevan.financial.R;
import com.quarevan.financial.widget.imageview.StyleableImageView;
import com.quarevan.financial.widget.textview.StyleableTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route listener registration to this activity's notifier, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the base onCreate, so openUrl has already been read when afterViews runs
        // inside this call.
        setContentView(R.layout.activity_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getIntent already works before super.onCreate, so openUrl is set before the base
        // onCreate runs.
        readOpenUrl();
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

    /**
     * A builder that opens this screen from the given context.
     */
    public static MainActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new MainActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        redDot = hasViews.internalFindViewById(R.id.v_red_dot);
        recommendIcon = ((StyleableImageView) hasViews.internalFindViewById(R.id.ivRecommend));
        recommendText = ((StyleableTextView) hasViews.internalFindViewById(R.id.tvRecommend));
        marketIcon = ((StyleableImageView) hasViews.internalFindViewById(R.id.ivMarket));
        marketText = ((StyleableTextView) hasViews.internalFindViewById(R.id.tvMarket));
        discoveryIcon = ((StyleableImageView) hasViews.internalFindViewById(R.id.ivDiscovery));
        discoveryText = ((StyleableTextView) hasViews.internalFindViewById(R.id.tvDiscovery));
        fundIcon = ((StyleableImageView) hasViews.internalFindViewById(R.id.ivFund));
        fundText = ((StyleableTextView) hasViews.internalFindViewById(R.id.tvFund));
        recommendTab = hasViews.internalFindViewById(R.id.llRecommend);
        marketTab = hasViews.internalFindViewById(R.id.llMarket);
        discoveryTab = hasViews.internalFindViewById(R.id.rlDiscovery);
        fundTab = hasViews.internalFindViewById(R.id.rlFund);
        couponText = ((TextView) hasViews.internalFindViewById(R.id.tvCoupon));
        closeCouponIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivCloseCoupon));
        couponContainer = hasViews.internalFindViewById(R.id.v_coupon_container);
        lookButton = hasViews.internalFindViewById(R.id.btn_look);
        // Only the four tabs receive listeners; redDot, the coupon views, closeCouponIcon and
        // lookButton are just stored here.
        if (recommendTab!= null) {
            recommendTab.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // Runs the tab handler first and tracks the click afterwards, so an exception
                    // in the handler skips tracking.
                    MainActivity_.this.onRecommendClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
        }
        if (marketTab!= null) {
            marketTab.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    MainActivity_.this.onMarketClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
        }
        if (fundTab!= null) {
            fundTab.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    MainActivity_.this.onFundClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
        }
        if (discoveryTab!= null) {
            discoveryTab.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    MainActivity_.this.onDiscoveryClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
        }
        // Runs after all seventeen lookups and four listeners, so afterViews sees fields from the
        // current layout.
        afterViews();
    }

    private void readOpenUrl() {
        // getExtras returns null for an intent with no extras, hence the outer check.
        Bundle _extras_ = getIntent().getExtras();
        if (_extras_!= null) {
            // An absent key leaves openUrl unchanged, so after setIntent with an intent lacking
            // the key, the old value stays. A key present with a null value sets the field to
            // null.
            if (_extras_.containsKey("openUrl")) {
                openUrl = _extras_.getString("openUrl");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Without this, a new intent passed to setIntent would leave the openUrl from the first
        // launch in place.
        readOpenUrl();
    }

    // Posts the superclass implementation to the UI thread
    @Override
    void updateUi() {
        // The task is queued to the main thread with no delay, so the base updateUi runs later on
        // the main thread rather than inside this call, whichever thread calls it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Qualified super reaches the base body; calling updateUi() here would hit this
                // override and queue itself again endlessly.
                MainActivity_.super.updateUi();
            }

        }
        , 0);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Fragment, then an Activity context with lastOptions, then a plain start where
            // requestCode is dropped.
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

        public MainActivity_.IntentBuilder_ setOpenUrl(String openUrl) {
            // Stores the value under the same "openUrl" key that readOpenUrl looks up, so a value
            // set here reaches the openUrl field when the activity is created.
            return ((MainActivity_.IntentBuilder_) super.extra("openUrl", openUrl));
        }

    }

}
