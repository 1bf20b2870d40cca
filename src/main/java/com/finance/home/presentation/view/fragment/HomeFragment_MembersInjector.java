/*
 * Dagger members injector for HomeFragment. It keeps one Provider for each of the eleven @Inject
 * presenter fields and, in injectMembers, takes a value from each and writes it into the
 * fragment's package-private field. create is the static entry point and forwards to the
 * constructor. The static setters each assign one field directly without going through a provider.
 * Providers are stored when the injector is built and read only when injectMembers runs.
 */
package com.finance.home.presentation.view.fragment;

import com.finance.home.presentation.presenter.home.HomeAnnouncePresenter;
import com.finance.home.presentation.presenter.home.HomeBannerPresenter;
import com.finance.home.presentation.presenter.home.HomeBottomPresenter;
import com.finance.home.presentation.presenter.home.HomeFuncPresenter;
import com.finance.home.presentation.presenter.home.HomeHeadLinePresenter;
import com.finance.home.presentation.presenter.home.HomeNewerEntrancePresenter;
import com.finance.home.presentation.presenter.home.HomeNewerWelfarePresenter;
import com.finance.home.presentation.presenter.home.HomeProductPresenter;
import com.finance.home.presentation.presenter.home.HomeRefreshPresenter;
import com.finance.home.presentation.presenter.home.HomeRefreshUserPresenter;
import com.finance.home.presentation.presenter.home.HomeTitlePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * Each provider field maps to the HomeFragment field of the same name; none is checked for null
   * here, so a null provider fails only when injectMembers calls get.
   */
  private Provider<HomeProductPresenter> productPresenterProvider;

  private Provider<HomeFuncPresenter> funcPresenterProvider;

  private Provider<HomeAnnouncePresenter> announcePresenterProvider;

  private Provider<HomeNewerWelfarePresenter> newerWelfarePresenterProvider;

  private Provider<HomeHeadLinePresenter> headLinePresenterProvider;

  private Provider<HomeBannerPresenter> bannerPresenterProvider;

  private Provider<HomeBottomPresenter> bottomPresenterProvider;

  private Provider<HomeNewerEntrancePresenter> newerEntrancePresenterProvider;

  private Provider<HomeRefreshPresenter> refreshPresenterProvider;

  private Provider<HomeTitlePresenter> titlePresenterProvider;

  private Provider<HomeRefreshUserPresenter> refreshUserPresenterProvider;

  /**
   * Only stores the providers; no presenter is created until injectMembers.
   */
  public HomeFragment_MembersInjector(
      Provider<HomeProductPresenter> productPresenterProvider,
      Provider<HomeFuncPresenter> funcPresenterProvider,
      Provider<HomeAnnouncePresenter> announcePresenterProvider,
      Provider<HomeNewerWelfarePresenter> newerWelfarePresenterProvider,
      Provider<HomeHeadLinePresenter> headLinePresenterProvider,
      Provider<HomeBannerPresenter> bannerPresenterProvider,
      Provider<HomeBottomPresenter> bottomPresenterProvider,
      Provider<HomeNewerEntrancePresenter> newerEntrancePresenterProvider,
      Provider<HomeRefreshPresenter> refreshPresenterProvider,
      Provider<HomeTitlePresenter> titlePresenterProvider,
      Provider<HomeRefreshUserPresenter> refreshUserPresenterProvider) {
    this.productPresenterProvider = productPresenterProvider;
    this.funcPresenterProvider = funcPresenterProvider;
    this.announcePresenterProvider = announcePresenterProvider;
    this.newerWelfarePresenterProvider = newerWelfarePresenterProvider;
    this.headLinePresenterProvider = headLinePresenterProvider;
    this.bannerPresenterProvider = bannerPresenterProvider;
    this.bottomPresenterProvider = bottomPresenterProvider;
    this.newerEntrancePresenterProvider = newerEntrancePresenterProvider;
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.titlePresenterProvider = titlePresenterProvider;
    this.refreshUserPresenterProvider = refreshUserPresenterProvider;
  }

  /**
   * Forwards to the constructor with the arguments in field declaration order; each parameter has
   * its own Provider type, so a wrong order does not compile.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<HomeProductPresenter> productPresenterProvider,
      Provider<HomeFuncPresenter> funcPresenterProvider,
      Provider<HomeAnnouncePresenter> announcePresenterProvider,
      Provider<HomeNewerWelfarePresenter> newerWelfarePresenterProvider,
      Provider<HomeHeadLinePresenter> headLinePresenterProvider,
      Provider<HomeBannerPresenter> bannerPresenterProvider,
      Provider<HomeBottomPresenter> bottomPresenterProvider,
      Provider<HomeNewerEntrancePresenter> newerEntrancePresenterProvider,
      Provider<HomeRefreshPresenter> refreshPresenterProvider,
      Provider<HomeTitlePresenter> titlePresenterProvider,
      Provider<HomeRefreshUserPresenter> refreshUserPresenterProvider) {
    return new HomeFragment_MembersInjector(
        productPresenterProvider,
        funcPresenterProvider,
        announcePresenterProvider,
        newerWelfarePresenterProvider,
        headLinePresenterProvider,
        bannerPresenterProvider,
        bottomPresenterProvider,
        newerEntrancePresenterProvider,
        refreshPresenterProvider,
        titlePresenterProvider,
        refreshUserPresenterProvider);
  }

  /**
   * Calls get once per provider for each injection, in field declaration order. With an unscoped
   * Dagger binding, two fragments injected one after the other each get their own presenters. All
   * eleven fields must be set before HomeFragment.onCreateView calls setView on them.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    instance.productPresenter = productPresenterProvider.get();
    instance.funcPresenter = funcPresenterProvider.get();
    instance.announcePresenter = announcePresenterProvider.get();
    instance.newerWelfarePresenter = newerWelfarePresenterProvider.get();
    instance.headLinePresenter = headLinePresenterProvider.get();
    instance.bannerPresenter = bannerPresenterProvider.get();
    instance.bottomPresenter = bottomPresenterProvider.get();
    instance.newerEntrancePresenter = newerEntrancePresenterProvider.get();
    instance.refreshPresenter = refreshPresenterProvider.get();
    instance.titlePresenter = titlePresenterProvider.get();
    instance.refreshUserPresenter = refreshUserPresenterProvider.get();
  }

  /**
   * These static setters each write one field directly and match one line of injectMembers,
   * leaving the providers unused.
   */
  public static void setProductPresenter(
      HomeFragment instance, HomeProductPresenter productPresenter) {
    instance.productPresenter = productPresenter;
  }

  public static void setFuncPresenter(HomeFragment instance, HomeFuncPresenter funcPresenter) {
    instance.funcPresenter = funcPresenter;
  }

  public static void setAnnouncePresenter(
      HomeFragment instance, HomeAnnouncePresenter announcePresenter) {
    instance.announcePresenter = announcePresenter;
  }

  public static void setNewerWelfarePresenter(
      HomeFragment instance, HomeNewerWelfarePresenter newerWelfarePresenter) {
    instance.newerWelfarePresenter = newerWelfarePresenter;
  }

  public static void setHeadLinePresenter(
      HomeFragment instance, HomeHeadLinePresenter headLinePresenter) {
    instance.headLinePresenter = headLinePresenter;
  }

  public static void setBannerPresenter(
      HomeFragment instance, HomeBannerPresenter bannerPresenter) {
    instance.bannerPresenter = bannerPresenter;
  }

  public static void setBottomPresenter(
      HomeFragment instance, HomeBottomPresenter bottomPresenter) {
    instance.bottomPresenter = bottomPresenter;
  }

  public static void setNewerEntrancePresenter(
      HomeFragment instance, HomeNewerEntrancePresenter newerEntrancePresenter) {
    instance.newerEntrancePresenter = newerEntrancePresenter;
  }

  public static void setRefreshPresenter(
      HomeFragment instance, HomeRefreshPresenter refreshPresenter) {
    instance.refreshPresenter = refreshPresenter;
  }

  public static void setTitlePresenter(HomeFragment instance, HomeTitlePresenter titlePresenter) {
    instance.titlePresenter = titlePresenter;
  }

  public static void setRefreshUserPresenter(
      HomeFragment instance, HomeRefreshUserPresenter refreshUserPresenter) {
    instance.refreshUserPresenter = refreshUserPresenter;
  }
}
