package com.finance.home.presentation.view.widget.banner;

/**
 * An interface that defines the callback for holders of item views.
 */
public interface OnHolderPointListener {


    /**
     * Carries no arguments, so implementations read the current state themselves.
     */
    void onPointChanged();
}
