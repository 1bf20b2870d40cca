/*
 * Dagger members injector that sets Home2Fragment's twelve presenter fields from Providers. The
 * constructor stores one Provider per field. injectMembers casts its target and passes it to
 * injectFragment, which calls get on each Provider in field-declaration order and assigns the
 * result through one static setter per field. The setters write the fragment's package-private
 * fields directly, which works only because this class shares the fragment's package.
 */
package com.finance.home.presentation.view.fragment;

import com.finance.home.presentation.presenter.home.HeadNewerIMGPresenter;
import com.finance.home.presentation.presenter.home.Home2ProductPresenter;
import com.finance.home.presentation.presenter.home.HomeAnnouncePresenter;
import com.finance.home.presentation.presenter.home.HomeBannerPresenter;
import com.finance.home.presentation.presenter.home.HomeBottomPresenter;
import com.finance.home.presentation.presenter.home.HomeFuncPresenter;
import com.finance.home.presentation.presenter.home.HomeHeadLinePresenter;
import com.finance.home.presentation.presenter.home.HomeMarketBannerPresenter;
import com.finance.home.presentation.presenter.home.HomeNewerWelfarePresenter;
import com.finance.home.presentation.presenter.home.HomeRefreshPresenter;
import com.finance.home.presentation.presenter.home.HomeRefreshUserPresenter;
import com.finance.home.presentation.presenter.home.HomeTitlePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements the raw MembersInjector type, so injectMembers takes Object and has to cast.
 */
public final class Home2Fragment_MembersInjector implements MembersInjector {
    /**
     * One javax.inject Provider per injected field; whether get returns a new or a shared instance
     * depends on how that binding is scoped.
     */
    private Provider<Home2ProductPresenter> productPresenterProvider;

    private Provider<HomeFuncPresenter> funcPresenterProvider;

    private Provider<HomeAnnouncePresenter> announcePresenterProvider;

    private Provider<HomeNewerWelfarePresenter> newerWelfarePresenterProvider;

    private Provider<HomeHeadLinePresenter> headLinePresenterProvider;

    private Provider<HomeBannerPresenter> bannerPresenterProvider;

    private Provider<HomeBottomPresenter> bottomPresenterProvider;

    /**
     * The refresh presenter is injected like the others; no section presenter is passed to it
     * here.
     */
    private Provider<HomeRefreshPresenter> refreshPresenterProvider;

    private Provider<HomeTitlePresenter> titlePresenterProvider;

    private Provider<HomeRefreshUserPresenter> refreshUserPresenterProvider;

    private Provider<HomeMarketBannerPresenter> marketBannerPresenterProvider;

    private Provider<HeadNewerIMGPresenter> newerImgPresenterProvider;

    /**
     * The parameter order follows the fragment's field order. Callers must pass Providers in this
     * order, because same-typed generics offer no check beyond each parameter's declared type.
     */
    public Home2Fragment_MembersInjector(
            Provider<Home2ProductPresenter> productPresenterProvider,
            Provider<HomeFuncPresenter> funcPresenterProvider,
            Provider<HomeAnnouncePresenter> announcePresenterProvider,
            Provider<HomeNewerWelfarePresenter> newerWelfarePresenterProvider,
            Provider<HomeHeadLinePresenter> headLinePresenterProvider,
            Provider<HomeBannerPresenter> bannerPresenterProvider,
            Provider<HomeBottomPresenter> bottomPresenterProvider,
            Provider<HomeRefreshPresenter> refreshPresenterProvider,
            Provider<HomeTitlePresenter> titlePresenterProvider,
            Provider<HomeRefreshUserPresenter> refreshUserPresenterProvider,
            Provider<HomeMarketBannerPresenter> marketBannerPresenterProvider,
            Provider<HeadNewerIMGPresenter> newerImgPresenterProvider) {
        // Each field is stored as given; a null Provider would only fail later, when
        // injectFragment calls get on it.
        this.productPresenterProvider = productPresenterProvider;
        this.funcPresenterProvider = funcPresenterProvider;
        this.announcePresenterProvider = announcePresenterProvider;
        this.newerWelfarePresenterProvider = newerWelfarePresenterProvider;
        this.headLinePresenterProvider = headLinePresenterProvider;
        this.bannerPresenterProvider = bannerPresenterProvider;
        this.bottomPresenterProvider = bottomPresenterProvider;
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.titlePresenterProvider = titlePresenterProvider;
        this.refreshUserPresenterProvider = refreshUserPresenterProvider;
        this.marketBannerPresenterProvider = marketBannerPresenterProvider;
        this.newerImgPresenterProvider = newerImgPresenterProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // Throws ClassCastException if the instance is not a Home2Fragment.
        injectFragment((Home2Fragment) instance);
    }
    
