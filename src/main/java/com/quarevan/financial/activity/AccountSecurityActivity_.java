/*
 * Subclass of AccountSecurityActivity that shows the account_security layout and wires its two
 * click handlers through the AndroidAnnotations notifier. onCreate makes its own notifier current
 * while the base onCreate runs, restores the previous one and then sets the layout. The
 * setContentView overrides fire the notifier, and onViewChanged then binds the itemPassword view
 * to openPersonCenter and the itemWacaibao view to openPasswordPage. Each click also records an
 * analytics event. IntentBuilder_ starts the screen from a fragment, an activity or a plain
 * context.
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

public final class AccountSecurityActivity_ extends AccountSecurityActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so that the registration below is recorded on it; the old
        // notifier is kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore triggers onViewChanged through the override below,
        // which attaches the click listeners.
        setContentView(R.layout.account_security);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for an id absent from the layout; the cast is unchecked.
        return ((T) findViewById(id));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after the base call so that lookups find views of the new layout; every
        // setContentView call attaches the listeners again.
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
        // The itemPassword view is bound to openPersonCenter and the itemWacaibao view to
        // openPasswordPage, as the listeners below show.
        View view_itemPassword = hasViews.internalFindViewById(R.id.itemPassword);
        View passwordPageView = hasViews.internalFindViewById(R.id.itemWacaibao);
        // A missing view just leaves that entry without a click handler.
        if (view_itemPassword!= null) {
            view_itemPassword.setOnClickListener(new View.OnClickListener() {


                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // The base handler runs before the analytics event is recorded.
                    AccountSecurityActivity_.this.openPersonCenter();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
            );
        }
        if (passwordPageView!= null) {
            passwordPageView.setOnClickListener(new View.OnClickListener() {


                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    AccountSecurityActivity_.this.openPasswordPage();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
            );
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AccountSecurityActivity_.IntentBuilder_>
    {

        /**
         * When set, the start goes through this fragment, so the result is delivered to the
         * fragment.
         */
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            // Targets this screen from the given context.
            super(context, AccountSecurityActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment takes priority over the context when both are available.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if ((context)instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot get a result back, so it starts the
                    // screen without the request code.
                    context.startActivity(intent);
                }
            }
            // Returns a wrapper on the same context for calls made after the start.
            return new PostActivityStarter(context);
        }

    }

}
