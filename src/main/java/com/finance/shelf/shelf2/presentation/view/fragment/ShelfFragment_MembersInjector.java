package com.finance.shelf.shelf2.presentation.view.fragment;

import com.finance.shelf.shelf2.presentation.presenter.AnnouncePresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfFuncPresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfProductPresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfBannerPresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfMorePresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfRefreshPresenter;

/**
 * Sets the injected presenters of a ShelfFragment.
 */
public final class ShelfFragment_MembersInjector {
  private ShelfFragment_MembersInjector() {
  }

  public static void injectAnnouncePresenter(ShelfFragment instance, AnnouncePresenter announcePresenter) {
    instance.announcePresenter = announcePresenter;
  }

  public static void injectShelfFuncPresenter(ShelfFragment instance, ShelfFuncPresenter shelfFuncPresenter) {
    instance.shelfFuncPresenter = shelfFuncPresenter;
  }

  public static void injectShelfProductPresenter(ShelfFragment instance, ShelfProductPresenter shelfProductPresenter) {
    instance.shelfProductPresenter = shelfProductPresenter;
  }

  public static void injectShelfBannerPresenter(ShelfFragment instance, ShelfBannerPresenter shelfBannerPresenter) {
    instance.shelfBannerPresenter = shelfBannerPresenter;
  }

  public static void injectShelfMorePresenter(ShelfFragment instance, ShelfMorePresenter shelfMorePresenter) {
    instance.shelfMorePresenter = shelfMorePresenter;
  }

  public static void injectShelfRefreshPresenter(ShelfFragment instance, ShelfRefreshPresenter shelfRefreshPresenter) {
    instance.shelfRefreshPresenter = shelfRefreshPresenter;
  }
}
