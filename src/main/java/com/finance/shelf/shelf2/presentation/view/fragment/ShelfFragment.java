package com.finance.shelf.shelf2.presentation.view.fragment;

import androidx.fragment.app.Fragment;

import com.finance.shelf.shelf2.presentation.presenter.AnnouncePresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfFuncPresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfProductPresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfBannerPresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfMorePresenter;
import com.finance.shelf.shelf2.presentation.presenter.ShelfRefreshPresenter;

import javax.inject.Inject;

/**
 * Shelf v2 page; ApplicationComponent injects its section presenters.
 */
public class ShelfFragment extends Fragment {
    @Inject
    AnnouncePresenter announcePresenter;

    @Inject
    ShelfFuncPresenter shelfFuncPresenter;

    @Inject
    ShelfProductPresenter shelfProductPresenter;

    @Inject
    ShelfBannerPresenter shelfBannerPresenter;

    @Inject
    ShelfMorePresenter shelfMorePresenter;

    @Inject
    ShelfRefreshPresenter shelfRefreshPresenter;
}
