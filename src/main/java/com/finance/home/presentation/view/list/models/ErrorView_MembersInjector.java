/*
 * Dagger members injector for ErrorView: injectMembers casts the instance and stores a
 * DisplayHelper taken from the provider in its displayHelper field.
 */
package com.finance.home.presentation.view.list.models;

import com.finance.home.presentation.view.list.models.helper.DisplayHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorView_MembersInjector implements MembersInjector {
  private Provider<DisplayHelper> displayHelperProvider;

  public ErrorView_MembersInjector(Provider<DisplayHelper> displayHelperProvider) {
    this.displayHelperProvider = displayHelperProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((ErrorView) instance);
  }
  public void injectFields(ErrorView instance) {
    // A value is fetched from the provider on each injection; whether it is a shared instance
    // depends on the provider's scope.
    setDisplayHelper(instance, displayHelperProvider.get());
  }

  public static void setDisplayHelper(ErrorView instance, DisplayHelper displayHelper) {
    instance.displayHelper = displayHelper;
  }

}
