package com.finance.home.presentation.view.list.models.welfare;

/**
 * Builder interface implemented by {@link NewerWelfareViewModel_}.
 */
public interface NewerWelfareViewModelBuilder {
}
