/*
 * Declares an empty builder interface that FundItemDetailViewModel_ implements.
 */
package com.finance.home.presentation.view.list.models.fund;

public interface FundItemDetailViewModelBuilder {}
