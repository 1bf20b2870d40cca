package com.finance.shelf.shelf2.presentation;

import dagger.internal.Factory;

/**
 * Each get() builds a new UIThread, so any single instance must come from the component's scope.
 */
public final class UIThread_Factory implements Factory<UIThread> {

    private static final UIThread_Factory instance = new UIThread_Factory();

    @Override
    public UIThread get() {
        return createUIThread();
    }


    public UIThread createUIThread() {
        return new UIThread();
    }

    /**
     * Returns the one shared factory, which holds no state.
     */
    public static UIThread_Factory create() {
        return instance;
    }
}
