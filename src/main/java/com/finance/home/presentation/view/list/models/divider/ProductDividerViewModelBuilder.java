/*
 * Empty marker interface implemented by ProductDividerViewModel_, with no methods.
 */
package com.finance.home.presentation.view.list.models.divider;

public interface ProductDividerViewModelBuilder {
}
