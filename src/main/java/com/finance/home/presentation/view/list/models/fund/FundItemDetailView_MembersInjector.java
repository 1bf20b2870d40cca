/*
 * Fills FundItemDetailView's textHelper from a Provider. injectMembers casts its argument and asks
 * the provider for a TextHelper on each call. The static injectTextHelper assigns it directly. The
 * cast fails for any other kind of object.
 */
package com.finance.home.presentation.view.list.models.fund;

import com.finance.home.presentation.view.list.models.helper.TextHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FundItemDetailView_MembersInjector implements MembersInjector {
    private Provider<TextHelper> textHelperProvider;

    public FundItemDetailView_MembersInjector(Provider<TextHelper> textHelperProvider) {
        this.textHelperProvider = textHelperProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        injectFields((FundItemDetailView)instance);
    }
    
    public void injectFields(FundItemDetailView instance) {
        injectTextHelper(instance, this.textHelperProvider.get());
    }

    public static void injectTextHelper(FundItemDetailView instance, TextHelper textHelper) {
        instance.textHelper = textHelper;
    }
}
