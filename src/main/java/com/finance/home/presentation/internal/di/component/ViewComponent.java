/*
 * Dagger component interface for list-item views: each inject method sets the injected fields of
 * one view type from the ViewModule graph. DaggerViewComponent implements it, and singleton-scoped
 * bindings live as long as one built component.
 */
package com.finance.home.presentation.internal.di.component;

import com.finance.home.presentation.internal.di.module.ViewModule;
import com.finance.home.presentation.view.list.models.ErrorView;
import com.finance.home.presentation.view.list.models.ItemNameView;
import com.finance.home.presentation.view.list.models.announce.AnnounceView;
import com.finance.home.presentation.view.list.models.divider.FullDividerView;
import com.finance.home.presentation.view.list.models.fund.FundItemDetailView;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules=ViewModule.class)
public interface ViewComponent {
	void inject(ItemNameView misc);
	void inject(FundItemDetailView misc);
	void inject(AnnounceView misc);
	void inject(FullDividerView misc);

	void inject(ErrorView errorView);
}
