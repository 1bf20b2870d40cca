package com.finance.shelf.shelf2.presentation.presenter;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Has no dependencies; one instance per component.
 */
@Singleton
public class ShelfRefreshPresenter {
    @Inject
    ShelfRefreshPresenter() {
    }
}
