package com.finance.home.presentation.view.list.models.fund;

/**
 * Builder interface implemented by {@link CurrencyItemDetailViewModel_}.
 */
public interface CurrencyItemDetailViewModelBuilder {
}
