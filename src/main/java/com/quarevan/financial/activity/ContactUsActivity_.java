package com.quarevan.financial.activity;

import android.app.Activity;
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
 * Subclass that binds the contact page's views and routes four clicks to the parent.
 */
public final class ContactUsActivity_ extends ContactUsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only for super.onCreate so listeners registered there go to this
        // activity. The previous one is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fields are bound only when this reaches onViewChanged through the override below.
        setContentView(R.layout.contact_us);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A wrong type throws ClassCastException at assignment.
        return ((T) findViewById(id));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any setContentView variant rebinds fields, re-adds listeners and reruns initViews.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only these two views are stored. The other click targets below are locals that just
        // their listeners hold.
        newVersionText = hasViews.internalFindViewById(R.id.tvHasNewVersion);
        checkUpdateItem = hasViews.internalFindViewById(R.id.itemCheckUpdate);
        View view_tvSina = hasViews.internalFindViewById(R.id.tvSina);
        View logoView = hasViews.internalFindViewById(R.id.ivLanrovanLogo);
        View telView = hasViews.internalFindViewById(R.id.llLanrovanTel);
        if (view_tvSina!= null) {
            view_tvSina.setOnClickListener(new View.OnClickListener() {


                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // onSinaClick and onTelClick take no view, while onLogoClick does. Tracking
                    // always gets the clicked view.
                    ContactUsActivity_.this.onSinaClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
            );
        }
        if (logoView!= null) {
            logoView.setOnClickListener(new View.OnClickListener() {


                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    ContactUsActivity_.this.onLogoClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
            );
        }
        if (telView!= null) {
            telView.setOnClickListener(new View.OnClickListener() {


                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    ContactUsActivity_.this.onTelClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
            );
        }
        // checkUpdateItem is both a stored field and a click target. If it is null, no handler is
        // attached.
        if (checkUpdateItem!= null) {
            checkUpdateItem.setOnClickListener(new View.OnClickListener() {


                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // Handler runs before tracking, so a throw skips tracking.
                    ContactUsActivity_.this.onCheckUpdateClick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
            );
        }
        // Called last so the stored fields are already bound.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ContactUsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;

        protected IntentBuilder_() {
            // Leaves context and target class null.
            super(null, null);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if ((context)instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot get a result, so requestCode is ignored.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
