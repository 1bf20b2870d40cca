/*
 * Dagger component for a singleton-scoped graph built from ApplicationModule and FinanceModule.
 * Its two inject methods fill the injected fields of HomeFragment and Home2Fragment.
 */
package com.finance.home.presentation.internal.di.component;

import com.finance.home.presentation.internal.di.module.ApplicationModule;
import com.finance.home.presentation.internal.di.module.FinanceModule;
import com.finance.home.presentation.view.fragment.Home2Fragment;
import com.finance.home.presentation.view.fragment.HomeFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class, FinanceModule.class})
public interface ApplicationComponent  {
	void inject(HomeFragment fragment);
	void inject(Home2Fragment fragment);
}
