/*
 * Dagger member injector for ItemNameView. It holds a Provider of TextHelper and, in
 * injectMembers, takes one instance from it and writes it straight into the view's package-visible
 * textHelper field. The static overload performs the same assignment with any TextHelper it is
 * given.
 */
package com.finance.home.presentation.view.list.models;

import com.finance.home.presentation.view.list.models.helper.TextHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemNameView_MembersInjector implements MembersInjector<ItemNameView> {
  private Provider<TextHelper> textHelperProvider;

  public ItemNameView_MembersInjector(Provider<TextHelper> textHelperProvider) {
    this.textHelperProvider = textHelperProvider;
  }

  @Override
  public void injectMembers(ItemNameView arg0) {
    injectTextHelper(arg0);
  }

  public void injectTextHelper(ItemNameView instance) {
    injectTextHelper(instance, textHelperProvider.get());
  }

  public static void injectTextHelper(ItemNameView instance,
      TextHelper textHelper) {
    instance.textHelper = textHelper;
  }
}
