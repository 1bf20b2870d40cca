/*
 * Base activity that runs a fixed setup sequence on creation and routes the back button through
 * the fragment back stack first.
 */
package com.evnotia.module.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.ResourceStore;
import unnamed.ViewContract;

public abstract class BaseAct<T extends ResourceStore> extends AppCompatActivity implements ViewContract {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        setPresenter();
        // A layoutId of zero or below skips setContentView.
        if (layoutId() > 0) setContentView(layoutId());
        injectView(getWindow().getDecorView());
        initListener();
        initView();
    }


    public abstract int layoutId();

    @Override
    public abstract void injectView(View rootView);


    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onBackPressed() {
        // With an empty fragment back stack the activity handles back normally; otherwise only the
        // top back stack entry is popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) super.onBackPressed();
        else getSupportFragmentManager().popBackStack();
    }
}
