/*
 * Sets FullDividerView's package-visible resources field from a Provider. create stores the
 * provider, injectMembers pulls a fresh value from it on every call, and the static
 * injectResources does the plain field assignment, so it can also be used with a Resources value
 * already in hand.
 */
package com.finance.home.presentation.view.list.models.divider;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullDividerView_MembersInjector
    implements MembersInjector<FullDividerView> {
  private Provider<Resources> resourcesProvider;

  public static MembersInjector<FullDividerView> create(Provider<Resources> resourcesProvider) {
    FullDividerView_MembersInjector injector = new FullDividerView_MembersInjector();
    injector.resourcesProvider = resourcesProvider;
    return injector;
  }

  @Override
  public void injectMembers(FullDividerView instance) {
    injectResources(instance);
  }

  public void injectResources(FullDividerView instance) {
    // Asks the provider each time, so repeated injection can hand different views different
    // Resources instances if the provider supplies them.
    injectResources(instance, resourcesProvider.get());
  }

  public static void injectResources(FullDividerView instance, Resources resources) {
    instance.resources = resources;
  }
}
