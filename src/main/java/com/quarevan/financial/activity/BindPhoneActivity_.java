package com.quarevan.financial.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarevan.financial.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that binds views and click handlers for BindPhoneActivity.
 */
public final class BindPhoneActivity_ extends BindPhoneActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in while init_ registers the listener, and the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate. The override below then notifies the listeners,
        // which runs onViewChanged and setupPhoneInput.
        setContentView(R.layout.activity_bindphone);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    /**
     * Every setContentView variant notifies the listeners, so views and handlers are rebound
     * whenever the content changes.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override

    public <T extends android.view.View> T internalFindViewById(int id) {

        return (T) findViewById(id);

    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views missing from the layout come back null and get no listener. setupPhoneInput still
        // runs, possibly with a null clearButton.
        this.clearButton = (ImageView) hasViews.internalFindViewById(R.id.clear_phone_icon);
        View closeView = hasViews.internalFindViewById(R.id.return_button);
        View nextView = hasViews.internalFindViewById(R.id.complete_phone);

        if (closeView!= null){
            closeView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }

            });
        }
        if (nextView!= null){
            nextView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    onNextClicked();
                }

            });
        }
        if (this.clearButton != null){
            this.clearButton.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    onClearClicked();
                }

            });
        }
        // This runs after clearButton is assigned and the clicks are wired, matching @AfterViews.
        setupPhoneInput();
    }
}
