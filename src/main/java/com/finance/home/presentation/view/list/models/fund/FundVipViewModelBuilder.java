/*
 * Declares an empty builder interface with no methods for FundVipView models.
 */
package com.finance.home.presentation.view.list.models.fund;

public interface FundVipViewModelBuilder {}
