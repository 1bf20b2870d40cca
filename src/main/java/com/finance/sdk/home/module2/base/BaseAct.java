/*
 * Base activity that runs one fixed setup sequence in onCreate and ties an optional presenter to
 * the activity lifecycle. Subclasses supply layoutId or layoutView and the IBaseMiddleView hooks.
 * onCreate calls initBase, then setPresenter, then sets the content view, then injectView,
 * initListener, initView and init, and only after those presenter.onInit, so the presenter starts
 * against a ready view. Tips, keyboard hiding and the destroyed check all go through one lazily
 * created ViewBaseImpl.
 */
package com.finance.sdk.home.module2.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 基类activity
 *
 */
public abstract class BaseAct<T extends IBasePresenter> extends AppCompatActivity implements IBaseMiddleView {
    private ViewBaseImpl mViewBaseImpl;
    protected Activity mContext;
    protected T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);

        // Extras may be null when the intent carries none; initBase runs before setPresenter so a
        // subclass can read arguments the presenter needs.
        initBase(getIntent().getExtras(), savedInstanceState);
        setPresenter();
        // A positive resource id wins; returning 0 means layoutView must be overridden, since its
        // default returns null.
        if (layoutId() > 0) {
            setContentView(layoutId());
        } else {
            setContentView(layoutView());
        }
        injectView(getWindow().getDecorView());
        initListener();
        initView();
        init();

        if (presenter != null) {
            presenter.onInit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first pops the fragment back stack; the activity only closes once that stack is
        // empty.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        // Streams converted with this are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    protected abstract int layoutId();

    protected View layoutView() {
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void initBase(Bundle bundle, Bundle savedInstanceState) {

    }

    @Override
    public void init() {

    }

    @Override
    public ViewBaseImpl getBaseViewImpl() {
        if (mViewBaseImpl == null) {
            mViewBaseImpl = new ViewBaseImpl(this);
        }
        return mViewBaseImpl;
    }


    @Override
    public void tip(String text) {
        getBaseViewImpl().tip(text);
    }

    @Override
    public void tip(@StringRes int stringRes) {
        getBaseViewImpl().tip(stringRes);
    }


    @Override
    public void hideKeyboard() {
        getBaseViewImpl().hideKeyboard();
    }

    @Override
    public boolean isDestroy() {
        return getBaseViewImpl().isDestroy();
    }

    //override this method to return non-null context
    @Override
    public Context getContext() {
        return this;
    }
}
