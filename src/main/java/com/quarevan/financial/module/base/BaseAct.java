/*
 * Base activity for MVP screens whose onCreate fixes the setup order: initBase with the intent
 * extras, setPresenter, the content view, injectView, initListener, initView, then presenter.reset
 * when a presenter exists. Back pops the support fragment back stack before leaving the activity.
 */
package com.quarevan.financial.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.MultiTypeHandler;
import unnamed.MvpView;
import unnamed.ResourceStore;

public abstract class BaseAct<T extends ResourceStore> extends AppCompatActivity implements MvpView {
    public BaseAct self;
    public ResourceStore presenter;

    public MultiTypeHandler lifecycleHelper;

    @Override
    public final Context getContext() {
        return this;
    }

    public abstract int layoutId();

    @Override
    public abstract void injectView(View view);

    public void initBase(Bundle extras, Bundle savedState) {
    }

    @Override
    public final void onCreate(Bundle savedState) {
        this.self = this;
        super.onCreate(savedState);
        // Extras are null when the intent has none.
        this.initBase(this.getIntent().getExtras(), savedState);
        // Runs before setContentView, so no views exist yet.
        this.setPresenter();
        if (this.layoutId() > 0) {
            this.setContentView(this.layoutId());
        } else {
            // A layoutId of 0 or less gives the activity an empty frame as content.
            this.setContentView(new FrameLayout(this));
        }

        // Gets the decor view, so lookups search the whole window.
        this.injectView(this.getWindow().getDecorView());
        this.initListener();
        this.initView();
        if (this.presenter != null) {
            this.presenter.reset();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // An empty back stack uses the default back handling; otherwise one entry is popped.
        if (this.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            this.getSupportFragmentManager().popBackStack();
        }

    }
}
