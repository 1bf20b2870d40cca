package com.finance.shelf.shelf2.presentation.internal.di.component;

import com.finance.shelf.shelf2.presentation.internal.di.module.ApplicationModule;
import com.finance.shelf.shelf2.presentation.view.fragment.ShelfFragment;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The shelf v2 object graph; built by DaggerApplicationComponent.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    void inject(ShelfFragment shelfFragment);
}
