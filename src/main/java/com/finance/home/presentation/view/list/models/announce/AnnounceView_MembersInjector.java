/*
 * A Dagger members injector that fills the displayHelper field of an AnnounceView from a provider.
 * AnnounceView reaches it through its view component in init.
 */
package com.finance.home.presentation.view.list.models.announce;

import com.finance.home.presentation.view.list.models.helper.DisplayHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnounceView_MembersInjector implements MembersInjector<AnnounceView> {
  public AnnounceView_MembersInjector(Provider<DisplayHelper> displayHelperProvider) {
    this.displayHelperProvider = displayHelperProvider;
  }

  public static MembersInjector<AnnounceView> create(Provider<DisplayHelper> displayHelperProvider) {
    return new AnnounceView_MembersInjector(displayHelperProvider);
  }

  @Override
  public void injectMembers(AnnounceView instance) {
    injectFields(instance);
  }

  public void injectFields(AnnounceView instance) {
    // A value is fetched from the provider on each injection, so the provider's scope decides
    // whether views share one DisplayHelper.
    injectDisplayHelper(instance,displayHelperProvider.get());
  }

  /**
   * Static, so generated component code can assign a helper directly without an injector instance.
   */
  public static void injectDisplayHelper(AnnounceView instance, DisplayHelper displayHelper) {
    instance.displayHelper = displayHelper;
  }

  private Provider<DisplayHelper> displayHelperProvider;
}
