/*
 * Base holder for Epoxy list items: when Epoxy hands it an item's root view, it keeps that view
 * and its context for subclasses and fills their ButterKnife-bound fields.
 */
package com.finance.home.presentation.view.list.models;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;

public abstract class BaseEpoxyHolder extends EpoxyHolder {
    protected View rootView;

    protected Context context;

    /**
     * Subclasses that override this must call super, or rootView and context stay null and their
     * bound fields are never filled.
     */
    @CallSuper
    @Override
    protected void bindView(View rootView) {
        this.rootView = rootView;
        this.context = this.rootView.getContext();
        ButterKnife.bind(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }
}
