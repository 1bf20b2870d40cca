/*
 * Dagger factory for FinanceUI: get delegates to createFinanceUI, which builds a new instance on
 * every call with no caching.
 */
package com.finance.home.presentation;

import dagger.internal.Factory;

public final class FinanceUI_Factory implements Factory<FinanceUI> {

    private static final FinanceUI_Factory instance = new FinanceUI_Factory();

    @Override
    public FinanceUI get() {
        return createFinanceUI();
    }


    public FinanceUI createFinanceUI() {
        return new FinanceUI();
    }
}
