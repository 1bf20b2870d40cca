package com.quarevan.financial.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
 * Subclass that binds the bind-info layout's fields and routes three item clicks to the parent.
 */
public final class BindInfoActivity_ extends BindInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only for super.onCreate so listener registration there goes to
        // this activity. It is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fields stay null until this call reaches onViewChanged through the override below.
        setContentView(R.layout.activity_bind_info);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. A wrong field type fails as ClassCastException at assignment.
        return ((T) findViewById(id));
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any setContentView variant rebinds fields and calls initViews again.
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
        // Missing ids leave these fields null. bankRealNameLayout is bound but gets no listener
        // here.
        mobileStateText = ((TextView) hasViews.internalFindViewById(R.id.tvMobileBindState));
        bankCardStateText = ((TextView) hasViews.internalFindViewById(R.id.tvBankCardState));
        realNameStateText = ((TextView) hasViews.internalFindViewById(R.id.tvRealNameAuthState));
        bankCardLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.bindBankCardItem));
        realNameAuthLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.realNameAuthItem));
        bankRealNameLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.bankRealNameLayout));
        // The mobile item is kept only as a local, so just its listener holds it.
        View view_bindMobileItem = hasViews.internalFindViewById(R.id.bindMobileItem);
        if (view_bindMobileItem!= null) {
            view_bindMobileItem.setOnClickListener(new View.OnClickListener() {


                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    BindInfoActivity_.this.onBindMobileClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
            );
        }
        // bankCardLayout and realNameAuthLayout serve as both fields and click targets. A null
        // layout means no handler is attached.
        if (bankCardLayout!= null) {
            bankCardLayout.setOnClickListener(new View.OnClickListener() {


                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // Handler first, then tracking. A throw in the handler skips tracking.
                    BindInfoActivity_.this.onBankCardClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
            );
        }
        if (realNameAuthLayout!= null) {
            realNameAuthLayout.setOnClickListener(new View.OnClickListener() {


                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    BindInfoActivity_.this.onRealNameAuthClick(view);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            }
            );
        }
        // Called last so all fields and listeners above are in place.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BindInfoActivity_.IntentBuilder_>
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
                    // A non-Activity context cannot get a result, so requestCode is dropped.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
