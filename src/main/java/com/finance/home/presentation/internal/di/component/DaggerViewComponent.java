/*
 * Implements ViewComponent for list-item views. The Builder takes the required ViewModule, the
 * constructor wires the providers once, and each inject method sets one helper on one view.
 * Context and TextHelper come from DoubleCheck-wrapped providers, so each is created once per
 * component and shared by every view it injects. Resources and DisplayHelper are not cached: every
 * AnnounceView, FullDividerView or ErrorView injection asks the module for resources again. The
 * expected sequence is builder().viewModule(module).build() followed by inject calls.
 */
package com.finance.home.presentation.internal.di.component;

import android.content.Context;
import android.content.res.Resources;

import com.finance.home.presentation.internal.di.module.ViewModule;
import com.finance.home.presentation.internal.di.module.ViewModule_ProvideContextFactory;
import com.finance.home.presentation.internal.di.module.ViewModule_ProvideResourcesFactory;
import com.finance.home.presentation.view.list.models.ErrorView;
import com.finance.home.presentation.view.list.models.ErrorView_MembersInjector;
import com.finance.home.presentation.view.list.models.ItemNameView;
import com.finance.home.presentation.view.list.models.ItemNameView_MembersInjector;
import com.finance.home.presentation.view.list.models.announce.AnnounceView;
import com.finance.home.presentation.view.list.models.announce.AnnounceView_MembersInjector;
import com.finance.home.presentation.view.list.models.divider.FullDividerView;
import com.finance.home.presentation.view.list.models.divider.FullDividerView_MembersInjector;
import com.finance.home.presentation.view.list.models.fund.FundItemDetailView;
import com.finance.home.presentation.view.list.models.fund.FundItemDetailView_MembersInjector;
import com.finance.home.presentation.view.list.models.helper.DisplayHelper;
import com.finance.home.presentation.view.list.models.helper.DisplayHelper_Factory;
import com.finance.home.presentation.view.list.models.helper.TextHelper;
import com.finance.home.presentation.view.list.models.helper.TextHelper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerViewComponent implements ViewComponent {
  /**
   * Kept so getResources can pass the module to its provide method at injection time.
   */
  private ViewModule viewModule;
  private Provider<Context> contextProvider;
  /**
   * Memoized, so ItemNameView and FundItemDetailView injected by one component receive the same
   * TextHelper.
   */
  private Provider<TextHelper> textHelperProvider;

  private DaggerViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls the module each time with the cached context; the component holds no Resources field.
   */
  private Resources getResources() {
    return ViewModule_ProvideResourcesFactory.proxyProvideResources(viewModule, contextProvider.get());
  }

  /**
   * Builds a new DisplayHelper on every call, so AnnounceView and ErrorView never share one.
   */
  private DisplayHelper getDisplayHelper() {
    return DisplayHelper_Factory.newDisplayHelper(getResources());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    
    // The context provider must exist before the TextHelper provider, which is built on top of it.
    this.contextProvider = DoubleCheck.provider(ViewModule_ProvideContextFactory.create(builder.viewModule));
   
    // DoubleCheck makes the first get create the TextHelper and every later get return that same
    // object.
    this.textHelperProvider = DoubleCheck.provider(TextHelper_Factory.create(contextProvider));
    
    // Assigned after the providers, but only getResources reads it, and only at injection time, so
    // this order does not matter.
    this.viewModule = builder.viewModule;
  }

  @Override
  public void inject(ItemNameView itemNameView) {
    injectItemNameView(itemNameView);
  }

  @Override
  public void inject(FundItemDetailView fundItemDetailView) {
    injectFundItemDetailView(fundItemDetailView);
  }

  @Override
  public void inject(AnnounceView announceView) {
    injectAnnounceView(announceView);
  }

  @Override
  public void inject(FullDividerView fullDividerView) {
    injectFullDividerView(fullDividerView);
  }

  @Override
  public void inject(ErrorView errorView) {
    injectErrorView(errorView);
  }

  private ItemNameView injectItemNameView(ItemNameView instance) {
    ItemNameView_MembersInjector.injectTextHelper(instance, textHelperProvider.get());
    return instance;
  }

  private FundItemDetailView injectFundItemDetailView(FundItemDetailView instance) {
    FundItemDetailView_MembersInjector.injectTextHelper(instance, textHelperProvider.get());
    return instance;
  }

  private AnnounceView injectAnnounceView(AnnounceView instance) {
    AnnounceView_MembersInjector.injectDisplayHelper(instance, getDisplayHelper());
    return instance;
  }

  private FullDividerView injectFullDividerView(FullDividerView instance) {
    FullDividerView_MembersInjector.injectResources(instance, getResources());
    return instance;
  }

  private ErrorView injectErrorView(ErrorView instance) {
    // The ErrorView injector method is named setDisplayHelper, unlike the inject-prefixed methods
    // used for the other views.
    ErrorView_MembersInjector.setDisplayHelper(instance, getDisplayHelper());
    return instance;
  }

  /**
   * Collects the one required module; initialize copies the reference into the built component.
   */
  public static final class Builder {
    private ViewModule viewModule;

    private Builder() {
    }

    public ViewComponent build() {
      // Fails with IllegalStateException when viewModule was never called.
      if (viewModule == null) {
        throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerViewComponent(this);
    }

    public Builder viewModule(ViewModule viewModule) {
      // Dagger's checkNotNull rejects null here with a NullPointerException; a second call
      // replaces the earlier module.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }
  }
}
