/*
 * Binds GuideActivity's pager and two buttons once its layout is inflated. onCreate registers this
 * object on a per-instance notifier around the base onCreate, then sets the guide_activity layout,
 * and that call triggers onViewChanged through the notifier. onViewChanged assigns viewPager,
 * skipButton and startButton, then calls afterViews. No click listeners are set in this class.
 */
package com.quarevan.financial.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quarevan.financial.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideActivity_ extends GuideActivity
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
        // Comes after super.onCreate, so the base onCreate runs before the three fields are
        // assigned; this call is what first fills them and runs afterViews.
        setContentView(R.layout.guide_activity);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the ViewPager cast in onViewChanged is where a wrong widget type would
        // throw.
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
        // No null checks here: an id missing from the layout leaves its field null when afterViews
        // runs.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        skipButton = hasViews.internalFindViewById(R.id.ivSkipBtn);
        startButton = hasViews.internalFindViewById(R.id.ivStartBtn);
        // Runs after all three assignments and again on every later setContentView, each time with
        // views from the newest layout.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, GuideActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A set fragment wins; otherwise an Activity context starts for a result, and any
            // other context starts plainly without one.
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