    /**
     * Calls get once for each of the twelve Providers on every injection, so one fragment receives
     * one instance per presenter type.
     */
    public void injectFragment(Home2Fragment fragment) {
        // Assignments run in declaration order; nothing here depends on one presenter being set
        // before another.
        injectProductPresenter(fragment, productPresenterProvider.get());
        injectFuncPresenter(fragment, funcPresenterProvider.get());
        injectAnnouncePresenter(fragment, announcePresenterProvider.get());
        injectNewerWelfarePresenter(fragment, newerWelfarePresenterProvider.get());
        injectHeadLinePresenter(fragment, headLinePresenterProvider.get());
        injectBannerPresenter(fragment, bannerPresenterProvider.get());
        injectBottomPresenter(fragment, bottomPresenterProvider.get());
        // The refresh presenter is set without any link to the other presenters; Home2Fragment
        // makes those links in loadRefreshSources.
        injectRefreshPresenter(fragment, refreshPresenterProvider.get());
        injectTitlePresenter(fragment, titlePresenterProvider.get());
        // The user presenter is injected after the title presenter, although the fragment binds it
        // first in bindPresenters.
        injectRefreshUserPresenter(fragment, refreshUserPresenterProvider.get());
        injectMarketBannerPresenter(fragment, marketBannerPresenterProvider.get());
        injectNewerImgPresenter(fragment, newerImgPresenterProvider.get());
    }
    
    /**
     * Static, so one field can be set without building an injector; each setter overwrites any
     * previous value.
     */
    public static void injectProductPresenter(Home2Fragment instance, Home2ProductPresenter productPresenter) {
        instance.productPresenter = productPresenter;
    }
    
    public static void injectFuncPresenter(Home2Fragment instance, HomeFuncPresenter funcPresenter) {
        instance.funcPresenter = funcPresenter;
    }
    
    public static void injectAnnouncePresenter(Home2Fragment instance,
            HomeAnnouncePresenter announcePresenter) {
        // Each setter only assigns its field and does not call setView; the fragment does that
        // later in bindPresenters.
        instance.announcePresenter = announcePresenter;
    }
    
    public static void injectNewerWelfarePresenter(Home2Fragment instance,
            HomeNewerWelfarePresenter newerWelfarePresenter) {
        instance.newerWelfarePresenter = newerWelfarePresenter;
    }
    
    public static void injectHeadLinePresenter(Home2Fragment instance,
            HomeHeadLinePresenter headLinePresenter) {
        instance.headLinePresenter = headLinePresenter;
    }
    
    public static void injectBannerPresenter(Home2Fragment instance,
            HomeBannerPresenter bannerPresenter) {
        instance.bannerPresenter = bannerPresenter;
    }
    
    public static void injectBottomPresenter(Home2Fragment instance,
            HomeBottomPresenter bottomPresenter) {
        instance.bottomPresenter = bottomPresenter;
    }
    
    public static void injectRefreshPresenter(Home2Fragment instance,
            HomeRefreshPresenter refreshPresenter) {
        // Overwriting this field after loadRefreshSources has run would leave the old presenter
        // holding the registered sources.
        instance.refreshPresenter = refreshPresenter;
    }
    
    public static void injectTitlePresenter(Home2Fragment instance,
            HomeTitlePresenter titlePresenter) {
        instance.titlePresenter = titlePresenter;
    }
    
    public static void injectRefreshUserPresenter(Home2Fragment instance,
            HomeRefreshUserPresenter refreshUserPresenter) {
        // This presenter is refreshed on resume and show, so it must be set before the fragment
        // resumes.
        instance.refreshUserPresenter = refreshUserPresenter;
    }
    
    public static void injectMarketBannerPresenter(Home2Fragment instance,
            HomeMarketBannerPresenter marketBannerPresenter) {
        instance.marketBannerPresenter = marketBannerPresenter;
    }
    
    public static void injectNewerImgPresenter(Home2Fragment instance,
            HeadNewerIMGPresenter newerImgPresenter) {
        // Last of the twelve setters; after it returns, every presenter field that onCreateView
        // reads is set.
        instance.newerImgPresenter = newerImgPresenter;
    }
}
